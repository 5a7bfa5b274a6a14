// Stand-in for VLib's StandardThemeAssets: the ids of the assets every theme provides.
package com.evvevik.vlib.core.ui.theme.client;

import com.evvevik.vlib.core.ui.theme.client.AssetID.AssetType;

public final class StandardThemeAssets {
    private StandardThemeAssets() { }

    public static final AssetID COL_BUTTON_ICON_ENABLED = new AssetID(AssetType.COLOR, "vlib", "button_icon_enabled");
    public static final AssetID COL_BUTTON_ICON_HOVER = new AssetID(AssetType.COLOR, "vlib", "button_icon_hover");
    public static final AssetID COL_CONTAINER_TITLE_TEXT = new AssetID(AssetType.COLOR, "vlib", "container_title_text");
    public static final AssetID TEX_SYM_FLAT_48_BACK = new AssetID(AssetType.TEXTURE, "vlib", "sym_flat_48_back");
    public static final AssetID TEX_VANILLA_SCROLL_TAB_8X7_V_ENA = new AssetID(AssetType.TEXTURE, "vlib", "vanilla_scroll_tab_8x7_v_ena");
    public static final AssetID TEX_VANILLA_SCROLL_TAB_8X7_V_DIS = new AssetID(AssetType.TEXTURE, "vlib", "vanilla_scroll_tab_8x7_v_dis");
    public static final AssetID TEX_VANILLA_SLOT = new AssetID(AssetType.TEXTURE, "vlib", "vanilla_slot");
    public static final AssetID GSB_VLIB_GRAY_INNER_BG = new AssetID(AssetType.SIZABLE_BOX, "vlib", "vlib_gray_inner_bg");
    public static final AssetID GSB_VANILLA_CONTAINER = new AssetID(AssetType.SIZABLE_BOX, "vlib", "vanilla_container");
    public static final AssetID GSB_VANILLA_ENTITY_VIEW_BG = new AssetID(AssetType.SIZABLE_BOX, "vlib", "vanilla_entity_view_bg");
}
