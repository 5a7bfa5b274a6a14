// Stand-in for VLib's StringUtils.
package com.evvevik.vlib.core.util;

public final class StringUtils {
    private StringUtils() { }

    public static boolean isNullOrEmpty(String s) { return s == null || s.isEmpty(); }
}
