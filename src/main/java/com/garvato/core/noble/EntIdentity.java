/*
 * Holds noble state shared across the whole process in static members: the current user's growth
 * record, several lists of growth records, honour cards, a flash light response and a notice-shown
 * map. Callers read myNobleInfo through isNobleActive and needsNobleRenew. They build web page
 * links with buildWebUrl, turn a numeric rank into a title with getNobleTitle, and use
 * mergeAfterSelf to splice record lists in after the signed-in user.
 */
package com.garvato.core.noble;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ApiUrls;
import com.garvato.core.CoreManager2;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class EntIdentity {
    public static String webUrl;

    public static NobleFlashLightRsp flashLightRsp;
    public static LinkedList<NobleGrowthInfo> nobleInfos = new LinkedList();
    public static LinkedList<NobleGrowthInfo> pendingNobleInfos = new LinkedList();
    public static LinkedList<NobleGrowthInfo> activeNobleInfos = new LinkedList();
    public static LinkedList<NobleGrowthInfo> expiredNobleInfos = new LinkedList();
    /**
     * This starts as an empty record rather than null, so the null checks in the status methods
     * only matter if a caller assigns null later.
     */
    public static NobleGrowthInfo myNobleInfo = new NobleGrowthInfo();
    public static LinkedList<NobleCardHonour> honourCards = new LinkedList();
    public static Map<Long, Boolean> noticeShown = new HashMap();

    /**
     * @desc 所有跳转入口的枚举
     */
    public enum WebEntry {
        //资料页
        profile,

        //频道-贵族开通
        channelNobleOpen,
        //频道-贵族充值
        channelNobleRecharge,
        //频道-真爱开通
        channelTrueLoveOpen,
        //频道-真爱充值
        channelTrueLoveRecharge,

        //个人页-贵族设置
        moreItemNobleSet,
        //个人页-真爱成长
        moreItemNobleGrowup,
        //真爱
        noble_grow_acount,
        //开通贵族
        open_noble,
        //亲密度介绍
        truelove_introduce,
        //个人页-真爱成长-成长历史
        moreItemNolbeGrowupHistory
    }

    /**
     * Types 1 through 7 each map to one rank title. Zero, negative values and anything above 7
     * fall through to the ordinary-user label, so the method never returns null.
     */
    public static String getNobleTitle(int type){
        String nobleTitle;
        switch (type) {
            case 1:
                nobleTitle = "国王";
                break;
            case 2:
                nobleTitle = "公爵";
                break;
            case 3:
                nobleTitle = "侯爵";
                break;
            case 4:
                nobleTitle = "伯爵";
                break;
            case 5:
                nobleTitle = "子爵";
                break;
            case 6:
                nobleTitle = "男爵";
                break;
            case 7:
                nobleTitle = "勋爵";
                break;
            default:
                nobleTitle = "普通用户";
                break;
        }
        return nobleTitle;
    }

    //拼接对应入口的页面地址及uid、sid参数
    public static String buildWebUrl(WebEntry entry, long piUid, long topSid, long subSid, long userUid){
        String baseUrl = "";
        // Every WebEntry constant has its own case, so none of the current constants reaches the
        // default branch. A null entry throws NullPointerException here, because a switch on an
        // enum dereferences its value.
        switch (entry){
            case channelNobleOpen:
                baseUrl = ApiUrls.noblePrivSet;
                break;
            case channelNobleRecharge:
                baseUrl = ApiUrls.openNoble;
                break;
            case channelTrueLoveOpen:
                baseUrl = ApiUrls.nobleGrowUp;
                break;
            case channelTrueLoveRecharge:
                baseUrl = ApiUrls.cherishPageAlt;
                break;
            case profile:
                baseUrl = ApiUrls.nobleInfo;
                break;
            case truelove_introduce:
                baseUrl = ApiUrls.cherishInfo;
                break;
            case moreItemNobleSet:
                baseUrl = ApiUrls.myNoble;
                break;
            case moreItemNobleGrowup:
                baseUrl = ApiUrls.cherishTabIndex;
                break;
            case moreItemNolbeGrowupHistory:
                baseUrl = ApiUrls.cherishPage;
                break;
            case noble_grow_acount:
                baseUrl = ApiUrls.nobleOpenShow;
                break;
            case open_noble:
                baseUrl = ApiUrls.nobleRenewals;
                break;
            default:
                break;
        }


        // The four ids are always appended in this order. For example, profile with piUid 1,
        // topSid 2, subSid 3 and userUid 4 gives the nobleInfo base followed by
        // ?piUid=1&topSid=2&subSid=3&userUid=4.
        StringBuffer sb = new StringBuffer(baseUrl);
        sb.append("?");
        sb.append("piUid=" + piUid);
        sb.append("&topSid=" + topSid);
        sb.append("&subSid=" + subSid);
        sb.append("&userUid=" + userUid);
        // Only the intimacy introduction entry gets these extra fixed parameters, and they go
        // after userUid.
        if(entry == WebEntry.truelove_introduce){
            sb.append("&idx=2&allShow=0&subIdx=1");//亲密度介绍页贵族landingPage
        }

        Logger2.e("EntIdentity","noble web url="+sb.toString());
        return sb.toString();
    }

    /**
     * Inserts all of src right after the first element whose uid equals the signed-in user's id,
     * then empties src. For example, mydst [A, me, B] and src [X, Y] become [A, me, X, Y, B], and
     * src becomes []. If the user is not in mydst, pos stays 0 and src goes to the front. A null
     * list on either side makes the call a no-op.
     */
    public static void mergeAfterSelf(LinkedList<NobleGrowthInfo> mydst, LinkedList<NobleGrowthInfo> src) {
        if ((mydst == null) || (src == null)) {
            return;
        }
        int Len = mydst.size();
        int pos = 0;
        for (int i = 0; i < Len; i++) {
            // The loop stops at the first match, so any later entry for the same user is ignored.
            if (mydst.get(i).uid == CoreManager2.getAuthCore().getUserId()) {
                pos = i + 1;
                break;
            }
        }
        mydst.addAll(pos, src);
        // Clearing src after addAll moves the records into mydst instead of leaving copies in both
        // lists.
        src.clear();
    }

    //未过期的贵族
    public static boolean isNobleActive(){
        // Active requires a record with a positive level, a positive end time, and an invalid time
        // of zero or less. A positive nobleUnvalidTime therefore counts as lapsed even when an end
        // time is set.
        return (myNobleInfo!=null && myNobleInfo.nobleLevel>0 &&
                myNobleInfo.nobleEndTime > 0 && myNobleInfo.nobleUnvalidTime <= 0
                );
    }

    //非失效的贵族
    public static boolean isValidNoble(int utype, long uid, long unvalidtime){
        // Applies a similar test to the values passed in instead of myNobleInfo, with no end-time
        // check. For example, utype 2, uid 100 and unvalidtime 0 is valid, but unvalidtime 5 is
        // not.
        return (utype > 0 && uid > 0
                && unvalidtime <= 0
                );
    }

    //从贵族未失效开始算起,只有有效期大于30天，并且没有亲密度之前，才不提示续费；非贵族不提示
    public static boolean needsNobleRenew(){
        // Defaults to true, so a lapsed noble (positive level but isNobleActive false) is always
        // told to renew. A non-noble is set to false in the else branch.
        boolean result = true;
        if(myNobleInfo!=null && myNobleInfo.nobleLevel>0) {
            if(isNobleActive()) {
                long period = myNobleInfo.nobleEndTime;
                boolean trueloveExist = (myNobleInfo.trueLove > 0);
                // This is 2,592,000 seconds, and nobleEndTime is compared with it unchanged. An
                // active noble with no true love and an end time of 2,592,001 gets false. An end
                // time of 2,592,000, or any trueLove value above 0, keeps the result true.
                long days30 = 30*24*60*60;
                if (!trueloveExist && period > days30){
                    result = false;
                }
            }
        } else {
            result = false;
        }
        return result;
    }
}
