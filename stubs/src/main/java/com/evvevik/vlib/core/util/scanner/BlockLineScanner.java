// Stand-in for VLib's BlockLineScanner: walks a line of blocks a few per tick until the predicate fails or the range ends, and reports the end.
package com.evvevik.vlib.core.util.scanner;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;

public class BlockLineScanner {
    private final int blocksPerTick;
    private final Predicate<BlockPos> canPass;
    private final Consumer<BlockPos> onEnd;
    private BlockPos start;
    private Direction direction;
    private int range;
    private int scanned;
    private boolean running;
    private BlockPos endPos;

    public BlockLineScanner(int blocksPerTick, Predicate<BlockPos> canPass, Consumer<BlockPos> onEnd) {
        this.blocksPerTick = blocksPerTick;
        this.canPass = canPass;
        this.onEnd = onEnd;
    }

    public void setup(BlockPos start, Direction direction, int range) {
        this.start = start;
        this.direction = direction;
        this.range = range;
    }

    /** Starts a new scan from the start position. */
    public void start() {
        if (start == null) return;
        scanned = 0;
        running = true;
    }

    public void stop() {
        running = false;
        endPos = null;
    }

    /**
     * Tests up to blocksPerTick blocks. The scan ends at the first block that fails, or at the last
     * block of the range; that block becomes the end and is reported, then the scan starts over.
     */
    public void tick() {
        if (!running) return;
        for (int i = 0; i < blocksPerTick; i++) {
            BlockPos pos = start.relative(direction, scanned);
            if (!canPass.test(pos) || scanned >= range - 1) {
                endPos = pos;
                onEnd.accept(pos);
                scanned = 0;
                return;
            }
            scanned++;
        }
    }

    public BlockPos getEndPos() { return endPos; }

    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.putBoolean("running", running);
        tag.putInt("range", range);
        tag.putInt("scanned", scanned);
        if (direction != null) tag.putInt("dir", direction.ordinal());
        putPos(tag, "start", start);
        putPos(tag, "end", endPos);
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        running = tag.getBoolean("running");
        range = tag.getInt("range");
        scanned = tag.getInt("scanned");
        direction = tag.contains("dir") ? Direction.values()[tag.getInt("dir")] : null;
        start = getPos(tag, "start");
        endPos = getPos(tag, "end");
    }

    private static void putPos(CompoundTag tag, String key, BlockPos pos) {
        if (pos == null) return;
        CompoundTag p = new CompoundTag();
        p.putInt("x", pos.getX());
        p.putInt("y", pos.getY());
        p.putInt("z", pos.getZ());
        tag.put(key, p);
    }

    private static BlockPos getPos(CompoundTag tag, String key) {
        if (!tag.contains(key)) return null;
        CompoundTag p = tag.getCompound(key);
        return new BlockPos(p.getInt("x"), p.getInt("y"), p.getInt("z"));
    }
}
