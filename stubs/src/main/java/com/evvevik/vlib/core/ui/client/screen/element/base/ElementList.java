// Stand-in for VLib's element container logic: children placed relative to their parent.
package com.evvevik.vlib.core.ui.client.screen.element.base;

import java.util.ArrayList;
import java.util.List;

public class ElementList {
    private final List<IElement> elements = new ArrayList<>();

    public void add(IElement element, int x, int y) {
        element.setPosition(x, y);
        elements.add(element);
    }

    public void clear() { elements.clear(); }

    public List<IElement> all() { return elements; }

    /** The last-added element at the point (relative to the parent), searching into containers. */
    public IElement at(double x, double y) {
        for (int i = elements.size() - 1; i >= 0; i--) {
            IElement e = elements.get(i);
            if (x < e.getX() || y < e.getY() || x >= e.getX() + e.getSizeX() || y >= e.getY() + e.getSizeY()) continue;
            if (e instanceof ParentElement c) {
                IElement inner = c.getChildren().at(x - e.getX(), y - e.getY());
                if (inner != null) return inner;
            }
            return e;
        }
        return null;
    }
}
