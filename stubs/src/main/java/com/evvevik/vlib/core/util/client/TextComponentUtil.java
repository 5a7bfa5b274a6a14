// Stand-in for VLib's TextComponentUtil.
package com.evvevik.vlib.core.util.client;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public final class TextComponentUtil {
    private TextComponentUtil() { }

    public static MutableComponent createTranslated(String key) { return Component.translatable(key); }
}
