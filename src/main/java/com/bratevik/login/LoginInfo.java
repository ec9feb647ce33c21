/*
 * Holds the cached login record for the whole process. getInstance lazily creates the single
 * object, loadFromDb fills uid, cookie and token from the login table, and the getters return
 * those fields. Until loadFromDb has run, the getters give 0 and null.
 */
package com.bratevik.login;

import com.bratevik.db.DatabaseManager;
import com.bratevik.db.ProtoCursor;
import com.bratevik.db.ProtoTable.LOGINUINFO;
import com.bratevik.db.ProtoTable.TABLE_ID;

/**
 * 登录信息信息类
 * 
 */
public final class LoginInfo {
    // 单件对象
    private static LoginInfo instance = null;
    //登录缓存数据表id
    private static final int loginTableId = TABLE_ID.E_TBL_LOGINUINFO.ordinal();

    private int uid = 0;//用户UID
    private byte[] cookie = null;
    private String token = null;

    private int status = -1;

    private LoginInfo() {
    }

    public static LoginInfo getInstance() {
        if (null == instance) {
            instance = new LoginInfo();
        }
        return instance;
    }

    public final void loadFromDb() {
        synchronized (this) {
            // 查询数据库登录缓存数据表
            ProtoCursor cursor = DatabaseManager.getInstance().getDatabase()
                    .table(loginTableId).query();
            // Columns are read by the LOGINUINFO enum ordinals, so the enum order must match the
            // table's column order.
            uid = cursor.getInt(LOGINUINFO.dwUid.ordinal());
            cookie = cursor.getBlob(LOGINUINFO.blobCookie.ordinal());
            token = cursor.getString(LOGINUINFO.strToken.ordinal());
        }
    }

    public final int getUid() {
        return uid;
    }

    public final byte[] getCookie() {
        // Returns the stored array itself, so changes a caller makes show up in later reads.
        return cookie;
    }
}
