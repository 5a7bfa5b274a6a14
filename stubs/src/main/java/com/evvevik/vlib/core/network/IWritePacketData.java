// Stand-in for VLib's IWritePacketData: something written to and read from a network buffer.
package com.evvevik.vlib.core.network;

import net.minecraft.network.FriendlyByteBuf;

public interface IWritePacketData {
    void writePacketData(FriendlyByteBuf buffer);

    void readPacketData(FriendlyByteBuf buffer);
}
