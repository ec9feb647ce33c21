/*
 * Declares callbacks, extending ICoreClient, that deliver noble results and broadcasts: chat send
 * results, remaining chat counts, noble info lists, purchase broadcasts and overdue notices. Most
 * payloads arrive as maps keyed by Uint32, either singly or as lists.
 */
package com.garvato.core.noble;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ICoreClient;

import java.util.List;
import java.util.Map;

public interface IEntIdentityClient extends ICoreClient {
    void dismissNobleNoticeRedDot();

    void nobleChatSendResult(int result, int code, Map<Uint32, String> info);

    void onBuyNobleBc(Map<Uint32, String> info);

    void onNobleChatMsgBcForCommonChat(List<Map<Uint32, String>> messages);

    void onNobleChatMsgBcForVideo(List<Map<Uint32, String>> messages);

    void onNobleChatRemainRsp(int result, long uid, int type, int remain, int total, int interval, Map<String, String> extendInfo);

    void onNobleInfoRsp(int result, List<Map<Uint32, String>> infos);

    void onNobleOverDue(int result, long uid, int type, String title, String message, int level);
}
