/*
 * Builds one fixed 156 by 24 row for the drops screen: a gray inner background, the drop's item
 * icon on the left and a right-aligned percentage label. The percentage arrives already formatted
 * as text, and the tile is kept only so the icon can be resolved.
 */
package com.evvevik.envirotech.m_voidminer.ui;

import com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop.Drop;
import com.evvevik.envirotech.m_voidminer.tile.VoidMinerCCUTile;
import com.evvevik.vlib.core.ui.client.screen.element.box.SizableBGElement;
import com.evvevik.vlib.core.ui.client.screen.element.container.FixedContainerElement;
import com.evvevik.vlib.core.ui.client.screen.element.stack.ItemStackElement;
import com.evvevik.vlib.core.ui.client.screen.element.text.LabelElement;
import com.evvevik.vlib.core.ui.client.screen.util.format.HAlignment;
import com.evvevik.vlib.core.ui.theme.client.StandardThemeAssets;

import net.minecraft.network.chat.Component;

public class DropInfoPanel extends FixedContainerElement
{
    protected Drop drop;
    protected String dropPercentage;
    protected VoidMinerCCUTile tile;

    public DropInfoPanel(Drop d, String percentage, VoidMinerCCUTile tile)
    {
        // The drop's toString text becomes this element's identifier.
        super(d.toString(), 156, 24);
        this.tile = tile;
        this.drop = d;
        this.dropPercentage = percentage;
    }

    @Override
    public void addElements()
    {
        addElement(new SizableBGElement("bg", StandardThemeAssets.GSB_VLIB_GRAY_INNER_BG), 0, 0);
        // The item is looked up through the tile's getCCP result rather than taken from the drop
        // alone.
        addElement(new ItemStackElement("is", drop.getItem(tile.getCCP())), 4, 4);
        LabelElement p;
        // Anchored at x 152, four short of the 156 width; with right alignment the text ends near
        // the right edge instead of starting there.
        addElement(p = new LabelElement("label",
                Component.literal(dropPercentage),
                StandardThemeAssets.COL_CONTAINER_TITLE_TEXT), 152, 8);
        p.setHorizontalAlignment(HAlignment.RIGHT);
    }
}
