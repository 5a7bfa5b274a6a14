// Stand-in for EnviroCore's UniPotentialBattery: stores potential energy up to its capacity.
package com.evvevik.envirocore.core.energy;

public class UniPotentialBattery {
    private final long capacity;
    private long stored;

    public UniPotentialBattery(long capacity) { this.capacity = capacity; }

    public long getPotentialCapacity() { return capacity; }

    public long getPotentialStored() { return stored; }

    /** Adds what fits; returns what was (or would be) taken. */
    public long receivePotential(long amount, boolean simulate) {
        long n = Math.max(0, Math.min(amount, capacity - stored));
        if (!simulate) stored += n;
        return n;
    }

    /** Removes what is there; returns what was (or would be) removed. */
    public long extractPotential(long amount, boolean simulate) {
        long n = Math.max(0, Math.min(amount, stored));
        if (!simulate) stored -= n;
        return n;
    }

    public void setPotentialStored(long stored) { this.stored = Math.max(0, Math.min(capacity, stored)); }
}
