// Stand-in for Minecraft's command source: not the real host, replies go to the server's output.
// The console has permission level 4, a player without operator rights 0.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, int permissionLevel) {
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    public void m_81354_(Component message, boolean allowLogging) {
        server.print(message.toString());
    }

    public void m_81352_(Component message) {
        server.print("[error] " + message);
    }
}
