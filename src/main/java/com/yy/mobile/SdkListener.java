package com.yy.mobile;

/**
 * EventHandler under the name some cores use.
 */
public class SdkListener extends EventHandler {
}
