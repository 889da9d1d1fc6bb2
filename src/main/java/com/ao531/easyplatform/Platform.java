/*
 * Sets up the mod when the loader constructs this class. The constructor attaches the block and
 * item registers to the mod event bus, starts the particle task manager, puts this instance and a
 * PlatformEventHandler on the Forge event bus, and registers a common config spec. The "platform"
 * block and its item are built lazily from suppliers when the registries fire. On server start the
 * schematic manager is fetched so that it is loaded or created early, and command registration is
 * handed to SchematicCommand.
 */
package com.ao531.easyplatform;

import com.ao531.easyplatform.blueprint.SchematicManager;
import com.ao531.easyplatform.command.SchematicCommand;
import com.ao531.easyplatform.config.PlatformConfig;
import com.ao531.easyplatform.event.PlatformEventHandler;
import com.ao531.easyplatform.util.ParticleTaskManager;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * 简易平台模组主类
 * 负责模组的初始化、方块注册和事件处理
 */
@Mod(Platform.MODID)
public class Platform {
    public static final String MODID = "easyplatform"; // 模组唯一标识

    // 延迟注册器（用于安全注册{方块和物品}）
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    /**
     * Both registers use the same name "platform", so the block and its item share one ID.
     */
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    // 注册平台方块
    public static final RegistryObject<Block> PLATFORM_BLOCK = BLOCKS.register("platform",
            () -> new PlatformBlock(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60978_(2.0f)  // 设置方块硬度
                    .m_60918_(SoundType.f_56736_)  // 设置方块声音
                    .m_60955_()));  // 不遮挡相邻方块

    // 注册平台方块物品
    public static final RegistryObject<Item> PLATFORM_BLOCK_ITEM = ITEMS.register("platform",
            () -> new BlockItem(PLATFORM_BLOCK.get(), new Item.Properties().m_41491_(CreativeModeTab.f_40749_)));

    public Platform() {
        // Deferred registers must join the mod bus here in the constructor, before the registry
        // events fire; the Forge bus used below is a different bus.
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        // 注册方块和物品
        BLOCKS.register(bus);
        // The item supplier calls PLATFORM_BLOCK.get(), which only succeeds once the block exists;
        // Forge fills the block registry before the item registry, so the order holds.
        ITEMS.register(bus);

        // 注册粒子任务管理器（用于平台粒子效果）
        ParticleTaskManager.register();
        // 注册当前类到Forge事件总线（监听自身事件）
        MinecraftForge.EVENT_BUS.register(this);
        // 注册平台事件处理器
        MinecraftForge.EVENT_BUS.register(new PlatformEventHandler());
        // 注册配置文件 PlatformConfig.SPEC -> 共享的配置文件
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, PlatformConfig.SPEC);
    }

    /**
     * 服务器启动事件处理
     * 加载蓝图管理器并扫描schematics文件夹，同时存储到世界存档
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        // 获取预设的蓝图管理器
        SchematicManager.get(event.getServer());
    }

    /**
     * This non-static handler is only reached because the constructor registers this instance on
     * the Forge bus.
     */
    @SubscribeEvent
    public void registerCommands(RegisterCommandsEvent event) {
        SchematicCommand.registerCommands(event);
    }
}
