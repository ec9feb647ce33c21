/*
 * Element of the "list" array in the hot-live answer, which SearchCoreImpl keeps as hotLives.
 */
package com.garvato.core.search.data;

/**
 * A live channel recommended on the search screen.
 */
public class LiveRecommend {
    public long sid;
    public long ssid;
    public String liveName;
    public String recommendation;
    public String thumb;
}
