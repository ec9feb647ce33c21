/*
 * Holds two ShenquDetailMarshall items together, with no behaviour of its own.
 */
package com.yy.mobile.ui.shenqu;

import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

public final class ShenquMarshallPair {
    ShenquDetailMarshall marshall;
    ShenquDetailMarshall otherMarshall;
}
