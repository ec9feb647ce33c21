/*
 * Song core that asks the song service whether it is open, caches the received song list and turns
 * song pushes into channel chat lines. onChannelChanged calls queryIsOpen, which sends the request
 * and posts QueryOpenRetryTask on the handler. An open-state reply in onReceive cancels that task
 * and notifies ISongClient with onOpenRet. Song list replies replace songCache and trigger
 * onRefreshList.
 */
package com.garvato.core.song;

import com.duowan.mobile.jlmusic.R;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.util.LooperHandler;
import com.yy.mobile.util.json.JsonUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.BaseCore;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.IChannelClient;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.EntProtoRegistry;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.utils.ConnectivityCore;

import java.util.ArrayList;
import java.util.List;

public class SongCoreImpl extends BaseCore implements IEntClient, ISongListProvider {
    /**
     * Bound to the main looper, so retries run on the main thread.
     */
    Handler handler = new LooperHandler(Looper.getMainLooper());
    /**
     * Counts retries since the last reset; only onChannelChanged with topSid 0 sets it back to 0.
     */
    int queryOpenRetryCount = 0;
    Runnable queryOpenRetryTask = new QueryOpenRetryTask(this);
    /**
     * getSongList returns this object itself, not a copy. onReceive clears it in place before
     * assigning a freshly parsed list, so a list obtained earlier ends up empty.
     */
    private List<SongInfo> songCache = new ArrayList();

    @ClientEvent(coreClientClass = IChannelClient.class)
    public void onChannelChanged(ChannelInfo channelInfo) {
        Logger2.e(this, "[dev1] Channel Changed1");
        // A topSid of 0 cancels any pending retry and resets the count instead of querying; any
        // other value sends a fresh query.
        if (channelInfo.topSid == 0) {
            this.queryOpenRetryCount = 0;
            this.handler.removeCallbacks(this.queryOpenRetryTask);
            return;
        }
        queryIsOpen();
        Logger2.e(this, "[dev1] Channel Changed");
    }

    public SongCoreImpl() {
        CoreManager2.register(this);
        // Registers both request classes along with the three classes that onReceive casts to.
        EntProtoRegistry.registerProtos(QuerySongReq.class, QuerySongRes.class, QueryIsOpenReq.class, QueryIsOpenRes.class, SongPushNotify.class);
    }

    public void querySong() {
        Logger2.e(this, "[dev1] querySong");
        sendEntRequest(new QuerySongReq());
    }

    public void queryIsOpen() {
        Logger2.e(this, "[dev1] queryIsOpen");
        sendEntRequest(new QueryIsOpenReq());
        // Retry if no answer arrives within five seconds
        this.handler.removeCallbacks(this.queryOpenRetryTask);
        this.handler.postDelayed(this.queryOpenRetryTask, 5000);
    }

    @Override
    public void onReceive(EntMessage entMessage) {
        Logger2.e(this, "[dev1] onReceive maxType = " + entMessage.getServiceId() + " minType = " + entMessage.getUri());
        // Only song service messages are handled. The branches below cast by URI alone, so each
        // URI must stay paired with the class registered in the constructor.
        if (entMessage.getServiceId().equals(SongServiceIds.songMaxType)) {
            if (entMessage.getUri().equals(SongCommandType.querySongResType)) {
                Logger2.e(this, "[dev1] onSongListReceive");
                // The cache is cleared before parsing. A non-zero code leaves an empty cache and
                // sends no onRefreshList, while a failed parse leaves it empty but still notifies.
                this.songCache.clear();
                JsonObject asJsonObject = new JsonParser().parse(((QuerySongRes) entMessage).result).getAsJsonObject();
                if (asJsonObject.getAsJsonPrimitive("code").getAsInt() == 0) {
                    JsonArray asJsonArray = asJsonObject.getAsJsonArray("data");
                    if (asJsonArray != null) {
                        try {
                            Logger2.e(this, "[dev1] onSongListReceive data = " + asJsonArray);
                            this.songCache = (ArrayList) JsonUtils.parseJsonList(asJsonArray.toString(), SongInfo.class);
                            Logger2.e(this, "[dev1] onSongListReceive songCacheList = " + this.songCache);
                        } catch (Throwable th) {
                        }
                    }
                    CoreManager2.getCore(ConnectivityCore.class).notifyClients(ISongClient.class, "onRefreshList");
                }
            } else if (entMessage.getUri().equals(SongCommandType.queryIsOpenResType)) {
                // Any open-state reply cancels the pending retry, whatever its code.
                this.handler.removeCallbacks(this.queryOpenRetryTask);
                JsonObject asJsonObject = new JsonParser().parse(((QueryIsOpenRes) entMessage).result).getAsJsonObject();
                if (asJsonObject.getAsJsonPrimitive("code").getAsInt() == 0) {
                    // onOpenRet gets true only when data is 0. For example, code 0 with data 0
                    // gives true, code 0 with data 1 gives false, and code 1 gives false through
                    // the else branch.
                    boolean z = asJsonObject.getAsJsonPrimitive("data").getAsInt() == 0;
                    CoreManager2.getCore(ConnectivityCore.class).notifyClients(ISongClient.class, "onOpenRet", z);
                } else {
                    CoreManager2.getCore(ConnectivityCore.class).notifyClients(ISongClient.class, "onOpenRet", false);
                }
            } else if (entMessage.getUri().equals(SongCommandType.pushNotifyType)) {
                JsonObject asJsonObject = new JsonParser().parse(((SongPushNotify) entMessage).result).getAsJsonObject();
                Logger2.e(this, "[dev123] result = " + ((SongPushNotify) entMessage).result);
                JsonObject asJsonObject2 = asJsonObject.getAsJsonObject("data");
                String asString = asJsonObject2.getAsJsonPrimitive("fansName").getAsString();
                asJsonObject2.getAsJsonPrimitive("idolName").getAsString();
                String asString3 = asJsonObject2.getAsJsonPrimitive("songName").getAsString();
                SongChatMessage songChatMessage = new SongChatMessage();
                // Fan and song names are HTML-escaped so their characters render as text inside
                // the font tags. The localized song_chat_requested string sits between them, and
                // the song name is wrapped in 《》.
                songChatMessage.text = "<font color='#ff8900'>" + TextUtils.htmlEncode(asString) + "</font><font color='#929292'>" + AppContextHolder.getInstance().getAppContext().getResources().getString(R.string.song_chat_requested) + "</font><font color='#ff8900'>《" + TextUtils.htmlEncode(asString3) + "》</font>";
                songChatMessage.tag = "default";
                CoreManager2.getChannelCore().appendChannelMessage(songChatMessage);
            }
        }
    }

    @Override
    public void onSvcConnectChange(IEntClient.SvcConnectState svcConnectState) {
    }

    @Override
    public void onError(EntMessage entMessage, EntError entError) {
    }

    @Override
    public List<SongInfo> getSongList() {
        return this.songCache;
    }
}
