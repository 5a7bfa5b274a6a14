/*
 * Client screen for the void miner controller, drawn over the slots of VoidMinerContainer.
 * addElements builds the layout and keeps handles to the labels and the energy gauge. update then
 * rewrites their text from the tile each time it runs, so energy cost, duration, progress, status
 * and stored energy always come from the tile. A side-menu button opens VoidMinerDropGUI and
 * passes this screen along so the player can return to it.
 */
package com.evvevik.envirotech.m_voidminer.ui;

import com.evvevik.envirocore.m_machines.ECMachinesModule;
import com.evvevik.enviroenergyapi.util.EnergyUtil;
import com.evvevik.envirotech.m_voidminer.MVoidMiner;
import com.evvevik.envirotech.m_voidminer.tile.VoidMinerCCUTile;
import com.evvevik.vlib.core.ui.client.screen.element.base.IElement;
import com.evvevik.vlib.core.ui.client.screen.element.box.SizablePanelElement;
import com.evvevik.vlib.core.ui.client.screen.element.guage.ImageProgressBarElement;
import com.evvevik.vlib.core.ui.client.screen.element.image.ImageElement;
import com.evvevik.vlib.core.ui.client.screen.element.inventory.SlotsArrayElement;
import com.evvevik.vlib.core.ui.client.screen.element.sidemenu.SideMenuButton;
import com.evvevik.vlib.core.ui.client.screen.element.text.LabelElement;
import com.evvevik.vlib.core.ui.client.screen.util.format.ProgressionDirection;
import com.evvevik.vlib.core.ui.theme.client.AssetID;
import com.evvevik.vlib.core.ui.theme.client.StandardThemeAssets;
import com.evvevik.vlib.core.util.StyleUtil;
import com.evvevik.vlib.core.util.color.Color4;
import com.evvevik.vlib.core.util.tooltip.QuickTooltips;
import com.evvevik.vlib.multiblock.ui.client.ControllerGui;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class VoidMinerGUI extends ControllerGui<VoidMinerCCUTile, VoidMinerContainer>
{

    private VoidMinerCCUTile tile;
    private ImageProgressBarElement energyGuage;
    private ImageProgressBarElement progress;
    /**
     * Tooltip lines by index: 0 is a fixed title set once in addElements, while 1 and 2 are
     * capacity and stored energy, refreshed on every update.
     */
    private QuickTooltips.Map energyGuageTooltips = QuickTooltips.createMap();
    private LabelElement energyTickCost;
    private LabelElement duration;
    private LabelElement progressText;
    private LabelElement status;
    private SideMenuButton dropsMenu;

    public VoidMinerGUI(VoidMinerContainer container, Inventory playerInventory, Component title)
    {
        super(container, playerInventory, title);
        // Kept from the container, so every read goes to the same tile the menu was built around.
        this.tile = container.getTile();
        this.setGuiSize(176, 168);
    }

    @Override
    protected void addElementsInternalPost()
    {
        super.addElementsInternalPost();
        AssetID col_e = StandardThemeAssets.COL_BUTTON_ICON_ENABLED;
        AssetID col_h = StandardThemeAssets.COL_BUTTON_ICON_HOVER;
        AssetID dropsIcon = MVoidMiner.DROPS_MENU_ICON;
        dropsMenu = new SideMenuButton("drops", 12, 12, dropsIcon, dropsIcon, dropsIcon, dropsIcon);
        dropsMenu.addToolTip(Component.translatable("label.envirotech.minable_drops"));
        dropsMenu.setColors(col_e, col_h, col_h, col_h);
        // Added after the base class's own post elements, at the current side-menu slot;
        // nextMenuButton then advances that slot for any later button.
        addElement(dropsMenu, getSideMenuX(), getSizeMenuY());

        nextMenuButton();
    }

    @Override
    protected void addElements()
    {
        addElement(new SizablePanelElement("gbg", ECMachinesModule.GSB_DARK_PANEL, 160, 56), 8, 16);
        addElement(new ImageElement("overlay", MVoidMiner.VOID_MINER_OVERLAY), 0, 0);
        addElement(new SlotsArrayElement("slots", this.menu, StandardThemeAssets.TEX_VANILLA_SLOT), 0, 0);

        // The 10 by 50 inner panel at 11,19 frames the 8 by 48 bar at 12,20 with one pixel on each
        // side.
        addElement(new SizablePanelElement("energy_inner", ECMachinesModule.GSB_DARK_INNER_PANEL, 10, 50), 11, 19);
        // The fill comes through a method reference, so the bar reads getEnergyScale whenever it
        // asks for its value.
        addElement(energyGuage = new ImageProgressBarElement("energy", ECMachinesModule.ENERGY_BAR_08X48, ProgressionDirection.UPWARD, this::getEnergyScale), 12, 20);
        energyGuage.setToolTips(energyGuageTooltips);
        energyGuageTooltips.set(0, Component.translatable("label.envirocore.energy.storage").setStyle(StyleUtil.create(Color4.AZURE)));

        // With a height of 168 this gives y 75, just above the player inventory that the container
        // places at y 86.
        addElement(new LabelElement("inventory", this.playerInventoryTitle, StandardThemeAssets.COL_CONTAINER_TITLE_TEXT), 8, imageHeight - 96 + 3);

        // Starts with the same text update writes, so the cost shows at once; duration, progress
        // and status have no value until update fills them.
        addElement(energyTickCost = new LabelElement("energy_tick", Component.translatable("label.envirotech.energy_tick").append(Component.literal(": " + tile.getFETickCost())), Color4.WHITE), 40, 60);
        addElement(duration = new LabelElement("dur", Component.translatable("label.envirotech.duration") , Color4.WHITE), 40, 22);
        addElement(progressText = new LabelElement("progress_text", Component.literal(""), Color4.WHITE), 100, 46);
        addElement(status = new LabelElement("status", Component.literal(""), Color4.WHITE), 100, 34);
    }

    @Override
    public void update()
    {
        // Each call builds new Components for every label, so the text follows the tile's current
        // values.
        energyTickCost.setText(Component.translatable("label.envirotech.energy_tick").append(Component.literal(": " + tile.getFETickCost())));
        duration.setText(Component.translatable("label.envirotech.duration").append(Component.literal(": " + tile.getDuration())));
        // The progress fraction becomes a whole percent: 0.456 times 100 rounds to 46.
        progressText.setText(Component.translatable("label.envirotech.progress", Math.round(getProgressScale() * 100.0f)));
        // The tile's client status is appended to a fixed prefix, so each status value needs its
        // own translation key.
        status.setText(Component.translatable("label.envirotech.status." + tile.getClientStatus()));
        super.update();
        // Capacity and stored energy are held as potential values and converted to FE for display.
        // %,d groups digits in the default locale, so 1234567 shows as 1,234,567 in English.
        energyGuageTooltips.set(1, Component.translatable("label.envirocore.capacity").setStyle(StyleUtil.create(Color4.DARK_RED)).append(Component.literal(": ")).append(Component.literal(String.format("%,d", EnergyUtil.FE_CONVERTER.convertFromPotential(tile.getPotentialCapacity())))));
        energyGuageTooltips.set(2, Component.translatable("label.envirocore.stored").setStyle(StyleUtil.create(Color4.DARK_RED)).append(Component.literal(": ")).append(Component.literal(String.format("%,d", EnergyUtil.FE_CONVERTER.convertFromPotential(tile.getPotentialStored())))));
    }

    @Override
    public void mouseClickedResponse(IElement element, double mouseX, double mouseY,  int mouseButton)
    {
        super.mouseClickedResponse(element, mouseX, mouseY, mouseButton);
        if (element == dropsMenu)
        {
            // Each click builds a new drop screen and hands it this screen as home, so its back
            // button returns here.
            Minecraft.getInstance().setScreen(new VoidMinerDropGUI(tile, this.player, this));
        }
    }

    public float getEnergyScale()
    {
        // Fill fraction for the energy bar, taken directly from the tile.
        return tile.getEnergyScaled();
    }

    public float getProgressScale()
    {
        // Scaled by 100 and rounded in update for the progress label.
        return tile.getProgressScale();
    }
}
