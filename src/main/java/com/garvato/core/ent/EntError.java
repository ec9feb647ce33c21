/*
 * Carries the text reason of a failed ent request; EntCoreImpl uses "send failed".
 */
package com.garvato.core.ent;

/**
 * Why an ent request failed.
 */
public class EntError {
    /**
     * Free text; toString wraps it for logs.
     */
    public final String reason;

    public EntError(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "EntError{" + reason + "}";
    }
}
