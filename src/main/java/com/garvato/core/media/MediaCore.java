package com.garvato.core.media;

import android.util.SparseIntArray;

import com.garvato.core.ICoreModule;

import java.util.LinkedList;

/**
 * Module interface for channel audio and video playback.
 */
public interface MediaCore extends ICoreModule {
	/**
	 * return: {@link MediaState}
	 */
	MediaState getMediaState();

	Boolean isMicOn();

	/**
	 * MediaHandler adds to this list when a speaker starts in free mode or in a channel with no
	 * type.
	 */
	LinkedList<MicSpeaker> getMicSpeakerList();
	/**
	 * return: {@link Boolean}
	 */
	Boolean hasVideo();
	/**
	 * param: enableVideo
	 */
	void enableVideo(boolean enableVideo);
	/**
	 * param: videoViews
	 */
	void attachVideoViews(YYVideoView... videoViews);
	/**
	 * start playback video.
	 */
	void startVideo();
	/**
	 * stop playback video.
	 */
	void stopVideo();

	/**
	 * clear video states.
	 */
	void clearVideoStates();


	/**
	 * MediaHandler calls this when a speaker starts or stops in a typed channel that is not in
	 * free mode.
	 */
	void refreshChannelMode();


	/** Starts the user's own voice; false when not logged in. */
	boolean openMic();

	boolean closeMic();

	int getVideoStreamCount();

	void release();

	void clearMicList();

	void requestVideoStatus();

	SparseIntArray getAppHasVideoMap();

	void resetAudioState();

	void resetVideo();
}
