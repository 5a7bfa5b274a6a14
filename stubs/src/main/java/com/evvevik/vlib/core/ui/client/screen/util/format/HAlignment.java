// Stand-in for VLib's HAlignment.
package com.evvevik.vlib.core.ui.client.screen.util.format;

public enum HAlignment {
    LEFT, CENTER, RIGHT
}
