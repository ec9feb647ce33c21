/*
 * Declares an empty final BaseCore subclass with no members of its own.
 */
package com.garvato.core.live;

import com.garvato.core.BaseCore;

public final class LiveCore extends BaseCore {
}
