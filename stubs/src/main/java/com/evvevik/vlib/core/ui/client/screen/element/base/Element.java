// Stand-in for VLib's element base: keeps an element's id, place, size and tooltips.
package com.evvevik.vlib.core.ui.client.screen.element.base;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public abstract class Element implements IElement {
    private final String id;
    private int x, y;
    protected int sizeX, sizeY;
    protected final List<Component> toolTips = new ArrayList<>();

    protected Element(String id, int sizeX, int sizeY) {
        this.id = id;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
    }

    @Override
    public String getId() { return id; }

    @Override
    public int getX() { return x; }

    @Override
    public int getY() { return y; }

    @Override
    public void setPosition(int x, int y) { this.x = x; this.y = y; }

    @Override
    public int getSizeX() { return sizeX; }

    @Override
    public int getSizeY() { return sizeY; }

    @Override
    public List<Component> getToolTips() { return toolTips; }

    @Override
    public String describe() {
        Class<?> c = getClass();
        while (c.isAnonymousClass()) c = c.getSuperclass();
        return c.getSimpleName() + " " + id + " at " + x + "," + y;
    }
}
