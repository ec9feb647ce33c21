/*
 * Module interface that exposes the cached song list; SongCoreImpl implements it.
 */
package com.garvato.core.song;

import com.garvato.core.ICoreModule;

import java.util.List;

public interface ISongListProvider extends ICoreModule {
    List<SongInfo> getSongList();
}
