// Stand-in for Minecraft's command source: not the real host, replies go to the server's output.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class CommandSourceStack {
    private final MinecraftServer server;

    public CommandSourceStack(MinecraftServer server) {
        this.server = server;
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
