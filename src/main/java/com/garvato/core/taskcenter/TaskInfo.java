/*
 * A mutable description of one task as shown to the user, with a toString that prints every field.
 */
package com.garvato.core.taskcenter;

public final class TaskInfo {

    public int taskId;
    public String taskName;
    public String taskDesc;
    /**
     * Holds the enum rather than the raw code; TaskInfo$TaskType.getType converts a code, with
     * unknown codes becoming NormalTask.
     */
    public TaskInfo$TaskType taskType;
    public String taskIconUrl;
    public int taskExp;
    /**
     * This is a String, while taskExp is an int.
     */
    public String taskEvalExp;
    public boolean isLocked;
    public int taskCompleteNum;
    public int taskMaxNum;

    @Override
    public final String toString() {
        return "TaskInfo{" +
                "taskId=" + taskId +
                ", taskName='" + taskName + '\'' +
                ", taskDesc='" + taskDesc + '\'' +
                ", taskType=" + taskType +
                ", taskIconUrl='" + taskIconUrl + '\'' +
                ", taskExp=" + taskExp +
                ", taskEvalExp=" + taskEvalExp +
                ", isLocked=" + isLocked +
                ", taskCompleteNum=" + taskCompleteNum +
                ", taskMaxNum=" + taskMaxNum +
                '}';
    }
}
