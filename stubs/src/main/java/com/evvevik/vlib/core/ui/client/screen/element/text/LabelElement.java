// Stand-in for VLib's LabelElement: one line of text in a theme or fixed colour.
package com.evvevik.vlib.core.ui.client.screen.element.text;

import com.evvevik.vlib.core.ui.client.screen.element.base.Element;
import com.evvevik.vlib.core.ui.client.screen.util.format.HAlignment;
import com.evvevik.vlib.core.ui.theme.client.AssetID;
import com.evvevik.vlib.core.util.color.Color4;

import net.minecraft.network.chat.Component;

public class LabelElement extends Element {
    private Component text;
    private final Object color;
    private HAlignment alignment = HAlignment.LEFT;

    public LabelElement(String id, Component text, AssetID color) { this(id, text, (Object) color); }

    public LabelElement(String id, Component text, Color4 color) { this(id, text, (Object) color); }

    private LabelElement(String id, Component text, Object color) {
        super(id, 0, 9);
        this.color = color;
        setText(text);
    }

    public void setText(Component text) {
        this.text = text;
        this.sizeX = text.getString().length() * 6;
    }

    public Component getText() { return text; }

    public void setHorizontalAlignment(HAlignment alignment) { this.alignment = alignment; }

    @Override
    public String describe() { return super.describe() + " " + alignment + " " + color + " \"" + text.getString() + "\""; }
}
