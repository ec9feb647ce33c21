package com.yy.android;

/**
 * Adds nothing to ShareItem; ShareSDKModel reads it as a plain ShareItem.
 */
public class ShareRequest extends ShareItem {
}
