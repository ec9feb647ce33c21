/*
 * A mutable holder for today's task figures: completed, maximum and locked counts plus experience.
 * toString prints them in declaration order.
 */
package com.garvato.core.taskcenter;

public final class MyTaskTodayInfo {

    public int taskCompleteNum;
    public int taskExp;
    public int taskMaxNum;
    public int taskLockNum;

    @Override
    public final String toString() {
        return "MyTaskTodayInfo{" +
                ", taskCompleteNum=" + taskCompleteNum +
                ", taskExp=" + taskExp +
                ", taskMaxNum=" + taskMaxNum +
                ", taskLockNum=" + taskLockNum +
                '}';
    }
}
