// Stand-in for VLib's BlockProps: a block's properties, here only its material.
package com.evvevik.vlib.core.obj.block.base;

public class BlockProps {
    private final VLMaterial material;

    public BlockProps(VLMaterial material) { this.material = material; }

    public VLMaterial getMaterial() { return material; }
}
