/*
 * Parses a version text once in the constructor into public fields that getVersion joins back
 * together. A text that fails the pattern leaves all three numbers at 0 and marks the build as
 * development.
 */
package com.yy.mobile.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app version read from a versionName "major.minor.patch"; anything after the numbers
 * (e.g. "1.2.3-SNAPSHOT") marks a development build.
 */
public class VersionInfo {
    public int major;
    public int minor;
    public int patch;
    public boolean isDev;

    public VersionInfo(String versionName) {
        Matcher m = Pattern.compile("(\\d+)(?:\\.(\\d+))?(?:\\.(\\d+))?(.*)", Pattern.DOTALL).matcher(versionName);
        if (m.matches()) {
            major = Integer.parseInt(m.group(1));
            minor = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
            patch = m.group(3) == null ? 0 : Integer.parseInt(m.group(3));
            isDev = !m.group(4).isEmpty();
        } else {
            isDev = true;
        }
    }

    /** "major.minor.patch". */
    public String getVersion() {
        return major + "." + minor + "." + patch;
    }
}
