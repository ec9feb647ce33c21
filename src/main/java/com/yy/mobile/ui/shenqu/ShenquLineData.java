/*
 * Holds one row of a Shenqu list (id, template, row type and payload) and formats how long ago an
 * item was published.
 */
package com.yy.mobile.ui.shenqu;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 神趣列表数据结构。
 */
public class ShenquLineData implements Serializable {
	private static final String TAG = "ShenquLineData";
	public enum ItemType
	{
		Banner,
		Title,
		PushNew,
		Shenqu,//神曲
		Works,//作品
		Changjiang//唱将
	}
	
	public int id;
	
	public int templateId;
	
	public ItemType type;
	
	public Object data;
	public String title;
	
	/**
	 * Compares pubTime, parsed as "yyyy-MM-dd HH:mm:ss", with serverTime, or with now when
	 * serverTime is not positive. Under an hour gives at least 1 minute, so 30 s shows 1分钟前. Under
	 * a day gives whole hours, so 150 min shows 2小时前. Anything longer shows the date as MM-dd. An
	 * unparsable pubTime counts as now.
	 */
	public static String getTimeInterval(long serverTime, String pubTime) {
        if(serverTime <= 0) {
            serverTime = System.currentTimeMillis();
        }

        String result = "";
        SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d;
        try {
            d = sp.parse(pubTime);
        } catch (Exception e) {
            d = new Date();
        }

        long diff = serverTime - d.getTime();
        long diffMinutes = (diff / (60 * 1000)) ;
        if(diffMinutes < 60){
        	result = String.format("%d分钟前", diffMinutes < 1 ? 1 : diffMinutes);
        }else if(diffMinutes < 24*60){
        	result = String.format("%d小时前", diffMinutes / 60);
        }else{
        	sp = new SimpleDateFormat("MM-dd");
        	result = sp.format(d);
        }
        return result;
    }
	
	
}
