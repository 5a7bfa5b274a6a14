// Stand-in for VLib's LangUtil: localises a key.
package com.evvevik.vlib.core.util.client;

import net.minecraft.client.resources.language.I18n;

public final class LangUtil {
    private LangUtil() { }

    public static String toLoc(String key) { return I18n.get(key); }
}
