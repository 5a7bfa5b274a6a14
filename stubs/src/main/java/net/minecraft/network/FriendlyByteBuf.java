// Stand-in for Minecraft's FriendlyByteBuf: a growable byte buffer with the typed reads and writes the game uses.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public FriendlyByteBuf writeBoolean(boolean b) { source.writeBoolean(b); return this; }
    public FriendlyByteBuf writeInt(int i) { source.writeInt(i); return this; }
    public FriendlyByteBuf writeLong(long l) { source.writeLong(l); return this; }
    public FriendlyByteBuf writeUtf(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        // A four-byte length prefix, where Minecraft writes a VarInt and caps the length.
        source.writeInt(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public boolean readBoolean() { return source.readBoolean(); }
    public int readInt() { return source.readInt(); }
    public long readLong() { return source.readLong(); }
    public String readUtf() {
        byte[] bytes = new byte[source.readInt()];
        source.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf writeBlockPos(net.minecraft.core.BlockPos pos) {
        // Three ints, where Minecraft packs the position into one long.
        return writeInt(pos.getX()).writeInt(pos.getY()).writeInt(pos.getZ());
    }

    public net.minecraft.core.BlockPos readBlockPos() {
        return new net.minecraft.core.BlockPos(readInt(), readInt(), readInt());
    }
}
