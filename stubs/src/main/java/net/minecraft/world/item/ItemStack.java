// Stand-in for Minecraft's ItemStack: an item, a count and optional custom data.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() { return this == EMPTY || item == null || count <= 0; }

    public Item getItem() { return isEmpty() ? null : item; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void setCount(int count) { if (this != EMPTY) this.count = count; }

    public void grow(int n) { setCount(count + n); }

    public void shrink(int n) { setCount(count - n); }

    /**
     * Always 64 here, unlike Minecraft, where it comes from the item, such as 1 for tools or 16
     * for ender pearls.
     */
    public int getMaxStackSize() { return 64; }

    /** Custom data carried by the stack, or null. */
    public CompoundTag getTag() { return tag; }

    public void setTag(CompoundTag tag) { this.tag = tag; }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack c = new ItemStack(item, count);
        c.tag = tag == null ? null : tag.copy();
        return c;
    }

    public Component getHoverName() {
        // Any custom name in the stack's data is ignored, unlike Minecraft, where a custom name is
        // shown instead.
        return isEmpty() ? Component.literal("") : Component.translatable(item.getDescriptionId());
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && Objects.equals(a.tag, b.tag);
    }

    public CompoundTag save() {
        CompoundTag t = new CompoundTag();
        if (isEmpty()) return t;
        t.putString("id", item.getId().toString());
        t.putInt("count", count);
        if (tag != null) t.put("tag", tag.copy());
        return t;
    }

    public static ItemStack parse(CompoundTag t) {
        Item item = t.contains("id") ? Item.byId(ResourceLocation.parse(t.getString("id"))) : null;
        if (item == null) return EMPTY;
        ItemStack s = new ItemStack(item, t.getInt("count"));
        if (t.contains("tag")) s.tag = t.getCompound("tag").copy();
        return s;
    }

    @Override
    public String toString() { return isEmpty() ? "empty" : count + " " + item.getId(); }
}
