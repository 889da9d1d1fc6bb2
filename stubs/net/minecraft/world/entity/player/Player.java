// Stand-in for Minecraft's player: not the real host, only what this mod calls.
package net.minecraft.world.entity.player;

public class Player {
}
