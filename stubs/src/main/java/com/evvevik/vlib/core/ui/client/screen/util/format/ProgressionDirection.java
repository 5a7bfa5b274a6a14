// Stand-in for VLib's ProgressionDirection: which way a gauge fills.
package com.evvevik.vlib.core.ui.client.screen.util.format;

public enum ProgressionDirection {
    UPWARD, DOWNWARD, LEFT, RIGHT
}
