/*
 * Runs on the handler of MediaCore2 to prune waitingSpeakers: each run reposts itself 5 s later,
 * drops every speaker silent for 60 s or more, and keeps micSpeakers filled from recentSpeakers.
 * It reads and changes the package-private lists of MediaCore2 directly, and stops rescheduling
 * through cancelTimeoutCheck once no speaker is waiting.
 */
package com.garvato.core.media;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelInfo;

import java.util.LinkedList;
import java.util.List;

final class SpeakerTimeoutTask implements Runnable {
   final MediaCore2 mediaCore;

   SpeakerTimeoutTask(MediaCore2 mediaCore) {
      this.mediaCore = mediaCore;
   }

   @Override // java.lang.Runnable
   public final void run() {
      // An empty waiting list ends the cycle and clears the pending flag, so the next
      // updateMicSpeaker starts a new one.
      if (this.mediaCore.waitingSpeakers.size() <= 0) {
         this.mediaCore.cancelTimeoutCheck();
         return;
      }
      if (this.mediaCore.handler != null) {
         // Reposting before the scan keeps the check running every 5 s while speakers wait.
         this.mediaCore.handler.postDelayed(this, 5000L);
      }
      // Removals from waitingSpeakers are collected and applied after the loop, since removing
      // during the for-each iteration would throw.
      List<MicSpeaker> removeSpeakersList = new LinkedList<>();
      for (MicSpeaker mSpeaker : this.mediaCore.waitingSpeakers) {
         // speakers silent for a minute or more are dropped from the waiting list
         if (System.currentTimeMillis() - mSpeaker.getLastSpeakTime() >= 60000) {
            // Example: a speaker last heard 61 s ago is dropped here; one heard 59 s ago is kept
            // and checked again 5 s later.
            removeSpeakersList.add(mSpeaker);
            if (this.mediaCore.micSpeakers.contains(mSpeaker)) {
               MicSpeaker _speaker = this.mediaCore.micSpeakers.get(this.mediaCore.micSpeakers.indexOf(mSpeaker));
               // A silent speaker leaves micSpeakers only when its mic is not marked opened; an
               // opened one stays listed.
               if (!_speaker.isMicOpened()) {
                  this.mediaCore.micSpeakers.remove(mSpeaker);
                  if (CoreManager2.getChannelCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.Free_Mode) {
                     Logger2.info("MediaCore", " onQueneMicSpeakerList = " + this.mediaCore.micSpeakers.size());
                     this.mediaCore.notifyClients(IMediaClient.class, "mMicRunnable onQueneMicSpeakerList", this.mediaCore.micSpeakers);
                  }
               }
            }
            if (this.mediaCore.recentSpeakers.contains(mSpeaker)) {
               this.mediaCore.recentSpeakers.remove(mSpeaker);
            }
            // Each dropped speaker can refill one slot from recentSpeakers while fewer than six
            // are listed.
            if (this.mediaCore.micSpeakers.size() < 6) {
               MicSpeaker recentlySpeaker = MicSpeaker.findRecentSpeaker(this.mediaCore.recentSpeakers);
               if (recentlySpeaker != null) {
                  this.mediaCore.micSpeakers.add(recentlySpeaker);
                  if (CoreManager2.getChannelCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.Free_Mode) {
                     Logger2.debug("MediaCore", "mMicRunnable recentlySpeaker  uid = " + recentlySpeaker.getUid() + " nickname =" + recentlySpeaker.getNickName());
                     this.mediaCore.notifyClients(IMediaClient.class, "onQueneMicSpeakerList", this.mediaCore.micSpeakers);
                  }
               }
            }
         }
      }
      if (removeSpeakersList.size() > 0) {
         this.mediaCore.waitingSpeakers.removeAll(removeSpeakersList);
         removeSpeakersList.clear();
      }
      // Clients in Free_Mode get the list after every run, even when nothing changed.
      if (CoreManager2.getChannelCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.Free_Mode) {
         this.mediaCore.notifyClients(IMediaClient.class, "onQueneMicSpeakerList", this.mediaCore.micSpeakers);
         Logger2.debug("MediaCore", "onQueneMicSpeakerList -> mMicInSpeakerLinkedList.size() = " + this.mediaCore.micSpeakers.size());
      }
   }
}
