// Stand-in for VLib's FixedContainerElement: a fixed-size element that builds its own children.
package com.evvevik.vlib.core.ui.client.screen.element.container;

import com.evvevik.vlib.core.ui.client.screen.element.base.ParentElement;

public abstract class FixedContainerElement extends ParentElement {
    public FixedContainerElement(String id, int sizeX, int sizeY) { super(id, sizeX, sizeY); }

    public abstract void addElements();

    @Override
    protected void addChildren() { addElements(); }
}
