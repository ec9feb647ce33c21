/*
 * An empty final class with no members; only its default constructor exists.
 */
package com.garvato.core.taskcenter;

public final class TaskCenterUtils {
}
