/*
 * A mutable data holder for the outcome of finishing one task, with public fields set by callers.
 * Its toString lists every field for logging.
 */
package com.garvato.core.taskcenter;

public final class FinishTaskInfo {

    public int taskId;    
    public int anchorUid;
    public String taskName;
    public int contCount;
    public int repeatCount;
    public int userExperience;
    public int left;
    public int addHeartTotal;
    public int nowGrade;

    @Override
    public final String toString() {
        // taskName is printed inside single quotes, so a null name appears as 'null'.
        return "FinishTaskInfo{" +
                "taskId=" + taskId +
                ", anchorUid=" + anchorUid +
                ", taskName='" + taskName + '\'' +
                ", contCount=" + contCount +
                ", repeatCount=" + repeatCount +
                ", userExperience=" + userExperience +
                ", left=" + left +
                ", addHeartTotal=" + addHeartTotal +
                ", nowGrade=" + nowGrade +
                '}';
    }



}
