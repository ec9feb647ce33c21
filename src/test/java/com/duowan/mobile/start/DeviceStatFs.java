/*
 * Reports a fixed 1 GiB free for any volume without registered stats; otherwise it reports the
 * registered count of available blocks.
 */
package com.duowan.mobile.start;

import android.os.StatFs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The storage as a device reports it: a volume that no test has given stats of (ShadowStatFs.registerStats)
 * has 1 GiB free, where Robolectric's own has none. robolectric.properties names it, so the start, the
 * tests and the tries all run with it.
 */
@Implements(StatFs.class)
public class DeviceStatFs extends ShadowStatFs {

    /** 1 GiB in Robolectric's 4 KiB blocks. */
    private static final int DEVICE_BLOCKS = 262144;

    @Implementation
    @Override
    protected int getAvailableBlocks() {
        // A zero block count marks an unregistered volume, so a volume registered with zero blocks
        // also reads as 1 GiB free.
        return super.getBlockCount() == 0 ? DEVICE_BLOCKS : super.getAvailableBlocks();
    }
}
