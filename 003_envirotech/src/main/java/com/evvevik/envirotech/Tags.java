/*
 * Holds the build version as a constant in a non-instantiable class.
 */
package com.evvevik.envirotech;

public final class Tags
{
    public static final String VERSION = "3.2.0.0";
    private Tags() {}
}
