// Stand-in for VLib's ControllerGui: the screen of a multiblock controller's menu.
package com.evvevik.vlib.multiblock.ui.client;

import com.evvevik.vlib.core.ui.client.VLScreen;
import com.evvevik.vlib.multiblock.ui.container.ControllerContainer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class ControllerGui<T extends BlockEntity, C extends ControllerContainer<T>> extends VLScreen {
    protected final C menu;
    protected final Player player;
    protected final Component playerInventoryTitle = Component.translatable("container.inventory");
    protected int imageWidth = 176;
    protected int imageHeight = 166;

    public ControllerGui(C menu, Inventory playerInventory, Component title) {
        super(title);
        this.menu = menu;
        this.player = playerInventory.player;
        setSize(imageWidth, imageHeight);
    }

    public void setGuiSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
        setSize(width, height);
    }

    @Override
    protected final void addElementsPost() { addElementsInternalPost(); }

    /** Side-menu buttons the screen adds after its main elements. */
    protected void addElementsInternalPost() { }
}
