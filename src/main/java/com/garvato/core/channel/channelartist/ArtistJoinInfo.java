/*
 * Filled field by field from one artists row of ConfigRsp; id is 0 when the row's id is missing or
 * not a number.
 */
package com.garvato.core.channel.channelartist;

/** An artist entry of the panel: a name, a value line, a thumbnail and where a tap leads. */
public class ArtistJoinInfo {
    public long id;
    public String name;
    public String value;
    public String thumb;
    public String actionUrl;
}
