/*
 * Plain, mutable record of one listed user. AudienceCoreImpl reads userId and name from it, and
 * its strings start empty.
 */
package com.garvato.core.channel;

/**
 * A user of the channel as the session server lists them.
 */
public class ChannelUserInfo {
    public long userId;
    public String name = "";
    public int gender;
    public String sign = "";

    @Override
    public String toString() {
        return "ChannelUserInfo{userId=" + userId + ", name=" + name + ", gender=" + gender + ", sign=" + sign + "}";
    }
}
