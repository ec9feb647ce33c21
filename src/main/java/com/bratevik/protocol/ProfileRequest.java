package com.bratevik.protocol;

import android.util.SparseArray;

/**
 * Subtype 7. The wire order differs from the order in which the fields are declared.
 */
public final class ProfileRequest extends BaseRequest {
    public long longValue;
    public int firstInt;
    public int secondInt;
    public String firstText = "";
    public String secondText = "";
    public String thirdText = "";
    public String fourthText = "";
    public byte[] firstData = null;
    public byte[] secondData = null;
    public int thirdInt;
    public byte[] thirdData = null;
    public SparseArray<byte[]> properties;
    public byte flag = 0;
    public byte type;

    public ProfileRequest(byte b) {
        this.properties = new SparseArray<>();
        this.type = b;
    }

    @Override
    public final int getSubType() {
        return 7;
    }

    @Override
    public final byte[] marshall() {
        pushByte(this.flag);
        pushByte(this.type);
        pushInt(this.firstInt);
        pushInt(this.secondInt);
        pushString(this.firstText);
        pushString(this.secondText);
        pushString(this.thirdText);
        pushString(this.fourthText);
        pushBytes(this.firstData);
        pushBytes(this.secondData);
        pushInt(this.thirdInt);
        pushBytes(this.thirdData);
        pushLong(this.longValue);
        int size = this.properties.size();
        pushInt(size);
        for (int i = 0; i < size; i++) {
            int keyAt = this.properties.keyAt(i);
            // Property keys go out as shorts, so keys beyond the short range lose their upper
            // bits.
            pushShort((short) keyAt);
            pushBytes(this.properties.get(keyAt));
        }
        return super.marshall();
    }
}
