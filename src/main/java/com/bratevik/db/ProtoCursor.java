/*
 * Wraps one row array and converts each column on read.
 */
package com.bratevik.db;

/**
 * Reads the columns of one row by index; a missing column reads as 0, null or "".
 */
public final class ProtoCursor {
    private final Object[] row;

    ProtoCursor(Object[] row) {
        this.row = row;
    }

    private Object get(int column) {
        return column < row.length ? row[column] : null;
    }

    public int getInt(int column) {
        Object value = get(column);
        // Accepts any Number and truncates it, so a Long column is cut to its low 32 bits.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public byte[] getBlob(int column) {
        Object value = get(column);
        return value instanceof byte[] ? (byte[]) value : null;
    }

    public String getString(int column) {
        Object value = get(column);
        // Uses toString, so a number column reads as its decimal text: Integer 5 gives "5".
        return value == null ? "" : value.toString();
    }
}
