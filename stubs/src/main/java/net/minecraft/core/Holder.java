// Stand-in for Minecraft's Holder: a registered value together with its registry name.
package net.minecraft.core;

public final class Holder<T> {
    private final String name;
    private final T value;

    public Holder(String name, T value) { this.name = name; this.value = value; }

    public String getRegisteredName() { return name; }

    public T value() { return value; }
}
