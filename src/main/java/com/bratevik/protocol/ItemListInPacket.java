/*
 * Parses an inbound item list: a byte header, an item count, then for each item a long id and
 * three byte fields, all filled by parse.
 */
package com.bratevik.protocol;

public final class ItemListInPacket extends BaseResponse {
    public byte[] header;
    public ItemEntry[] items;

    public ItemListInPacket() { this.correlationId = 26; }

    public final void parse(byte[] data) {
        super.decode(data);
        header = readBytes();
        int cnt = readInt();
        // Rejects a negative count, or one above the input length, before the array is allocated.
        if (cnt < 0 || cnt > data.length)
            throw new IllegalArgumentException("invalid item count: " + cnt);
        items = new ItemEntry[cnt];
        for (int i = 0; i < cnt; i++) {
            items[i] = new ItemEntry();
            items[i].id = readLong();
            items[i].name = readBytes();
            items[i].value = readBytes();
            items[i].extra = readBytes();
        }
    }
}
