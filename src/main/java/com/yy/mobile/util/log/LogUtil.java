package com.yy.mobile.util.log;

/** Another name for Logger2. */
public class LogUtil extends Logger2 {
}
