package com.yy.mobile.util.log;

/** Another name for Logger2. */
public class MLog extends Logger2 {
}
