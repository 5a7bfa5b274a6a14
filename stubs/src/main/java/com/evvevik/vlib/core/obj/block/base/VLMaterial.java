// Stand-in for VLib's VLMaterial: a block's material.
package com.evvevik.vlib.core.obj.block.base;

public enum VLMaterial {
    METAL
}
