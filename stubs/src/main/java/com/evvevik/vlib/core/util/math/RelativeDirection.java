// Stand-in for VLib's RelativeDirection: a side relative to a structure's orientation; FORWARD is local +z, UP local +y, RIGHT local +x.
package com.evvevik.vlib.core.util.math;

public enum RelativeDirection {
    FORWARD, BACKWARD, UP, DOWN, RIGHT, LEFT
}
