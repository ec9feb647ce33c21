// Stand-in for the vendor SDK's GnHttpRespons: what GnHttpRequester read from one HTTP exchange.
package com.obtatec.gsp.util;

import java.util.Vector;

public class GnHttpRespons {
    String urlString, file, host, path, protocol, query, ref, userInfo, content, contentEncoding, message,
            contentType, method;
    int defaultPort, port, code, connectTimeout, readTimeout;
    Vector<String> contentCollection;

    public String getUrlString() { return urlString; }
    public String getProtocol() { return protocol; }
    public String getHost() { return host; }
    public int getPort() { return port; }
    public String getContentEncoding() { return contentEncoding; }
    public String getMethod() { return method; }
    public String getContent() { return content; }
}
