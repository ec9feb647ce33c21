// Stand-in for the vendor SDK's GnCallbackListener: the answer of a GnLocalService call.
package com.obtatec.gsp;

public interface GnCallbackListener<T> {
    void callback(int resultCode, T result);
}
