/*
 * Shadows ActivityManager so that getRunningTasks reports one task, whose top activity comes from
 * androidx.test's lifecycle monitor. Activities are gathered in a fixed stage order, and the last
 * one gathered becomes the top. When the monitor has none in those stages, the parent shadow's
 * answer is returned instead. The monitor is reached only by reflection, so this compiles without
 * that jar.
 */
package com.duowan.mobile.start;

import android.app.Activity;
import android.app.ActivityManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The activity manager as a device reports it: the task at the front has the resumed activity, or the
 * one being brought up, on top (Robolectric's own reports no task unless one is set).
 * robolectric.properties names it, so the start, the tests and the tries all run with it. The
 * activities' stages are those that Robolectric reports to androidx.test's lifecycle monitor (its jar
 * is on the run's class path, not the build's).
 */
@Implements(ActivityManager.class)
public class DeviceActivityManager extends ShadowActivityManager {

    @Implementation
    @Override
    protected List<ActivityManager.RunningTaskInfo> getRunningTasks(int maxNum) {
        // The monitor lists activities as they were created: the newest resumed one is on top, unless
        // one is on its way to resumed (being created, started or restarted), which on a device is
        // on top already: the last one listed here.
        List<Activity> top = new ArrayList<Activity>();
        // Stage order decides the top: with A resumed and B being created, top is [A, B], so B is
        // reported, as it would be on a device while B comes to the front.
        for (String stage : new String[] {"RESUMED", "STARTED", "RESTARTED", "CREATED", "PRE_ON_CREATE"}) {
            top.addAll(inStage(stage));
        }
        if (top.isEmpty()) {
            // Falls back to whatever tasks were set on the shadow, which is none unless a test set
            // some.
            return super.getRunningTasks(maxNum);
        }
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = top.get(top.size() - 1).getComponentName();
        return Collections.singletonList(task);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Collection<Activity> inStage(String name) {
        try {
            Class<? extends Enum> stage = Class.forName("androidx.test.runner.lifecycle.Stage").asSubclass(Enum.class);
            Object monitor = Class.forName("androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry")
                    .getMethod("getInstance").invoke(null);
            return (Collection<Activity>) monitor.getClass().getMethod("getActivitiesInStage", stage)
                    .invoke(monitor, Enum.valueOf(stage, name));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
