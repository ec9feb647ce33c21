/*
 * Base of the fixed-width integer classes, which mask their input before handing it here.
 */
package com.yy.mobile.yyprotocol.core;

/**
 * The value behind Uint8, Uint16, Uint32, Uint64 and Int64: one long, compared by type and value,
 * printed as its decimal (unsigned for the Uint types).
 */
public abstract class ProtoInteger {

    protected final long value;

    protected ProtoInteger(long value) {
        this.value = value;
    }

    /**
     * Keeps only the low 32 bits: a Uint32 holding 4294967295 returns -1.
     */
    public int intValue() {
        return (int) value;
    }

    public long longValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        // The class must match exactly, so Uint32 5 and Uint16 5 are unequal even though their
        // hashes agree.
        return o != null && o.getClass() == getClass() && ((ProtoInteger) o).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }
}
