/*
 * Holds no state or behaviour of its own; everything comes from BaseCore.
 */
package com.garvato.core.channel.favor;

import com.garvato.core.BaseCore;

public class ChannelFavorCoreImpl extends BaseCore implements ChannelFavorCore {
}
