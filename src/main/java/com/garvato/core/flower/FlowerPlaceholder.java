/*
 * Empty final class with only a default constructor and no state.
 */
package com.garvato.core.flower;

public final class FlowerPlaceholder {

    public FlowerPlaceholder() {
    }
}
