/*
 * Stores one row at a time. set swaps in a copy of the values under the table's lock, and query
 * wraps whichever row is current. Because a row array is never changed in place, a cursor keeps
 * the values it was made from even after a later set.
 */
package com.bratevik.db;

/**
 * One table of the SDK's data store: the row the SDK last wrote, read through a cursor.
 */
public final class ProtoTable {
    public enum TABLE_ID { E_TBL_LOGINUINFO }

    /** Columns of the login table. */
    public enum LOGINUINFO { dwUid, blobCookie, strToken }

    private Object[] row = new Object[0];

    public synchronized void set(Object... values) {
        // The clone keeps later changes to the caller's array from reaching the stored row.
        row = values.clone();
    }

    public synchronized ProtoCursor query() {
        return new ProtoCursor(row);
    }
}
