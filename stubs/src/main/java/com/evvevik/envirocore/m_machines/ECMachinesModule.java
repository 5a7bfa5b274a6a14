// Stand-in for EnviroCore's machines module: its GUI theme asset ids.
package com.evvevik.envirocore.m_machines;

import com.evvevik.vlib.core.ui.theme.client.AssetID;
import com.evvevik.vlib.core.ui.theme.client.AssetID.AssetType;

public final class ECMachinesModule {
    private ECMachinesModule() { }

    public static final AssetID GSB_DARK_PANEL = new AssetID(AssetType.SIZABLE_BOX, "envirocore", "dark_panel");
    public static final AssetID GSB_DARK_INNER_PANEL = new AssetID(AssetType.SIZABLE_BOX, "envirocore", "dark_inner_panel");
    public static final AssetID ENERGY_BAR_08X48 = new AssetID(AssetType.TEXTURE, "envirocore", "energy_bar_08x48");
}
