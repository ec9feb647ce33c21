/*
 * Runs as one unit through DatabaseManagerBase.runQuery; a subclass sets result in query() so that
 * the value reaches onSuccess.
 */
package com.garvato.core.db;

import com.garvato.core.CoreError;

import java.sql.SQLException;

/**
 * A query run by DatabaseManagerBase.runQuery: query() runs on the database thread and leaves its
 * answer in result; onSuccess(result) or onFailure then run on the main thread.
 */
public abstract class DbQueryCallback {
    /**
     * Written on the database thread and read on the main thread after the handoff post; stays
     * null if query() never sets it.
     */
    protected Object result;

    public abstract void query() throws SQLException;

    public abstract void onSuccess(Object result);

    public abstract void onFailure(CoreError error);
}
