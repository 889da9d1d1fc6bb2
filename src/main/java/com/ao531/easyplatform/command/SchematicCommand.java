/*
 * Registers a "platform schematic" command tree with "list", "set" and "reload" branches. Each
 * handler looks up the SchematicManager for the command source's server and hands the work to it:
 * list reports the available names, set activates a name only after checking it against that list,
 * and reload asks the manager to load schematics again. The set and reload branches carry a
 * requires predicate that passes 2 to the source's m_6761_, while list has none.
 */
package com.ao531.easyplatform.command;

import com.ao531.easyplatform.blueprint.SchematicManager;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class SchematicCommand {
    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(
            Commands.m_82127_("platform")
                .then(Commands.m_82127_("schematic")
                    .then(Commands.m_82127_("list")
                        .executes(SchematicCommand::listSchematics))
                    .then(Commands.m_82127_("set")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("name", StringArgumentType.string())
                            .executes(SchematicCommand::setSchematic)))
                    .then(Commands.m_82127_("reload")
                        .requires(source -> source.m_6761_(2))
                        .executes(SchematicCommand::reloadSchematics))
                )
        );
    }
    
    private static int listSchematics(CommandContext<CommandSourceStack> context) {
        // 获取服务器级别的蓝图管理器
        SchematicManager manager = SchematicManager.get(context.getSource().m_81377_());
        // Names are joined with ", ", so an empty list yields the label with nothing after it.
        List<String> schematics = manager.getAvailableSchematics();
        context.getSource().m_81354_(
            Component.m_237113_("可用蓝图: " + String.join(", ", schematics)), 
            false
        );
        return 1;
    }
    
    private static int setSchematic(CommandContext<CommandSourceStack> context) {
        // The argument uses StringArgumentType.string(), so a name containing spaces must be typed
        // in quotes.
        String schematicName = StringArgumentType.getString(context, "name");
        
        // 获取服务器级别的蓝图管理器
        SchematicManager manager = SchematicManager.get(context.getSource().m_81377_());
        // Membership is checked first, so setActiveSchematic only receives a name the manager
        // itself reports as available; an unknown name goes to the m_81352_ branch instead.
        if (manager.getAvailableSchematics().contains(schematicName)) {
            manager.setActiveSchematic(schematicName);
            context.getSource().m_81354_(
                Component.m_237113_("已激活蓝图: " + schematicName), 
                true
            );
        } else {
            context.getSource().m_81352_(
                Component.m_237113_("未找到蓝图: " + schematicName)
            );
        }
        // Both branches return 1, so the command reports one result even when the name was not
        // found.
        return 1;
    }
    
    private static int reloadSchematics(CommandContext<CommandSourceStack> context) {
        // 获取服务器级别的蓝图管理器
        SchematicManager manager = SchematicManager.get(context.getSource().m_81377_());
        // Nothing is caught here, so an exception from loadSchematics propagates out and the
        // confirmation below is not sent.
        manager.loadSchematics();
        context.getSource().m_81354_(
            Component.m_237113_("蓝图已重新加载"), 
            true
        );
        return 1;
    }
}
