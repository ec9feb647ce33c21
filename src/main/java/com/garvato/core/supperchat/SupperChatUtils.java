/*
 * Final class with no members or behavior.
 */
package com.garvato.core.supperchat;

public final class SupperChatUtils {
}
