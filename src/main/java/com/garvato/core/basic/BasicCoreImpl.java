/*
 * An empty core that adds nothing to BaseCore; it only gives IBasicCore its registered
 * implementation.
 */
package com.garvato.core.basic;

import com.garvato.core.BaseCore;

public class BasicCoreImpl extends BaseCore implements IBasicCore {
}
