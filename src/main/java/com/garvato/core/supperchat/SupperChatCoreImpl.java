/*
 * Core module that sends the super popup query and turns the server's answer into a client
 * callback. The constructor registers the module with CoreManager2 and registers the request and
 * reply classes with EntProtoRegistry. reqSupperChatOpen sends a request with an empty map.
 * onReceive checks the service id first and then the push command id, then hands result and
 * remaining time as ints to ISupperChatClient.onQuerySupperChatOpen. onError only logs failures
 * for this service, so clients get no callback when the query fails.
 */
package com.garvato.core.supperchat;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.BaseCore;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.EntProtoRegistry;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;

public class SupperChatCoreImpl extends BaseCore implements IEntClient, ISupperChatCore {

    public SupperChatCoreImpl() {
        CoreManager2.register(this);
        EntProtoRegistry.register(
                new Class[]{
                        SupperChatOpenRsp.class,
                        SupperChatOpenReq.class
                }
        );
    }

    @Override
    public void reqSupperChatOpen() {

        SupperChatOpenReq req = new SupperChatOpenReq();
        Logger2.info(this, "reqSupperChatOpen");
        sendEntRequest(req);
    }

    @Override
    @ClientEvent(value = IEntClient.class)
    public void onReceive(EntMessage msg) {

        Logger2.info(this, "onReceive:" + msg.getServiceId() + ",min:" + msg.getUri() );
        boolean isServiceId = msg.getServiceId().equals(SupperChatServiceId.supperChatServiceId);
        if (isServiceId) {
            boolean isUri = msg.getUri().equals(SupperChatOpenRsp.commandId);
            if (isUri) {
                // The cast depends on the two id checks above, which are expected to match only
                // SupperChatOpenRsp.
                SupperChatOpenRsp rsp = (SupperChatOpenRsp) msg;
                Logger2.info(this, "result:" + rsp.result.intValue()
                + ",remain_time:" +rsp.remainTime);
                notifyClients(ISupperChatClient.class, "onQuerySupperChatOpen", rsp.result.intValue(), rsp.remainTime.intValue());
            }
        }
    }

    @Override
    @ClientEvent(value = IEntClient.class)
    public void onError(EntMessage msg, EntError error) {
        Logger2.info(this, "onError:" + msg.getServiceId() + ",min:" + msg.getUri() + "," + error.toString());
        boolean isServiceId = msg.getServiceId().equals(SupperChatServiceId.supperChatServiceId);
        if (isServiceId) {
            Logger2.info(this, "result:");
            Logger2.error(this, "supper chat request failed: " + error);

        }
    }

    @Override
    public void onSvcConnectChange(IEntClient.SvcConnectState svcConnectState) {

        Logger2.info(this, "onSvcConnectChange:");
    }

}
