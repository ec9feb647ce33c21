/*
 * Parses the raw resource once into three sparse arrays: province code to name, city code to name
 * across all provinces, and province code to its city codes in file order. The static getters read
 * the singleton directly, so init or getInstance must run first; before that they throw
 * NullPointerException.
 */
package com.yy.mobile.util.provincecity;

import android.content.Context;
import android.util.SparseArray;

import com.duowan.mobile.jlmusic.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Names of China's provinces and cities by code (area 156), read once from res/raw/province_city:
 * each line is a province code and name, then pairs of city code and name. Unknown codes give "".
 */
public class ProvinceCityHelper {
    private static ProvinceCityHelper instance;
    private final SparseArray<String> provinces = new SparseArray<>();
    private final SparseArray<String> cities = new SparseArray<>();
    /**
     * Each array holds one province's city codes in the order the file lists them.
     */
    private final SparseArray<int[]> citiesOfProvince = new SparseArray<>();

    private ProvinceCityHelper(Context context) {
        // try-with-resources closes the stream even when a line fails to parse. The text is read
        // as UTF-8.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.province_city), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                // Any run of spaces or tabs separates fields, so a name cannot contain whitespace.
                String[] f = line.trim().split("\\s+");
                // Blank lines and lines with only a code are skipped.
                if (f.length < 2) continue;
                provinces.put(Integer.parseInt(f[0]), f[1]);
                // For the line "11 A 1101 B 1102 C", f has 6 fields and codes 2 slots: i=2 stores
                // 1101 at index 0 and i=4 stores 1102 at index 1. An odd leftover field is
                // ignored, and a code that is not a number throws NumberFormatException out of
                // getInstance.
                int[] codes = new int[(f.length - 2) / 2];
                for (int i = 2; i + 1 < f.length; i += 2) {
                    cities.put(Integer.parseInt(f[i]), f[i + 1]);
                    codes[i / 2 - 1] = Integer.parseInt(f[i]);
                }
                // A repeated province code replaces the name and the city list; cities from both
                // lines stay in the city map.
                citiesOfProvince.put(Integer.parseInt(f[0]), codes);
            }
        } catch (IOException e) {
            // The IOException becomes unchecked, so getInstance and init declare nothing.
            throw new IllegalStateException("Can't read province_city", e);
        }
    }

    public static synchronized ProvinceCityHelper getInstance(Context context) {
        // The singleton keeps the application context rather than the one the caller passed in.
        if (instance == null) instance = new ProvinceCityHelper(context.getApplicationContext());
        return instance;
    }

    public static void init(Context context) {
        getInstance(context);
    }

    public static String getProvinceName(int province) {
        return instance.provinces.get(province, "");
    }

    public static String getCityName(int province, int city) {
        // The city is looked up by its code alone; the province argument is not consulted.
        return instance.cities.get(city, "");
    }

    /** The province codes, in ascending order. */
    public static int[] getProvinceCodes() {
        int[] codes = new int[instance.provinces.size()];
        for (int i = 0; i < codes.length; i++) codes[i] = instance.provinces.keyAt(i);
        return codes;
    }

    public static int[] getCityCodes(int province) {
        // An unknown province gives a new empty array, never null.
        return instance.citiesOfProvince.get(province, new int[0]);
    }

    /** "province city", or just the province when it and the city share one name. */
    public static String getCityLabel(int province, int city) {
        String p = getProvinceName(province);
        String c = getCityName(province, city);
        // With province "P" and city "Q" the label is "P Q". An unknown city, or a city named like
        // its province, gives just "P".
        return p.equals(c) || c.isEmpty() ? p : p + " " + c;
    }
}
