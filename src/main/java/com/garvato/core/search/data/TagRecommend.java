/*
 * Element of the searchRecommend array, passed straight to OnHotTagSerachKeyRsp and not kept.
 */
package com.garvato.core.search.data;

/**
 * A recommended search tag: type "1" hot, "2" latest, "3" recommended; url opens a page instead.
 */
public class TagRecommend {
    public String name;
    public String url;
    public String type;
}
