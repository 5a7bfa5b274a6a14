/*
 * Screen for the void miner controller that lays out a dark panel, an overlay image, slots, an
 * upward-filling energy gauge and four text labels. Every value shown is read from the controller
 * tile taken from the container, and the side menu's drops button swaps the current screen for a
 * drop list screen. update() rewrites the label texts and the gauge's capacity and stored tooltip
 * lines from the tile each time it runs. The tooltip map is shared state: it is handed to the
 * gauge once, then its lines are replaced in place.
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

public class VoidMinerGUI extends ControllerGui<VoidMinerCCUTile, VoidMinerContainer> {

    /**
     * Set once in the constructor from the container, and read by every label, the gauge callbacks
     * and the drops screen.
     */
    private VoidMinerCCUTile tile;
    private ImageProgressBarElement energyGuage;
    private ImageProgressBarElement progress;

    private QuickTooltips.Map energyGuageTooltips = QuickTooltips.createMap();

    private LabelElement energyTickCost;
    private LabelElement duration;
    private LabelElement progressText;
    private LabelElement status;

    // Side Menu Nav
    private SideMenuButton dropsMenu;

    public VoidMinerGUI(VoidMinerContainer container, Inventory playerInventory, Component title) {
        super(container, playerInventory, title);
        tile = container.getTile();
        setGuiSize(176, 168);
    }

    //region GUI
    @Override
    protected void addElementsInternalPost() {
        super.addElementsInternalPost();

        AssetID colorEnabled = StandardThemeAssets.COL_BUTTON_ICON_ENABLED;
        AssetID colorHover = StandardThemeAssets.COL_BUTTON_ICON_HOVER;

        AssetID dropsIcon = MVoidMiner.DROPS_MENU_ICON;
        // All four icon slots get the same asset, so the button looks the same in every state and
        // only its colour changes.
        dropsMenu = new SideMenuButton("drops", 12, 12, dropsIcon, dropsIcon, dropsIcon, dropsIcon);
        dropsMenu.addToolTip(Component.m_237115_("label.envirotech.minable_drops"));
        // The enabled colour is used for the first state and the hover colour for the remaining
        // three.
        dropsMenu.setColors(colorEnabled, colorHover, colorHover, colorHover);
        addElement(dropsMenu, getSideMenuX(), getSizeMenuY());
        nextMenuButton();
    }

    protected void addElements() {
        addElement(new SizablePanelElement("gbg", ECMachinesModule.GSB_DARK_PANEL, 160, 56), 8, 16);
        addElement(new ImageElement("overlay", MVoidMiner.VOID_MINER_OVERLAY), 0, 0);

        SlotsArrayElement slotsElement = new SlotsArrayElement("slots", f_97732_, StandardThemeAssets.TEX_VANILLA_SLOT);
        addElement(slotsElement, 0, 0);

        addElement(new SizablePanelElement("energy_inner", ECMachinesModule.GSB_DARK_INNER_PANEL, 10, 50), 11, 19);
        // The gauge gets a method reference rather than a number, so it reads the tile's scaled
        // energy whenever it draws instead of keeping a copy.
        addElement(energyGuage = new ImageProgressBarElement("energy", ECMachinesModule.ENERGY_BAR_08X48, ProgressionDirection.UPWARD, this::getEnergyScale), 12, 20);
        energyGuage.setToolTips(energyGuageTooltips);
        energyGuageTooltips.set(0, Component.m_237115_("label.envirocore.energy.storage").m_6270_(StyleUtil.create(Color4.AZURE)));

        // Placed 93 pixels above the f_97727_ value, i.e. that value minus 96 plus 3.
        addElement(new LabelElement("inventory", this.f_169604_, StandardThemeAssets.COL_CONTAINER_TITLE_TEXT), 8, this.f_97727_ - 96 + 3);
        // Starts with the same text update later rebuilds; the progress and status labels start
        // empty until the first update.
        addElement(energyTickCost = new LabelElement("energy_tick", Component.m_237115_("label.envirotech.energy_tick").m_7220_(Component.m_237113_(": " + tile.getFETickCost())), Color4.WHITE), 40, 60);
        addElement(duration = new LabelElement("dur", Component.m_237115_("label.envirotech.duration"), Color4.WHITE), 40, 22);
        addElement(progressText = new LabelElement("progress_text", Component.m_237113_(""), Color4.WHITE), 100, 46);
        addElement(status = new LabelElement("status", Component.m_237113_(""), Color4.WHITE), 100, 34);

    }

    @Override
    public void update() {
        energyTickCost.setText(Component.m_237115_("label.envirotech.energy_tick").m_7220_(Component.m_237113_(": " + tile.getFETickCost())));
        duration.setText(Component.m_237115_("label.envirotech.duration").m_7220_(Component.m_237113_(": " + tile.getDuration())));
        // The 0..1 scale becomes a whole percentage, e.g. 0.456 × 100 = 45.6, rounded to 46.
        progressText.setText(Component.m_237110_("label.envirotech.progress", Math.round(getProgressScale() * 100f)));
        // The key is built by appending the tile's client status, so each status value needs its
        // own matching language entry under label.envirotech.status.
        status.setText(Component.m_237115_("label.envirotech.status." + tile.getClientStatus()));

        super.update();

        // Stored potential is converted to FE before display, and "%,d" adds grouping separators
        // for the default locale, e.g. 1234567 becomes 1,234,567.
        energyGuageTooltips.set(1, Component.m_237115_("label.envirocore.capacity").m_6270_(StyleUtil.create(Color4.DARK_RED)).m_7220_(Component.m_237113_(": ")).m_7220_(Component.m_237113_(String.format("%,d", EnergyUtil.FE_CONVERTER.convertFromPotential(tile.getPotentialCapacity())))));
        energyGuageTooltips.set(2, Component.m_237115_("label.envirocore.stored").m_6270_(StyleUtil.create(Color4.DARK_RED)).m_7220_(Component.m_237113_(": ")).m_7220_(Component.m_237113_(String.format("%,d", EnergyUtil.FE_CONVERTER.convertFromPotential(tile.getPotentialStored())))));
    }
    //endregion GUI

    //region Button Handling
    @Override
    public void mouseClickedResponse(IElement element, double mouseX, double mouseY, int mouseButton) {
        super.mouseClickedResponse(element, mouseX, mouseY, mouseButton);

        // Compared by reference against the button created in addElementsInternalPost, so only
        // that instance opens the drop list.
        if (element == dropsMenu){
            // The new screen receives the tile, the player and this screen.
            Minecraft.m_91087_().m_91152_(new VoidMinerDropGUI(tile, player, this));
        }

    }
    //endregion Button Handling

    //region Misc
    public float getEnergyScale() {
        // Delegates to the tile, and is called by the energy gauge through the method reference.
        return tile.getEnergyScaled();
    }

    /**
     * Delegates to the tile, and supplies the value update turns into the progress percentage.
     */
    public float getProgressScale() {
        return tile.getProgressScale();
    }

    //endregion Misc

}
