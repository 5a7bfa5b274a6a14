// Stand-in for VLib's ImageElement: draws a theme texture.
package com.evvevik.vlib.core.ui.client.screen.element.image;

import com.evvevik.vlib.core.ui.client.screen.element.base.Element;
import com.evvevik.vlib.core.ui.theme.client.AssetID;

public class ImageElement extends Element {
    private final AssetID texture;

    public ImageElement(String id, AssetID texture) {
        super(id, 0, 0);
        this.texture = texture;
    }

    @Override
    public String describe() { return super.describe() + " image " + texture; }
}
