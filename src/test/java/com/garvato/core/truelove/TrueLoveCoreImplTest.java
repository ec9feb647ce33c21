/*
 * Requests the logged-in fan's true-love records and waits until the static TrueLoveInfo.records
 * map holds uid 200001. That record is then checked for level 3 and an expire_date in extendInfo.
 */
package com.garvato.core.truelove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvato.core.CoreManager2;
import com.yy.mobile.ui.UiStandIns;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The fan-club state: the logged-in fan's records come from the true-love service. */
@RunWith(RobolectricTestRunner.class)
public class TrueLoveCoreImplTest {

    @Test
    public void requestInfoFillsTheFansRecords() throws Exception {
        UiStandIns.start();
        // records is static, so it is cleared first; otherwise a record left by another test could
        // satisfy the wait immediately.
        TrueLoveInfo.records.clear();
        CoreManager2.getCore(TrueLoveCore.class).requestInfo();
        UiStandIns.await(() -> TrueLoveInfo.hasRecord(Uint32.toUInt(200001L)));
        assertTrue(TrueLoveInfo.hasRecord(Uint32.toUInt(200001L)));
        TrueLoveRecord record = TrueLoveInfo.records.get(Uint32.toUInt(200001L));
        assertEquals(3, record.level.intValue());
        assertEquals("2027-01-31", record.extendInfo.get("expire_date"));
    }
}
