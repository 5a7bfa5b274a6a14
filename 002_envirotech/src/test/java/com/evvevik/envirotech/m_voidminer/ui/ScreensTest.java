/*
 * Checks the void miner's menu and screens against a miner that has already run. The checks cover
 * the status and energy labels, drop shares that add up to 100%, switching to the drops screen and
 * back, refusing a menu while an RGB controller is held, building the client menu from a buffered
 * position, moving the memory item both ways by shift-click, and an empty drops screen once the
 * structure is broken. Every test starts from `running()`, so each sees the same program, drops
 * and energy state.
 */
package com.evvevik.envirotech.m_voidminer.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import com.evvevik.envirocore.m_tools.m_rgb_controller.obj.RGBControllerItem;
import com.evvevik.envirotech.Miner;
import com.evvevik.envirotech.TestMod;
import com.evvevik.envirotech.m_voidminer.MVoidMiner;
import com.evvevik.vlib.core.ui.client.VLScreen;
import com.evvevik.vlib.core.ui.client.screen.element.base.ParentElement;
import com.evvevik.vlib.core.ui.client.screen.element.base.IElement;
import com.evvevik.vlib.core.ui.client.screen.element.text.LabelElement;
import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

class ScreensTest {
    /**
     * JUnit creates a fresh folder for each test, so the recipe files that `running()` writes
     * never leak from one test into another.
     */
    @TempDir
    Path dir;

    /**
     * Builds a miner with one program and two drops of weight 1 and 2, facing down and given its
     * memory. It then charges the miner and runs 40 ticks. Finally it passes the tile's own update
     * tag back through `handleUpdateTag`, as a client copy would receive it, so fields read from
     * the client side match the ticked state.
     */
    private Miner running() {
        Miner m = new Miner(Miner.recipes(dir, "{'min_duration':5,'max_duration':100,'tick_energy':10}",
                "'item':{'item':'minecraft:coal'},'config':[{'weight':1}]", "'item':{'item':'minecraft:iron_ingot'},'config':[{'weight':2}]"),
                Direction.DOWN).withMemory();
        m.tile.receiveEnergy(100_000, false);
        m.tick(40);
        m.tile.handleUpdateTag(m.tile.getUpdateTag());
        return m;
    }

    private static IElement find(List<IElement> elements, String id) {
        // `orElseThrow` turns a missing id into a `NoSuchElementException`, which fails the test
        // at the lookup rather than later on a null.
        return elements.stream().filter(e -> e.getId().equals(id)).findFirst().orElseThrow();
    }

    private static void click(VLScreen screen, String id) {
        IElement e = find(screen.getElements(), id);
        // Clicks one pixel inside the element's top-left corner with button 0, so the hit test
        // lands on that element and not on its edge.
        screen.mouseClicked(e.getX() + 1, e.getY() + 1, 0);
    }

    @Test
    void theMinersScreenShowsItsStateAndTheDropsScreenItsShares() {
        Miner m = running();
        Player player = new Player(m.level, new GameProfile(null, "p"));
        VoidMinerContainer menu = m.tile.createContainer(1, player, m.tile);
        VoidMinerGUI gui = (VoidMinerGUI) TestMod.load().getRegistryClient().createScreen(menu, player.getInventory(), m.tile.getDisplayName());
        Minecraft.getInstance().setScreen(gui);

        assertEquals("Running", ((LabelElement) find(gui.getElements(), "status")).getText().getString());
        assertEquals("FE/tick: 10", ((LabelElement) find(gui.getElements(), "energy_tick")).getText().getString());
        // The third tooltip line must show the potential store divided by 10, with grouping
        // separators from `%,d`.
        assertEquals(String.format("Stored: %,d", m.tile.getPotentialStored() / 10), find(gui.getElements(), "energy").getToolTips().get(2).getString());

        // Clicking the drops button replaces the current screen, so the new screen is read back
        // from `Minecraft.getInstance().screen`.
        click(gui, "drops");
        VLScreen drops = (VLScreen) Minecraft.getInstance().screen;
        List<IElement> rows = ((ParentElement) find(drops.getElements(), "box")).getChildren().all();
        // Each row's label is a percentage. With weights 1 and 2 the shares are about 33.33 and
        // 66.67. The 0.011 tolerance lets rounded labels still add up to 100.
        double total = 0;
        for (IElement row : rows)
            total += Double.parseDouble(((LabelElement) find(((ParentElement) row).getChildren().all(), "label")).getText().getString().replace("%", ""));
        assertEquals(2, rows.size());
        assertEquals(100, total, 0.011);
        click(drops, "back");
        // Going back must restore the very same GUI instance, not a rebuilt copy.
        assertSame(gui, Minecraft.getInstance().screen);
    }

    @Test
    void anRgbControllerInEitherHandOpensNoMenu() {
        Miner m = running();
        Player main = new Player(m.level, new GameProfile(null, "p")), off = new Player(m.level, new GameProfile(null, "q"));
        main.getInventory().setItem(main.getInventory().selected, new ItemStack(RGBControllerItem.INSTANCE));
        off.getInventory().setOffhand(new ItemStack(RGBControllerItem.INSTANCE));
        // The two players hold the controller in different hands, so both the selected hotbar slot
        // and the offhand are checked.
        assertNull(m.tile.createContainer(1, main, m.tile));
        assertNull(m.tile.createContainer(1, off, m.tile));
    }

    @Test
    void theClientMenuFindsTheTileAtTheBufferedPositionAndShiftClickMovesBothWays() {
        Miner m = running();
        Player player = new Player(m.level, new GameProfile(null, "p"));
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(m.pos);
        // This is the client path: the menu type rebuilds the menu from the buffered block
        // position and must find the same tile object in the level.
        VoidMinerContainer menu = MVoidMiner.VOID_MINER_CONTAINER_TYPE.create(3, player.getInventory(), buf);
        assertSame(m.tile, menu.getTile());
        // The asserts below show that menu slot 1 is player inventory index 9, the first slot
        // after the hotbar; slot 0 holds the memory.
        assertEquals(37, menu.slots.size());

        ItemStack memory = menu.getSlot(0).getItem().copy();
        // Stacks are compared through their saved tags, by content. `quickMoveStack` returns the
        // stack it moved.
        assertEquals(memory.save(), menu.quickMoveStack(player, 0).save());
        assertTrue(menu.getSlot(0).getItem().isEmpty());
        assertEquals(memory.save(), player.getInventory().getItem(9).save());
        // Shift-clicking the player's slot sends the memory back into the tile's program
        // inventory.
        assertEquals(memory.save(), menu.quickMoveStack(player, 1).save());
        assertEquals(memory.save(), m.tile.getProgramInventory().getItem(0).save());
        // Slot 1 is empty by now, so a second move finds nothing and returns an empty stack.
        assertTrue(menu.quickMoveStack(player, 1).isEmpty());
    }

    @Test
    void anUnformedMinersDropsScreenIsEmpty() {
        Miner m = running();
        // Taking out the block one below and to the north of the CCU breaks the structure. The
        // single tick lets the tile notice.
        m.level.removeBlock(m.pos.below(1).relative(Direction.NORTH));
        m.tick(1);
        VoidMinerGUI gui = new VoidMinerGUI(m.tile.createContainer(1, new Player(m.level, new GameProfile(null, "p")), m.tile),
                new Player(m.level, new GameProfile(null, "p")).getInventory(), m.tile.getDisplayName());
        // The drops screen is built directly here rather than through a button click, with the
        // home GUI passed as its parent.
        VoidMinerDropGUI drops = new VoidMinerDropGUI(m.tile, null, gui);
        Minecraft.getInstance().setScreen(drops);
        assertEquals(List.of(), ((ParentElement) find(drops.getElements(), "box")).getChildren().all());
    }
}
