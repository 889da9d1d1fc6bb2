// Stand-in for Minecraft's server: not the real host, one overworld, a dispatcher and an output sink.
package net.minecraft.server;

import java.io.IOException;
import java.util.function.Consumer;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.fml.loading.FMLPaths;

public class MinecraftServer {
    private final Consumer<String> output;
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList(this);
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public MinecraftServer(Consumer<String> output) {
        this.output = output;
        this.overworld = new ServerLevel(this, FMLPaths.GAMEDIR.get().resolve("world").resolve("data"));
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    public void print(String line) {
        output.accept(line);
    }

    // Saves the world data that is marked dirty.
    public void stop() throws IOException {
        // Only this data storage is saved; the real server's shutdown also saves chunks and
        // players.
        overworld.m_8895_().save();
    }
}
