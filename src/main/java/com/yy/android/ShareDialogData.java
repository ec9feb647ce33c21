/*
 * Adds nothing to ShareItem; ShareSDKModel reads it as a plain ShareItem.
 */
package com.yy.android;

public class ShareDialogData extends ShareItem {
}
