/*
 * Carries one channel request: the op sets the subtype while the type is always 1, and marshall
 * writes all five fields for every op. Fields that an op does not use still go out at their
 * defaults.
 */
package com.bratevik.protocol;

import com.bratevik.base.Request;

/**
 * A channel request: type 1, told apart by the op (its subtype). The fields go out as ints and
 * strings in this order: topSid, subSid, uid, text, context. JOIN takes the password as text and
 * "app_join" as context; TEXT the chat line; ONE_CHAT the target uid, text and a JSON context;
 * LIST the list mode (0 favourites, 2 mine, 3 by owner: the owner's uid as subSid, 4 live state: the
 * top sids as text, comma-separated) as uid; POWER the user's roles and bans (20045, 20040). Answers
 * come as session events (20000 + n) and, for LIST and the favourites, as login events 10012, 10017
 * and 10018.
 */
public class SessionRequest extends Request {
    /**
     * The values getSubType returns; the op passed to the constructor is meant to be one of these.
     */
    public static final int JOIN = 1, LEAVE = 2, CHANGE_SUB = 3, TEXT = 4, ONE_CHAT = 5, MIC_JOIN = 6,
            MIC_LEAVE = 7, ONLINE = 8, MIC_QUEUE = 9, INFO = 10, LIST = 11, FAVOR_ADD = 12,
            FAVOR_DEL = 13, USER_INFO = 14, POWER = 15;

    public final int op;
    /**
     * topSid and subSid come from the constructor; uid, text and context are set by the caller
     * afterwards, before marshall.
     */
    public long topSid;
    public long subSid;
    public long uid;
    /**
     * Both strings start non-null, so an op that sets neither still writes two strings.
     */
    public String text = "";
    public String context = "";

    public SessionRequest(int op, long topSid, long subSid) {
        this.op = op;
        this.topSid = topSid;
        this.subSid = subSid;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public int getSubType() {
        return op;
    }

    @Override
    public byte[] marshall() {
        // The long ids are cast to int, so only their low 32 bits go out; 4294967297L is written
        // as 1.
        pushInt((int) topSid);
        pushInt((int) subSid);
        pushInt((int) uid);
        pushString(text);
        pushString(context);
        return super.marshall();
    }
}
