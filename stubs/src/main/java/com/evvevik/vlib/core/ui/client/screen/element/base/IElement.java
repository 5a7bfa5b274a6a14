// Stand-in for VLib's IElement: one element of a screen's tree, with an id, a place, a size and tooltips.
package com.evvevik.vlib.core.ui.client.screen.element.base;

import java.util.List;

import net.minecraft.network.chat.Component;

public interface IElement {
    String getId();

    int getX();

    int getY();

    void setPosition(int x, int y);

    int getSizeX();

    int getSizeY();

    List<Component> getToolTips();

    /** Builds the element's own children, if it has any; called when its screen opens. */
    default void init() { }

    /** Refreshes what the element shows. */
    default void update() { }

    /** One line that says what the element shows. */
    String describe();
}
