/*
 * A serializable record of one user's profile that ORMLite maps column by column, with userId as
 * the id column that identifies a row. Fields are public and written directly. toString shows only
 * userId and nickName, so the other fields never reach logs through it.
 */
package com.garvato.core.user;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A user's profile as the server's user properties give it (UserCoreImpl reads them by name);
 * kept in the cache and in the UserInfo table.
 */
public class UserInfo implements Serializable {
    public enum Gender {
        Female, Male, Unknown
    }

    public enum OnlineState {
        Online, Invisible
    }

    @DatabaseField(id = true)
    public int userId;
    @DatabaseField
    public String nickName;
    @DatabaseField
    public Gender gender = Gender.Unknown;
    @DatabaseField
    public int birthday;
    @DatabaseField
    public int area;
    @DatabaseField
    public int province;
    @DatabaseField
    public int city;
    @DatabaseField
    public String signature;
    @DatabaseField
    public String description;
    @DatabaseField
    public int credits;
    @DatabaseField
    public int yyId;
    @DatabaseField
    public int iconIndex;
    @DatabaseField
    public String iconUrl;
    @DatabaseField
    public String iconUrl_100_100;
    @DatabaseField
    public String iconUrl_144_144;
    @DatabaseField
    public String iconUrl_640_640;
    @DatabaseField
    public long updateTime;

    @Override
    public String toString() {
        return "UserInfo{userId=" + userId + ", nickName=" + nickName + "}";
    }
}
