package com.duowan.mobile.utils;

import com.yy.mobile.util.log.Logger2;

/** Another name for Logger2 (c info, d debug, e error). */
public class i extends Logger2 {
}
