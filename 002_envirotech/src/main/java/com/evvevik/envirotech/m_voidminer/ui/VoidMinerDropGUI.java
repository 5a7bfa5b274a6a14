/*
 * Client screen listing every drop the formed void miner can yield, each with its share of the
 * list's total weight. A vertical scroll container fills itself with DropInfoPanel rows stacked
 * top to bottom. A side-menu back button returns to the VoidMinerGUI that opened it, reusing that
 * same object rather than building a new one.
 */
package com.evvevik.envirotech.m_voidminer.ui;

import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop.Drop;
import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop.DropList;
import com.evvevik.envirotech.m_voidminer.tile.VoidMinerCCUTile;
import com.evvevik.vlib.core.ui.client.VLScreen;
import com.evvevik.vlib.core.ui.client.screen.element.base.IElement;
import com.evvevik.vlib.core.ui.client.screen.element.box.SizableBGElement;
import com.evvevik.vlib.core.ui.client.screen.element.box.SizablePanelElement;
import com.evvevik.vlib.core.ui.client.screen.element.container.scroll.VScrollContainerElement;
import com.evvevik.vlib.core.ui.client.screen.element.sidemenu.SideMenuButton;
import com.evvevik.vlib.core.ui.client.screen.element.text.LabelElement;
import com.evvevik.vlib.core.ui.client.screen.util.format.HAlignment;
import com.evvevik.vlib.core.ui.theme.client.AssetID;
import com.evvevik.vlib.core.ui.theme.client.StandardThemeAssets;
import com.evvevik.vlib.core.util.client.TextComponentUtil;

import java.text.DecimalFormat;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class VoidMinerDropGUI extends VLScreen
{
    private SideMenuButton back;
    /**
     * The screen that opened this one, shown again when back is clicked.
     */
    private VoidMinerGUI home;
    private VScrollContainerElement container;
    private VoidMinerCCUTile tile;

    protected VoidMinerDropGUI(VoidMinerCCUTile tile, Player playerEntity, VoidMinerGUI home)
    {
        super(Component.translatable("gui.envirotech.void_miner_drops"));
        this.tile = tile;
        this.home = home;
        setSize(176, 166);
    }

    @Override
    protected void addElements()
    {
        // Horizontal center for the centered title; a width of 176 gives 88.
        int middle = this.xSize / 2;
        addElement(new SizableBGElement("bg", StandardThemeAssets.GSB_VANILLA_CONTAINER), 0, 0);
        LabelElement title;
        addElement(title = new LabelElement("title", 
                Component.translatable("label.envirotech.minable_drops"),
                StandardThemeAssets.COL_CONTAINER_TITLE_TEXT), middle, 4);
        title.setHorizontalAlignment(HAlignment.CENTER);
        // The 158 wide list panel at x 4 ends at 162, exactly where the 10 wide scrollbar track
        // below begins.
        addElement(new SizablePanelElement("pan", StandardThemeAssets.GSB_VANILLA_ENTITY_VIEW_BG, 158, 146), 4, 16);

        addElement(new SizablePanelElement("bar", StandardThemeAssets.GSB_VANILLA_ENTITY_VIEW_BG, 10, 146), 162, 16);
        addElement(container = new VScrollContainerElement("box", 166, 144, 8, 15, StandardThemeAssets.TEX_VANILLA_SCROLL_TAB_8X7_V_ENA, StandardThemeAssets.TEX_VANILLA_SCROLL_TAB_8X7_V_DIS, 2)
        {
            @Override
            public void addElementsInContainer()
            {
                DecimalFormat df = new DecimalFormat("0.00");
                DropList dl = null;
                // Only a formed multiblock is asked for its drop list; otherwise dl stays null and
                // the list is left empty.
                if(VoidMinerDropGUI.this.tile.isFormed())
                    dl = VoidMinerDropGUI.this.tile.getDropList();
                if(dl != null)
                {
                    List<Drop> drops = dl.getAll();
                    int y = 0;
                    // one row per drop, showing its share of the total weight
                    for(Drop d :drops)
                    {
                        // The cast makes this float division, so integer weights still give a
                        // fraction: weights 1 and 3 with a total of 4 give 25.00% and 75.00%. A
                        // zero total yields NaN or Infinity rather than an exception.
                        float percent = (((float)d.getWeight())/dl.getTotalWeight()) * 100.0f;
                        // The pattern 0.00 always prints two decimals, so 12.5 is shown as 12.50.
                        DropInfoPanel dip = new DropInfoPanel(d, df.format(percent)+"%", VoidMinerDropGUI.this.tile);
                        this.addElement(dip, 0, y);
                        // Advancing y by each row's own height stacks the rows without overlap.
                        y+=dip.getSizeY();
                    }
                }
            }
        }, 5, 17);
    }

    @Override
    protected void addElementsPost()
    {
        super.addElementsPost();
        AssetID col_e = StandardThemeAssets.COL_BUTTON_ICON_ENABLED;
        AssetID col_h = StandardThemeAssets.COL_BUTTON_ICON_HOVER;
        AssetID id = StandardThemeAssets.TEX_SYM_FLAT_48_BACK;
        // Placed at the current side-menu slot; nextMenuButton then moves the slot on, so any
        // later button does not land on top of this one.
        addElement(back = new SideMenuButton("back", 12, 12, id, id, id, id), getSideMenuX(), getSizeMenuY());
        back.addToolTip(TextComponentUtil.createTranslated("label.valkyrielib.button.back"));
        back.setColors(col_e, col_h, col_h, col_h);
        nextMenuButton();
    }

    @Override
    public void mouseClickedResponse(IElement element, double mouseX, double mouseY,  int mouseButton)
    {
        // The base response runs first, and only then does a click on back switch screens.
        super.mouseClickedResponse(element, mouseX, mouseY, mouseButton);
        if (element == back)
        {
            // Restores the stored home screen instead of creating a fresh VoidMinerGUI.
            Minecraft.getInstance().setScreen(home);
        }
    }
}
