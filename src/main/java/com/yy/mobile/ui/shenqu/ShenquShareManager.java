/*
 * Shares a song item through ShareSDKModel and keeps the item's share count up to date.
 * shareShenqu builds the link, title, text and image and hands a ShareActionListener to the SDK. A
 * completed share stores a ShareRecord in shareRecords, and both addShareCount and the server
 * reply in onAddShenquShare look it up by resId. The reply sets the final count, refreshes the
 * view or adapter and removes the record. The single instance registers with CoreManager2 so that
 * its @ClientEvent method receives IShenquClient events.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.android.ShareContent;
import com.yy.android.ShareSDKModel;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ApiUrls;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShenquReserved;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.HashMap;
import java.util.Map;

public final class ShenquShareManager extends ShenquReserved {
    /**
     * Pending shares keyed by resId text. Entries are added when a share completes and removed
     * only when a successful server reply for that resid arrives.
     */
    Map<String, ShareRecord> shareRecords = new HashMap<String, ShareRecord>();
    private static ShenquShareManager instance;
    /**
     * Four optional pieces of custom wording, set through the title and text setters; they are
     * used only when all four are non-empty.
     */
    private String recomStrA="";//setRecomStrA
    private String recomStrB="";//setRecomStrB
    private String recomStrC="";//setRecomStrC
    private String recomStrD="";//setRecomStrD
    private ShenquShareManager() {
        // Registration routes IShenquClient events such as onAddShenquShare to this instance.
        CoreManager2.register(this);
    }

    /**
     * Lazily creates the single instance on the first call.
     */
    public static ShenquShareManager getInstance() {
        if (instance == null) {
            instance =  new ShenquShareManager();
        }
        return instance;
    }

    public void shareShenqu(Context context, ShenquDetailMarshall CurrentItem, TextView countView) {
        // Shares without an adapter, so the server reply only updates the count view.
        shareShenqu(context,CurrentItem,countView, null);
    }
    public void setTitlePrefix(String RecomStrA){
        this.recomStrA = RecomStrA;
    }

    public void setTitleSuffix(String RecomStrB){
        this.recomStrB = RecomStrB;
    }

    public void setTextPrefix(String RecomStrC){
        this.recomStrC = RecomStrC;
    }

    public void setTextSuffix(String RecomStrD){
        this.recomStrD = RecomStrD;
    }

    public void shareShenqu(Context context, ShenquDetailMarshall CurrentItem, TextView countView, BaseAdapter adapter) {
        long resId = CurrentItem.resId.longValue();
        CurrentItem.getRecommend();

        String sResId    = "" + resId;
        // The link fills the URL template's {1} with the owner id and {2} with the resId.
        String link    = ApiUrls.entsUserGuildTemplate
                .replace("{1}",CurrentItem.ownerId.toString())
                .replace("{2}",""+resId);
        String title = "";
        String titleUrl = link;
        String text   = "";


        Logger2.info(this, " UriProvider.GODSONG_SHARE_URL == " + ApiUrls.entsUserGuildTemplate);
        Logger2.info(this, " ShenquShare ownerId == " + CurrentItem.ownerId +
                ", resId == " + sResId + ", url ==" + link);

        Logger2.info(this,"shareShenqu-->recomStrA=" +recomStrA+", recomStrB=" +recomStrB +
                ", recomStrC=" +recomStrC+", recomStrD=" +recomStrD);
        // Custom wording is used only when all four pieces are set. If any one is null or empty,
        // the title is just the song name and the text is the built-in sentence ending in the
        // link.
        if(recomStrA==null||recomStrA.equals("")||recomStrB==null||recomStrB.equals("")
                ||recomStrC==null||recomStrC.equals("")||recomStrD==null||recomStrD.equals("")){
            title = "" + CurrentItem.songname + "";
            text = "【超人气主播倾情演绎《" + CurrentItem.songname + "》】，上手机Acme好歌好节目无限看。" +
                    "】视频链接："+link;
        }else{
            // Example: pieces A, B, C and D with song S give the title A S B and the text C S D
            // followed by the link.
            title =   recomStrA+CurrentItem.songname+recomStrB;
            text = recomStrC+CurrentItem.songname + recomStrD+link;
        }

        String imgurl = "";
        imgurl = CurrentItem.snapshoturl;

        ShareActionListener shareActionListener = new ShareActionListener(this, CurrentItem, countView, adapter, resId);
        ShareContent shareBean = new ShareContent();
        shareBean.context = context;
        shareBean.title = title;
        shareBean.titleUrl = titleUrl;
        shareBean.url = link;
        shareBean.text = text;
        shareBean.imageUrl = imgurl;
        shareBean.enabled = true;
        shareBean.iconRes = R.drawable.icon;
        // With no snapshot URL, a bundled picture is decoded and sent as the image instead.
        if(StringUtils2.isEmpty(shareBean.imageUrl)) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.general_share_pic);
            shareBean.imageBitmap = bitmap;
        }
        ShareCustomizeCallback shareCustomizeCallback = new ShareCustomizeCallback(this);
        ShareSDKModel.getInstance().share(context, shareBean, shareCustomizeCallback, shareActionListener);
    }

    /**
     * Called from ShareCountRunnable on the UI handler after a completed share, before the server
     * reply.
     */
    public void addShareCount(long resId){
        Logger2.debug(this, "onAddShareCountByUI:resId=%d", resId);
        // Looks up the record stored when the share completed; with no record or no count view,
        // nothing changes.
        ShareRecord ssItem = shareRecords.get(String.valueOf(resId));
        Logger2.debug(this, "onAddShareCountByUI:ssItem=" + ssItem);
        if (ssItem != null && ssItem.countView != null) {
            int texta = 1;
            if (ssItem.countView.getText() != null) {
                if (ssItem.countView.getText().toString().contains("")) return;
                if (StringUtils.isNumeric(ssItem.countView.getText().toString())) {
                    texta = Integer.valueOf(ssItem.countView.getText().toString()) + 1;
                } else if (ssItem.countView.getTag() instanceof Integer) {
                    Integer num = (Integer) ssItem.countView.getTag();
                    texta = num;
                }
            }

            // counts from ten thousand up are shown divided by ten thousand, rounded to one decimal
            double result = texta;
            String text="";
            String tmp="";
            String t1="";
            if(result<10000) text=tmp+texta+"";
            else {
                tmp="";tmp+=result;
                result=result/10000;
                result=result*10;result=Math.round(result);result=result/10;
                tmp="";tmp+=result;
                t1="";
                if(tmp.indexOf(".")>0)
                    t1=tmp.replaceAll("0$", "").replaceAll("[.]$", "");
                else
                    t1=tmp;
                text=t1+"";
            }
            ssItem.countView.setText(text);
            Logger2.debug(this, "onAddShareCountByUI:mshareCountTv=" + ssItem.countView.getText().toString());
        }
    }

    @ClientEvent(clientClass = IShenquClient.class)
    public void onAddShenquShare(int i, Map<String, String> map, boolean b, boolean b2) {
        String resId = map.get("resid");
        String shareCount = map.get("shareCount");
        Logger2.debug(this, "onAddShenquShare result=" + i + ",resId=" + resId+",count="+shareCount);
        // Only result 0 is handled; on any other result the record stays in the map.
        if (i == 0) {
            ShareRecord ss = shareRecords.get(resId);
            if (ss != null) {
                // A non-numeric count updates nothing, but the record is still removed below.
                if (StringUtils.isNumeric(shareCount)) {
                    ss.marshall.setShareCount(shareCount);
                    if (ss.countView != null) {

                        // Example: a count of 15000 shows as 1.5, while 9999 shows as 9999.
                        double result = Integer.parseInt(shareCount);
                        String text="";
                        String tmp="";
                        String t1="";
                        if(result<10000) text=tmp+Integer.valueOf(shareCount)+"";
                        else {
                            tmp="";tmp+=result;
                            result=result/10000;
                            result=result*10;result=Math.round(result);result=result/10;
                            tmp="";tmp+=result;
                            t1="";
                            if(tmp.indexOf(".")>0)
                                t1=tmp.replaceAll("0$", "").replaceAll("[.]$", "");
                            else
                                t1=tmp;
                            text=t1+"";
                        }

                        ss.countView.setText(text);
                    }
                    if (null != ss.adapter){
                        // The adapter is refreshed so that rows bound from the updated item show
                        // the new count.
                        ss.adapter.notifyDataSetChanged();
                    }
                }
                // Removing the record here ends its life, so a later reply for the same resid
                // finds nothing.
                shareRecords.remove(resId);
            }
        }
    }
}
