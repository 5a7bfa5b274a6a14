// Stand-in for VLib's VScrollContainerElement: a vertically scrolling box that builds its own children.
package com.evvevik.vlib.core.ui.client.screen.element.container.scroll;

import com.evvevik.vlib.core.ui.client.screen.element.base.ParentElement;
import com.evvevik.vlib.core.ui.theme.client.AssetID;

public class VScrollContainerElement extends ParentElement {
    public VScrollContainerElement(String id, int sizeX, int sizeY, int barWidth, int barHeight, AssetID barEnabled, AssetID barDisabled, int scrollStep) {
        super(id, sizeX, sizeY);
    }

    public void addElementsInContainer() { }

    @Override
    protected void addChildren() { addElementsInContainer(); }
}
