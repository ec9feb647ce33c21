/*
 * Turns channel-session protocol events into updates of one shared ChannelCoreImpl and into
 * listener callbacks. Each public method is bound to one event id by @EventMessage; it reads the
 * event's fields, changes the core's current channel info, mic queue, chorus map, turn times or
 * login-user power info, then calls notifyClients with a listener interface and a method name.
 * Most handlers act only when the event's topSid, and often its subSid, match currentChannelInfo,
 * and many also require the logged-in user to be the one named in the event. Mic queue and chorus
 * membership are not read from the events themselves: they are pulled as byte snapshots from
 * YYSdk.queryInfo and unmarshalled into MicInfo or MutiMicInfo. Join, move and kick handlers call
 * leaveChannel, joinChannel and the request methods on the core, so the order of state writes and
 * those calls decides what the core sees.
 */
package com.garvato.core.channel;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.yy.mobile.EventHandler;
import com.yy.mobile.EventMessage;
import com.yy.mobile.util.async.TaskScheduler;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.garvato.core.CoreError;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.favor.FavorChannelManager;
import com.garvato.core.channel.favor.IFavorChannelClient;
import com.garvato.core.profile.ProfileChannelInfo;
import com.garvato.core.profile.ProfileCore2;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.user.UserInfo;
import com.bratevik.jni.YYSdk;
import com.bratevik.protocol.BucketsResponse;
import com.bratevik.protocol.ByteArrayMap;
import com.bratevik.protocol.ChangeFolderResponse;
import com.bratevik.protocol.ChannelRoler;
import com.bratevik.protocol.ChannelRolersEvent;
import com.bratevik.protocol.ChannelTextEvent;
import com.bratevik.protocol.ChatFeedbackEvent;
import com.bratevik.protocol.ConfigInPacket;
import com.bratevik.protocol.CountDownTask;
import com.bratevik.protocol.DisableVoiceTextEvent;
import com.bratevik.protocol.GroupEntry;
import com.bratevik.protocol.GroupListInPacket;
import com.bratevik.protocol.HotTypeAdapter;
import com.bratevik.protocol.JoinChannelResponse;
import com.bratevik.protocol.KickoffEvent;
import com.bratevik.protocol.MicAddBatchEvent;
import com.bratevik.protocol.MicAddEvent;
import com.bratevik.protocol.MicDisableEvent;
import com.bratevik.protocol.MicDoubleTimeEvent;
import com.bratevik.protocol.MicDragEvent;
import com.bratevik.protocol.MicInfo;
import com.bratevik.protocol.MicKickEvent;
import com.bratevik.protocol.MicLeaveEvent;
import com.bratevik.protocol.MicMuteEvent;
import com.bratevik.protocol.MicMutiInviteEvent;
import com.bratevik.protocol.MicOperaFailedEvent;
import com.bratevik.protocol.MicOverMutiLimitEvent;
import com.bratevik.protocol.MicReplyMutiInviteEvent;
import com.bratevik.protocol.MicTopMutiLeaveEvent;
import com.bratevik.protocol.MicTurnEvent;
import com.bratevik.protocol.MultiKickEvent;
import com.bratevik.protocol.MultiKickNotifyEvent;
import com.bratevik.protocol.MutiMicInfo;
import com.bratevik.protocol.NestedMapHolder;
import com.bratevik.protocol.OnlineStatEvent;
import com.bratevik.protocol.PageLoader;
import com.bratevik.protocol.RoomInfo;
import com.bratevik.protocol.ScopeListInPacket;
import com.bratevik.protocol.SetChannelTextEvent;
import com.bratevik.protocol.SetUserSpeakableEvent;
import com.bratevik.protocol.SparseValueResponse;
import com.bratevik.protocol.StatusInPacket;
import com.bratevik.protocol.StringPairResponse;
import com.bratevik.protocol.StringResponse;
import com.bratevik.protocol.SubBucketsResponse;
import com.bratevik.protocol.TuoRenEvent;
import com.bratevik.protocol.UserChatCtrlEvent;
import com.bratevik.protocol.UserInfoChangedEvent;
import com.bratevik.protocol.UserInfoPageEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps no state of its own apart from the core reference. Every effect of a handler is either a
 * write to a ChannelCoreImpl field, a call into another core or manager, or a client notification.
 */
class ChannelEventHandler extends EventHandler
{
  /**
   * The core whose fields every handler here reads and writes. It is set once in the constructor.
   */
  final ChannelCoreImpl channelCore;

  /**
   * Every handler dereferences the stored core. A null argument is accepted here, and the first
   * event handled afterwards then throws NullPointerException.
   */
  ChannelEventHandler(ChannelCoreImpl impl)
  {
    super();
    this.channelCore = impl;
  }

  /**
   * Confirms a favourite add. The config bytes are decoded only for the log line, and the favour
   * listeners receive 0, the packet's startTime and 0.
   */
  @EventMessage(id = 10017)
  public void onAddChannelSList(ConfigInPacket packet)
  {
    // The value logged as sid is packet.startTime, and the same value is passed as the sid to
    // onAddChannelFavor.
    Logger2.info("ChannelCore", "ETLOGIN_ADD_SLIST_RES sid=" + packet.startTime + " nick=" + new String(packet.config));
    // isFavor is set true on add here and false on remove in onRemoveChannelSList.
    this.channelCore.isFavor = true;
    // The listener method is named by a string, so the compiler cannot check it. Renaming
    // onAddChannelFavor on the listener side breaks this dispatch without a build error.
    this.channelCore.notifyClients(IFavorChannelClient.class, "onAddChannelFavor", 0, packet.startTime, 0);
  }

  /**
   * Mirrors the add handler for a removal. The id sent to onDelChannelFavor and written to the log
   * is packet.first.
   */
  @EventMessage(id = 10018)
  public void onRemoveChannelSList(StatusInPacket packet)
  {
    Logger2.info("ChannelCore", "ETLOGIN_REMOVE_SLIST_RES sid=" + packet.first);
    this.channelCore.isFavor = false;
    // Like the add path, this passes 0 before and after the id, so both favour callbacks have the
    // same argument layout.
    this.channelCore.notifyClients(IFavorChannelClient.class, "onDelChannelFavor", 0, packet.first, 0);
  }

  /**
   * Each GroupEntry is converted to a ProfileChannelInfo. The list then goes to favourites for
   * mode 0, to onQueryMyChannel for mode 2, and to onQueryChannelListById with the total for mode
   * 3. For any other mode the list is built and dropped.
   */
  @EventMessage(id = 10012)
  public void onChannelList(GroupListInPacket packet)
  {
    // A new list is built for every packet, so no entries carry over between calls. An empty
    // groups array yields an empty list, and that list is still dispatched by mode.
    List<ProfileChannelInfo> list = new ArrayList<>();
    for (GroupEntry entry : packet.groups)
    {
      // sid and asid are read as ints under fixed keys. The values are stored as they arrive, and
      // no range check is made.
      int sid = entry.getInt(1);
      int asid = entry.getInt(2);
      entry.getInt(3);
      // Bytes are decoded with the platform default charset, as are all new String(byte[]) calls
      // in this class.
      String name = new String(entry.getBytes(100));
      String desc = new String(entry.getBytes(101));
      // The flag is copied unchanged into channelFlag. This handler does not interpret it.
      int flag = entry.getInt(7);
      ProfileChannelInfo info = new ProfileChannelInfo();
      info.setChannelDesc(desc);
      info.setChannelName(name);
      // This is a plain int to long widening, so a negative int stays negative. Handlers below use
      // toUnsignedSid instead.
      info.setSid((long) sid);
      info.setAsid(asid);
      info.channelFlag = flag;
      list.add(info);
    }
    if (packet.mode == 0)
    {
      // The callback is built around this handler, so it can reach channelCore once the favour
      // manager has processed the list. Mode 0 sends no notification from here.
      FavorChannelManager.getInstance().updateFavorChannelList(list, new ChannelListCallback(this));
    }
    else if (packet.mode == 2)
    {
      // The trailing true is passed with every mode-2 result.
      this.channelCore.notifyClients(IChannelClient.class, "onQueryMyChannel", 0, list, true);
    }
    else if (packet.mode == 3)
    {
      // The total is widened to long before dispatch. For example, a total of 42 arrives at the
      // listener as 42L, next to however many entries this packet carried.
      this.channelCore.notifyClients(IChannelClient.class, "onQueryChannelListById", 0, (long) packet.total, list);
    }
  }

  /**
   * A join succeeds only when isSuccess is true and errorId is 200. Any other combination is
   * handled as a failure.
   */
  @EventMessage(id = 20001)
  public void onJoin(JoinChannelResponse response)
  {
    // The log line includes isSuccess and errorId, so a failed join can be traced to the branch
    // taken below.
    Logger2.info("ChannelCore", "[ChannelCore Response] => [onJoin] topAsid: " + response.topAsid + " topSid: " + response.topSid + " subSid: " + response.subSid + " isSuc: " + response.isSuccess + " errId: " + response.errorId);
    if (response.isSuccess && response.errorId == 200)
    {
      // onJoinSucceed takes the core explicitly and also receives ChangeFolderResponse from
      // onChangeFolder. Because both calls compile, it accepts both response types, so any change
      // to its parameter affects both handlers.
      ChannelCoreImpl.onJoinSucceed(this.channelCore, response);
    }
    else
    {
      // The state is set to In_Channel before leaveChannel is called, even though the join failed.
      // Keep this order, because leaveChannel runs with whatever state is set here.
      this.channelCore.channelState = ChannelState.In_Channel;
      this.channelCore.leaveChannel();
      // A failure passes null in place of channel info, with the server errorId in the error.
      this.channelCore.notifyClients(IChannelClient.class, "onRequestJoinChannel", null, new CoreError(CoreError.Domain.Channel, response.errorId));
    }
  }

  /**
   * Only timeouts whose context text is "app_join" are acted on; others are only logged.
   * response.text must be non-null because equals is called on it.
   */
  @EventMessage(id = 30004)
  public void onJoinChannelTimeout(StringResponse response)
  {
    Logger2.info("ChannelCore", "[ChannelCore Response] => [onJoinChannelTimeout] onTimeout et.context = " + response.text);
    // For example, a timeout whose context is "app_join" leaves the channel, while any other
    // context, such as "other", is only logged.
    if (response.text.equals("app_join"))
    {
      Logger2.info("ChannelCore", "[ChannelCore Response] => [onJoinChannelTimeout] onTimeout");
      // Setting In_Channel here matches the failed-join path in onJoin, so leaveChannel sees the
      // same state whichever way the join fails.
      this.channelCore.channelState = ChannelState.In_Channel;
      // A fixed 1002 is reported in place of a server error id. Unlike onJoin, clients are
      // notified before leaveChannel runs.
      this.channelCore.notifyClients(IChannelClient.class, "onRequestJoinChannel", null, new CoreError(CoreError.Domain.Channel, 1002));
      this.channelCore.leaveChannel();
    }
  }

  /**
   * Applies a subchannel info update. The old mode and type are compared with the values after the
   * cache update, and each comparison selects a reaction. For example, going from Ent_Type in
   * Free_Mode to Ent_Type in MicQueue_Mode clears the chorus flags, stops voice, closes the mic,
   * re-queries the top mic info and sends updateChannelInfo, but does not send a type change.
   * Going from NULL_TYPE to Ent_Type in Free_Mode reports FreeSchemaIn (the old mode differs from
   * Free_Mode) and sends onChannelChannelTypeChange, while the chorus flags stay unchanged.
   */
  @EventMessage(id = 20015)
  public void onSubChInfo(SubBucketsResponse response)
  {
    // The length is read before anything else, so a null entries array throws before any state is
    // touched.
    Logger2.info("ChannelCore", "chInfos length = " + response.entries.length);
    // Capture mode and type before the cache update, because the comparisons below read
    // currentChannelInfo after updateSubChannelInfos has run.
    ChannelInfo.ChannelMode oldChannelMode = this.channelCore.currentChannelInfo.channelMode;
    ChannelInfo.ChannelType oldChannelType = this.channelCore.currentChannelInfo.channelType;
    // The cache update is the only step that changes currentChannelInfo's mode and type in this
    // handler. Every comparison after it depends on that change.
    ChannelInfoCache.updateSubChannelInfos(response.entries);
    // Chorus flags are cleared in two cases: the mode changes while both the old and new type are
    // known, or the type first becomes known in MicQueue_Mode.
    if (oldChannelType != ChannelInfo.ChannelType.NULL_TYPE
        && this.channelCore.currentChannelInfo.channelType != ChannelInfo.ChannelType.NULL_TYPE && oldChannelMode != this.channelCore.currentChannelInfo.channelMode
        || oldChannelType == ChannelInfo.ChannelType.NULL_TYPE
        && this.channelCore.currentChannelInfo.channelType != ChannelInfo.ChannelType.NULL_TYPE
        && this.channelCore.currentChannelInfo.channelMode == ChannelInfo.ChannelMode.MicQueue_Mode)
    {
      this.channelCore.isMutiMic = false;
      this.channelCore.isMutiInviteAccepted = false;
    }
    // A mode change on an already known channel stops voice, closes the mic and queries the top
    // mic info again. Integer.MAX_VALUE is passed as the third argument.
    if (oldChannelType != ChannelInfo.ChannelType.NULL_TYPE
        && this.channelCore.currentChannelInfo.channelType != ChannelInfo.ChannelType.NULL_TYPE && oldChannelMode != this.channelCore.currentChannelInfo.channelMode)
    {
      // voice is stopped before the mic is closed, and both happen before the new top mic info is
      // requested for the current topSid and subSid.
      ChannelCoreImpl.stopVoice();
      this.channelCore.closeMic();
      this.channelCore.micInfoCore.queryTopMicInfo(this.channelCore.currentChannelInfo.topSid, this.channelCore.currentChannelInfo.subSid, Integer.MAX_VALUE);
      Logger2.info("ChannelCore", "onSubChInfo queryTopMicInfo request");
      // The mic card query uses only the top channel id.
      this.channelCore.queryMicCard(this.channelCore.currentChannelInfo.topSid);
    }
    // Entering Free_Mode from any other mode reports FreeSchemaIn and starts the FreeSchemaTime
    // timer. onTuoRen reports that timer.
    if (this.channelCore.currentChannelInfo.channelType != ChannelInfo.ChannelType.NULL_TYPE && oldChannelMode != this.channelCore.currentChannelInfo.channelMode
        && this.channelCore.currentChannelInfo.channelMode == ChannelInfo.ChannelMode.Free_Mode)
    {
      CoreFactory.getCore(StatisticsClient.class).reportEvent(CoreFactory.getCore(IAuthCore.class).getUserId(), "FreeSchemaIn");
      CoreFactory.getCore(StatisticsClient.class).startTiming("FreeSchemaTime");
    }
    // This includes a change from NULL_TYPE to a known type, which is the first time the type
    // becomes known.
    if (this.channelCore.currentChannelInfo.channelType != oldChannelType)
    {
      Logger2.info("ChannelCore", "onSubChInfo onChannelChannelTypeChange oldChannelType = " + oldChannelType + " newChannelType = " + this.channelCore.currentChannelInfo.channelType);
      this.channelCore.notifyClients(IChannelClient.class, "onChannelChannelTypeChange", this.channelCore.currentChannelInfo, oldChannelType, this.channelCore.currentChannelInfo.channelType);
    }
    // updateChannelInfo is sent on every event, whether or not anything changed, and always after
    // any type-change notification.
    this.channelCore.notifyClients(IChannelClient.class, "updateChannelInfo", this.channelCore.currentChannelInfo);
    ProfileCore2 profileCore = ProfileCore2.getInstance();
    CoreManager.getAuthCore().getUserId();
    // The current info is saved after all notifications, so listeners run before the profile copy
    // is written.
    profileCore.saveChannelInfo(this.channelCore.currentChannelInfo);
  }

  /**
   * Rebuilds the core's sub-channel list from raw byte buckets while In_Channel, then refreshes
   * the cache and notifies. Each bucket becomes one ChannelInfo only when it has a non-empty
   * subSid and its parent is the top channel or "0".
   */
  @EventMessage(id = 20011)
  public void onChannelInfo(BucketsResponse response)
  {
    Logger2.info("ChannelCore", "[ChannelCore Response] => [onChInfo] ");
    // The list is cleared on every event but refilled only while In_Channel. Outside a channel it
    // ends up empty and no notification is sent.
    this.channelCore.channelInfoList.clear();
    if (this.channelCore.channelState == ChannelState.In_Channel)
    {
      for (ByteArrayMap bucket : response.entries)
      {
        // Each field is read from a fixed blob key and decoded as text. The key numbers are the
        // only link between these fields and the protocol, so a changed key silently yields
        // different text.
        String subSid = new String(bucket.getBlob(257));
        String name = new String(bucket.getBlob(256));
        String logo = new String(bucket.getBlob(292));
        String mode = new String(bucket.getBlob(275));
        String password = new String(bucket.getBlob(274));
        String parentSid = new String(bucket.getBlob(262));
        String type = new String(bucket.getBlob(8196));
        String order = new String(bucket.getBlob(290));
        // The parent is matched as text. Only the exact string "0" or the decimal form of the
        // current topSid qualifies, so a value such as "007" is dropped.
        if (!subSid.equals("") && (parentSid.equals("0")
            || parentSid.equals(String.valueOf(CoreManager.getChannelCore().getCurrentChannelInfo().topSid))))
        {
          ChannelInfo info = new ChannelInfo();
          // The top ids come from the current channel, not from the bucket, so every entry in the
          // list shares the current topASid and topSid.
          info.topASid = CoreManager.getChannelCore().getCurrentChannelInfo().topASid;
          info.topSid = CoreManager.getChannelCore().getCurrentChannelInfo().topSid;
          // The fallback reads a field of the just-created object, so an empty name yields that
          // field's default value.
          info.channelName = TextUtils.isEmpty(name) ? info.channelTopName : name;
          // subSid is known to be non-empty here because of the check above, so parseLong always
          // runs. Text that is not a number throws NumberFormatException, which is not caught and
          // stops the rest of this handler, including the cache update.
          info.subSid = TextUtils.isEmpty(subSid) ? info.subSid : Long.parseLong(subSid);
          // An empty parentSid falls back to info.subSid, which was set on the line above.
          info.parentSid = TextUtils.isEmpty(parentSid) ? info.subSid : Long.parseLong(parentSid);
          // An order that is not an integer throws NumberFormatException here, just as a bad sid
          // does above.
          info.order = TextUtils.isEmpty(order) ? info.order : Integer.parseInt(order);
          if (!TextUtils.isEmpty(type))
          {
            // Each of the three code strings maps to one type, and any other non-empty text maps
            // to Base_Type. Empty text leaves the default type of a new ChannelInfo.
            if (type.equals("16777217"))
            {
              info.channelType = ChannelInfo.ChannelType.Ent_Type;
            }
            else if (type.equals("33554452"))
            {
              info.channelType = ChannelInfo.ChannelType.Ent_1931_Type;
            }
            else if (type.equals("67108867"))
            {
              info.channelType = ChannelInfo.ChannelType.Game_Type;
            }
            else
            {
              info.channelType = ChannelInfo.ChannelType.Base_Type;
            }
          }
          // Only the exact text "0" means no password. Any other text, including empty, sets
          // hasPassWord.
          info.hasPassWord = !password.equals("0");
          // "0" means Free_Mode and "1" means ADMIN_Mode. Anything else, including empty, means
          // MicQueue_Mode.
          if (mode.equals("0"))
          {
            info.channelMode = ChannelInfo.ChannelMode.Free_Mode;
          }
          else if (mode.equals("1"))
          {
            info.channelMode = ChannelInfo.ChannelMode.ADMIN_Mode;
          }
          else
          {
            info.channelMode = ChannelInfo.ChannelMode.MicQueue_Mode;
          }
          // The root channel is the entry whose subSid equals topSid. Its name and logo also
          // update the current channel info, but only when they are non-empty.
          if (info.subSid == CoreManager.getChannelCore().getCurrentChannelInfo().topSid)
          {
            // Empty name or logo text never overwrites the current channel's stored values, so one
            // bucket with blanks cannot erase them.
            CoreManager.getChannelCore().getCurrentChannelInfo().channelTopName = TextUtils.isEmpty(name) ? CoreManager.getChannelCore().getCurrentChannelInfo().channelTopName : name;
            CoreManager.getChannelCore().getCurrentChannelInfo().channelLogo = TextUtils.isEmpty(logo) ? CoreManager.getChannelCore().getCurrentChannelInfo().channelLogo : logo;
            if (TextUtils.isEmpty(name))
            {
              // info is new, so this fallback gives its default top name, not the current
              // channel's name just updated.
              name = info.channelTopName;
            }
            info.channelTopName = name;
            if (TextUtils.isEmpty(logo))
            {
              logo = info.channelLogo;
            }
            info.channelLogo = logo;
            // isRootChannel is set only here. Every other entry keeps the default of a new
            // ChannelInfo.
            info.isRootChannel = true;
            // The root entry always gets this fixed order value, overriding any order parsed
            // above.
            info.order = 99999999;
          }
          // Entries are appended in bucket order. Any sorting by order happens outside this
          // handler.
          CoreManager.getChannelCore().getChannelInfoList().add(info);
        }
      }
      // The cache is updated from the same raw buckets after the list is built.
      ChannelInfoCache.updateChannelInfos(response.entries);
      // The cache can return null, and then no updateChannelInfo is sent although the list has
      // been rebuilt.
      ChannelInfo info = ChannelInfoCache.getChannelInfo();
      if (info != null)
      {
        this.channelCore.notifyClients(IChannelClient.class, "updateChannelInfo", info);
      }
      // A follow-up task is scheduled with a delay of 20 after each In_Channel update.
      TaskScheduler.getInstance().schedule(new ChannelInfoTask(this), 20L);
    }
  }

  /**
   * Each nested entry is a property map keyed by Uint16 ids. Missing keys leave ChannelInfo
   * defaults. Null scopes send no notification at all, while empty scopes send an empty list.
   */
  @EventMessage(id = 10022)
  public void onChannelInfoListById(ScopeListInPacket packet)
  {
    // Holds ChannelInfo objects built from every nested property map, in scope order and then
    // nested order.
    List list = new ArrayList<>();
    SparseArray<NestedMapHolder> scopes = packet.scopes;
    if (scopes != null)
    {
      for (int i = 0; i < scopes.size(); i++)
      {
        // A scope whose nested map is null adds nothing, and the loop goes on with the next scope.
        SparseArray nested = scopes.valueAt(i).nested;
        if (nested != null)
        {
          for (int j = 0; j < nested.size(); j++)
          {
            ChannelInfo info = new ChannelInfo();
            SparseArray properties = (SparseArray) nested.valueAt(j);
            // Each key is passed through Uint16 and back to int before lookup. indexOfKey returns
            // a negative index when the key is absent, which the checks below rely on.
            int subSidIndex = properties.indexOfKey(new Uint16(257).intValue());
            int parentSidIndex = properties.indexOfKey(new Uint16(262).intValue());
            int nameIndex = properties.indexOfKey(new Uint16(256).intValue());
            int logoIndex = properties.indexOfKey(new Uint16(292).intValue());
            if (subSidIndex >= 0)
            {
              // The value is cast to byte[] and parsed as a long. Non-numeric text throws and is
              // not caught.
              info.subSid = Long.parseLong(new String((byte[]) properties.valueAt(subSidIndex)));
            }
            if (parentSidIndex >= 0)
            {
              // A missing parent key leaves parentSid at its default. Only a parent of 0 makes the
              // entry count as a top channel in the next step.
              info.parentSid = Long.parseLong(new String((byte[]) properties.valueAt(parentSidIndex)));
            }
            // A parent of 0 marks a top channel, so topSid is its own subSid; otherwise topSid is
            // the parent. For example, parent 0 and sub 55 give topSid 55, and parent 10 and sub
            // 55 give topSid 10.
            info.topSid = info.parentSid == 0L ? info.subSid : info.parentSid;
            if (nameIndex >= 0)
            {
              info.channelName = new String((byte[]) properties.valueAt(nameIndex));
            }
            if (logoIndex >= 0)
            {
              info.channelLogo = new String((byte[]) properties.valueAt(logoIndex));
            }
            // Every nested entry is added, even one with none of the four keys, so the list can
            // hold entries that only have ChannelInfo defaults.
            list.add(info);
          }
        }
      }
      Logger2.debug("jdoe", "onMultiReqChannelInfoRes infoList: " + list.toString());
      // Sent once per packet, after all scopes are read, so listeners receive one combined list.
      this.channelCore.notifyClients(IChannelClient.class, "onReqChannelInfoListById", list);
    }
  }

  @EventMessage(id = 20003)
  public void onChanText(ChannelTextEvent event)
  {
    // The sid is converted to unsigned before it is compared with subSid. Text from any other
    // subchannel is dropped with a warning.
    long sid = ChannelCoreImpl.toUnsignedSid(event.sid);
    // For example, a raw negative sid that converts to the current subSid passes, and a raw value
    // compared without conversion would not.
    if (sid == this.channelCore.currentChannelInfo.subSid)
    {
      ChannelMessage message = new ChannelMessage();
      message.uid = event.uid;
      message.sid = sid;
      message.nickname = event.nickname;
      message.text = event.text;
      Logger2.info(this, message.toString());
      // Accepted messages go to appendChannelMessage. This handler sends no notification of its
      // own for them.
      this.channelCore.appendChannelMessage(message);
    }
    else
    {
      Logger2.warn("ChannelCore", "message sid " + sid + "and channel subSid  " + this.channelCore.currentChannelInfo.subSid + " are different");
    }
  }

  @EventMessage(id = 20030)
  public void onChatSendMessageFeedback(ChatFeedbackEvent event)
  {
    // The feedback tip goes out before any sid comparison, so a reason from another channel is
    // still delivered. The sids are only logged.
    this.channelCore.notifyClients(IChannelClient.class, "onChatSendMessageFeedbackTips", event.reason);
    Logger2.info("ChannelCore", "[onChatSendMessageFeedback] : et.sid = " + event.sid + " currentChannelInfo.subSid = " + this.channelCore.currentChannelInfo.subSid + " et.topSid = " + event.topSid + " currentChannelInfo.topSid = " + this.channelCore.currentChannelInfo.topSid + " et.reason = " + event.reason + " et.UINFO_INVALID_STR =  et.uid = " + event.uid + " CoreManager.getAuthCore().getUserId() " + CoreManager.getAuthCore().getUserId());
  }

  @EventMessage(id = 20006)
  public void onLineStat(OnlineStatEvent event)
  {
    // Invalid events change nothing and send nothing.
    if (event.isValid)
    {
      // The total count is stored on the core and copied into the current channel info, so both
      // report the same number.
      this.channelCore.onlineCount = event.onlineCount;
      this.channelCore.currentChannelInfo.onlineCount = this.channelCore.onlineCount;
      SparseIntArray counts = this.channelCore.subChannelOnlineCounts;
      SparseIntArray newCounts = event.subChannelCounts;
      // New per-subchannel counts overwrite matching keys, and keys absent from the event keep
      // their old counts. For example, {1:5, 2:7} merged with {2:9} gives {1:5, 2:9}. A null or
      // empty newCounts leaves the map unchanged.
      if (newCounts != null && newCounts.size() != 0)
      {
        if (counts == null)
        {
          // With no existing map, the event's own array is adopted by reference, so later merges
          // write into that same object.
          counts = newCounts;
        }
        else
        {
          for (int i = 0; i < newCounts.size(); i++)
          {
            counts.put(newCounts.keyAt(i), newCounts.valueAt(i));
          }
        }
      }
      // When the core had no map and the event brings none, null is written back and passed to
      // listeners. For example, counts null and newCounts empty send updateChannelOnlineCount with
      // a null map.
      this.channelCore.subChannelOnlineCounts = counts;
      // The core's map object itself is sent, so listeners see later merges into it.
      this.channelCore.notifyClients(IChannelClient.class, "updateChannelOnlineCount", this.channelCore.onlineCount, this.channelCore.subChannelOnlineCounts);
    }
  }

  @EventMessage(id = 20039)
  public void onChangeFolder(ChangeFolderResponse response)
  {
    // The whole response is written to the log by its toString.
    Logger2.info("ChannelCore", "[ChannelCore Response] => [onChangeFolder] " + response.toString());
    // A result of 200 takes the same path as a successful join. A failure notifies with the
    // current channel info, not null as in onJoin, and does not leave the channel.
    if (response.result == 200)
    {
      // The success path is the same static call used for a join, so a folder change updates state
      // exactly as a successful join does.
      ChannelCoreImpl.onJoinSucceed(this.channelCore, response);
    }
    else
    {
      // For example, a result of 500 leaves the user in the current channel and reports 500 as the
      // error.
      this.channelCore.notifyClients(IChannelClient.class, "onRequestJoinChannel", this.channelCore.currentChannelInfo, new CoreError(CoreError.Domain.Channel, response.result));
    }
  }

  /**
   * This is a move to another subchannel within the same top channel: topSid is kept and only
   * subSid is replaced. Local mic and message state is torn down before the new subSid is set and
   * before the requests go out.
   */
  @EventMessage(id = 20014)
  public void onTuoRen(TuoRenEvent event)
  {
    // The state is set first, so the teardown and request calls below see In_Channel.
    this.channelCore.channelState = ChannelState.In_Channel;
    ChannelCoreImpl.stopVoice();
    this.channelCore.closeMic();
    // Messages, mic queue, chorus users and turn times are all emptied before the new subSid is
    // set, so nothing from the old subchannel survives the move.
    this.channelCore.channelMessages.clear();
    this.channelCore.micQueue.clear();
    this.channelCore.mutiMicUsers.clear();
    this.channelCore.micTurnTimes.clear();
    this.channelCore.currentChannelLoginUserPowerInfo.reset();
    this.channelCore.resetChannelState();
    // The media core's audio state is reset too, not only the channel core's state.
    CoreManager.getMediaCore().resetAudioState();
    ChannelInfo info = this.channelCore.currentChannelInfo;
    // The move target is converted to an unsigned sid before it replaces subSid.
    info.subSid = ChannelCoreImpl.toUnsignedSid(event.toSid);
    // The last ids are recorded after subSid changes, so they hold the new position, not the old
    // one.
    this.channelCore.lastTopSid = this.channelCore.currentChannelInfo.topSid;
    this.channelCore.lastSubSid = this.channelCore.currentChannelInfo.subSid;
    Logger2.info("ChannelCore", "[ChannelCore Response] => [onTuoRen] topSid = " + this.channelCore.currentChannelInfo.topSid + " subSid = " + this.channelCore.currentChannelInfo.subSid);
    // These three requests go out for every user and use the new subSid.
    this.channelCore.requestOnlineCount();
    this.channelCore.requestMicQueue();
    this.channelCore.requestChannelInfo();
    // These requests are sent only for a logged-in user. Requests outside this block are sent for
    // anonymous users too.
    if (CoreManager.getAuthCore().isLogined())
    {
      this.channelCore.isFavorChannel();
      this.channelCore.flowerCore.requestFlowerInfo();
      // The richest-gift query passes the logged-in user's id together with the new channel ids.
      this.channelCore.richestCore.queryChannelRichestGift(this.channelCore.currentChannelInfo.topSid, this.channelCore.currentChannelInfo.subSid, CoreManager.getAuthCore().getUserId());
      this.channelCore.requestUserPower();
    }
    // This repeats the top-mic query, mic card query and Integer.MAX_VALUE argument that
    // onSubChInfo uses on a mode change.
    this.channelCore.micInfoCore.queryTopMicInfo(this.channelCore.currentChannelInfo.topSid, this.channelCore.currentChannelInfo.subSid, Integer.MAX_VALUE);
    this.channelCore.queryMicCard(this.channelCore.currentChannelInfo.topSid);
    // Unlike the gift query, the richest-top query is outside the login block, so it also runs for
    // anonymous users with whatever getUserId returns.
    this.channelCore.richestCore.queryChannelRichestTop(this.channelCore.currentChannelInfo.topSid, this.channelCore.currentChannelInfo.subSid, CoreManager.getAuthCore().getUserId());
    // Seconds since the epoch. For example, 1,700,000,000,123 ms is stored as 1,700,000,000.
    this.channelCore.currentChannelInfo.enterChannelTime = System.currentTimeMillis() / 1000L;
    // channelMode is not updated in this handler, so this checks the mode held before the move.
    if (this.channelCore.currentChannelInfo.channelMode == ChannelInfo.ChannelMode.Free_Mode)
    {
      CoreFactory.getCore(StatisticsClient.class).reportTiming(CoreFactory.getCore(IAuthCore.class).getUserId(), "FreeSchemaTime");
    }
    // An empty ChannelMessage is sent together with the list that was just cleared.
    this.channelCore.notifyClients(IChannelClient.class, "updateChannelMessage", new ChannelMessage(), this.channelCore.channelMessages);
    // Listeners get onChannelChanged before onRequestJoinChannel, and both carry the updated
    // current info.
    this.channelCore.notifyClients(IChannelClient.class, "onChannelChanged", this.channelCore.currentChannelInfo);
    // A null error marks success here, while the failure paths in onJoin and onChangeFolder pass a
    // CoreError.
    this.channelCore.notifyClients(IChannelClient.class, "onRequestJoinChannel", this.channelCore.currentChannelInfo, null);
  }

  /**
   * Dispatches on micEvtType, and only for events whose channelId equals the current topSid. Types
   * 5, 7, 12, 17, 18, 19 and 21 finish in their own branch. Types 8, 9, 20 and every unlisted type
   * continue into the general refresh below.
   */
  @EventMessage(id = 20002)
  public void onUpdateMaixu(PageLoader event)
  {
    // Logged for every event, before the channel check, so events for other channels still show up
    // here.
    Logger2.info("ChannelCore", "[onUpdateMaixu]=>[micList] et.micEvtType() = " + event.micEvtType + " et.channel_id = " + event.channelId);
    // channelId is compared with topSid, not subSid, so mic events for any subchannel of the
    // current top channel are handled.
    if (event.channelId == this.channelCore.currentChannelInfo.topSid)
    {
      if (event.micEvtType == 5)
      {
        // This cast and the one for type 7 are not inside a try. An event object of another class
        // with this type would throw out of the handler.
        MicDisableEvent disableEvent = (MicDisableEvent) event;
        Logger2.info("ChannelCore", "[onUpdateMaixu]=>[ETSessMicDisable] maixu disable admin " + disableEvent.admin + " isDisable " + disableEvent.isDisable);
        // The disable flag is stored before listeners are told, so they read the new value from
        // the info they receive.
        this.channelCore.currentChannelInfo.isDisableMic = disableEvent.isDisable;
        this.channelCore.notifyClients(IChannelMicStateClient.class, "channelMicStateDisable", this.channelCore.currentChannelInfo, disableEvent.isDisable, disableEvent.admin);
      }
      else if (event.micEvtType == 7)
      {
        MicDoubleTimeEvent doubleTimeEvent = (MicDoubleTimeEvent) event;
        Logger2.info("ChannelCore", "[onUpdateMaixu]=>[ETSessMicDoubleTime] chorus invitation reply from uid=" + doubleTimeEvent.uid + " time=" + doubleTimeEvent.time + " admin_uid = " + doubleTimeEvent.adminUid);
        // Turn times are keyed by uid, so a later event for the same uid overwrites its time.
        this.channelCore.micTurnTimes.put(doubleTimeEvent.uid, doubleTimeEvent.time);
        // The timer starts with the event's time, and listeners are told after it starts.
        ChannelCoreImpl.startMicTimer(this.channelCore, doubleTimeEvent.time);
        this.channelCore.notifyClients(IChannelMicStateClient.class, "channelMicStateMicTurn", this.channelCore.currentChannelInfo, doubleTimeEvent.uid, doubleTimeEvent.time);
      }
      else
      {
        // Types 8 and 9 do not return. After this block they also run the general path below, so
        // the mic queue is queried and replaced a second time and the chorus list is rebuilt.
        if (event.micEvtType == 8)
        {
          // Selector 1,1 returns bytes that are read as MicInfo; 1,2 returns bytes read as
          // MutiMicInfo.
          byte[] data = YYSdk.queryInfo(1, 1, event.channelId);
          MicInfo micInfo = new MicInfo();
          micInfo.unmarshall(data);
          Logger2.info("ChannelCore", "[onUpdateMaixu]=>[SessMicInfo] maixu SessMicInfo.uids.size = " + micInfo.uids.size() + " time =" + micInfo.time);
          this.channelCore.micQueue.clear();
          this.channelCore.micQueue.addAll(micInfo.uids);
          // The same event object is read as a turn event after the queue refresh. This cast, like
          // those for types 5 and 7, is not inside a try.
          MicTurnEvent turnEvent = (MicTurnEvent) event;
          Logger2.info("ChannelCore", "[onUpdateMaixu]=>[ETSessMicTurn] maixu mic turn uid=" + turnEvent.uid + " time = " + turnEvent.time);
          // Turn times and the timer are updated only while the mic is not under control.
          if (!this.channelCore.currentChannelInfo.isControlMic)
          {
            this.channelCore.micTurnTimes.put(turnEvent.uid, turnEvent.time);
            ChannelCoreImpl.startMicTimer(this.channelCore, turnEvent.time);
            this.channelCore.notifyClients(IChannelMicStateClient.class, "channelMicStateMicTurn", this.channelCore.currentChannelInfo, turnEvent.uid, turnEvent.time);
          }
        }
        else if (event.micEvtType == 9)
        {
          // Type 9 only refreshes the queue here. The turn timer is left as it is.
          byte[] data = YYSdk.queryInfo(1, 1, event.channelId);
          MicInfo micInfo = new MicInfo();
          micInfo.unmarshall(data);
          Logger2.info("ChannelCore", "[onUpdateMaixu]=>[onUpdateMaixu]=>[MIC_TIMEOUT] [SessMicInfo] maixu SessMicInfo.uids.size = " + micInfo.uids.size() + " time =" + micInfo.time);
          this.channelCore.micQueue.clear();
          this.channelCore.micQueue.addAll(micInfo.uids);
        }
        else
        {
          if (event.micEvtType == 12)
          {
            MicMuteEvent muteEvent = (MicMuteEvent) event;
            Logger2.info("ChannelCore", "[onUpdateMaixu]=>[ETSessMicMute] maixu mute admin " + muteEvent.admin + " ismute " + muteEvent.isMute + " time = " + muteEvent.time);
            // isControlMic is set before notifying. Under control, the pending mic timer callback
            // is removed. Otherwise the timer restarts with the admin's time, which is also
            // recorded under the admin's uid.
            this.channelCore.currentChannelInfo.isControlMic = muteEvent.isMute;
            if (!muteEvent.isMute)
            {
              // For example, unmute by admin 7 with time 30 stores 30 under uid 7 and restarts the
              // timer with 30.
              this.channelCore.micTurnTimes.put(muteEvent.admin, muteEvent.time);
            }
            else
            {
              // When muted, adminCloseMic runs before listeners are told about the control change.
              this.channelCore.adminCloseMic();
            }
            this.channelCore.notifyClients(IChannelMicStateClient.class, "channelMicStateControlMic", this.channelCore.currentChannelInfo, muteEvent.isMute, muteEvent.time, muteEvent.admin);
            if (this.channelCore.currentChannelInfo.isControlMic)
            {
              this.channelCore.handler.removeCallbacks(this.channelCore.micTimerRunnable);
              return;
            }
            ChannelCoreImpl.startMicTimer(this.channelCore, muteEvent.time);
            return;
          }
          if (event.micEvtType == 17)
          {
            MicMutiInviteEvent inviteEvent = (MicMutiInviteEvent) event;
            Logger2.info("ChannelCore", "[onUpdateMaixu]=>[ETSessMicMutiInvite] chorus invitation from uid=" + inviteEvent.uid);
            // An invitation changes no state and only forwards the inviter's uid.
            this.channelCore.notifyClients(IChannelMicStateClient.class, "channelMicMutiInvite", this.channelCore.currentChannelInfo, inviteEvent.uid);
            return;
          }
          if (event.micEvtType == 18)
          {
            MicReplyMutiInviteEvent replyEvent = (MicReplyMutiInviteEvent) event;
            Logger2.info("ChannelCore", "[onUpdateMaixu]=>[ETSessMicReplyMutiInvi] chorus invitation reply from uid=" + replyEvent.uid + " accept=" + replyEvent.accept);
            // The accepted flag is stored before notifying, and the stored value is what listeners
            // receive.
            this.channelCore.isMutiInviteAccepted = replyEvent.accept;
            this.channelCore.notifyClients(IChannelMicStateClient.class, "channelMicMutiReplyMutiInvi", this.channelCore.currentChannelInfo, replyEvent.uid, this.channelCore.isMutiInviteAccepted);
            return;
          }
          if (event.micEvtType == 19)
          {
            byte[] data = YYSdk.queryInfo(1, 2, event.channelId);
            MutiMicInfo mutiMicInfo = new MutiMicInfo();
            mutiMicInfo.unmarshall(data);
            Logger2.info("ChannelCore", "[onUpdateMaixu]=>[SessMutiMicInfo] maixu SessMutiMicInfo.uids.size = " + mutiMicInfo.uids.size());
            this.channelCore.mutiMicUsers.clear();
            // The chorus map holds the queue head first, then each chorus uid, keyed and valued by
            // uid so duplicates collapse. If the current user is not among the chorus uids, both
            // flags are cleared and the mic is closed.
            if (mutiMicInfo.uids.size() > 0)
            {
              if (this.channelCore.micQueue.size() > 0)
              {
                // Type 19 does not re-query the queue, so the head added here is the queue as left
                // by an earlier event.
                this.channelCore.mutiMicUsers.put((Integer) this.channelCore.micQueue.get(0), (Integer) this.channelCore.micQueue.get(0));
              }
              for (Integer uid : mutiMicInfo.uids)
              {
                this.channelCore.mutiMicUsers.put(uid, uid);
              }
              // The long user id is cast to int, so an id outside the int range never matches.
              if (mutiMicInfo.uids.contains((int) CoreManager.getAuthCore().getUserId()))
              {
                this.channelCore.isMutiMic = true;
              }
              else
              {
                this.channelCore.isMutiMic = false;
                this.channelCore.isMutiInviteAccepted = false;
                // Losing chorus membership clears both flags and closes the mic in one step, and
                // the notification follows.
                this.channelCore.adminCloseMic();
              }
              this.channelCore.notifyClients(IChannelMicStateClient.class, "channelMicStateisMuti", this.channelCore.currentChannelInfo, (int) CoreManager.getAuthCore().getUserId(), this.channelCore.isMutiMic);
            }
            else
            {
              this.channelCore.isMutiMic = false;
              this.channelCore.isMutiInviteAccepted = false;
              this.channelCore.adminCloseMic();
              this.channelCore.notifyClients(IChannelMicStateClient.class, "channelMicStateisMuti", this.channelCore.currentChannelInfo, (int) CoreManager.getAuthCore().getUserId(), this.channelCore.isMutiMic);
            }
            // The chorus list is sent after the per-user state, and it is also sent when it is
            // empty.
            this.channelCore.notifyClients(IChannelMicStateClient.class, "channelMicStateisMutiList", this.channelCore.currentChannelInfo, this.channelCore.mutiMicUsers);
            return;
          }
          if (event.micEvtType == 20)
          {
            // Type 20 is only logged and then continues into the general refresh below.
            Logger2.info("ChannelCore", "[onUpdateMaixu]=>[ETSessMicOverMutiMicLimit] chorus failed due to over limit first=" + ((MicOverMutiLimitEvent) event).first);
          }
          else if (event.micEvtType == 21)
          {
            // Type 21 refreshes the queue, sets the turn for the queue head unless the mic is
            // under control, and then rebuilds the chorus state.
            byte[] data = YYSdk.queryInfo(1, 1, event.channelId);
            MicInfo micInfo = new MicInfo();
            micInfo.unmarshall(data);
            Logger2.info("ChannelCore", "[onUpdateMaixu]=>[SessMicInfo] maixu SessMicInfo.uids.size = " + micInfo.uids.size() + " time =" + micInfo.time);
            this.channelCore.micQueue.clear();
            this.channelCore.micQueue.addAll(micInfo.uids);
            if (this.channelCore.micQueue.size() > 0 && !this.channelCore.currentChannelInfo.isControlMic)
            {
              // For example, a refreshed queue [11, 22] with time 60 stores 60 under uid 11 and
              // starts the timer with 60, unless the mic is under control.
              this.channelCore.micTurnTimes.put((Integer) this.channelCore.micQueue.get(0), micInfo.time);
              this.channelCore.notifyClients(IChannelMicStateClient.class, "channelMicStateMicTurn", this.channelCore.currentChannelInfo, this.channelCore.micQueue.get(0), micInfo.time);
              ChannelCoreImpl.startMicTimer(this.channelCore, micInfo.time);
            }
            // The queue is sent before the chorus snapshot is requested, so listeners see the new
            // queue first.
            this.channelCore.notifyClients(IChannelClient.class, "updateChannelMicQueue", this.channelCore.micQueue);
            Logger2.info("ChannelCore", "[onUpdateMaixu]=>[ETSessMicTopMutiMicLeave] chorus failed due to over limit first=" + ((MicTopMutiLeaveEvent) event).first);
            byte[] mutiData = YYSdk.queryInfo(1, 2, event.channelId);
            MutiMicInfo mutiMicInfo = new MutiMicInfo();
            mutiMicInfo.unmarshall(mutiData);
            Logger2.info("ChannelCore", "[onUpdateMaixu]=>[SessMutiMicInfo] maixu SessMutiMicInfo.uids.size = " + mutiMicInfo.uids.size());
            // From here on type 21 rebuilds the chorus state the same way the general path below
            // does, using the queue just refreshed.
            this.channelCore.mutiMicUsers.clear();
            if (mutiMicInfo.uids.size() > 0)
            {
              if (this.channelCore.micQueue.size() > 0)
              {
                this.channelCore.mutiMicUsers.put((Integer) this.channelCore.micQueue.get(0), (Integer) this.channelCore.micQueue.get(0));
              }
              for (Integer uid : mutiMicInfo.uids)
              {
                this.channelCore.mutiMicUsers.put(uid, uid);
              }
              if (mutiMicInfo.uids.contains((int) CoreManager.getAuthCore().getUserId()))
              {
                this.channelCore.isMutiMic = true;
              }
              else
              {
                this.channelCore.isMutiMic = false;
                this.channelCore.isMutiInviteAccepted = false;
                this.channelCore.adminCloseMic();
              }
              this.channelCore.notifyClients(IChannelMicStateClient.class, "channelMicStateisMuti", this.channelCore.currentChannelInfo, (int) CoreManager.getAuthCore().getUserId(), this.channelCore.isMutiMic);
            }
            else
            {
              this.channelCore.isMutiInviteAccepted = false;
              this.channelCore.isMutiMic = false;
              this.channelCore.adminCloseMic();
              this.channelCore.notifyClients(IChannelMicStateClient.class, "channelMicStateisMuti", this.channelCore.currentChannelInfo, (int) CoreManager.getAuthCore().getUserId(), this.channelCore.isMutiMic);
            }
            this.channelCore.notifyClients(IChannelMicStateClient.class, "channelMicStateisMutiList", this.channelCore.currentChannelInfo, this.channelCore.mutiMicUsers);
            return;
          }
        }
        // events not finished above fall through to refresh the mic queue
        if (event.micEvtType == 13)
        {
          // Clearing resets the queue, chorus, turn times, timer and mic without querying the SDK.
          Logger2.info("ChannelCore", "[onUpdateMaixu]=>[MIC_CLEAR] maixu clear");
          this.channelCore.micQueue.clear();
          this.channelCore.mutiMicUsers.clear();
          this.channelCore.micTurnTimes.clear();
          this.channelCore.isMutiMic = false;
          this.channelCore.isMutiInviteAccepted = false;
          // Turn and timer state are reset before the mic is closed and before listeners are told.
          this.channelCore.resetMicTurn();
          this.channelCore.clearMicTurnTimer();
          this.channelCore.adminCloseMic();
          // The clear notice is sent before the emptied queue, so listeners see the clear first.
          this.channelCore.notifyClients(IChannelMicStateClient.class, "channelMicStateisClear", this.channelCore.currentChannelInfo);
          this.channelCore.notifyClients(IChannelClient.class, "updateChannelMicQueue", this.channelCore.micQueue);
        }
        else
        {
          // For every type that reaches here, micQueue is replaced from the SDK snapshot before
          // the type-specific handling. So the contains check for type 23 sees the refreshed
          // queue, not the old one.
          byte[] data = YYSdk.queryInfo(1, 1, event.channelId);
          MicInfo micInfo = new MicInfo();
          micInfo.unmarshall(data);
          Logger2.debug("ChannelCore", "[onUpdateMaixu]=>[SessMicInfo] maixu SessMicInfo.uids.size = " + micInfo.uids.size() + " micinfo.uids = " + micInfo.uids + " time =" + micInfo.time);
          this.channelCore.micQueue.clear();
          this.channelCore.micQueue.addAll(micInfo.uids);
          // Type 4 sets the turn for the queue head from the snapshot's time, which matches the
          // handling of type 21.
          if (event.micEvtType == 4)
          {
            Logger2.info("ChannelCore", "[onUpdateMaixu]=>[MIC_SYNC] maixu SessMicInfo.uids.size = " + micInfo.uids.size() + " time =" + micInfo.time);
            if (this.channelCore.micQueue.size() > 0 && !this.channelCore.currentChannelInfo.isControlMic)
            {
              this.channelCore.micTurnTimes.put((Integer) this.channelCore.micQueue.get(0), micInfo.time);
              this.channelCore.notifyClients(IChannelMicStateClient.class, "channelMicStateMicTurn", this.channelCore.currentChannelInfo, this.channelCore.micQueue.get(0), micInfo.time);
              ChannelCoreImpl.startMicTimer(this.channelCore, micInfo.time);
            }
          }
          else if (event.micEvtType == 11)
          {
            try
            {
              // The casts for these types are inside try blocks. A mismatched event class is
              // logged, and the queue notification and chorus rebuild below still run.
              MicDragEvent dragEvent = (MicDragEvent) event;
              Logger2.info("ChannelCore", "[onUpdateMaixu]=>[MIC_DRAG] maixu mic.uid = " + dragEvent.uid + " LoginUserId =" + CoreManager.getAuthCore().getUserId());
              // Drag, add and batch add act only when they name the logged-in user. Anonymous
              // users never match.
              if (CoreManager.getAuthCore().isLogined() && dragEvent.uid == (int) CoreManager.getAuthCore().getUserId())
              {
                // The add-mic timer starts before listeners are told that this user was put on the
                // mic.
                ChannelCoreImpl.startAddMicTimer(this.channelCore);
                this.channelCore.notifyClients(IChannelMicStateClient.class, "channelMicStateisFirstaddMic", this.channelCore.currentChannelInfo, dragEvent.uid);
              }
            }
            catch (Throwable e)
            {
              Logger2.error(this, e);
            }
          }
          else if (event.micEvtType == 2)
          {
            try
            {
              // Type 2 follows the same check and steps as type 11, comparing the single uid with
              // the logged-in id cast to int.
              MicAddEvent addEvent = (MicAddEvent) event;
              Logger2.info("ChannelCore", "[onUpdateMaixu]=>[MIC_DRAG] maixu mic.uid = " + addEvent.uid);
              if (CoreManager.getAuthCore().isLogined() && addEvent.uid == (int) CoreManager.getAuthCore().getUserId())
              {
                ChannelCoreImpl.startAddMicTimer(this.channelCore);
                this.channelCore.notifyClients(IChannelMicStateClient.class, "channelMicStateisFirstaddMic", this.channelCore.currentChannelInfo, addEvent.uid);
              }
            }
            catch (Throwable e)
            {
              Logger2.error(this, e);
            }
          }
          else if (event.micEvtType == 3)
          {
            try
            {
              MicAddBatchEvent addBatchEvent = (MicAddBatchEvent) event;
              Logger2.info("ChannelCore", "[onUpdateMaixu]=>[MIC_ADDBATCH] maixu = mic.uid" + addBatchEvent.uids);
              // A batch counts as naming the user when the logged-in id cast to int is one of its
              // uids. The listener gets that id instead of a uid from the event.
              if (CoreManager.getAuthCore().isLogined() && addBatchEvent.uids.size() > 0
                  && addBatchEvent.uids.contains((int) CoreManager.getAuthCore().getUserId()))
              {
                ChannelCoreImpl.startAddMicTimer(this.channelCore);
                this.channelCore.notifyClients(IChannelMicStateClient.class, "channelMicStateisFirstaddMic", this.channelCore.currentChannelInfo, (int) CoreManager.getAuthCore().getUserId());
              }
            }
            catch (Throwable e)
            {
              Logger2.error(this, e);
            }
          }
          else if (event.micEvtType == 10)
          {
            try
            {
              // Leave events carry a uid list, and the user's own leave resets the turn, notifies
              // and then closes the mic.
              MicLeaveEvent leaveEvent = (MicLeaveEvent) event;
              Logger2.info("ChannelCore", "[onUpdateMaixu]=>[MIC_LEAVE] maixu = mic.uid" + leaveEvent.uids);
              if (CoreManager.getAuthCore().isLogined() && leaveEvent.uids.size() > 0
                  && leaveEvent.uids.contains((int) CoreManager.getAuthCore().getUserId()))
              {
                this.channelCore.resetMicTurn();
                this.channelCore.notifyClients(IChannelMicStateClient.class, "channelMicStateisLeave", this.channelCore.currentChannelInfo);
                this.channelCore.adminCloseMic();
              }
            }
            catch (Throwable e)
            {
              Logger2.error(this, e);
            }
          }
          else if (event.micEvtType == 6)
          {
            try
            {
              // A kick of the logged-in user has the same effect as that user's own leave.
              MicKickEvent kickEvent = (MicKickEvent) event;
              Logger2.info("ChannelCore", "[onUpdateMaixu]=>[ETSessMicKick] maixu = mic.uid" + kickEvent.uid);
              if (CoreManager.getAuthCore().isLogined() && kickEvent.uid == (int) CoreManager.getAuthCore().getUserId())
              {
                this.channelCore.resetMicTurn();
                this.channelCore.notifyClients(IChannelMicStateClient.class, "channelMicStateisLeave", this.channelCore.currentChannelInfo);
                this.channelCore.adminCloseMic();
              }
            }
            catch (Throwable e)
            {
              Logger2.error(this, e);
            }
          }
          else if (event.micEvtType == 23)
          {
            try
            {
              MicOperaFailedEvent failedEvent = (MicOperaFailedEvent) event;
              Logger2.info("ChannelCore", "[onUpdateMaixu]=>[ETSessMicOperaFailed] maixu mic.res = " + failedEvent.res + " cmd = " + failedEvent.cmd);
              // A failed operation is reported only for cmd 2, and only when the user is absent
              // from the refreshed queue.
              if (CoreManager.getAuthCore().isLogined()
                  && !this.channelCore.micQueue.contains((int) CoreManager.getAuthCore().getUserId()) && failedEvent.cmd == 2)
              {
                this.channelCore.notifyClients(IChannelMicStateClient.class, "channelMicaddMicOperaFailed", this.channelCore.currentChannelInfo, failedEvent.res, failedEvent.cmd);
              }
            }
            catch (Throwable e)
            {
              Logger2.error(this, e);
            }
          }
          // This runs after any type-specific branch, even one whose cast threw and was only
          // logged. Every event on this path sends the queue and rebuilds the chorus state.
          this.channelCore.notifyClients(IChannelClient.class, "updateChannelMicQueue", this.channelCore.micQueue);
          byte[] mutiData = YYSdk.queryInfo(1, 2, event.channelId);
          MutiMicInfo mutiMicInfo = new MutiMicInfo();
          mutiMicInfo.unmarshall(mutiData);
          this.channelCore.mutiMicUsers.clear();
          // The chorus map holds the queue head and then each chorus uid, keyed by uid. For
          // example, queue [11, 22], chorus uids [22, 33] and logged-in user 33 give {11, 22, 33}
          // with isMutiMic true. With logged-in user 44 the same data clears both flags and closes
          // the mic.
          if (mutiMicInfo.uids.size() > 0)
          {
            if (this.channelCore.micQueue.size() > 0)
            {
              this.channelCore.mutiMicUsers.put((Integer) this.channelCore.micQueue.get(0), (Integer) this.channelCore.micQueue.get(0));
            }
            for (Integer uid : mutiMicInfo.uids)
            {
              this.channelCore.mutiMicUsers.put(uid, uid);
            }
            if (mutiMicInfo.uids.contains((int) CoreManager.getAuthCore().getUserId()))
            {
              this.channelCore.isMutiMic = true;
            }
            else
            {
              this.channelCore.isMutiMic = false;
              this.channelCore.isMutiInviteAccepted = false;
              this.channelCore.adminCloseMic();
            }
            this.channelCore.notifyClients(IChannelMicStateClient.class, "channelMicStateisMuti", this.channelCore.currentChannelInfo, (int) CoreManager.getAuthCore().getUserId(), this.channelCore.isMutiMic);
          }
          else
          {
            // An empty chorus snapshot always clears the flags and closes the mic, even for a user
            // who was never in the chorus.
            this.channelCore.isMutiMic = false;
            this.channelCore.isMutiInviteAccepted = false;
            this.channelCore.adminCloseMic();
            this.channelCore.notifyClients(IChannelMicStateClient.class, "channelMicStateisMuti", this.channelCore.currentChannelInfo, (int) CoreManager.getAuthCore().getUserId(), this.channelCore.isMutiMic);
          }
          this.channelCore.notifyClients(IChannelMicStateClient.class, "channelMicStateisMutiList", this.channelCore.currentChannelInfo, this.channelCore.mutiMicUsers);
          // The chorus size is logged after all notifications have gone out.
          Logger2.info("ChannelCore", "[onUpdateMaixu]=>[SessMutiMicInfo] maixu SessMutiMicInfo.uids.size = " + mutiMicInfo.uids.size());
        }
      }
    }
    else
    {
      // Events for another top channel change nothing and are logged only at verbose level.
      Logger2.verbose("ChannelCore", "not in same channel, et.cid = " + event.channelId + ", topSid = " + this.channelCore.currentChannelInfo.topSid);
    }
  }

  @EventMessage(id = 20018)
  public void onMultiKickNtf(MultiKickNotifyEvent event)
  {
    // The reason bytes are decoded with the default charset and passed to listeners as text.
    String reason = new String(event.reason);
    Logger2.info("ChannelCore", " onMultiKickNtf reason = " + reason);
    // The channel is left before clients are told the reason.
    this.channelCore.leaveChannel();
    this.channelCore.notifyClients(IChannelClient.class, "onMultiKickNotify", reason);
  }

  /**
   * The whole event object, not a decoded reason, is passed to listeners after the channel is
   * left.
   */
  @EventMessage(id = 20017)
  public void onMultiKick(MultiKickEvent event)
  {
    Logger2.info("ChannelCore", "onMultiKick kick = " + event.toString());
    this.channelCore.leaveChannel();
    this.channelCore.notifyClients(IChannelClient.class, "onKickMulti", event);
  }

  @EventMessage(id = 20016)
  public void onKickoff(KickoffEvent event)
  {
    Logger2.info("ChannelCore", "onKickoff  uid " + event.uid + " sid " + event.sid + " amdin " + event.admin + " toCh " + event.toCh + " reason " + new String(event.reason) + " et.kickType " + event.kickType + " et.secs " + event.secs);
    // This applies only to the current user: the logged-in uid, or the anonymous uid when not
    // logged in. Other users' kicks are ignored.
    if ((CoreManager.getAuthCore().isLogined() && CoreManager.getAuthCore().getUserId() == event.uid)
        || (!CoreManager.getAuthCore().isLogined() && CoreManager.getAuthCore().getAnoymousUid() == event.uid))
    {
      // A toCh of neither -1 nor 0 is a move. topSid is read before leaveChannel is called and
      // reused to rejoin the new subchannel with an empty password.
      if (event.toCh != -1 && event.toCh != 0)
      {
        // For example, a kick with toCh 5 while in top channel 100 leaves and rejoins 100 at
        // subchannel 5.
        long topSid = this.channelCore.currentChannelInfo.topSid;
        long subSid = ChannelCoreImpl.toUnsignedSid(event.toCh);
        this.channelCore.leaveChannel();
        // The move path sends no onChannelKickoff. Listeners learn about the move only through the
        // join that follows.
        this.channelCore.joinChannel(topSid, subSid, "");
      }
      else
      {
        this.channelCore.leaveChannel();
        // toCh of -1 or 0 is a real kick, and the event goes to listeners after the channel is
        // left.
        this.channelCore.notifyClients(IChannelClient.class, "onChannelKickoff", event);
      }
    }
  }

  @EventMessage(id = 20012)
  public void onUInfo(CountDownTask event)
  {
    // An empty user array sends no notification.
    if (event.userInfos.length > 0)
    {
      List list = new ArrayList<>();
      for (RoomInfo roomInfo : event.userInfos)
      {
        ChannelUserInfo info = new ChannelUserInfo();
        // Each RoomInfo is read under fixed keys: ints for id and gender, bytes decoded as text
        // for name and sign.
        info.userId = roomInfo.getInt(1);
        info.name = new String(roomInfo.getBytes(100));
        info.gender = roomInfo.getInt(3);
        info.sign = new String(roomInfo.getBytes(101));
        list.add(info);
      }
      // The list is sent once, with entries in the order of the event's array.
      this.channelCore.notifyClients(IChannelClient.class, "onQueryChannelUserInfo", list);
    }
  }

  @EventMessage(id = 20013)
  public void onUInfoPage(UserInfoPageEvent event)
  {
    // This handler only logs. It stores nothing and notifies no one.
    Logger2.info("ChannelCore ", "onUInfoPage uinfos.size() " + event.userInfos.length);
    for (RoomInfo roomInfo : event.userInfos)
    {
      Integer uid = roomInfo.getInt(1);
      String nick = new String(roomInfo.getBytes(100));
      Logger2.info("ChannelCore ", "onUInfoPage  userinfo  uid = " + uid + " nick = " + nick);
    }
  }

  @EventMessage(id = 20032)
  public void onUserInfoChanged(UserInfoChangedEvent event)
  {
    // A uid of 0 or below is ignored.
    if (event.uid > 0)
    {
      ChannelUserInfo info = new ChannelUserInfo();
      info.userId = event.uid;
      // nick and sign are decoded with the default charset, and a null array would throw before
      // listeners are told.
      info.name = new String(event.nick);
      info.gender = event.gender;
      info.sign = new String(event.sign);
      this.channelCore.notifyClients(IChannelClient.class, "onChangeChannelUserInfo", info);
    }
  }

  @EventMessage(id = 20040)
  public void onUserChatCtrl(UserChatCtrlEvent event)
  {
    int topSid = event.topSid;
    Logger2.info("ChannelCore", "onUserChatCtrl mTopSid = " + topSid + " mSubSid = " + ChannelCoreImpl.toUnsignedSid(event.subSid) + " mUid = " + event.uid + " mDisableAllText = " + event.disableAllText + " mDisableText = " + event.disableText + " mDisableVisitorText = " + event.disableVisitorText + " mDisableVoice = " + event.disableVoice);
    // The int topSid is compared with the long current topSid, while subSid is compared after
    // toUnsignedSid. Only entries for the logged-in user in the current subchannel update power
    // info, including the channel-wide text flags.
    if (event.topSid == this.channelCore.currentChannelInfo.topSid)
    {
      if (ChannelCoreImpl.toUnsignedSid(event.subSid) == this.channelCore.currentChannelInfo.subSid && CoreManager.getAuthCore().isLogined()
          && event.uid == CoreManager.getAuthCore().getUserId())
      {
        // The int topSid is widened into the power info, so a negative value is stored as
        // negative.
        this.channelCore.currentChannelLoginUserPowerInfo.topSid = event.topSid;
        ChannelLoginUserPowerInfo powerInfo = this.channelCore.currentChannelLoginUserPowerInfo;
        powerInfo.subSid = ChannelCoreImpl.toUnsignedSid(event.subSid);
        this.channelCore.currentChannelLoginUserPowerInfo.userId = event.uid;
        this.channelCore.currentChannelLoginUserPowerInfo.disableText = event.disableText;
        this.channelCore.currentChannelLoginUserPowerInfo.disableVoice = event.disableVoice;
        this.channelCore.currentChannelLoginUserPowerInfo.inSpeakableList = event.inSpeakableList;
        this.channelCore.currentChannelInfo.disableAllText = event.disableAllText;
        this.channelCore.currentChannelInfo.disableVisitorText = event.disableVisitorText;
        // This handler sends no notification. Listeners see the new flags only on their next read
        // of the power info or channel info.
        Logger2.info("ChannelCore", "onUserChatCtrl currentChannelLoginUserPowerInfo = " + String.valueOf(this.channelCore.currentChannelLoginUserPowerInfo));
      }
    }
  }

  @EventMessage(id = 20041)
  public void onDisableVoiceText(DisableVoiceTextEvent event)
  {
    int topSid = event.topSid;
    Logger2.info("ChannelCore", "onDisableVoiceText mTopSid = " + topSid + " mSubSid = " + ChannelCoreImpl.toUnsignedSid(event.subSid) + " mUid = " + event.uid + " mAdmin =" + event.admin + " mType = " + event.type + " mDisable = " + event.disable);
    if (event.topSid == this.channelCore.currentChannelInfo.topSid)
    {
      if (ChannelCoreImpl.toUnsignedSid(event.subSid) == this.channelCore.currentChannelInfo.subSid && CoreManager.getAuthCore().isLogined()
          && event.uid == CoreManager.getAuthCore().getUserId())
      {
        this.channelCore.currentChannelLoginUserPowerInfo.topSid = event.topSid;
        ChannelLoginUserPowerInfo powerInfo = this.channelCore.currentChannelLoginUserPowerInfo;
        powerInfo.subSid = ChannelCoreImpl.toUnsignedSid(event.subSid);
        // The ids are refreshed before the type is checked, so even an unknown type rewrites them.
        this.channelCore.currentChannelLoginUserPowerInfo.userId = event.uid;
        // Type 0 updates disableVoice and notifies voice clients. Type 1 updates disableText
        // without a notification. Other types only refresh the ids.
        if (event.type == 0)
        {
          this.channelCore.currentChannelLoginUserPowerInfo.disableVoice = event.disable;
          // The voice listener receives the ids and the flag just stored, not the raw event
          // fields.
          this.channelCore.notifyClients(IChannelVoiceClient.class, "disableVoice", this.channelCore.currentChannelLoginUserPowerInfo.topSid, this.channelCore.currentChannelLoginUserPowerInfo.subSid, this.channelCore.currentChannelLoginUserPowerInfo.userId, this.channelCore.currentChannelLoginUserPowerInfo.disableVoice);
        }
        else if (event.type == 1)
        {
          // Unlike type 0, a text change is stored silently.
          this.channelCore.currentChannelLoginUserPowerInfo.disableText = event.disable;
        }
      }
    }
  }

  @EventMessage(id = 20042)
  public void onSetChannelText(SetChannelTextEvent event)
  {
    int topSid = event.topSid;
    Logger2.info("ChannelCore", "onSetChannelText mTopSid = " + topSid + " mSubSid = " + ChannelCoreImpl.toUnsignedSid(event.subSid) + " mAdmin =" + event.admin + " mStatus = " + event.status);
    // The check order matches onUserChatCtrl: topSid by widened int, then subSid after unsigned
    // conversion.
    if (event.topSid == this.channelCore.currentChannelInfo.topSid)
    {
      if (ChannelCoreImpl.toUnsignedSid(event.subSid) == this.channelCore.currentChannelInfo.subSid)
      {
        this.channelCore.currentChannelLoginUserPowerInfo.topSid = event.topSid;
        ChannelLoginUserPowerInfo powerInfo = this.channelCore.currentChannelLoginUserPowerInfo;
        powerInfo.subSid = ChannelCoreImpl.toUnsignedSid(event.subSid);
        // The user id is written even when not logged in, because this branch has no login check.
        this.channelCore.currentChannelLoginUserPowerInfo.userId = CoreManager.getAuthCore().getUserId();
        // Status 1 and 2 turn off and turn on the channel-wide text block. Status 3 only turns
        // visitor text on; no status here clears it.
        if (event.status == 1)
        {
          this.channelCore.currentChannelInfo.disableAllText = false;
        }
        else if (event.status == 2)
        {
          // For example, status 2 followed by status 1 leaves disableAllText false, and a status
          // of 4 changes nothing.
          this.channelCore.currentChannelInfo.disableAllText = true;
        }
        else if (event.status == 3)
        {
          // No listener is notified from this handler for any status.
          this.channelCore.currentChannelInfo.disableVisitorText = true;
        }
      }
    }
  }

  @EventMessage(id = 20043)
  public void onSetUserSpeakable(SetUserSpeakableEvent event)
  {
    int topSid = event.topSid;
    Logger2.info("ChannelCore", "onSetUserSpeakable mTopSid = " + topSid + " mSubSid = " + ChannelCoreImpl.toUnsignedSid(event.subSid) + " mAdmin =" + event.admin + " mSet = " + event.set);
    if (event.topSid == this.channelCore.currentChannelInfo.topSid)
    {
      if (ChannelCoreImpl.toUnsignedSid(event.subSid) == this.channelCore.currentChannelInfo.subSid)
      {
        // Every uid in the array is checked, and writes happen only for entries equal to the
        // logged-in id. A user absent from the array keeps its power info.
        for (int i = 0; i < event.uids.length; i++)
        {
          if (CoreManager.getAuthCore().isLogined() && CoreManager.getAuthCore().getUserId() == event.uids[i])
          {
            this.channelCore.currentChannelLoginUserPowerInfo.userId = CoreManager.getAuthCore().getUserId();
            this.channelCore.currentChannelLoginUserPowerInfo.topSid = event.topSid;
            ChannelLoginUserPowerInfo powerInfo = this.channelCore.currentChannelLoginUserPowerInfo;
            powerInfo.subSid = ChannelCoreImpl.toUnsignedSid(event.subSid);
            // set means speakable, so disableVoice becomes its opposite. Duplicate uids just
            // repeat the same write.
            if (event.set)
            {
              this.channelCore.currentChannelLoginUserPowerInfo.disableVoice = false;
            }
            else
            {
              // The result is stored without any notification.
              this.channelCore.currentChannelLoginUserPowerInfo.disableVoice = true;
            }
          }
        }
      }
    }
  }

  @EventMessage(id = 20044)
  public void onUpdateChanelMember(HotTypeAdapter event)
  {
    int topSid = event.topSid;
    Logger2.debug("ChannelCore", "ETSessUpdateChanelMember mTopSid = " + topSid + " mSubSid = " + ChannelCoreImpl.toUnsignedSid(event.subSid) + " mAdmin =" + event.admin + " mUid = " + event.uid + " mRoler = " + event.roler + " mOp = " + event.op);
    // Only topSid and the user are checked. The event's subSid is not compared with the current
    // one, so roles for other subchannels of the same top channel are recorded too.
    if (event.topSid == this.channelCore.currentChannelInfo.topSid && CoreManager.getAuthCore().isLogined()
        && event.uid == CoreManager.getAuthCore().getUserId())
    {
      Logger2.info("ChannelCore", "onUpdateChanelMember mSubSid = " + ChannelCoreImpl.toUnsignedSid(event.subSid) + " mUid = " + event.uid + " mRoler = " + event.roler);
      this.channelCore.currentChannelLoginUserPowerInfo.topSid = event.topSid;
      Map<Long, Integer> channelRolerMap = this.channelCore.currentChannelLoginUserPowerInfo.channelRolerMap;
      // Only the role for this one subSid is replaced; other subchannel roles stay.
      channelRolerMap.put(ChannelCoreImpl.toUnsignedSid(event.subSid), event.roler);
      // Listeners receive the whole power info, including roles for every subSid recorded so far.
      this.channelCore.notifyClients(IChannelClient.class, "onChannelLoginRolers", this.channelCore.currentChannelInfo, this.channelCore.currentChannelLoginUserPowerInfo);
    }
  }

  @EventMessage(id = 20045)
  public void onChannelRolers(ChannelRolersEvent event)
  {
    // rolers.size() is read for the log before any check, so a null list throws here even for
    // another channel.
    Logger2.info("ChannelCore", "ETSessChannelRolers mTopSid =" + event.topSid + " mUid = " + event.uid + " mRolers.size = " + event.rolers.size());
    if (event.topSid == this.channelCore.currentChannelInfo.topSid && CoreManager.getAuthCore().isLogined()
        && event.uid == CoreManager.getAuthCore().getUserId())
    {
      this.channelCore.currentChannelLoginUserPowerInfo.topSid = event.topSid;
      // Roles are merged into the map, not replaced, so subSids absent from this event keep their
      // previous role.
      for (ChannelRoler roler : event.rolers)
      {
        Logger2.info("ChannelCore", "ETSessChannelRolers mSubSid = " + ChannelCoreImpl.toUnsignedSid(roler.sid) + " mUid = " + event.uid + " mRoler = " + roler.roler);
        Map<Long, Integer> channelRolerMap = this.channelCore.currentChannelLoginUserPowerInfo.channelRolerMap;
        channelRolerMap.put(ChannelCoreImpl.toUnsignedSid(roler.sid), roler.roler);
      }
      // A single notification follows all merges, so listeners see the map once it is complete.
      this.channelCore.notifyClients(IChannelClient.class, "onChannelLoginRolers", this.channelCore.currentChannelInfo, this.channelCore.currentChannelLoginUserPowerInfo);
    }
  }

  @EventMessage(id = 20046)
  public void onOneChat(StringPairResponse event)
  {
    // This is a private message to the current user, handled only when logged in. It is not
    // limited to In_Channel, unlike onOneChatAuth.
    if (event == null)
    {
      Logger2.info("ChannelCore", "ETOneChatText et=null");
    }
    else
    {
      Logger2.info("ChannelCore", "ETOneChatText et.from = " + event.value + " et.nick = " + event.wideText + " et.text = " + event.text + " mContext =" + event.getContext());
      if (CoreManager.getAuthCore().isLogined())
      {
        ChannelOneChat0neMessage message = new ChannelOneChat0neMessage();
        // value is the sender's uid and wideText the sender's nickname, and the logged-in user is
        // the recipient.
        message.formUid = event.value;
        message.formNickname = event.wideText;
        message.text = event.text;
        message.toUid = CoreManager.getAuthCore().getUserId();
        UserInfo cacheLoginUserInfo = CoreManager.getUserCore().getCacheLoginUserInfo();
        if (cacheLoginUserInfo != null)
        {
          message.toNickname = cacheLoginUserInfo.nickName;
        }
        else
        {
          // Without a cached login user the recipient nickname starts empty, so the context step
          // below can fill it with the sender's name.
          message.toNickname = "";
        }
        String context = event.getContext();
        if (!TextUtils.isEmpty(context))
        {
          // If the context JSON fails to parse, the error is logged and the message is still
          // delivered, without context or sid.
          try
          {
            // The context is stored on the message only after parsing succeeds, so a parse failure
            // leaves context and sid unset.
            ChannelOneChat0neMessage contextMessage = JsonParser.parseJson(context, ChannelOneChat0neMessage.class);
            message.context = context;
            message.sid = contextMessage.sid;
            // An empty recipient nickname falls back to the sender's nickname.
            if (TextUtils.isEmpty(message.toNickname))
            {
              message.toNickname = message.formNickname;
            }
          }
          catch (Throwable e)
          {
            Logger2.error(this, e);
          }
        }
        // The message goes to the core's one-chat store whether or not a context was present.
        ChannelCoreImpl.addOneChatMessage(this.channelCore, message);
      }
    }
  }

  @EventMessage(id = 20047)
  public void onOneChatAuth(SparseValueResponse event)
  {
    if (event == null)
    {
      Logger2.info("ChannelCore", "ETOneChatAuth et=null");
    }
    else
    {
      Logger2.info("ChannelCore", "ETOneChatAuth et.reason = " + event.firstValue + " et.to = " + event.secondValue + " mContext = " + event.getContext());
      // This is the result for the current user's own outgoing message, and it is handled only
      // while In_Channel and logged in.
      if (this.channelCore.channelState == ChannelState.In_Channel && CoreManager.getAuthCore().isLogined())
      {
        ChannelOneChat0neMessage message = new ChannelOneChat0neMessage();
        // secondValue is the recipient and the logged-in user the sender, which is the reverse of
        // onOneChat.
        message.toUid = event.secondValue;
        message.formUid = CoreManager.getAuthCore().getUserId();
        UserInfo cacheLoginUserInfo = CoreManager.getUserCore().getCacheLoginUserInfo();
        if (cacheLoginUserInfo != null)
        {
          message.formNickname = cacheLoginUserInfo.nickName;
        }
        else
        {
          message.formNickname = "";
        }
        String context = event.getContext();
        if (!TextUtils.isEmpty(context))
        {
          try
          {
            // Text, recipient nickname and sid come only from the context. Without a parsable
            // context the message has no text.
            ChannelOneChat0neMessage contextMessage = JsonParser.parseJson(context, ChannelOneChat0neMessage.class);
            message.context = context;
            message.text = contextMessage.text;
            message.toNickname = contextMessage.toNickname;
            message.sid = contextMessage.sid;
          }
          catch (Throwable e)
          {
            Logger2.error(this, e);
          }
        }
        // flags 0 delivers the message like a received one. Any other value sends a feedback tip
        // with flags, props, this message and the current oneChatMessages.
        if (event.firstValue == 0)
        {
          ChannelCoreImpl.addOneChatMessage(this.channelCore, message);
        }
        else
        {
          // For example, flags 3 sends the tip with 3, the event's properties, the built message
          // and the core's oneChatMessages, and the message is not added to the store.
          this.channelCore.notifyClients(IChannelClient.class, "onChatSendChannelOneChat0neMessageFeedbackTips", event.firstValue, event.properties, message, this.channelCore.oneChatMessages);
        }
      }
    }
  }
}
