// Stand-in for the vendor SDK's GnResultCode: result codes and their texts.
package com.obtatec.gsp.result;

public class GnResultCode {
    public static final int COM_PLATFORM_SUCCESS = 0;
    public static final int NOT_CONNECTION = 1;
    public static final int DOWNLOAD_APP_FAILED = 2;

    public static String getResult(int code) {
        switch (code) {
            case COM_PLATFORM_SUCCESS: return "成功";
            case NOT_CONNECTION: return "网络未连接";
            case DOWNLOAD_APP_FAILED: return "下载应用失败";
            default: return "未知错误" + code;
        }
    }
}
