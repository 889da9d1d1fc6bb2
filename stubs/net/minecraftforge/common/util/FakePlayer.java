// Stand-in for Forge's fake player: not the real host, only what this mod calls.
package net.minecraftforge.common.util;

import net.minecraft.world.entity.player.Player;

public class FakePlayer extends Player {
}
