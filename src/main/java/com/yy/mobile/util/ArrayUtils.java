/*
 * Holds two int array helpers: a linear membership scan, and unboxing of an Integer array, which
 * throws NullPointerException on any null element.
 */
package com.yy.mobile.util;

public class ArrayUtils {
    public static boolean contains(int[] array, int value) {
        for (int v : array) if (v == value) return true;
        return false;
    }

    public static int[] toIntArray(Integer[] array) {
        int[] out = new int[array.length];
        for (int i = 0; i < array.length; i++) out[i] = array[i];
        return out;
    }
}
