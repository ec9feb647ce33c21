/*
 * Data holder for one server verification step; onDynamicToken receives a list of them, with the
 * three tokens as raw byte arrays.
 */
package com.garvato.core.auth;

/**
 * A verification step the server asks for during a login (dynamic token, hardware token, ...).
 */
public class DynamicTokenInfo {
    public static final int TYPE_DYNAMIC = 1;

    public int tokenType;
    public byte[] tokenOne;
    public byte[] tokenTwo;
    public byte[] tokenThree;
}
