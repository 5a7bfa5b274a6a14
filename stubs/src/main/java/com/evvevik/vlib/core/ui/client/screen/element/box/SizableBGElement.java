// Stand-in for VLib's SizableBGElement: a background box that fills its parent.
package com.evvevik.vlib.core.ui.client.screen.element.box;

import com.evvevik.vlib.core.ui.client.screen.element.base.Element;
import com.evvevik.vlib.core.ui.theme.client.AssetID;

public class SizableBGElement extends Element {
    private final AssetID asset;

    public SizableBGElement(String id, AssetID asset) {
        super(id, 0, 0);
        this.asset = asset;
    }

    @Override
    public String describe() { return super.describe() + " box " + asset; }
}
