// Stand-in for VLib's container element base: an element that builds its own children, placed relative to it.
package com.evvevik.vlib.core.ui.client.screen.element.base;

public abstract class ParentElement extends Element {
    private final ElementList children = new ElementList();

    protected ParentElement(String id, int sizeX, int sizeY) { super(id, sizeX, sizeY); }

    /** Adds the children; runs each time the element is built. */
    protected abstract void addChildren();

    public void addElement(IElement element, int x, int y) { children.add(element, x, y); }

    public ElementList getChildren() { return children; }

    @Override
    public void init() {
        children.clear();
        addChildren();
        children.all().forEach(IElement::init);
    }
}
