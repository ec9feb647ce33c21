/*
 * Applies media events, which arrive as Android Messages with com.media.sdk payloads, to the state
 * of a MediaCore2. msg.what selects the payload. Link, channel-audio and play-audio messages are
 * only logged. Speaker messages keep the channel speaker and mic speaker lists. Has-video messages
 * update per-app video flags. Video stream messages keep the ordered streams list, the per-stream
 * videoStates map and videoStatus in step with each other. After stream changes the handler calls
 * refreshVideoViews, notifies IMediaClient listeners and sends video statistics.
 */
package com.garvato.core.media;

import android.os.Message;

import com.media.sdk.AudioSpeakerInfo;
import com.media.sdk.ChannelAudioStateInfo;
import com.media.sdk.HasVideoInfo;
import com.media.sdk.MediaLinkInfo;
import com.media.sdk.PlayAudioStateInfo;
import com.media.sdk.VideoStreamInfo;
import com.yy.mobile.BaseHandler;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.user.UserInfo;
import com.garvato.core.media.YYVideoView.VideoState;

import java.util.Map;

class MediaHandler extends BaseHandler {

	/**
	 * The handler reads and changes this core's streams, videoStates, micStates, videoStatus and
	 * mediaState fields directly, not through methods.
	 */
	final MediaCore2 mediaCore;

	MediaHandler(MediaCore2 paramMediaCore) {
		this.mediaCore = paramMediaCore;
	}

	@Override
	public void handleMessage(Message msg) {
		// Each case casts msg.obj to the SDK info type it expects; codes not listed fall to
		// default and are ignored.
		switch (msg.what) {
		case 101: {
			// Link notices are only logged, and a null payload is skipped.
			MediaLinkInfo mediaLinkInfo = (MediaLinkInfo) msg.obj;
			if (mediaLinkInfo != null) {
				Logger2.error(
						"MediaCore",
						"[MediaCore Response] => [onVideoLinkInfoNotity] mediaLinkInfo.state = "
								+ mediaLinkInfo.state);
			}
			break;
		}
		case 206: {
			PlayAudioStateInfo playAudioStateInfo = (PlayAudioStateInfo) msg.obj;
            // String concatenation prints a null payload as "null", so no null check is needed
            // before logging.
            Logger2.debug(this, "onPlayAudioStateNotify playAudioStateInfo = " + playAudioStateInfo);
			break;
		}
		case 202: {
			AudioSpeakerInfo speakerInfo = (AudioSpeakerInfo) msg.obj;
			if (speakerInfo != null) {
				//state = 1 开始说话；state = 2 停止说话；接收的结构体包含uid 和state
				Logger2.error("MediaCore",
						"[MediaCore Response] => [onAudioSpeakerInfoNotity]"
								+ " uid = " + speakerInfo.uid + " state " + speakerInfo.state);
				switch (speakerInfo.state) {
				case 1: {
					// The channel speaker record is updated first, in every channel mode; the mic
					// speaker list below is only kept in free-mode or untyped channels.
					this.mediaCore.addChannelSpeaker(speakerInfo.uid, speakerInfo.state);
					int uid = speakerInfo.uid;
					Logger2.error("MediaCore",
							"[MediaCore Response] => [onVoiceStart] uid = "
									+ uid + " state = " + speakerInfo.state);
					// The else-if below is the exact negation of this test, so each start event
					// either updates the mic list or refreshes the channel mode, never both.
					if ((CoreManager2.getChannelCore().getCurrentChannelInfo().channelType == ChannelInfo.ChannelType.NULL_TYPE) ||
							(CoreManager2.getChannelCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.Free_Mode)) {
						// A cache hit gives the entry a name and icon at once. On a miss the user
						// details are requested, and an entry with only the uid is added without
						// waiting for them.
						UserInfo cache = CoreManager2.getUserCore().getCacheUserInfoByUid(uid);
						if (cache != null) {
							MicSpeaker micSpeaker = new MicSpeaker(
									cache.userId, cache.nickName, cache.iconUrl_100_100);
							this.mediaCore.addMicSpeaker(micSpeaker);
						} else {
							CoreManager2.getUserCore().requestDetailUserInfo(uid, false);
							Logger2.error(
									"MediaCore",
									"[MediaCore Response] => [onVoiceStart] requestDetailUserInfo "
											+ " uid = " + uid);
							MicSpeaker micSpeaker = new MicSpeaker(uid, "", "");
							this.mediaCore.addMicSpeaker(micSpeaker);
						}
					} else if ((CoreManager2.getChannelCore().getCurrentChannelInfo().channelType != ChannelInfo.ChannelType.NULL_TYPE) &&
							(CoreManager2.getChannelCore().getCurrentChannelInfo().channelMode != ChannelInfo.ChannelMode.Free_Mode)){
						this.mediaCore.refreshChannelMode();
					}
					break;
				}
				case 2: {
					// Stop events remove the channel speaker in every mode, then apply the same
					// mode test as start events.
					this.mediaCore.delChannelSpeaker(speakerInfo.uid, speakerInfo.state);
					int uid = speakerInfo.uid;
					Logger2.error("MediaCore",
							"[MediaCore Response] => [onVoiceStop] uid = "
									+ uid + " state = " + speakerInfo.state);
					if ((CoreManager2.getChannelCore().getCurrentChannelInfo().channelType == ChannelInfo.ChannelType.NULL_TYPE) ||
							(CoreManager2.getChannelCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.Free_Mode)) {
						// The entry passed on carries only the uid; name and icon are empty
						// strings.
						MicSpeaker micSpeaker = new MicSpeaker(uid, "", "");
						this.mediaCore.updateMicSpeaker(micSpeaker);
					} else if ((CoreManager2.getChannelCore().getCurrentChannelInfo().channelType != ChannelInfo.ChannelType.NULL_TYPE) &&
							(CoreManager2.getChannelCore().getCurrentChannelInfo().channelMode != ChannelInfo.ChannelMode.Free_Mode)){
						this.mediaCore.refreshChannelMode();
					}
					break;
				}
				default: {
					break;
				}
				}
			}
			break;
		}
		case 205: {
			// Channel audio state is only logged.
			ChannelAudioStateInfo channelAudioStateInfo = (ChannelAudioStateInfo) msg.obj;
			if (channelAudioStateInfo != null) {
				Logger2.error(
						"MediaCore",
						"[MediaCore Response] => [onChannelAudioStateNotify] channelAudioStateInfo.state = "
								+ channelAudioStateInfo.state);
			}
			break;
		}
		case 105: {
			HasVideoInfo hasVideoInfo = (HasVideoInfo) msg.obj;
			if (hasVideoInfo != null) {
				// handleHasVideo may recompute videoStatus, so the check below sees the new value.
				// The type-1 statistic, with stream id 0, is sent on every such message while
				// videoStatus is 1, not only when it changes.
				this.handleHasVideo(hasVideoInfo);
				if (this.mediaCore.videoStatus == 1) {
					// 统计类型 1：有视频
					CoreManager.getCore(StatisticsClient.class).sendVideoStatistic(
							CoreManager2.getAuthCore().getUserId(),
							1,
							CoreManager2.getChannelCore().getCurrentTopMicId(),
							0);
				}
			}
			break;
		}
		case 102: {
			VideoStreamInfo streamInfo = (VideoStreamInfo) msg.obj;
			if (streamInfo != null) {
				switch (streamInfo.type) {
				case 2: {
					// Start notices are ignored while mediaState is Stop_Video, and the stream's
					// state is left as it was.
					if (this.mediaCore.mediaState != MediaState.Stop_Video) {
						Logger2.error(
								"MediaCore",
								"[MediaCore Response] => [onVideoStart] streams.size= "
										+ (this.mediaCore.streams == null ? ""
												: this.mediaCore.streams.size())
										+ " streamInfo streamId = "
										+ streamInfo.streamId
										+ ", userGroupId = "
										+ streamInfo.userGroupId
										+ " publishId = "
										+ streamInfo.publishId
										+ " streamFlag = "
										+ streamInfo.streamFlag);
						// 视频开始播放回调
						this.mediaCore.videoStates.put(
								MediaCore2.streamKey(streamInfo.streamId),
								VideoState.Video_Start);
						// 更新视频view
						this.mediaCore.refreshVideoViews();
						// #start 当有视频流时，判断视频状态
						if (this.mediaCore.streams.size() > 0) {
							this.mediaCore.videoStatus = 1;
						} else {
							this.mediaCore.videoStatus = 0;
						}
						// Sent after videoStatus is set, so listeners notified here see the
						// updated value.
						CoreManager2.notifyClients(IMediaClient.class, "onVideoChanged");
					}
					break;
				}
				case 1: {
					Logger2.error(
							"MediaCore",
							"[MediaCore Response] => [onVideoStreamArrive] streamInfo streamId = "
									+ streamInfo.streamId + ", userGroupId = "
									+ streamInfo.userGroupId + " publishId = "
									+ streamInfo.publishId + " streamFlag = "
									+ streamInfo.streamFlag);
					// Type 1 announces a stream. A stream id already in the list is only logged. A
					// new one is recorded, placed by streamFlag and, unless video is stopped,
					// started.
					long userGroupId = streamInfo.userGroupId;
					long streamId = streamInfo.streamId;
					// The type-2 statistic after this if-else is sent even when the stream id is
					// already in the list.
					if (this.isStreamExist(streamId)) {
						Logger2.error(
								"MediaCore",
								"[MediaCore Response] => [onVideoStreamArrive] [isStreamExist] streamId = "
										+ streamId + " is exist");
					} else {
						// Video_Loading is set only when no state exists yet, so a stream already
						// marked Video_Start keeps that state.
						if (!this.mediaCore.videoStates
								.containsKey(MediaCore2.streamKey(streamId))) {
							this.mediaCore.videoStates.put(
									MediaCore2.streamKey(streamId),
									VideoState.Video_Loading);
						}

						// 根据streamFlag来决定stream排序
						if (this.mediaCore.streams.size() > 0
								&& streamInfo.streamFlag <= this.mediaCore.streams
										.size()) {
							// Example: with streams [A(flag 0)], a new B with flag 0 takes this
							// branch and gives [A, B], whereas add(0, B) would have put B first.
							// With [A(0), B(1)], a new C with flag 1 goes to index 1, giving [A,
							// C, B].
							if (this.mediaCore.streams.size() == 1
									&& this.mediaCore.streams.get(0).streamFlag == 0
									&& streamInfo.streamFlag == 0) {
								// 如果此刻streams列表中已经有一次视频，直接插入到尾部
								this.mediaCore.streams.add(streamInfo);
								Logger2.error(
										"MediaCore",
										"[MediaCore Response] => [onVideoStreamArrive] [streamInfo is this second] streamInfo.streamId = "
												+ streamId
												+ " streamInfo.streamFlag = "
												+ streamInfo.streamFlag);
							} else {
								// streamFlag is used as a list index here; the outer test keeps it
								// at most streams.size(), so for a non-negative flag the insert
								// stays in range.
								this.mediaCore.streams.add(streamInfo.streamFlag,
										streamInfo);
								Logger2.error(
										"MediaCore",
										"[MediaCore Response] => [onVideoStreamArrive] [streamInfo is not this first] streamInfo.streamId = "
												+ streamId
												+ " streamInfo.streamFlag = "
												+ streamInfo.streamFlag);
							}
						} else {
							// 列表为空或streamFlag超出列表长度时，直接追加到尾部
							this.mediaCore.streams.add(streamInfo);
							Logger2.error(
									"MediaCore",
									"[MediaCore Response] => [onVideoStreamArrive] [streamInfo is this first] streamInfo.streamId = "
											+ streamId
											+ " streamInfo.streamFlag = "
											+ streamInfo.streamFlag);
						}

						// A stream was just added, so this branch always sets videoStatus to 1.
						if (this.mediaCore.streams.size() > 0) {
							this.mediaCore.videoStatus = 1;
						} else {
							this.mediaCore.videoStatus = 0;
						}
						// 更新视频view
						this.mediaCore.refreshVideoViews();

						// 启动视频播放
						if (this.mediaCore.mediaState != MediaState.Stop_Video) {
							Logger2.error(
									"MediaCore",
									"[MediaCore Response] => [onVideoStreamArrive startVideo] streamInfo streamId = "
											+ streamInfo.streamId
											+ ", userGroupId = "
											+ streamInfo.userGroupId
											+ " publishId = "
											+ streamInfo.publishId
											+ " streamFlag = "
											+ streamInfo.streamFlag);
							// While mediaState is Stop_Video the stream is still kept in streams
							// and videoStates; only this onTime call and the onVideoChanged notice
							// are skipped.
							this.mediaCore.brateVik.onTime(userGroupId, streamId);
							CoreManager2.notifyClients(IMediaClient.class, "onVideoChanged");
						}
					}
					// 统计类型 2：视频流到达
					CoreManager.getCore(StatisticsClient.class).sendVideoStatistic(
							CoreManager2.getAuthCore().getUserId(),
							2,
							CoreManager2.getChannelCore().getCurrentTopMicId(),
							streamInfo.streamId);
					break;
				}
				case 3: {
					Logger2.error(
							"MediaCore",
							"[MediaCore Response] => [onVideoStop] streams.size = "
									+ (this.mediaCore.streams == null ? ""
											: this.mediaCore.streams.size())
									+ " streamInfo streamId = "
									+ streamInfo.streamId + ", userGroupId = "
									+ streamInfo.userGroupId + " publishId = "
									+ streamInfo.publishId + " streamFlag = "
									+ streamInfo.streamFlag);
					// The state entry is removed and refreshVideoViews runs while the stream is
					// still in streams; it leaves the list only afterwards.
					this.mediaCore.videoStates.remove(MediaCore2
							.streamKey(streamInfo.streamId));
					// 更新视频view
					this.mediaCore.refreshVideoViews();
					// 从stream列表中移除退出的流
					this.removeStreamById(streamInfo.streamId);
					// #stop 当有视频流时，判断视频状态
					if (this.mediaCore.streams.size() > 0) {
						this.mediaCore.videoStatus = 1;
					} else {
						this.mediaCore.videoStatus = 0;
					}
					CoreManager2.notifyClients(IMediaClient.class, "onVideoChanged");
					// Fires whenever the list is empty after the removal, including for a stop of
					// an unknown stream id that arrives when the list was already empty.
					if (this.mediaCore.streams != null && this.mediaCore.streams.size() == 0) {
						CoreManager2.notifyClients(IMediaClient.class, "onVideoAutomaticallyStop");
					}
					// 统计类型 3：视频流停止
					CoreManager.getCore(StatisticsClient.class).sendVideoStatistic(
							CoreManager2.getAuthCore().getUserId(),
							3,
							CoreManager2.getChannelCore().getCurrentTopMicId(),
							streamInfo.streamId);
					break;
				}
				default: {
					break;
				}
				}
			}
			break;
		}

		default: {
			break;
		}
		}
	}

	/**
	 * Records hasVideo per appid, replacing any earlier value for that appid. Only after reports
	 * have come from as many appids as getSpecificChannelAppIdInfo holds does it recompute
	 * videoStatus and notify listeners; before that, videoStatus keeps its value. Example with two
	 * app ids: appid 10 reporting 0 gives one entry and no notice. Appid 20 then reporting 1 gives
	 * two entries, the scan finds 20, videoStatus becomes 1 and listeners get appid 20.
	 */
	private void handleHasVideo(HasVideoInfo hasVideoInfo) {
		Logger2.error("MediaCore", "[MediaCore Response] => [onHasVideo] "
				+ "appid " + hasVideoInfo.appid + " subsid  = " + hasVideoInfo.subsid
				+ " hasVideo = " + hasVideoInfo.hasVideo);
		this.mediaCore.micStates.put(hasVideoInfo.appid, hasVideoInfo.hasVideo);
		int appid = hasVideoInfo.appid;
		if (this.mediaCore.micStates.size() >= CoreManager2.getChannelCore().getSpecificChannelAppIdInfo().size()) {
			// Any entry with value 1 sets videoStatus to 1 and takes the first such key in the
			// map's iteration order as appid. Values other than 1 count as no video, and appid
			// stays the reporter's when no entry matches.
			this.mediaCore.videoStatus = 0;
			for (Map.Entry<Integer, Integer> entry : this.mediaCore.micStates
					.entrySet()) {
				int key = entry.getKey();
				int value = entry.getValue();
				if (value == 1) {
					this.mediaCore.videoStatus = 1;
					appid = key;
					break;
				}
			}
			// 通知是否有视频
			CoreManager2.notifyClients(IMediaClient.class, "onVideoFirstHasVideo", appid, hasVideoInfo.subsid, this.mediaCore.isMicOn());
		}
		Logger2.error("MediaCore",
				"[MediaCore Response] => [onHasVideo] appid " + appid
						+ " subsid  = " + MediaCore2.subsidName(hasVideoInfo.subsid)
						+ " mHasVideo = " + this.mediaCore.videoStatus);
	}

	/**
	 * Linear scan of streams by streamId; returns false on an empty list.
	 */
	private boolean isStreamExist(long streamId) {
		boolean exist = false;
		for (VideoStreamInfo streamInfo : this.mediaCore.streams) {
			if (streamInfo.streamId == streamId) {
				exist = true;
				break;
			}
		}
		return exist;
	}

	// remove stream by streamId
	private void removeStreamById(long streamId) {
		// Removes only the first stream with this id and then stops, so the index shift caused by
		// remove never skips an element; an unknown id leaves the list unchanged.
		for (int i = 0; i < this.mediaCore.streams.size(); i++) {
			if (this.mediaCore.streams.get(i).streamId == streamId) {
				Logger2.error("MediaCore",
						"[MediaCore Response] => [removeSteamById]  remove steam by id : "
								+ streamId);
				this.mediaCore.streams.remove(i);
				break;
			}
		}
	}
}
