// Stand-in for VLib's FixedContainerElement: a fixed-size element that builds its own children.
package com.evvevik.vlib.core.ui.client.screen.element.container;

import com.evvevik.vlib.core.ui.client.screen.element.base.Element;
import com.evvevik.vlib.core.ui.client.screen.element.base.ElementList;
import com.evvevik.vlib.core.ui.client.screen.element.base.IElement;

public abstract class FixedContainerElement extends Element implements ElementList.HasChildren {
    private final ElementList children = new ElementList();

    public FixedContainerElement(String id, int sizeX, int sizeY) { super(id, sizeX, sizeY); }

    public abstract void addElements();

    public void addElement(IElement element, int x, int y) { children.add(element, x, y); }

    @Override
    public ElementList getChildren() { return children; }

    @Override
    public void init() {
        children.clear();
        addElements();
        children.all().forEach(IElement::init);
    }
}
