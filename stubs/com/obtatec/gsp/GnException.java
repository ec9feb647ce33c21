// Stand-in for the vendor SDK's GnException.
package com.obtatec.gsp;

public class GnException extends Exception {
    public GnException(String message) {
        super(message);
    }
}
