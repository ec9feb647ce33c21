/*
 * Receives the saved JSON for in-progress downloads, parses it into ShenquDownLoadInfo items and
 * appends them to the core's in-progress list.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.file.FileResponseListener;
import com.yy.mobile.util.json.JsonUtils;
import com.yy.mobile.util.log.Logger2;

import java.util.List;

final class ShenquDownloadingFileGetListener implements FileResponseListener<byte[]> {
    final ShenquDownLoadCore core;

    ShenquDownloadingFileGetListener(ShenquDownLoadCore shenquDownLoadCore) {
        this.core = shenquDownLoadCore;
    }

    @Override
    public final void onResponse(byte[] bArr) {
        Logger2.verbose("ShenquDownLoadCoreImpl", "ShenquDownloadingFile File data get %s", new String(bArr));
        try {
            // The bytes are decoded with the default charset, matching the save side. A parse
            // failure is logged and leaves the list unchanged, and an empty result adds nothing.
            List list = JsonUtils.parseJsonList(new String(bArr), ShenquDownLoadInfo.class);
            if (list != null && list.size() > 0) {
                this.core.downloadingList.addAll(list);
            }
        } catch (Exception e) {
            Logger2.error("ShenquDownLoadCoreImpl", "ShenquDownloadingFile FileGetRequest JsonParser.parseJsonList Exception ");
            e.printStackTrace();
        }
    }
}
