/*
 * Empty final class with no fields or methods.
 */
package com.garvato.core.song;

public final class SongModule {
}
