/*
 * Hands out a new DefaultRequestParams on every call; the common and default variants do exactly
 * the same, so callers never share one parameter object.
 */
package com.garvato.core.utils;

import com.yy.mobile.http.DefaultRequestParams;
import com.yy.mobile.http.RequestParams;

/** New, empty request parameters; callers put what each request sends. */
public class HttpParamUtils {
    public static RequestParams createParams() {
        return new DefaultRequestParams();
    }

    public static RequestParams createCommonParams() {
        return createParams();
    }

    public static RequestParams createDefaultParams() {
        return createParams();
    }
}
