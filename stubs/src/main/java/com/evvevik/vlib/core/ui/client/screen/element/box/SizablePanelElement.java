// Stand-in for VLib's SizablePanelElement: a themed box of a given size.
package com.evvevik.vlib.core.ui.client.screen.element.box;

import com.evvevik.vlib.core.ui.client.screen.element.base.Element;
import com.evvevik.vlib.core.ui.theme.client.AssetID;

public class SizablePanelElement extends Element {
    private final AssetID asset;

    public SizablePanelElement(String id, AssetID asset, int sizeX, int sizeY) {
        super(id, sizeX, sizeY);
        this.asset = asset;
    }

    @Override
    public String describe() { return super.describe() + " " + getSizeX() + "x" + getSizeY() + " " + asset; }
}
