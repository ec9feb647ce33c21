/*
 * Keeps the media state of the current channel: it binds attached video views to incoming video
 * streams by list position, tracks a video state per stream keyed by the high 32 bits of the
 * stream id, and keeps the on-mic speaker lists. Stream and view calls go through the brateVik
 * callback, whose handler also runs the speaker timeout task. Speakers are mainly added through
 * addMicSpeaker, removed through removeMicSpeaker and marked speaking through updateMicSpeaker,
 * which schedules SpeakerTimeoutTask to prune silent waiting speakers. Clients hear of changes
 * through onVideoChanged and, in Free_Mode only, onQueneMicSpeakerList notifications.
 */
package com.garvato.core.media;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.media.sdk.VideoStreamInfo;
import com.yy.mobile.BaseHandler;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.BaseCore;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.micinfo.MicInfoCore;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserCore;
import com.garvato.core.user.UserInfo;
import com.bratevik.protocol.ProtocolFacade;
import com.bratevik.protocol.VideoCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class MediaCore2 extends BaseCore implements MediaCore {
   /**
    * Video callback taken from ProtocolFacade; the class's stream and view calls (start, stop,
    * attach, detach, onTime, onProgress) go through it.
    */
   VideoCallback brateVik;
   /**
    * Incoming video streams; entry i is shown by videoViews entry i in refreshVideoViews.
    */
   List<VideoStreamInfo> streams;
   /**
    * Attached views, in the order given to attachVideoViews; a view's position picks the stream it
    * shows.
    */
   private List<YYVideoView> videoViews;
   /**
    * Speakers listed to clients in Free_Mode; addMicSpeaker evicts one first when it already holds
    * six or more.
    */
   LinkedList<MicSpeaker> micSpeakers;
   /**
    * Speakers marked speaking by updateMicSpeaker; SpeakerTimeoutTask drops those silent for 60 s
    * or more.
    */
   LinkedList<MicSpeaker> waitingSpeakers;
   /**
    * Speakers moved out of micSpeakers to make room; removeMicSpeaker and SpeakerTimeoutTask
    * refill micSpeakers from here while it holds fewer than six.
    */
   LinkedList<MicSpeaker> recentSpeakers;
   /**
    * Starts as Start_Video; set by startVideo, stopVideo and clearVideoStates, and put back to
    * Start_Video by resetAudioState.
    */
   MediaState mediaState;
   /**
    * Field initializers run before the constructor body, so this handler already exists when it is
    * passed to brateVik.setHandler. timeoutTask is also posted on it.
    */
   BaseHandler handler = new MediaHandler(this);
   /**
    * Posted on handler with a 1 s delay by scheduleTimeoutCheck; each run reposts itself every 5 s
    * while speakers wait.
    */
   private Runnable timeoutTask = new SpeakerTimeoutTask(this);
   /**
    * True from scheduling until cancelTimeoutCheck runs; while true, scheduleTimeoutCheck posts
    * nothing.
    */
   private boolean timeoutCheckPending;
   /**
    * Maps uid to the speak state passed to addChannelSpeaker (openMic passes 1); delChannelSpeaker
    * removes the entry.
    */
   private SparseIntArray speakStates;
   /**
    * isMicOn reports true only while this equals 1; resetAudioState and release set it to 0.
    */
   int videoStatus;
   /**
    * Video state per stream key; a stream whose key is absent is left without a view by
    * refreshVideoViews.
    */
   HashMap<Integer, YYVideoView.VideoState> videoStates;
   Map<Integer, Integer> micStates;

   /**
    * Starts in Start_Video with every collection empty; brateVik receives this core's handler
    * before the core registers itself with CoreManager2.
    */
   public MediaCore2() {
      Logger2.info("MediaCore", "MediaCore init");
      this.videoViews = new LinkedList();
      this.streams = new ArrayList();
      this.videoStates = new HashMap<>();
      this.micSpeakers = new LinkedList<>();
      this.waitingSpeakers = new LinkedList<>();
      this.recentSpeakers = new LinkedList<>();
      this.speakStates = new SparseIntArray();
      this.micStates = new HashMap();
      this.mediaState = MediaState.Start_Video;
      this.brateVik = ProtocolFacade.getInstance().getVideoListener();
      this.brateVik.setHandler(this.handler);
      CoreManager2.register(this);
   }

   /**
    * Refreshes the nickname and icon of a listed speaker when detailed user info arrives, only
    * while in a channel in Free_Mode with non-null info, a positive uid and a non-empty speaker
    * list. The lookup builds a MicSpeaker from userInfo.userId, not from the uid argument, and
    * matches it through MicSpeaker.equals.
    */
   @ClientEvent(_see = IUserClient.class)
   public void onRequestDetailUserInfo(long uid, UserInfo userInfo, boolean result, CoreError error) {
      if (CoreManager2.getChannelCore().getChannelState() == ChannelState.In_Channel) {
         if (CoreManager2.getChannelCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.Free_Mode) {
            if (userInfo != null && uid > 0 && this.micSpeakers.size() > 0) {
               MicSpeaker micSpeaker = new MicSpeaker(userInfo.userId, userInfo.nickName, userInfo.iconUrl_100_100);
               // When no listed speaker matches, nothing changes and no notification is sent.
               if (this.micSpeakers.contains(micSpeaker)) {
                  MicSpeaker micSpeaker2 = this.micSpeakers.get(this.micSpeakers.indexOf(micSpeaker));
                  // Empty values are skipped, so a reply without an icon or nickname keeps the one
                  // already shown.
                  if (!TextUtils.isEmpty(userInfo.iconUrl_100_100)) {
                     micSpeaker2.setIconUrl(userInfo.iconUrl_100_100);
                  }
                  if (!TextUtils.isEmpty(userInfo.nickName)) {
                     micSpeaker2.setNickName(userInfo.nickName);
                  }
                  Logger2.debug("tester", "onRequestDetailUserInfo UserInfo info.userId = " + userInfo.userId + " info.nickName = " + userInfo.nickName + " mMicInSpeakerLinkedList.size() = " + this.micSpeakers.size());
                  notifyClients(IMediaClient.class, "onQueneMicSpeakerList", this.micSpeakers);
               }
            }
         }
      }
   }

   @Override // com.garvato.core.media.MediaCore
   public final Boolean hasVideo() {
      return this.videoStates.size() > 0;
   }

   @Override // com.garvato.core.media.MediaCore
   public final Boolean isMicOn() {
      return this.videoStatus == 1;
   }

   @Override // com.garvato.core.media.MediaCore
   public final MediaState getMediaState() {
      return this.mediaState;
   }

   @Override // com.garvato.core.media.MediaCore
   public final void startVideo() {
      if (CoreManager2.getChannelCore().getChannelState() != ChannelState.No_Channel) {
         Logger2.info("MediaCore", "startVideo: mediaState = " + this.mediaState + " HasVideo = " + isMicOn());
         this.mediaState = MediaState.Start_Video;
         if (this.streams != null && this.streams.size() > 0) {
            // video states are keyed by the high 32 bits of the stream id
            for (VideoStreamInfo str : this.streams) {
               // Keys already present keep their state; only new ones start as Video_Loading.
               // Example: stream id 0x0000000500000007 gets key 5, and a second stream with the
               // same high half shares that one entry.
               if (!this.videoStates.containsKey(Integer.valueOf((int) (str.streamId >> 32)))) {
                  this.videoStates.put(Integer.valueOf((int) (str.streamId >> 32)), YYVideoView.VideoState.Video_Loading);
               }
            }
            // Views are bound to streams before brateVik.onTime is called for each stream.
            refreshVideoViews();
            for (VideoStreamInfo str2 : this.streams) {
               this.brateVik.onTime(str2.userGroupId, str2.streamId);
               Logger2.info("MediaCore", "startVideo stream.userGroupId = " + str2.userGroupId + " stream.streamId = " + str2.streamId);
            }
            CoreManager2.notifyClients(IMediaClient.class, "onVideoChanged", new Object[0]);
         }
      }
   }

   @Override // com.garvato.core.media.MediaCore
   public final void stopVideo() {
      if (CoreManager2.getChannelCore().getChannelState() != ChannelState.No_Channel) {
         Logger2.info("MediaCore", "stopVideo: mediaState = " + this.mediaState + " HasVideo = " + isMicOn());
         this.videoStates.clear();
         this.mediaState = MediaState.Stop_Video;
         Iterator<VideoStreamInfo> it = this.streams.iterator();
         while (it.hasNext()) {
            VideoStreamInfo str = it.next();
            this.brateVik.onProgress(str.userGroupId, str.streamId);
            Logger2.info("MediaCore", "stopVideo stream.userGroupId = " + str.userGroupId + " stream.streamId = " + str.streamId);
         }
         CoreManager2.notifyClients(IMediaClient.class, "onVideoChanged", new Object[0]);
      }
   }

   @Override // com.garvato.core.media.MediaCore
   public final void clearVideoStates() {
      if (CoreManager2.getChannelCore().getChannelState() != ChannelState.No_Channel) {
         Logger2.info("MediaCore", "autoStopVideo: mediaState = " + this.mediaState + " HasVideo = " + isMicOn());
         this.videoStates.clear();
         this.mediaState = MediaState.Auto_Stop_Video;
         for (VideoStreamInfo str : this.streams) {
            this.brateVik.onProgress(str.userGroupId, str.streamId);
            Logger2.info("MediaCore", "autoStopVideo stream.userGroupId = " + str.userGroupId + " stream.streamId = " + str.streamId);
         }
         CoreManager2.notifyClients(IMediaClient.class, "onVideoChanged", new Object[0]);
      }
   }

   @Override // com.garvato.core.media.MediaCore
   public final void attachVideoViews(YYVideoView... views) {
      try {
         if (this.videoViews.size() > 0) {
            resetVideo();
         }
         Collections.addAll(this.videoViews, views);
         refreshVideoViews();
         CoreManager2.notifyClients(IMediaClient.class, "onVideoChanged", new Object[0]);
      } catch (IllegalArgumentException ex) {
         Logger2.error(this, ex);
      }
   }

   @Override // com.garvato.core.media.MediaCore
   public final void resetVideo() {
      for (YYVideoView view : this.videoViews) {
         if (view.getStreamInfo() != null) {
            view.unlinkFromVideo(view.getStreamInfo().userGroupId, view.getStreamInfo().streamId);
            view.setStreamInfo(null);
            view.setVideoState(YYVideoView.VideoState.Video_NULL);
         }
         this.brateVik.detachView(view);
         view.release();
      }
      this.videoViews.clear();
   }

   /** The key of a stream's video state: the high 32 bits of its id. */
   static Integer streamKey(long streamId) {
      return Integer.valueOf((int) (streamId >> 32));
   }

   static String subsidName(int subsid) {
      return String.valueOf(subsid);
   }

   /**
    * Pairs view i with stream i. A view already bound to that same stream object, not in
    * Video_NULL and with a known state, only gets its state updated; any other view is unbound
    * and, if stream i exists and has a state, rebound to it. Example: three views and two streams
    * with states leave the third view unbound in Video_NULL.
    */
   final void refreshVideoViews() {
      for (int i = 0; i < this.videoViews.size(); i++) {
         YYVideoView videoView = this.videoViews.get(i);
         Boolean flag = false;
         // The match uses ==, so a new VideoStreamInfo object for the same stream counts as
         // different and the view is relinked.
         if (this.streams != null && i < this.streams.size() && videoView.getStreamInfo() != null && videoView.getStreamInfo() == this.streams.get(i) && videoView.getVideoState() != YYVideoView.VideoState.Video_NULL && this.videoStates.containsKey(Integer.valueOf((int) (this.streams.get(i).streamId >> 32)))) {
            videoView.setVideoState(this.videoStates.get(Integer.valueOf((int) (videoView.getStreamInfo().streamId >> 32))));
            flag = true;
         }
         if (!flag) {
            if (videoView.getStreamInfo() != null) {
               videoView.unlinkFromVideo(videoView.getStreamInfo().userGroupId, videoView.getStreamInfo().streamId);
               videoView.setStreamInfo(null);
               videoView.setVideoState(YYVideoView.VideoState.Video_NULL);
            }
            if (this.streams != null && i < this.streams.size() && this.videoStates.containsKey(Integer.valueOf((int) (this.streams.get(i).streamId >> 32)))) {
               videoView.setStreamInfo(this.streams.get(i));
               videoView.setVideoState(this.videoStates.get(Integer.valueOf((int) (videoView.getStreamInfo().streamId >> 32))));
               // The view is attached to brateVik before it is linked to the stream.
               this.brateVik.attachView(videoView);
               videoView.linkToVideo(videoView.getStreamInfo().userGroupId, videoView.getStreamInfo().streamId);
            }
         }
      }
   }

   @Override // com.garvato.core.media.MediaCore
   public final void resetAudioState() {
      Logger2.info("MediaCore", "[MediaCore Response] => destroy video view");
      for (YYVideoView view : this.videoViews) {
         if (view.getStreamInfo() != null) {
            view.unlinkFromVideo(view.getStreamInfo().userGroupId, view.getStreamInfo().streamId);
            view.setStreamInfo(null);
            view.setVideoState(YYVideoView.VideoState.Video_NULL);
         }
      }
      this.videoStates.clear();
      // onProgress needs the stream list, so it runs before the list is cleared.
      for (VideoStreamInfo str : this.streams) {
         this.brateVik.onProgress(str.userGroupId, str.streamId);
      }
      this.streams.clear();
      this.videoStatus = 0;
      this.micStates.clear();
      this.mediaState = MediaState.Start_Video;
      // Empties all three speaker lists and cancels the timeout check.
      refreshChannelMode();
      this.speakStates.clear();
      CoreManager2.notifyClients(IMediaClient.class, "onVideoChanged", new Object[0]);
   }

   /**
    * A speaker being added leaves waitingSpeakers. If an equal speaker is already listed, the
    * stored object is marked opened and the argument is discarded; otherwise the argument itself
    * is added, after one eviction when six or more are listed.
    */
   public final synchronized void addMicSpeaker(MicSpeaker micSpeaker) {
      Logger2.info("MediaCore", "addStartQueneMicSpeaker micSpeaker uid = " + micSpeaker.getUid() + " nickname = " + micSpeaker.getNickName());
      if (this.waitingSpeakers.contains(micSpeaker)) {
         this.waitingSpeakers.remove(micSpeaker);
      }
      if (this.micSpeakers.contains(micSpeaker)) {
         this.micSpeakers.get(this.micSpeakers.indexOf(micSpeaker)).markMicOpened();
      } else {
         // Eviction prefers the result of findFurthestNoSpeaker, which is dropped; failing that,
         // the result of findFurthestSpeaker moves to recentSpeakers for later refill. If both
         // return null nothing is evicted and the list grows past six.
         if (this.micSpeakers.size() >= 6) {
            MicSpeaker noneSpeaker = MicSpeaker.findFurthestNoSpeaker(this.micSpeakers);
            if (noneSpeaker != null) {
               Logger2.info("MediaCore", "addStartQueneMicSpeaker furthestNoSpeaker uid = " + noneSpeaker.getUid() + " nickname = " + noneSpeaker.getNickName());
               this.micSpeakers.remove(noneSpeaker);
            } else {
               MicSpeaker furthestSpeaker = MicSpeaker.findFurthestSpeaker(this.micSpeakers);
               if (furthestSpeaker != null) {
                  Logger2.info("MediaCore", "addStartQueneMicSpeaker furthestSpeaker uid = " + furthestSpeaker.getUid() + " nickname = " + furthestSpeaker.getNickName());
                  this.micSpeakers.remove(furthestSpeaker);
                  this.recentSpeakers.add(furthestSpeaker);
               }
            }
         }
         micSpeaker.markMicOpened();
         this.micSpeakers.add(micSpeaker);
      }
      if (CoreManager2.getChannelCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.Free_Mode) {
         notifyClients(IMediaClient.class, "onQueneMicSpeakerList", this.micSpeakers);
         Logger2.info("MediaCore", "addStartQueneMicSpeaker mMicInSpeakerLinkedList.size() = " + this.micSpeakers.size());
      }
   }

   /**
    * Removes the speaker from all three lists, then refills one slot from recentSpeakers when
    * fewer than six remain. Example: with six listed, removing one leaves five, and the result of
    * findRecentSpeaker, if any, brings it back to six.
    */
   private synchronized void removeMicSpeaker(MicSpeaker mMicSpeaker) {
      if (this.micSpeakers.contains(mMicSpeaker)) {
         this.micSpeakers.remove(mMicSpeaker);
      }
      if (this.waitingSpeakers.contains(mMicSpeaker)) {
         this.waitingSpeakers.remove(mMicSpeaker);
      }
      if (this.recentSpeakers.contains(mMicSpeaker)) {
         this.recentSpeakers.remove(mMicSpeaker);
      }
      if (this.micSpeakers.size() < 6) {
         MicSpeaker recentlySpeaker = MicSpeaker.findRecentSpeaker(this.recentSpeakers);
         if (recentlySpeaker != null) {
            Logger2.info("MediaCore", "recentlySpeaker  uid = " + recentlySpeaker.getUid() + " nickname = " + recentlySpeaker.getNickName());
            this.micSpeakers.add(recentlySpeaker);
            this.recentSpeakers.remove(recentlySpeaker);
         }
      }
      if (CoreManager2.getChannelCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.Free_Mode) {
         notifyClients(IMediaClient.class, "onQueneMicSpeakerList", this.micSpeakers);
         Logger2.info("MediaCore", "delStartQueneMicSpeaker delStartQueneMicSpeaker mMicInSpeakerLinkedList.size() = " + this.micSpeakers.size());
      }
   }

   /**
    * Ensures the speaker is in waitingSpeakers and marked speaking, and takes it out of
    * recentSpeakers. When it is not already waiting, the argument object itself is stored. Each
    * call starts the timeout check unless one is already pending.
    */
   public final synchronized void updateMicSpeaker(MicSpeaker mMicSpeaker) {
      // Only a speaker already in micSpeakers triggers a list notification here; the stored object
      // is marked, not the argument.
      if (this.micSpeakers.contains(mMicSpeaker)) {
         this.micSpeakers.get(this.micSpeakers.indexOf(mMicSpeaker)).markSpeaking();
         if (CoreManager2.getChannelCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.Free_Mode) {
            notifyClients(IMediaClient.class, "onQueneMicSpeakerList", this.micSpeakers);
         }
      }
      if (this.recentSpeakers.contains(mMicSpeaker)) {
         this.recentSpeakers.remove(mMicSpeaker);
      }
      if (this.waitingSpeakers.contains(mMicSpeaker)) {
         this.waitingSpeakers.get(this.waitingSpeakers.indexOf(mMicSpeaker)).markSpeaking();
      } else {
         mMicSpeaker.markSpeaking();
         this.waitingSpeakers.add(mMicSpeaker);
      }
      scheduleTimeoutCheck();
   }

   private synchronized void scheduleTimeoutCheck() {
      // Without a handler no check is ever scheduled.
      if (this.handler != null) {
         // A new run is posted only when none is pending, so calls less than 1 s apart do not
         // push the pending check back.
         if (!this.timeoutCheckPending) {
            this.timeoutCheckPending = true;
            this.handler.postDelayed(this.timeoutTask, 1000L);
         }
      }
   }

   /**
    * Clears the flag together with any pending post, so the next updateMicSpeaker schedules a
    * fresh check 1 s later. Called by refreshChannelMode and by SpeakerTimeoutTask once no speaker
    * is waiting.
    */
   final void cancelTimeoutCheck() {
      if (this.handler != null) {
         this.timeoutCheckPending = false;
         this.handler.removeCallbacks(this.timeoutTask);
      }
   }

   @Override // com.garvato.core.media.MediaCore
   public final LinkedList<MicSpeaker> getMicSpeakerList() {
      return this.micSpeakers != null ? this.micSpeakers : null;
   }

   @Override // com.garvato.core.media.MediaCore
   public final void refreshChannelMode() {
      this.recentSpeakers.clear();
      this.micSpeakers.clear();
      this.waitingSpeakers.clear();
      cancelTimeoutCheck();
      if (CoreManager2.getChannelCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.Free_Mode) {
         notifyClients(IMediaClient.class, "onQueneMicSpeakerList", this.micSpeakers);
         Logger2.debug("MediaCore", "onQueneMicSpeakerList clearSpeakerLinkedList -> mMicInSpeakerLinkedList.size() = " + this.micSpeakers.size());
      }
   }

   @Override // com.garvato.core.media.MediaCore
   public final boolean closeMic() {
      boolean notLogined = !CoreManager2.getAuthCore().isLogined();
      if (notLogined) {
         Logger2.warn(this, "closeMic userInfo is NULL or userInfo is not login");
      } else {
         long uid = CoreManager2.getAuthCore().getUserId();
         UserInfo userBase = CoreManager.getCore(UserCore.class).getCacheLoginUserInfo();
         String nickName = "";
         String iconUrl = "";
         if (userBase != null) {
            nickName = userBase.nickName;
            iconUrl = userBase.iconUrl_100_100;
         }
         // The uid is narrowed to int, matching the int keys of speakStates.
         MicSpeaker mMicSpeaker = new MicSpeaker((int) uid, nickName, iconUrl);
         // The else-if condition is the exact negation of this one, so one branch always runs: the
         // speaker lists are updated in a NULL_TYPE channel or in Free_Mode, and cleared
         // otherwise.
         if (CoreManager2.getChannelCore().getCurrentChannelInfo().channelType == ChannelInfo.ChannelType.NULL_TYPE || CoreManager2.getChannelCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.Free_Mode) {
            removeMicSpeaker(mMicSpeaker);
         } else if (CoreManager2.getChannelCore().getCurrentChannelInfo().channelType != ChannelInfo.ChannelType.NULL_TYPE && CoreManager2.getChannelCore().getCurrentChannelInfo().channelMode != ChannelInfo.ChannelMode.Free_Mode) {
            refreshChannelMode();
         }
         // State 2 is forwarded to MicInfoCore for this uid.
         delChannelSpeaker((int) uid, 2);
      }
      return !notLogined;
   }

   @Override // com.garvato.core.media.MediaCore
   public final boolean openMic() {
      boolean notLogined = !CoreManager2.getAuthCore().isLogined();
      if (notLogined) {
         Logger2.warn(this, "openMic userInfo is NULL or userInfo is not login");
      } else {
         long uid = CoreManager2.getAuthCore().getUserId();
         UserInfo userBase = CoreManager.getCore(UserCore.class).getCacheLoginUserInfo();
         String nickname = "";
         String iconURL = "";
         if (userBase != null) {
            nickname = userBase.nickName;
            iconURL = userBase.iconUrl_100_100;
         }
         MicSpeaker mMicSpeaker = new MicSpeaker((int) uid, nickname, iconURL);
         if (CoreManager2.getChannelCore().getCurrentChannelInfo().channelType == ChannelInfo.ChannelType.NULL_TYPE || CoreManager2.getChannelCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.Free_Mode) {
            addMicSpeaker(mMicSpeaker);
         } else if (CoreManager2.getChannelCore().getCurrentChannelInfo().channelType != ChannelInfo.ChannelType.NULL_TYPE && CoreManager2.getChannelCore().getCurrentChannelInfo().channelMode != ChannelInfo.ChannelMode.Free_Mode) {
            refreshChannelMode();
         }
         addChannelSpeaker((int) uid, 1);
      }
      return !notLogined;
   }

   @Override // com.garvato.core.media.MediaCore
   public final void enableVideo(boolean muted) {
      this.brateVik.setMuted(muted);
   }

   @Override // com.garvato.core.media.MediaCore
   public final int getVideoStreamCount() {
      return this.streams == null ? 0 : this.streams.size();
   }

   @Override // com.garvato.core.media.MediaCore
   public final void release() {
      this.videoStatus = 0;
      this.micStates.clear();
      this.brateVik.releaseView();
   }

   @Override // com.garvato.core.media.MediaCore
   public final void clearMicList() {
      this.brateVik.start();
   }

   @Override // com.garvato.core.media.MediaCore
   public final void requestVideoStatus() {
      this.brateVik.stop();
   }

   @Override // com.garvato.core.media.MediaCore
   public final SparseIntArray getAppHasVideoMap() {
      return this.speakStates != null ? this.speakStates : new SparseIntArray();
   }

   /**
    * In a NULL_TYPE channel or in MicQueue_Mode the state is stored for uid and forwarded to
    * MicInfoCore; in any other case the whole map is cleared, since the else-if is the exact
    * negation.
    */
   public final void addChannelSpeaker(int uid, int state) {
      if (CoreManager2.getChannelCore().getCurrentChannelInfo().channelType == ChannelInfo.ChannelType.NULL_TYPE || CoreManager2.getChannelCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.MicQueue_Mode) {
         Logger2.info("MediaCore", "[addChannelSpeakList] => uid = " + uid + " state = " + state);
         this.speakStates.put(uid, state);
         CoreManager2.getCore(MicInfoCore.class).updateChannelMicDetailedInfoSpeakState(uid, state);
      } else if (CoreManager2.getChannelCore().getCurrentChannelInfo().channelType != ChannelInfo.ChannelType.NULL_TYPE && CoreManager2.getChannelCore().getCurrentChannelInfo().channelMode != ChannelInfo.ChannelMode.MicQueue_Mode) {
         this.speakStates.clear();
      }
   }

   /**
    * Same mode split as addChannelSpeaker, written as two ifs whose conditions are exact
    * negations, so exactly one applies: delete the entry and forward the state, or clear the map.
    */
   public final void delChannelSpeaker(int uid, int state) {
      if (CoreManager2.getChannelCore().getCurrentChannelInfo().channelType == ChannelInfo.ChannelType.NULL_TYPE || CoreManager2.getChannelCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.MicQueue_Mode) {
         Logger2.info("MediaCore", "[delChannelSpeakList] => uid = " + uid + " state = " + state);
         this.speakStates.delete(uid);
         CoreManager2.getCore(MicInfoCore.class).updateChannelMicDetailedInfoSpeakState(uid, state);
      }
      if (CoreManager2.getChannelCore().getCurrentChannelInfo().channelType != ChannelInfo.ChannelType.NULL_TYPE && CoreManager2.getChannelCore().getCurrentChannelInfo().channelMode != ChannelInfo.ChannelMode.MicQueue_Mode) {
         this.speakStates.clear();
      }
   }
}
