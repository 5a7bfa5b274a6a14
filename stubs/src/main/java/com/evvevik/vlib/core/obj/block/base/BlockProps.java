// Stand-in for VLib's BlockProps: a block's properties; nothing here reads them.
package com.evvevik.vlib.core.obj.block.base;

public class BlockProps {
    public BlockProps(VLMaterial material) { }
}
