/*
 * Empty client interface that SongCoreImpl names when it sends song notifications.
 */
package com.garvato.core.song;

import com.garvato.core.ICoreClient;

public interface ISongClient extends ICoreClient {
}
