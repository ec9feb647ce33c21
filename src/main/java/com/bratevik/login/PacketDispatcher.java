/*
 * Decodes login-channel payloads by sub-service id and delivers them. For most ids, the matching
 * packet class decodes the bytes and the result goes to LoginManager.notifyListeners, which
 * reaches every registered session listener. A few ids take other paths: the login result also
 * reloads LoginInfo and informs the engine's login listener and the video listener; tickets go to
 * the native auth library; violation info starts a URL ping on TaskRunner; and some ids are
 * forwarded undecoded to the video listener. Unknown ids are ignored.
 */
package com.bratevik.login;

import android.util.Log;

import com.duowan.mobile.uauth.UAuthNative;
import com.bratevik.base.TaskRunner;
import com.bratevik.protocol.AuthInPacket;
import com.bratevik.protocol.BoolResponse;
import com.bratevik.protocol.BooleanResponse;
import com.bratevik.protocol.ConfigInPacket;
import com.bratevik.protocol.ConfigResponse;
import com.bratevik.protocol.ConstantsInPacket;
import com.bratevik.protocol.DataBlockInPacket;
import com.bratevik.protocol.DelayInPacket;
import com.bratevik.protocol.EmptyInPacket;
import com.bratevik.protocol.GroupListInPacket;
import com.bratevik.protocol.IntsBlobResponse;
import com.bratevik.protocol.ItemListInPacket;
import com.bratevik.protocol.KeyBytesInPacket;
import com.bratevik.protocol.MapResponse;
import com.bratevik.protocol.MediaInPacket;
import com.bratevik.protocol.PingInPacket;
import com.bratevik.protocol.ProtocolFacade;
import com.bratevik.protocol.PropertyListInPacket;
import com.bratevik.protocol.ScopeListInPacket;
import com.bratevik.protocol.SessionInPacket;
import com.bratevik.protocol.SingleIntResponse;
import com.bratevik.protocol.StatusInPacket;
import com.bratevik.protocol.ThreeBlobResponse;
import com.bratevik.protocol.TimeInPacket;
import com.bratevik.protocol.TokenInPacket;
import com.bratevik.protocol.TwoBlobResponse;

/**
 * 协议解码后的处理中心
 * 
 */
public final class PacketDispatcher {
    /**
     * Supplies both the listener fan-out and the engine reference used to reach the login
     * listener.
     */
    private LoginManager owner;

    public PacketDispatcher(LoginManager login) {
        owner = login;
    }

    public final void dispatch(int packetId, int subSid, byte[] reserve) {
        // Routing uses only subSid; LoginManager calls this with packetId 0, and packetId is
        // passed through unchanged to the video listener.
        switch (subSid) {
        case 1: {
            BooleanResponse isAnony = new BooleanResponse();
            isAnony.decode(reserve);
            int kickoff = isAnony.flag;

            // Only flag 200 reloads LoginInfo from the database, and the reload happens before the
            // engine's login listener and the video listener are told, so they can read the fresh
            // uid and cookie.
            if (kickoff == 200) {
                LoginInfo.getInstance().loadFromDb();
                BoolResponse evt = new BoolResponse(isAnony.enabled);
                owner.sdk.getLoginListener().onEvent(evt);
                ProtocolFacade.getInstance().getVideoListener()
                        .onPacket(packetId, subSid, reserve);
            }
            // This log line is written for every id-1 packet, whether or not the flag was 200.
            Log.i("YYSDK", "loginImpl logineventHandler isAnony="
                    + isAnony.enabled);
            // This check runs whatever the flag was: a response with enabled false reaches session
            // listeners even when the flag is not 200, while enabled true never does. For example,
            // flag 200 with enabled false triggers the reload, both listeners and the fan-out.
            if (!isAnony.enabled) {
                owner.notifyListeners(isAnony);
            }
            break;
        }
        case 2: {
            PingInPacket pingrsp = new PingInPacket();
            pingrsp.decode(reserve);
            owner.notifyListeners(pingrsp);
            break;
        }
        case 3: {
            ThreeBlobResponse ticketNot = new ThreeBlobResponse();
            ticketNot.decode(reserve);
            // The first two blobs become strings in the platform default charset, the third stays
            // raw bytes, and the ticket is set only when the native library reports itself loaded.
            String ticket1 = new String(ticketNot.headerBlob);
            String ticket2 = new String(ticketNot.bodyBlob);
            byte[] ticket3 = ticketNot.trailerBlob;
            // 设置SDK票据
            if (UAuthNative.loaded)
                UAuthNative.setTicket(ticket1, ticket2, ticket3);
            break;
        }
        case 5: {
            TwoBlobResponse violationInfo = new TwoBlobResponse();
            violationInfo.decode(reserve);
            // The ping does network I/O, so it is handed to TaskRunner instead of running inline
            // in dispatch.
            TaskRunner.getInstance().execute(
                    new UrlPingTask(this, violationInfo));
            break;
        }
        case 7: {
            SingleIntResponse sengBulletin = new SingleIntResponse();
            sengBulletin.decode(reserve);
            owner.notifyListeners(sengBulletin);
            break;
        }
        case 8: {
            IntsBlobResponse devstatus = new IntsBlobResponse();
            devstatus.decode(reserve);
            owner.notifyListeners(devstatus);
            break;
        }
        case 11: {
            DataBlockInPacket grpntf = new DataBlockInPacket();
            grpntf.decode(reserve);
            owner.notifyListeners(grpntf);
            break;
        }
        case 12:
            // This case has no braces, so groupInfo stays in scope for the rest of the switch; a
            // later case cannot declare another variable with that name.
            GroupListInPacket groupInfo = new GroupListInPacket();
            groupInfo.decode(reserve);
            owner.notifyListeners(groupInfo);
            break;
        case 13: {
            ConfigResponse clrspMsg = new ConfigResponse();
            clrspMsg.decode(reserve);
            owner.notifyListeners(clrspMsg);
            break;
        }
        case 14: {
            MediaInPacket notifymedia = new MediaInPacket();
            // MediaInPacket and several later packet classes expose parse rather than decode, so
            // each case must call its own class's method.
            notifymedia.parse(reserve);
            owner.notifyListeners(notifymedia);
            break;
        }
        case 15: {
            PropertyListInPacket propertyInfo = new PropertyListInPacket();
            propertyInfo.decode(reserve);
            owner.notifyListeners(propertyInfo);
            break;
        }
        case 16: {
            MapResponse speedInfo = new MapResponse();
            speedInfo.decode(reserve);
            owner.notifyListeners(speedInfo);
            break;
        }
        case 17: {
            ConfigInPacket uconfig = new ConfigInPacket();
            uconfig.decode(reserve);
            owner.notifyListeners(uconfig);
            break;
        }
        case 18: {
            StatusInPacket noticeMsg = new StatusInPacket();
            noticeMsg.decode(reserve);
            owner.notifyListeners(noticeMsg);
            break;
        }
        case 19: {
            KeyBytesInPacket uriResp = new KeyBytesInPacket();
            uriResp.decode(reserve);
            owner.notifyListeners(uriResp);
            break;
        }
        case 20: {
            EmptyInPacket sdkLogoutResp = new EmptyInPacket();
            sdkLogoutResp.decode(reserve);
            owner.notifyListeners(sdkLogoutResp);
            break;
        }
        case 22: {
            ScopeListInPacket multiProperty = new ScopeListInPacket();
            multiProperty.parse(reserve);
            owner.notifyListeners(multiProperty);
            break;
        }
        case 23: {
            DelayInPacket push = new DelayInPacket();
            push.parse(reserve);
            owner.notifyListeners(push);
            break;
        }
        case 25: {
            TokenInPacket token = new TokenInPacket();
            token.parse(reserve);
            owner.notifyListeners(token);
            break;
        }
        case 26: {
            ItemListInPacket prop = new ItemListInPacket();
            prop.parse(reserve);
            owner.notifyListeners(prop);
            break;
        }
        case 27: {
            ConstantsInPacket defval = new ConstantsInPacket();
            defval.parse(reserve);
            owner.notifyListeners(defval);
            break;
        }
        case 28: {
            AuthInPacket devauth = new AuthInPacket();
            devauth.parse(reserve);
            owner.notifyListeners(devauth);
            break;
        }
        case 1000: {
            TimeInPacket timeMsg = new TimeInPacket();
            timeMsg.parse(reserve);
            owner.notifyListeners(timeMsg);
            break;
        }
        case 10002: {
            SessionInPacket sout = new SessionInPacket();
            sout.parse(reserve);
            owner.notifyListeners(sout);
            break;
        }
        case 999:
            // Ids 999 and 10004 are not decoded here; the raw bytes go straight to the video
            // listener along with both ids.
            ProtocolFacade.getInstance().getVideoListener()
                    .onPacket(packetId, subSid, reserve);
            break;
        case 10004: {
            ProtocolFacade.getInstance().getVideoListener()
                    .onPacket(packetId, subSid, reserve);
            break;
        }
        default:
            // Unrecognized sub-service ids are dropped without notice or logging.
            break;
        }
    }
}
