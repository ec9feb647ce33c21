/*
 * Listener contract for media events; MediaHandler calls some of these by method name through
 * CoreManager2.notifyClients when video appears, changes or stops.
 */
package com.garvato.core.media;

import com.garvato.core.ICoreClient;

import java.util.LinkedList;

public interface IMediaClient extends ICoreClient {

    void onQueneMicSpeakerList(LinkedList<MicSpeaker> list);

    void onVideoFirstHasVideo(int appid, int subsid, boolean hasVideo);

    void onVideoChanged();

    void onVideoAutomaticallyStop();
}
