/*
 * Three video states; Auto_Stop_Video keeps a core-made stop apart from the user's Stop_Video.
 */
package com.garvato.core.media;

/**
 * What the user asked of the channel's video: playing, stopped by the user, or stopped by the
 * core itself (autoStopVideo).
 */
public enum MediaState {
    Start_Video,
    Stop_Video,
    Auto_Stop_Video
}
