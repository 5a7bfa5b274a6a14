// Stand-in for VLib's ImageProgressBarElement: a gauge that reads its fill from a supplier.
package com.evvevik.vlib.core.ui.client.screen.element.guage;

import java.util.List;

import com.evvevik.vlib.core.ui.client.screen.element.base.Element;
import com.evvevik.vlib.core.ui.client.screen.util.format.ProgressionDirection;
import com.evvevik.vlib.core.ui.theme.client.AssetID;
import com.evvevik.vlib.core.util.tooltip.QuickTooltips;

import net.minecraft.network.chat.Component;

public class ImageProgressBarElement extends Element {
    private final AssetID texture;
    private final ProgressionDirection direction;
    private final Scale scale;
    private QuickTooltips.Map toolTipMap;

    /** The fill, from 0 to 1. */
    @FunctionalInterface
    public interface Scale {
        float get();
    }

    public ImageProgressBarElement(String id, AssetID texture, ProgressionDirection direction, Scale scale) {
        super(id, 8, 48);
        this.texture = texture;
        this.direction = direction;
        this.scale = scale;
    }

    public void setToolTips(QuickTooltips.Map map) { this.toolTipMap = map; }

    @Override
    public List<Component> getToolTips() { return toolTipMap != null ? toolTipMap.getLines() : toolTips; }

    public float getScale() { return scale.get(); }

    @Override
    public String describe() { return super.describe() + " " + texture + " " + direction + " fill " + getScale(); }
}
