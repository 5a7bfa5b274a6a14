// Stand-in for VLib's AssetID: names a theme asset (texture, colour or sizable box) to look up in the active theme.
package com.evvevik.vlib.core.ui.theme.client;

public record AssetID(AssetType type, String namespace, String name) {
    /** Kinds of theme asset. */
    public enum AssetType {
        TEXTURE, COLOR, SIZABLE_BOX
    }

    @Override
    public String toString() { return namespace + ":" + name; }
}
