/*
 * Each cap sits in maxSide; under COMPRESSED a 1000×2000 image may keep at most 800 on its longer
 * side.
 */
package com.yy.mobile.image;

/**
 * The longest side a decoded image may have; 0 keeps the original size.
 */
public enum ImageSize {
    DEFAULT(1280), COMPRESSED(800), ORIGINAL(0);

    public final int maxSide;

    ImageSize(int maxSide) {
        this.maxSide = maxSide;
    }
}
