// Stand-in for VLib's VScrollContainerElement: a vertically scrolling box that builds its own children.
package com.evvevik.vlib.core.ui.client.screen.element.container.scroll;

import com.evvevik.vlib.core.ui.client.screen.element.base.Element;
import com.evvevik.vlib.core.ui.client.screen.element.base.ElementList;
import com.evvevik.vlib.core.ui.client.screen.element.base.IElement;
import com.evvevik.vlib.core.ui.theme.client.AssetID;

public class VScrollContainerElement extends Element implements ElementList.HasChildren {
    private final ElementList children = new ElementList();

    public VScrollContainerElement(String id, int sizeX, int sizeY, int barWidth, int barHeight, AssetID barEnabled, AssetID barDisabled, int scrollStep) {
        super(id, sizeX, sizeY);
    }

    public void addElementsInContainer() { }

    public void addElement(IElement element, int x, int y) { children.add(element, x, y); }

    @Override
    public ElementList getChildren() { return children; }

    @Override
    public void init() {
        children.clear();
        addElementsInContainer();
        children.all().forEach(IElement::init);
    }
}
