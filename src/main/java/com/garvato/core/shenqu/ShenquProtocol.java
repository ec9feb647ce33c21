/*
 * Registers the shenqu message classes with EntProtoRegistry and defines the record types nested
 * in shenqu payloads. ShenquDetailMarshall decodes one resource's fixed fields and then a map
 * keyed by unsigned 32-bit ids. Its accessors read typed values out of that map, with defaults for
 * missing or malformed entries. ShenquCommentMarshall encodes and decodes one comment using the
 * same field order both ways, and ShenquTanmuMarshall decodes a list of ShenquTanmuInfoMarshall
 * items. Each record's unmarshall must pop fields in the exact order they were packed.
 */
package com.garvato.core.shenqu;

import com.garvato.core.ent.EntProtoRegistry;
import com.garvato.core.utils.StringChecker;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.ProtocolData;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static members and nested types, so it is used without an instance.
 */
public final class ShenquProtocol {

    // Registers the request/response message classes of the shenqu service.
    public static void registerProtocols() {
        // Classes are listed in request, response order, for example ShenquInfoReq then
        // ShenquQueryRsp, and ShenquDetailReq then ShenquCommentStatusRsp. When adding a message
        // type, put its class next to its counterpart so the pairing stays readable. The first
        // commit also listed ShenquDetailRequest, DelShenquCommentRsp and 68 placeholder names
        // (ShenquPair01Req..ShenquPair34Rsp) of classes that are not in the tree.
        EntProtoRegistry.register(ShenquInfoReq.class, ShenquQueryRsp.class, ShenquExtendReq.class, ShenquFlagRsp.class, ShenquDetailResponse.class, ShenquPostReq.class, ShenquOperateRsp.class, ShenquDetailReq.class, ShenquCommentStatusRsp.class, AddShenquCommentReq.class, AddShenquCommentRsp.class, DelShenquCommentReq.class, ShenquStatusRequest.class, ShenquStatusResponse.class, ShenquExtraInfoRequest.class, ShenquInfoRes.class, ShenquStringRequest.class, ShenquStringResponse.class, ShenquExtendReq2.class, ShenquExtendRes.class);
    }

    /**
     * One resource's details as decoded from an Unpack. marshall writes nothing, so instances are
     * filled only by unmarshall or by the setters below.
     */
    public static class ShenquDetailMarshall implements ProtocolData, Serializable {
        /**
         * The same string that isOrig looks for in the comma-separated list.
         */
        public static final String ORIG_TAG = "10031";
        public static final int RES_TYPE_SHENQU = 2;
        /**
         * Filled by unmarshall and parsed by isTimeLessThanSevenDays with the pattern yyyy-MM-dd
         * HH:mm:ss.
         */
        public String time = "";
        public Int64 resId = new Int64(0);
        public Uint32 ownerId = new Uint32(0);
        public String resname = "";
        public String ownername = "";
        public String resdesc = "";
        public String resurl = "";
        public String songname = "";
        public String snapshoturl = "";
        public Uint32 duration = new Uint32(0);
        public Uint32 margin = new Uint32(0);
        /**
         * Keyed by unsigned 32-bit ids from ShenquCommands. The getters below read from this map
         * and the setters write to it.
         */
        public Map<Uint32, String> extend = new HashMap();
        public String videoUrl = "";

        @Override // com.yy.mobile.yyprotocol.core.ProtocolData
        public void marshall(Pack pack) {
        }

        @Override // com.yy.mobile.yyprotocol.core.ProtocolData
        public void unmarshall(Unpack unpack) {
            // Fields are popped in wire order, which differs from declaration order: time comes
            // after duration and margin.
            this.resId = unpack.popInt64();
            this.ownerId = unpack.popUint32();
            this.resname = unpack.popString();
            this.ownername = unpack.popString();
            this.resdesc = unpack.popString();
            this.resurl = unpack.popString();
            // Leading and trailing whitespace is removed before the value is stored and copied.
            if (!StringUtils2.isEmpty(this.resurl)) {
                this.resurl = this.resurl.trim();
            }
            // videoUrl copies the already trimmed resurl, so both hold the same string after
            // decoding.
            this.videoUrl = this.resurl;
            this.songname = unpack.popString();
            if (!StringUtils2.isEmpty(this.songname)) {
                this.songname = this.songname.trim();
            }
            this.snapshoturl = unpack.popString();
            if (!StringUtils2.isEmpty(this.snapshoturl)) {
                this.snapshoturl = this.snapshoturl.trim();
            }
            this.duration = unpack.popUint32();
            this.margin = unpack.popUint32();
            this.time = unpack.popString();
            // The extension map is last on the wire, and its entries are added to extend.
            UnmarshalContainer.unmarshalUint32KeyMap(unpack, this.extend);
        }

        public String getVideoOneWord() {
            return this.extend.get(ShenquCommands.MSG_1213);
        }

        public String getCustomUserLogoUrl() {
            return this.extend.get(ShenquCommands.MSG_1100_ALT);
        }

        public int getCustomUserLogoIndex() {
            try {
                // A missing key hands null to parseInt, which throws, and a non-numeric value
                // throws too. Both are caught and give -1.
                return Integer.parseInt(this.extend.get(ShenquCommands.MSG_1101));
            } catch (Throwable unused) {
                return -1;
            }
        }

        // Height divided by width of a "width*height" value, 0.75 when missing or malformed.
        public float getHeightRatio() {
            try {
                // Example: "640*480" splits into "640" and "480", giving 480 / 640 = 0.75. A
                // missing key throws NullPointerException and a value without "*" throws on
                // split[1], so both fall back to the default. A width of "0" does not throw,
                // because float division does not throw.
                String[] split = this.extend.get(ShenquCommands.MSG_1214).split("\\*");
                return Float.parseFloat(split[1]) / Float.parseFloat(split[0]);
            } catch (Throwable unused) {
                return 0.75F;
            }
        }

        public boolean isOrig() {
            String[] split;
            String str = this.extend.get(ShenquCommands.MSG_1212);
            // Each comma-separated piece is compared exactly with "10031". "3,10031" gives true,
            // while " 10031" with a leading space does not match because pieces are not trimmed.
            // An empty or missing value returns false.
            if (!StringChecker.isEmpty(str) && (split = str.split(",")) != null && split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    if (split[i].equals("10031")) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }

        public long getTodayRank() {
            String str = this.extend.get(ShenquCommands.MSG_1017);
            long rank = 0;
            if (!StringChecker.isEmpty(str)) {
                // A missing or empty value gives 0. A non-numeric value makes Long.valueOf throw
                // NumberFormatException, which is not caught here. The three rank getters below
                // follow the same rule.
                rank = Long.valueOf(str).longValue();
            }
            return rank;
        }

        public long getYestdayRank() {
            String str = this.extend.get(ShenquCommands.MSG_1018);
            long rank = 0;
            if (!StringChecker.isEmpty(str)) {
                rank = Long.valueOf(str).longValue();
            }
            return rank;
        }

        public long getBestHotRank() {
            String str = this.extend.get(ShenquCommands.MSG_1019);
            long rank = 0;
            if (!StringChecker.isEmpty(str)) {
                rank = Long.valueOf(str).longValue();
            }
            return rank;
        }

        public long getBestHotRankLast() {
            String str = this.extend.get(ShenquCommands.MSG_1020);
            long rank = 0;
            if (!StringChecker.isEmpty(str)) {
                rank = Long.valueOf(str).longValue();
            }
            return rank;
        }

        /**
         * Counts whole calendar days from date to date2, after cutting both to midnight in the
         * default time zone. The result is negative when date2 is earlier. Example: 23:00 on one
         * day to 01:00 two days later gives 2, not 1.
         */
        public static Long getDaysBetween(Date date, Date date2) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Fields 11, 12, 13 and 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND.
            // Zeroing them moves the time to the start of its day.
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(14, 0);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(date2);
            calendar2.set(11, 0);
            calendar2.set(12, 0);
            calendar2.set(13, 0);
            calendar2.set(14, 0);
            // 86400000 is the number of milliseconds in 24 hours, and the long division truncates
            // toward zero.
            return Long.valueOf((calendar2.getTime().getTime() - calendar.getTime().getTime()) / 86400000);
        }

        // True when more than seven whole days lie between the day of time and the day of timeMillis.
        public boolean isTimeLessThanSevenDays(long timeMillis) {
            // Stays false and is returned when time cannot be parsed.
            boolean result = false;
            // A new formatter is built on each call. parse throws on an empty or differently
            // formatted time, and the catch turns that into a false result.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(simpleDateFormat.parse(this.time));
                calendar.set(11, 0);
                calendar.set(12, 0);
                calendar.set(13, 0);
                calendar.set(14, 0);
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTimeInMillis(timeMillis);
                calendar2.set(11, 0);
                calendar2.set(12, 0);
                calendar2.set(13, 0);
                calendar2.set(14, 0);
                // A gap of exactly seven days gives false, and eight or more gives true.
                if ((calendar2.getTime().getTime() - calendar.getTime().getTime()) / 86400000 > 7) {
                    result = true;
                }
            } catch (Exception e) {
                // Prints the stack trace, then falls through to return false.
                e.printStackTrace();
            }
            return result;
        }

        public String getSeqId() {
            return this.extend.get(ShenquCommands.MSG_1001);
        }

        public String getRecommend() {
            return this.extend.get(ShenquCommands.MSG_1002);
        }

        public String getRankChange() {
            return this.extend.get(ShenquCommands.MSG_1003);
        }

        public String getHotDegree() {
            return this.extend.get(ShenquCommands.MSG_1013);
        }

        public String getLastRank() {
            return this.extend.get(ShenquCommands.MSG_1014);
        }

        public String getCurrRank() {
            return this.extend.get(ShenquCommands.MSG_1015);
        }

        public String getVoteCount() {
            return this.extend.get(ShenquCommands.MSG_1016);
        }

        public String getWatchCount() {
            String str = this.extend.get(ShenquCommands.MSG_1004);
            // A missing or empty count reads as "0", so callers always get a numeric string. The
            // like, share and favor count getters below behave the same.
            return StringChecker.isEmpty(str) ? "0" : str;
        }

        public String getLikeCount() {
            String str = this.extend.get(ShenquCommands.MSG_1005);
            return StringChecker.isEmpty(str) ? "0" : str;
        }

        public String getShareCount() {
            String str = this.extend.get(ShenquCommands.MSG_1006);
            return StringChecker.isEmpty(str) ? "0" : str;
        }

        public String getFavorCount() {
            String str = this.extend.get(ShenquCommands.MSG_1007);
            return StringChecker.isEmpty(str) ? "0" : str;
        }

        public String getIsILiked() {
            return this.extend.get(ShenquCommands.MSG_1008);
        }

        /**
         * Overwrites the entry in extend, so getIsILiked returns the new value at once.
         * setShareCount and setLikeCount work the same way.
         */
        public void setIsILiked(String str) {
            this.extend.put(ShenquCommands.MSG_1008, str);
        }

        public String getSourceType() {
            return this.extend.get(ShenquCommands.MSG_1009);
        }

        public String getAnchorLogoUrl() {
            return this.extend.get(ShenquCommands.MSG_1100);
        }

        public void setShareCount(String str) {
            this.extend.put(ShenquCommands.MSG_1006, str);
        }

        public void setLikeCount(String str) {
            this.extend.put(ShenquCommands.MSG_1005, str);
        }

        public String getTagId() {
            return this.extend.get(ShenquCommands.MSG_1011);
        }

        public String getTagName() {
            return this.extend.get(ShenquCommands.MSG_1012);
        }

        @Override
        public boolean equals(Object obj) {
            // Equality depends only on resId: two records with the same resId compare equal even
            // when every other field differs.
            return obj == this || ((obj instanceof ShenquDetailMarshall) && this.resId.equals(((ShenquDetailMarshall) obj).resId));
        }

        @Override
        public String toString() {
            return "ShenquDetailMarshall{resId=" + this.resId + ", ownerId=" + this.ownerId + ", resname='" + this.resname + "', ownername='" + this.ownername + "', resdesc='" + this.resdesc + "', resurl='" + this.resurl + "', songname='" + this.songname + "', videoUrl='" + this.videoUrl + "', snapshoturl='" + this.snapshoturl + "', duration=" + this.duration + ", margin=" + this.margin + ", time='" + this.time + "', extend=" + this.extend + '}';
        }
    }

    /**
     * One comment record. marshall and unmarshall use the same field order, so a packed record
     * decodes back into the same values.
     */
    public static class ShenquCommentMarshall implements ProtocolData, Serializable {
        /**
         * The string fields have no default and stay null until unmarshall or the caller sets
         * them.
         */
        public String cdate;
        public String comContent;
        public String logo_index;
        public String logo_url;
        public String userName;
        public Uint32 uid = new Uint32(0);
        public Uint64 commentId = new Uint64(0);
        public Uint64 likeCount = new Uint64(0);
        public Map<String, String> extendInfo = new HashMap();

        public Long getUid() {
            // Returns the unsigned value through longValue as a boxed Long. getCommentId and
            // getLikeCount do the same.
            return this.uid.longValue();
        }

        public Long getCommentId() {
            return this.commentId.longValue();
        }

        public Long getLikeCount() {
            return this.likeCount.longValue();
        }

        @Override // com.yy.mobile.yyprotocol.core.ProtocolData
        public void marshall(Pack pack) {
            pack.pushUint32(this.uid);
            pack.pushUint64(this.commentId);
            pack.pushUint64(this.likeCount);
            pack.pushString(this.userName);
            pack.pushString(this.comContent);
            pack.pushString(this.cdate);
            pack.pushString(this.logo_index);
            pack.pushString(this.logo_url);
            MarshalContainer.marshalMap(pack, this.extendInfo);
        }

        @Override // com.yy.mobile.yyprotocol.core.ProtocolData
        public void unmarshall(Unpack unpack) {
            this.uid = unpack.popUint32();
            this.commentId = unpack.popUint64();
            this.likeCount = unpack.popUint64();
            this.userName = unpack.popString();
            this.comContent = unpack.popString();
            this.cdate = unpack.popString();
            this.logo_index = unpack.popString();
            this.logo_url = unpack.popString();
            UnmarshalContainer.unmarshalStringMap(unpack, this.extendInfo);
        }

        public boolean isHot() {
            // Calling equals on the literal keeps this false, rather than throwing, when the key
            // is absent.
            return "1".equals(this.extendInfo.get("ishot"));
        }

        public String getHotValue() {
            String str = this.extendInfo.get("ishot");
            // Returns "1" when the comment is marked hot, and the literal "hot" otherwise,
            // including when the key is missing.
            if ("1".equals(str)) {
                return str;
            }
            return "hot";
        }

        public boolean isLike() {
            return "1".equals(this.extendInfo.get("islike"));
        }
    }

    /**
     * Wraps a list of tanmu items. marshall and unmarshall hand the whole list to the container
     * helpers.
     */
    public static class ShenquTanmuMarshall implements ProtocolData, Serializable {
        public List<ShenquTanmuInfoMarshall> content = new ArrayList();

        @Override // com.yy.mobile.yyprotocol.core.ProtocolData
        public void marshall(Pack pack) {
            MarshalContainer.marshalList(pack, this.content);
        }

        @Override // com.yy.mobile.yyprotocol.core.ProtocolData
        public void unmarshall(Unpack unpack) {
            // The class argument tells the helper which element type to create for each entry.
            UnmarshalContainer.unmarshalList(unpack, this.content, ShenquTanmuInfoMarshall.class);
        }
    }

    /**
     * One tanmu item. marshall writes nothing, so items are only decoded.
     */
    public static class ShenquTanmuInfoMarshall implements ProtocolData, Serializable {
        public String content;
        public Uint32 duration = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap();

        @Override // com.yy.mobile.yyprotocol.core.ProtocolData
        public void marshall(Pack pack) {
        }

        @Override // com.yy.mobile.yyprotocol.core.ProtocolData
        public void unmarshall(Unpack unpack) {
            // duration is popped before content, the reverse of the field declarations.
            this.duration = unpack.popUint32();
            this.content = unpack.popString();
            UnmarshalContainer.unmarshalStringMap(unpack, this.extendInfo);
        }
    }
}
