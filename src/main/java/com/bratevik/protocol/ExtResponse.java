package com.bratevik.protocol;

/**
 * Base of the channel-side responses; read like every BaseResponse.
 */
public class ExtResponse extends BaseResponse {
}
