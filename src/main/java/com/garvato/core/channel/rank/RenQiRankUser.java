/*
 * Plain mutable record; nothing here computes rank, which is set after the list is ordered, and
 * badgeLevel starts at 0 rather than null.
 */
package com.garvato.core.channel.rank;

/**
 * One person of the popularity ranking of 1931 rooms. Suite1931CoreImpl fills it from a rank item
 * (uid, popularity score, extendInfo name/teamId/photoUrl/homePage/yyId); RenQiRankAdapter assigns
 * rank from the order of the list.
 */
public class RenQiRankUser {
    public int uid;
    public int score;
    public String name;
    public int teamId;
    public String photoUrl;
    public String homePage;
    public int yyId;
    /** 1-based place in the shown list; equal scores share a place. */
    public int rank;
    /** Badge level; 1 and 2 show a level icon. */
    public Integer badgeLevel = 0;

    @Override
    public String toString() {
        // Leaves out photoUrl, homePage and badgeLevel.
        return "RenQiRankUser{uid=" + uid + ", score=" + score + ", name=" + name + ", teamId=" + teamId
                + ", yyId=" + yyId + ", rank=" + rank + "}";
    }
}
