// Stand-in for Forge's player interaction events: not the real host, only what this mod calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

/**
 * Level and stack are stored as given, while Forge takes both from the player, the stack being
 * what the given hand holds.
 */
public class PlayerInteractEvent extends Event {
    private final Level level;
    private final Player player;
    private final InteractionHand hand;
    private final BlockPos pos;
    private final ItemStack stack;

    public PlayerInteractEvent(Level level, Player player, InteractionHand hand, BlockPos pos, ItemStack stack) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.pos = pos;
        this.stack = stack;
    }

    public Level getLevel() {
        return level;
    }

    public Player getEntity() {
        return player;
    }

    public InteractionHand getHand() {
        return hand;
    }

    public BlockPos getPos() {
        return pos;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    // The player right-clicks the block at pos holding stack in hand.
    public static class RightClickBlock extends PlayerInteractEvent {
        public RightClickBlock(Level level, Player player, InteractionHand hand, BlockPos pos, ItemStack stack) {
            super(level, player, hand, pos, stack);
        }
    }
}
