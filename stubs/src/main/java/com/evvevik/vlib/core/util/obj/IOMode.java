// Stand-in for VLib's IOMode: whether an inventory takes items in or gives them out.
package com.evvevik.vlib.core.util.obj;

public enum IOMode {
    IN, OUT
}
