// Stand-in for the vendor SDK's GnCommonConfig: the base URL of its service, on this machine.
package com.obtatec.gsp.common;

public class GnCommonConfig {
    public static String sRequestUrl = "http://localhost/gsp/";
}
