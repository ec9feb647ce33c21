package com.bratevik.protocol;

public final class DelayInPacket extends BaseResponse {
    public int delay;

    public DelayInPacket() { this.correlationId = 23; }

    /**
     * delay is filled only by parse. decode alone leaves it 0.
     */
    public final void parse(byte[] data) {
        super.decode(data);
        delay = readInt();
    }
}
