package com.yy.mobile.util;

/** Another name for LooperHandler on the main looper. */
public class UiHandler extends LooperHandler {
}
