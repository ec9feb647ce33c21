/*
 * Maps the numeric task type codes 1, 2 and 3 to named constants, each keeping its code in value.
 */
package com.garvato.core.taskcenter;

public enum TaskInfo$TaskType {
	NormalTask(1),//常规任务
	ActivityTask(2),//活动任务
	ChallengeTask(3);//挑战任务

	public int value;

	TaskInfo$TaskType(int value) {
		this.value = value;
	}

	/**
	 * Any code other than 2 or 3, including 0, 4 or a negative, gives NormalTask.
	 */
	public static final TaskInfo$TaskType getType(int value) {
		switch (value) {
			case 1:
				return NormalTask;
			case 2:
				return ActivityTask;
			case 3:
				return ChallengeTask;
			default:
				return NormalTask;
		}
	}
}
