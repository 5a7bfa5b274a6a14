// Stand-in for VLib's TrackerModule: runs a timed process through the callbacks its builder was given.
package com.evvevik.vlib.core.obj.tileentity.module;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;
import java.util.function.IntUnaryOperator;
import java.util.function.Predicate;

import com.evvevik.vlib.core.obj.tileentity.base.SaveDataType;

import net.minecraft.nbt.CompoundTag;

public class TrackerModule extends TileModule {
    private final Builder b;
    private boolean processing;
    private int progress;
    private int currentDuration;

    private TrackerModule(Builder b) { this.b = b; }

    /**
     * One tick: an idle tracker starts when it may; a running one advances by the sub-ticks the tile
     * allows (paying for them), and completes once its progress reaches the duration.
     */
    @Override
    public void tick() {
        if (!processing) {
            if (!b.canStartProcess.getAsBoolean()) return;
            processing = true;
            progress = 0;
            currentDuration = b.processDuration.getAsInt();
            b.onProcessStarted.run();
        }
        currentDuration = b.processDuration.getAsInt();
        int subTicks = b.checkAndValidateProcessable.applyAsInt(b.maxTickRate.getAsInt());
        if (subTicks > 0) {
            progress += subTicks;
            b.onProcessTick.accept(subTicks);
        }
        if (progress >= currentDuration && b.canCompleteProcess.getAsBoolean()) {
            b.onComplete.run();
            processing = false;
            progress = 0;
        }
    }

    /** Drops the running process. */
    public void reset() {
        processing = false;
        progress = 0;
    }

    public float getProgressScale() { return currentDuration <= 0 ? 0f : Math.min(1f, (float) progress / currentDuration); }

    public int getCurrentDuration() { return currentDuration; }

    @Override
    public void save(CompoundTag tag, SaveDataType type) {
        if (!b.validSaveDataType.test(type)) return;
        CompoundTag t = new CompoundTag();
        t.putBoolean("processing", processing);
        t.putInt("progress", progress);
        t.putInt("duration", currentDuration);
        tag.put("tracker", t);
    }

    @Override
    public void load(CompoundTag tag, SaveDataType type) {
        if (!b.validSaveDataType.test(type) || !tag.contains("tracker")) return;
        CompoundTag t = tag.getCompound("tracker");
        processing = t.getBoolean("processing");
        progress = t.getInt("progress");
        currentDuration = t.getInt("duration");
    }

    /** Collects the tracker's callbacks; each one is used as its name says. */
    public static class Builder {
        private Consumer<TileModule> init = m -> { };
        private Predicate<SaveDataType> validSaveDataType = t -> true;
        private BooleanSupplier canStartProcess = () -> true;
        private Runnable onProcessStarted = () -> { };
        private IntUnaryOperator checkAndValidateProcessable = t -> t;
        private BooleanSupplier canCompleteProcess = () -> true;
        private IntConsumer onProcessTick = t -> { };
        private Runnable onComplete = () -> { };
        private IntSupplier maxTickRate = () -> 1;
        private IntSupplier processDuration = () -> 1;

        public Builder init(Consumer<TileModule> f) { init = f; return this; }
        public Builder validSaveDataType(Predicate<SaveDataType> f) { validSaveDataType = f; return this; }
        public Builder canStartProcess(BooleanSupplier f) { canStartProcess = f; return this; }
        public Builder onProcessStarted(Runnable f) { onProcessStarted = f; return this; }
        public Builder checkAndValidateProcessable(IntUnaryOperator f) { checkAndValidateProcessable = f; return this; }
        public Builder canCompleteProcess(BooleanSupplier f) { canCompleteProcess = f; return this; }
        public Builder onProcessTick(IntConsumer f) { onProcessTick = f; return this; }
        public Builder onComplete(Runnable f) { onComplete = f; return this; }
        public Builder maxTickRate(IntSupplier f) { maxTickRate = f; return this; }
        public Builder processDuration(IntSupplier f) { processDuration = f; return this; }

        /** Makes the tracker and hands it to the init callback. */
        public TrackerModule build() {
            TrackerModule m = new TrackerModule(this);
            init.accept(m);
            return m;
        }
    }
}
