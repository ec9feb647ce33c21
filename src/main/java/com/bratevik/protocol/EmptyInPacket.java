package com.bratevik.protocol;

public final class EmptyInPacket extends BaseResponse {
    public EmptyInPacket() { this.correlationId = 20; }

    @Override
    public final void decode(byte[] data) {
        // No body fields. Only the base response fields are read.
        super.decode(data);
    }
}
