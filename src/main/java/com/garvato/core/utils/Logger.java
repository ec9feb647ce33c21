package com.garvato.core.utils;

import com.yy.mobile.util.log.Logger2;

/** The core's name for Logger2. */
public class Logger extends Logger2 {
}
