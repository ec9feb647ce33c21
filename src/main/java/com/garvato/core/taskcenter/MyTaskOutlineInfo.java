/*
 * A mutable holder for the user's task outline: the number of tasks completed against the maximum,
 * with a toString for logging.
 */
package com.garvato.core.taskcenter;

public final class MyTaskOutlineInfo {

    public int taskCompleteNum;
    public int taskMaxNum;

    @Override
    public final String toString() {
        return "MyTaskOutlineInfo{" +
                "taskCompleteNum=" + taskCompleteNum +
                ", taskMaxNum=" + taskMaxNum +
                '}';
    }
}
