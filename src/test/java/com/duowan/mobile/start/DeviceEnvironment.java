/*
 * Makes the default external storage state read as mounted; any state a test sets other than
 * removed passes through unchanged.
 */
package com.duowan.mobile.start;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The external storage as a device reports it: mounted, where Robolectric's own is "removed" until a test
 * sets a state (ShadowEnvironment.setExternalStorageState; a test that wants it gone sets "unmounted").
 * robolectric.properties names it, so the start, the tests and the tries all run with it.
 */
@Implements(Environment.class)
public class DeviceEnvironment extends ShadowEnvironment {

    @Implementation
    protected static String getExternalStorageState() {
        String state = ShadowEnvironment.getExternalStorageState();
        // Setting "removed" explicitly looks the same as the default, so it also reads as mounted;
        // set "unmounted" to simulate storage that is gone.
        return Environment.MEDIA_REMOVED.equals(state) ? Environment.MEDIA_MOUNTED : state;
    }
}
