// Stand-in for VLib's SideMenuButton: an icon button in a screen's side menu.
package com.evvevik.vlib.core.ui.client.screen.element.sidemenu;

import com.evvevik.vlib.core.ui.client.screen.element.base.Element;
import com.evvevik.vlib.core.ui.theme.client.AssetID;

import net.minecraft.network.chat.Component;

public class SideMenuButton extends Element {
    private final AssetID icon;
    private AssetID[] colors = new AssetID[0];

    public SideMenuButton(String id, int sizeX, int sizeY, AssetID icon, AssetID iconHover, AssetID iconDisabled, AssetID iconActive) {
        super(id, sizeX, sizeY);
        this.icon = icon;
    }

    public void addToolTip(Component line) { toolTips.add(line); }

    public void setColors(AssetID enabled, AssetID hover, AssetID disabled, AssetID active) {
        colors = new AssetID[] {enabled, hover, disabled, active};
    }

    @Override
    public String describe() { return super.describe() + " icon " + icon + " colors " + java.util.Arrays.toString(colors); }
}
