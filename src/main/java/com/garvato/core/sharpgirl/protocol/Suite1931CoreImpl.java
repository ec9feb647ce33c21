/*
 * Core service for 1931 entertainment channels. Entering such a channel triggers a gift-config
 * query with timed retries plus a popularity-rank query. onReceive dispatches incoming messages by
 * service id and URI to gift, ranking and payment handling. A payment confirmation either goes
 * straight to clients as a MoneyConfirmAction, or its details are first fetched from a confirm URL
 * on MoneyConfirmHelper's behalf. req1931SendGift sends a gift and remembers its type, count and
 * receiver so sendLastGift can repeat it. retryCount and retryTask are shared with
 * QueryGiftConfigRetryTask on a main-looper handler.
 */
package com.garvato.core.sharpgirl.protocol;

import com.duowan.mobile.jlmusic.R;
import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.util.SafeHandler;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.BaseCore;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.Env;
import com.garvato.core.channel.ChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.IChannelClient;
import com.garvato.core.channel.rank.RenQiRankUser;
import com.garvato.core.channel.revenue.ChannelRevenueCore;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.EntProtoRegistry;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.gift.GiftChannelMessage;
import com.garvato.core.gift.IGiftCore;
import com.garvato.core.noble.NobleConfig;
import com.garvato.core.gift.GiftConfigManager;

import java.util.ArrayList;
import java.util.List;

public class Suite1931CoreImpl
  extends BaseCore
  implements IEntClient, Suite1931Core
{
  public static String TAG = "Suite1931CoreImpl";
  /**
   * Holds the receiver uid of the last gift, assigned from toUid in req1931SendGift.
   */
  private long giftCount;
  /**
   * -1 means no gift has been sent yet; sendLastGift refuses to resend in that state.
   */
  private long giftId = -1L;
  protected MoneyConfirmHelper moneyConfirmHelper = new MoneyConfirmHelper(this);
  /**
   * Replaced as a whole by each non-empty ranking and never mutated in place; it starts empty.
   */
  private List<RenQiRankUser> renQiRankList = new ArrayList<RenQiRankUser>();
  /**
   * Holds the count of the last gift, assigned from giftNum in req1931SendGift.
   */
  private long receiverId;
  /**
   * Number of retry runs since the last reset; QueryGiftConfigRetryTask reads and increments it.
   */
  int retryCount = 0;
  Runnable retryTask = new QueryGiftConfigRetryTask(this);
  /**
   * Bound to the main looper, so the retry task runs on the UI thread.
   */
  Handler uiHandler = new SafeHandler(Looper.getMainLooper());
  
  public Suite1931CoreImpl()
  {
    Logger2.debug(this, "rowan, Suite1931CoreImpl construct!");
    CoreManager2.register(this);
    EntProtoRegistry.register(new Class[] { ZanReq.class, Rsp1931Zan.class, FansLoveSumBroadcast.class, MoneyConfirmReq.class, MoneyConfirmRsp.class, GetGiftConfigReq.class, GetGiftConfigRsp.class, SendGiftReq.class, Rsp1931SendGift.class, RspSendGiftBroadcast.class, RenQiRankReq.class, RenQiRankRsp.class, RenQiRankBroadcast.class });
  }
  
  private void cancelGiftConfigRetry()
  {
    // Drops any pending retry and zeroes the counter, so the next query gets its full set of
    // retries again.
    this.uiHandler.removeCallbacks(this.retryTask);
    this.retryCount = 0;
  }
  
  private void handleBc1931GiftMessage(EntMessage message)
  {
    // Messages of any other type are ignored.
    if ((message instanceof RspSendGiftBroadcast))
    {
      RspSendGiftBroadcast broadcast = (RspSendGiftBroadcast)message;
      Logger2.debug(this, "rowan, onBc1931GiftMessageReceive = " + broadcast.toString());
      for (Suite1931Protocol.PBroadCastGiftMessage giftMessage : broadcast.giftList)
      {
        // Entries with a null fromId are skipped.
        if (giftMessage.fromId != null)
        {
          String giftName = giftMessage.giftName;
          // Null when the entry carries no medalUrl extra.
          String medalUrl = giftMessage.extendInfo.get("medalUrl");
          // Each entry is both shown as a small gift and posted as a text line in the channel.
          CoreManager2.getCore(IGiftCore.class).getGiftContainer().addSmallGift(medalUrl, giftMessage.fromId.longValue(), giftMessage.fromName, giftMessage.toId.longValue(), giftMessage.toName, giftMessage.num.intValue(), giftMessage.type.intValue(), giftName);
          sendPaidGiftText(medalUrl, giftMessage.fromName, giftMessage.fromId.intValue(), giftMessage.type.intValue(), giftMessage.num.intValue());
        }
      }
    }
  }
  
  private void handleRankListRsp(EntMessage message)
  {
    if ((message instanceof RenQiRankRsp))
    {
      RenQiRankRsp rankRsp = (RenQiRankRsp)message;
      // An empty list keeps the previous ranking and sends no notification.
      if (!StringUtils2.isEmptyList(rankRsp.sortedList)) {
        this.renQiRankList = parseRenQiRankList(rankRsp.sortedList);
        notifyRenQiRank(this.renQiRankList);
      }
    }
  }
  
  private void handleRankUpdate(EntMessage message)
  {
    if ((message instanceof RenQiRankBroadcast))
    {
      RenQiRankBroadcast rankBroadcast = (RenQiRankBroadcast)message;
      if (!StringUtils2.isEmptyList(rankBroadcast.sortedList))
      {
        this.renQiRankList = parseRenQiRankList(rankBroadcast.sortedList);
        notifyRenQiRank(this.renQiRankList);
      }
    }
  }
  
  /**
   * Copies uid and score into a new user. It then takes optional name, teamId, photoUrl, homePage
   * and yyId from extendInfo, setting each only when its value is non-empty. A non-numeric teamId
   * or yyId makes Integer.parseInt throw NumberFormatException, which is not caught here. Example:
   * extendInfo {name: A, teamId: 3} gives a user named A with teamId 3, and the other optional
   * fields keep their defaults.
   */
  private static List<RenQiRankUser> parseRenQiRankList(List<RenQiRankItem> itemList)
  {
    ArrayList<RenQiRankUser> rankUsers = new ArrayList<RenQiRankUser>();
    if (!StringUtils2.isEmptyList(itemList))
    {
      for (RenQiRankItem rankItem : itemList)
      {
        RenQiRankUser rankUser = new RenQiRankUser();
        rankUser.uid = rankItem.uid.intValue();
        rankUser.score = rankItem.renqi.intValue();
        if (!StringUtils2.isEmpty(rankItem.extendInfo.get("name"))) {
          rankUser.name = rankItem.extendInfo.get("name");
        }
        if (!StringUtils2.isEmpty(rankItem.extendInfo.get("teamId"))) {
          rankUser.teamId = Integer.parseInt(rankItem.extendInfo.get("teamId"));
        }
        if (!StringUtils2.isEmpty(rankItem.extendInfo.get("photoUrl"))) {
          rankUser.photoUrl = rankItem.extendInfo.get("photoUrl");
        }
        if (!StringUtils2.isEmpty(rankItem.extendInfo.get("homePage"))) {
          rankUser.homePage = rankItem.extendInfo.get("homePage");
        }
        if (!StringUtils2.isEmpty(rankItem.extendInfo.get("yyId"))) {
          rankUser.yyId = Integer.parseInt(rankItem.extendInfo.get("yyId"));
        }
        rankUsers.add(rankUser);
      }
    }
    Logger2.info(TAG, "morgan parseRenQiRankList = " + rankUsers);
    return rankUsers;
  }
  
  private void notifyRenQiRank(List<RenQiRankUser> rankList)
  {
    if (!StringUtils2.isEmptyList(rankList)) {
      // Dispatch is by method name, so this string must match
      // IRenQiRank1931Client.onUpdateRenQiRank.
      notifyClients(IRenQiRank1931Client.class, "onUpdateRenQiRank", new Object[] { rankList });
    }
  }
  
  public void bc1931SuiteEpFansLoveSum(long fansLoveSum)
  {
    FansLoveSumBroadcast fansLoveSumBroadcast = new FansLoveSumBroadcast();
    fansLoveSumBroadcast.fansLoveSum = new Uint64(fansLoveSum);
    sendEntRequest(fansLoveSumBroadcast);
    Logger2.info(TAG, "send over bc1931SuiteEpFansLoveSum fansLoveSum == " + fansLoveSum);
  }
  
  public void confirmPay(MoneyConfirmRsp confirmRsp)
  {
    // A response with a null orderId, such as one from a MoneyConfirmAction built from a null
    // request, is dropped with a warning.
    if (confirmRsp.orderId == null)
    {
      Logger2.warn(this, "rowan, illegal orderId : null");
    }
    else
    {
      sendEntRequest(confirmRsp);
      Logger2.info(TAG, "rsp1931MoneyConfirm,req=" + confirmRsp.toString());
    }
  }
  
  @Override
  public List<RenQiRankUser> getRenQiRankList()
  {
    // Returns the held list itself, not a copy; later rankings replace the field rather than
    // changing this list.
    return this.renQiRankList;
  }
  
  @ClientEvent(coreClientClass=IChannelClient.class)
  public void onChannelChanged(ChannelInfo channelInfo)
  {
    // A topSid of 0 cancels pending config retries and resets their count.
    if (channelInfo.topSid == 0L)
    {
      cancelGiftConfigRetry();
    }
    else
    {
      Logger2.debug("rowan", "onChannelChanged ChannelInfo " + channelInfo.toString());
      // The channel type is read from ChannelCore's current channel, not from the argument; only
      // 1931 channels query config and ranking.
      if (CoreManager2.getCore(ChannelCore.class).getCurrentChannelInfo().channelType == ChannelInfo.ChannelType.Ent_1931_Type)
      {
        req1931GetGiftConfig();
        reqRenQiRankList();
      }
    }
  }
  
  @Override
  public void onError(EntMessage message, EntError error)
  {
    // Only failures of request-service messages are logged; all other failures are ignored.
    if (message.getServiceId().equals(ServiceIds.SERVICE_REQUEST)) {
      Logger2.info(TAG, "onError entProtocol.getMinType() == " + message.getUri());
    }
  }
  
  @Override
  public void onReceive(EntMessage message)
  {
    // Response-service messages carry gift config, payment confirmations, send-gift replies and
    // gift broadcasts; ranking messages arrive under the request service further down.
    if (message.getServiceId().equals(ServiceIds.SERVICE_RESPONSE))
    {
      Logger2.info(TAG, "rowan onReceive entProtocol.getMinType() == " + message.getUri());
      if (message.getUri().equals(GetGiftConfigRsp.commandId))
      {
        GetGiftConfigRsp configRsp = (GetGiftConfigRsp)message;
        String version = configRsp.version;
        String configUrl = configRsp.configUrl;
        // The config URL is handed to GiftConfigManager to load.
        GiftConfigManager.getInstance().loadConfig(configUrl);
      }
      else if (message.getUri().equals(MoneyConfirmReq.commandId))
      {
        MoneyConfirmReq confirmReq = (MoneyConfirmReq)message;
        if ((confirmReq instanceof MoneyConfirmReq))
        {
          Logger2.debug(this, "rowan, MoneyConfirmReq = " + confirmReq);
          // Without a confirm URL, the prompt goes straight to clients. With one, the prompt
          // details are fetched first, and ConfirmUrlResultListener notifies clients once they
          // arrive.
          if (StringUtils2.isEmpty(confirmReq.confirmUrl))
          {
            notifyClients(IGift1931Client.class, "on1931MoneyConfirmReqReceive", new Object[] { new MoneyConfirmAction(this, confirmReq) });
          }
          else
          {
            MoneyConfirmHelper confirmHelper = this.moneyConfirmHelper;
            String orderId = confirmReq.orderId;
            confirmReq.moneyType.intValue();
            confirmReq.money.intValue();
            String notifyText = confirmReq.notifyText;
            String confirmUrl = confirmReq.confirmUrl;
            if (!StringUtils2.isEmpty(confirmUrl))
            {
              // For example, a confirmUrl ending in ?a=1 becomes ?a=1&t=7. In the Dev environment
              // the production payment host is then swapped for the test host before the request
              // is queued.
              String url = confirmUrl + "&t=7";
              Env.getInstance();
              // the dev environment talks to the test payment host
              if (Env.getSvcSetting() == Env.SvcSetting.Dev) {
                url = url.replace("inf.pay.example", "testmobile.pay.example");
              }
              Logger2.debug(confirmHelper, "rowan, onMoneyConfirm = " + url);
              RequestManager.getInstance().addStringRequest(url, null, new ConfirmUrlResultListener(confirmHelper), new ConfirmErrorListener(confirmHelper));
            }
          }
        }
      }
      else if (message.getUri().equals(Rsp1931SendGift.msgType))
      {
        Rsp1931SendGift sendGiftRsp = (Rsp1931SendGift)message;
        int giftNum = 0;
        try
        {
          String giftNumText = sendGiftRsp.extras.get("gift_num");
          // A missing or non-numeric gift_num throws, which leaves giftNum at 0 for the
          // notification.
          giftNum = Integer.valueOf(giftNumText).intValue();
        }
        catch (Exception e)
        {
          Logger2.infoWithThrowable(TAG, "rowan onReceive Rsp1931SendGift num format e: ", e);
        }
        // The arguments must match on1931SendGiftRspReceive(int, int, long, long) in order and
        // boxed type, since dispatch is by name.
        notifyClients(IGift1931Client.class, "on1931SendGiftRspReceive", new Object[] { Integer.valueOf(sendGiftRsp.result.intValue()), Integer.valueOf(giftNum), Long.valueOf(sendGiftRsp.freeLeft.longValue()), Long.valueOf(sendGiftRsp.type.longValue()) });
      }
      else if (message.getUri().equals(RspSendGiftBroadcast.commandId))
      {
        handleBc1931GiftMessage(message);
      }
    }
    else if (message.getServiceId().equals(ServiceIds.SERVICE_REQUEST))
    {
      // Ranking replies and broadcasts are matched under the request service id.
      if (message.getUri().equals(RenQiRankRsp.commandId)) {
        handleRankListRsp(message);
      } else if (message.getUri().equals(RenQiRankBroadcast.commandId)) {
        handleRankUpdate(message);
      }
    }
  }
  
  @Override
  public void onSvcConnectChange(IEntClient.SvcConnectState state) {}
  
  public void req1931GetGiftConfig()
  {
    // Called on channel entry and again by QueryGiftConfigRetryTask. Each call removes and
    // re-posts the single retry task, so at most one retry is ever pending.
    sendEntRequest(new GetGiftConfigReq());
    Logger2.info(TAG, "req1931GetGiftConfig----");
    // query again if the config has not arrived within 5 seconds
    this.uiHandler.removeCallbacks(this.retryTask);
    this.uiHandler.postDelayed(this.retryTask, 5000L);
  }
  
  /** The gift panel's send: to the anchor on the top mic, with the gift's own extend info. */
  public void req1931SendGift(long giftType, long giftNum, java.util.Map<String, String> giftExtendInfo)
  {
    req1931SendGift(giftType, giftNum, CoreManager2.getChannelCore().getCurrentTopMicId(), giftExtendInfo);
  }

  public void req1931SendGift(long giftType, long giftNum, long toUid)
  {
    // Passes no extend info. This is also the path sendLastGift takes, so a resent gift carries
    // only the fixed entries added below.
    req1931SendGift(giftType, giftNum, toUid, null);
  }

  private void req1931SendGift(long giftType, long giftNum, long toUid, java.util.Map<String, String> giftExtendInfo)
  {
    SendGiftReq sendGiftReq = new SendGiftReq();
    sendGiftReq.type = new Uint32(giftType);
    sendGiftReq.num = new Uint32(giftNum);
    sendGiftReq.fromId = new Uint32(CoreManager2.getAuthCore().getUserId());
    sendGiftReq.toId = new Uint32(toUid);
    long subSid = CoreManager2.getChannelCore().getCurrentChannelInfo().subSid;
    // A subSid of 0 falls back to topSid. For example, topSid 100 with subSid 0 sends channel 100,
    // and with subSid 200 it sends 200.
    sendGiftReq.channelId = new Uint32(subSid == 0L ? CoreManager2.getChannelCore().getCurrentChannelInfo().topSid : subSid);
    // The cached nickname is preferred; without cached login info, the account name is used.
    if (CoreManager2.getUserCore().getCacheLoginUserInfo() == null) {
      sendGiftReq.fromName = CoreManager2.getAuthCore().getAccountName();
    } else {
      sendGiftReq.fromName = CoreManager2.getUserCore().getCacheLoginUserInfo().nickName;
    }
    sendGiftReq.toName = "首麦主播";
    // Caller entries go in first, so the fixed platform keys, medal info and noble level added
    // after them win on a key clash.
    if (giftExtendInfo != null) {
      sendGiftReq.extendInfo.putAll(giftExtendInfo);
    }
    sendGiftReq.extendInfo.put("2", "mobile");
    sendGiftReq.extendInfo.put("giftSource", "android");
    sendGiftReq.extendInfo.putAll(CoreManager.getCore(ChannelRevenueCore.class).getMedalInfo());
    // The noble level is sent, as text, only when it is positive.
    if (NobleConfig.loginState > 0) {
      sendGiftReq.extendInfo.put("noble", "" + NobleConfig.loginState);
    }
    sendEntRequest(sendGiftReq);
    // Saved after sending, for sendLastGift. giftId gets the type, receiverId the count and
    // giftCount the receiver uid, and sendLastGift passes them back in that same order.
    this.giftId = giftType;
    this.receiverId = giftNum;
    this.giftCount = toUid;
    Logger2.info(TAG, "req1931SendGift,req=" + sendGiftReq.toString());
  }
  
  public void reqRenQiRankList()
  {
    sendEntRequest(new RenQiRankReq());
    Logger2.info(TAG, "morgan reqRenQiRankList----");
  }
  
  @Override
  public void sendLastGift()
  {
    // Nothing is resent before the first gift (giftId -1), or when the stored count or receiver is
    // 0.
    if ((this.giftId != -1L) && (this.receiverId != 0L) && (this.giftCount != 0L)) {
      req1931SendGift(this.giftId, this.receiverId, this.giftCount);
    }
  }
  
  public void sendPaidGiftText(String medalUrl, String nickName, int uid, int giftType, int num)
  {
    // The localized template is filled with the nickname, gift type and count; a non-empty
    // medalUrl adds a leading s to the text.
    String text = AppContextHolder.getInstance().getContext().getResources().getString(R.string.gift_channel_message, new Object[] { nickName, Integer.valueOf(giftType), Integer.valueOf(num) });
    if (!StringUtils2.isEmpty(medalUrl))
    {
      text = "s" + text;
      Logger2.debug(this, "sendPaidGiftText, medalUrl=" + medalUrl);
    }
    GiftChannelMessage giftChannelMessage = new GiftChannelMessage(GiftChannelMessage.GiftType.PaidGift, medalUrl);
    giftChannelMessage.type = giftType;
    giftChannelMessage.nickname = nickName;
    giftChannelMessage.uid = uid;
    giftChannelMessage.text = text;
    // The same message goes both to the channel's message list and to the gift container.
    CoreManager2.getChannelCore().appendChannelMessage(giftChannelMessage);
    CoreManager2.getCore(IGiftCore.class).getGiftContainer().addChannelMessage(giftChannelMessage);
  }
  
  @ClientEvent(coreClientClass=IChannelClient.class)
  public void updateChannelInfo(ChannelInfo channelInfo)
  {
    // Same rule as onChannelChanged: topSid 0 cancels retries, and a 1931 channel queries config
    // and ranking.
    if (channelInfo.topSid == 0L)
    {
      cancelGiftConfigRetry();
    }
    else if (CoreManager2.getCore(ChannelCore.class).getCurrentChannelInfo().channelType == ChannelInfo.ChannelType.Ent_1931_Type)
    {
      req1931GetGiftConfig();
      reqRenQiRankList();
    }
  }
  
  public void zan1931(int num)
  {
    ZanReq zanReq = new ZanReq();
    zanReq.num = new Uint32(num);
    sendEntRequest(zanReq);
    Logger2.info(TAG, "send over zan1931 num == " + num);
  }
}
