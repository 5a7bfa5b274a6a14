// Stand-in for VLib's SlotsArrayElement: draws a slot frame under every slot of a menu.
package com.evvevik.vlib.core.ui.client.screen.element.inventory;

import com.evvevik.vlib.core.ui.client.screen.element.base.Element;
import com.evvevik.vlib.core.ui.theme.client.AssetID;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class SlotsArrayElement extends Element {
    private final AbstractContainerMenu menu;
    private final AssetID slotTexture;

    public SlotsArrayElement(String id, AbstractContainerMenu menu, AssetID slotTexture) {
        super(id, 0, 0);
        this.menu = menu;
        this.slotTexture = slotTexture;
    }

    @Override
    public String describe() { return super.describe() + " " + menu.slots.size() + " slots " + slotTexture; }
}
