// Stand-in for VLib's VLScreen: a screen built from an element tree, with a side menu of buttons to its right.
package com.evvevik.vlib.core.ui.client;

import java.util.List;

import com.evvevik.vlib.core.ui.client.screen.element.base.ElementList;
import com.evvevik.vlib.core.ui.client.screen.element.base.IElement;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class VLScreen extends Screen {
    private static final int MENU_BUTTON_STEP = 14;

    protected int xSize, ySize;
    private final ElementList elements = new ElementList();
    private int menuY;

    protected VLScreen(Component title) { super(title); }

    public void setSize(int xSize, int ySize) {
        this.xSize = xSize;
        this.ySize = ySize;
    }

    /** Builds the element tree: addElements, then addElementsPost, then each element's own children. */
    @Override
    protected void init() {
        elements.clear();
        menuY = 4;
        addElements();
        addElementsPost();
        elements.all().forEach(IElement::init);
        update();
    }

    protected abstract void addElements();

    /** Elements added after the main ones, such as side-menu buttons. */
    protected void addElementsPost() { }

    public void addElement(IElement element, int x, int y) { elements.add(element, x, y); }

    public List<IElement> getElements() { return elements.all(); }

    public int getSideMenuX() { return xSize + 2; }

    public int getSizeMenuY() { return menuY; }

    public void nextMenuButton() { menuY += MENU_BUTTON_STEP; }

    /** Refreshes every element. */
    public void update() { elements.all().forEach(IElement::update); }

    /** A click reaches the element under it, then mouseClickedResponse. */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        IElement e = elements.at(mouseX, mouseY);
        if (e == null) return false;
        mouseClickedResponse(e, mouseX, mouseY, button);
        return true;
    }

    public void mouseClickedResponse(IElement element, double mouseX, double mouseY, int mouseButton) { }
}
