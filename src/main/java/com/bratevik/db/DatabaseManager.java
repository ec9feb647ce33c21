/*
 * Holds one ProtoTable for each TABLE_ID, created eagerly in the private constructor and reached
 * through the single instance.
 */
package com.bratevik.db;

/**
 * The SDK's in-memory data store: one ProtoTable per ProtoTable.TABLE_ID.
 */
public final class DatabaseManager {
    private static final DatabaseManager instance = new DatabaseManager();
    private final ProtoTable[] tables = new ProtoTable[ProtoTable.TABLE_ID.values().length];

    public static DatabaseManager getInstance() {
        return instance;
    }

    private DatabaseManager() {
        for (int i = 0; i < tables.length; i++) {
            tables[i] = new ProtoTable();
        }
    }

    public DatabaseManager getDatabase() {
        return this;
    }

    /**
     * id is the TABLE_ID ordinal; with one table only 0 is valid, and any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public ProtoTable table(int id) {
        return tables[id];
    }
}
