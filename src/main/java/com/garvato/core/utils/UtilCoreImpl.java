/*
 * Adds nothing to BaseCore; it gives IUtilCore an implementation to register.
 */
package com.garvato.core.utils;

import com.garvato.core.BaseCore;

public class UtilCoreImpl extends BaseCore implements IUtilCore {
}
