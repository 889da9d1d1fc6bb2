/*
 * Keeps named structure templates read from gzip NBT files in the game directory's schematics/plat
 * folder, and tracks which one is active. The active name is stored both in a config-folder NBT
 * file and in the overworld's saved data. get() hands out the instance held by the overworld's
 * data storage, and setActiveSchematic accepts only names that are currently loaded.
 * applySchematic places the active template, or a generated stone-brick square when that template
 * is missing or has the wrong shape, at the minimum X/Z corner of the area from
 * PlatformEventHandler.getArea.
 */
package com.ao531.easyplatform.blueprint;

import com.ao531.easyplatform.event.PlatformEventHandler;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import java.util.zip.GZIPInputStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * 管理schematics文件夹中的所有蓝图
 */
public class SchematicManager extends SavedData {
    private static final String FOLDER_NAME = "schematics";  // 蓝图主文件夹名（在游戏目录下）
    private static final String SUBFOLDER_NAME = "plat";    // 平台蓝图子文件夹名
    private static final String CONFIG_FILE = "platform_schematics.cfg";  // 配置文件名

    private final MinecraftServer server;
    /**
     * Keys are file names without ".nbt"; being a HashMap, the order of names from
     * getAvailableSchematics is unspecified.
     */
    private final Map<String, StructureTemplate> schematics = new HashMap<>();  // 存储所有加载的蓝图
    /**
     * "default" applies only until the config file or the save supplies a name; if no default.nbt
     * is loaded, getActiveSchematic returns null and placement falls back to the generated
     * platform.
     */
    private String activeSchematic = "default";  // 当前激活的蓝图名称

    /**
     * 构造函数，初始化蓝图管理器
     * 加载schematics文件夹中的所有.nbt文件
     * @param server 服务器实例
     */
    public SchematicManager(MinecraftServer server) {
        this.server = server;
        loadSchematics();  // 加载所有蓝图
    }

    /**
     * 从NBT标签加载蓝图管理器数据
     * 用于从世界存档中读取配置
     * @param server 服务器实例
     * @param tag 包含保存数据的NBT标签
     */
    public SchematicManager(MinecraftServer server, CompoundTag tag) {
        // This runs the folder scan and config read first, so the next line overrides the config
        // file's name with the one from the world save.
        this(server);  // 调用基础构造函数
        this.activeSchematic = tag.m_128461_("active");  // 读取激活的蓝图名称
    }

    /**
     * 加载schematics文件夹中的所有蓝图
     * 遍历所有.nbt文件并尝试加载为结构模板
     * 同时加载配置文件中的激活蓝图设置
     */
    public void loadSchematics() {
        // Clearing first means a rescan also forgets templates whose files were removed from the
        // folder.
        schematics.clear();  // 清空之前的加载结果
        Path schematicsDir = getSchematicsDirectory();  // 获取蓝图存储目录

        try {
            // 确保目录存在
            if (!Files.exists(schematicsDir)) {
                // createDirectories also creates the missing parent "schematics" folder.
                Files.createDirectories(schematicsDir);
            }

            // 加载所有.nbt文件
            try (Stream<Path> files = Files.list(schematicsDir)) {
                // Files.list is not recursive and the suffix test is case-sensitive, so files in
                // deeper folders or ending in ".NBT" are ignored.
                files.filter(path -> path.toString().endsWith(".nbt"))  // 只处理.nbt结尾的文件
                        .forEach(this::loadSchematicFile);  // 加载每个蓝图文件
            }

            // 加载配置文件
            loadConfig();
        } catch (IOException e) {
            // A failure while creating or listing the folder also skips loadConfig, so the active
            // name keeps its earlier value.
            e.printStackTrace();  // 打印异常信息
        }
    }

    /**
     * 加载单个蓝图文件
     * @param filePath 蓝图文件的路径
     */
    private void loadSchematicFile(Path filePath) {
        // Each file must be gzip-compressed; a plain file throws a ZipException, which is an
        // IOException, so only that file is skipped.
        try (DataInputStream stream = new DataInputStream(
                new BufferedInputStream(
                        new GZIPInputStream(Files.newInputStream(filePath, StandardOpenOption.READ))))) {
            // 从NBT文件读取结构数据
            CompoundTag nbt = NbtIo.m_128928_(stream);
            StructureTemplate template = new StructureTemplate();
            template.m_74638_(nbt);  // 将NBT数据转换为结构模板

            // 使用文件名（去掉.nbt后缀）作为蓝图ID
            String fileName = filePath.getFileName().toString().replace(".nbt", "");
            // replace strips every ".nbt" in the name, not just the suffix: "my.nbtbase.nbt"
            // becomes "mybase". Two files that map to the same key leave whichever was listed
            // last.
            schematics.put(fileName, template);
        } catch (IOException e) {
            e.printStackTrace();  // 打印加载异常
        }
    }

    /**
     * 从配置文件加载设置
     * 读取上次保存的激活蓝图名称
     */
    private void loadConfig() {
        Path configPath = getConfigPath();
        if (Files.exists(configPath)) {
            // A missing config file skips this block entirely, leaving activeSchematic as it was.
            try (DataInputStream stream = new DataInputStream(
                    Files.newInputStream(configPath, StandardOpenOption.READ))) {
                // 从NBT文件读取配置
                CompoundTag nbt = NbtIo.m_128928_(stream);
                // A file that has no "active" key keeps the current name instead of clearing it.
                if (nbt.m_128441_("active")) {
                    this.activeSchematic = nbt.m_128461_("active");  // 读取激活蓝图
                }
            } catch (IOException e) {
                e.printStackTrace();  // 打印加载异常
            }
        }
    }

    /**
     * 保存配置到文件
     * 将当前激活的蓝图名称写入配置文件
     */
    private void saveConfig() {
        // Only the active name is written. A failed write is printed, and the in-memory value and
        // the world-save path still change.
        Path configPath = getConfigPath();
        CompoundTag nbt = new CompoundTag();
        nbt.m_128359_("active", activeSchematic);  // 保存当前激活蓝图
        try {
            NbtIo.m_128955_(nbt, configPath.toFile());  // 写入配置文件
        } catch (IOException e) {
            e.printStackTrace();  // 打印保存异常
        }
    }

    /**
     * 获取蓝图存储目录路径
     * @return schematics/plat文件夹路径
     */
    public static Path getSchematicsDirectory() {
        // Resolved from the game directory rather than the world folder, so every world on this
        // installation shares the same schematics.
        return FMLPaths.GAMEDIR.get().resolve(FOLDER_NAME).resolve(SUBFOLDER_NAME);
    }

    /**
     * 获取配置文件路径
     * @return platform_schematics.cfg文件路径
     */
    private Path getConfigPath() {
        // The config folder is also shared across worlds, while each world save keeps its own
        // copy; on load the world copy wins.
        return FMLPaths.CONFIGDIR.get().resolve(CONFIG_FILE);
    }

    /**
     * 获取所有可用蓝图的名称列表
     * @return 蓝图名称列表
     */
    public List<String> getAvailableSchematics() {
        // Returns a new list, so callers can change it without touching the loaded map.
        return new ArrayList<>(schematics.keySet());
    }

    /**
     * 获取当前激活的蓝图
     * @return 激活的蓝图结构模板（可能为null）
     */
    public StructureTemplate getActiveSchematic() {
        // A null default makes this behave like get; null means no loaded file matches the active
        // name.
        return schematics.getOrDefault(activeSchematic, null);
    }

    /**
     * 创建默认蓝图（当激活蓝图无效时使用）
     * 石砖材质的平坦平台，尺寸根据配置动态生成
     * @param horizontalChunkRadius 水平区块半径（用于计算平台尺寸）
     * @return 默认结构模板
     */
    private StructureTemplate createDefaultSchematic(int horizontalChunkRadius) {
        // 动态计算平台尺寸
        int size = (2 * horizontalChunkRadius + 1) * 16;  // 平台边长 = (半径*2+1)区块 × 16格/区块

        // 构建NBT数据结构
        CompoundTag nbt = new CompoundTag();
        // Y is 1 and X and Z are both size, so the generated template always passes the one-layer,
        // size-matching check in applySchematic.
        ListTag sizeList = new ListTag();
        sizeList.add(IntTag.m_128679_(size));  // X轴尺寸
        sizeList.add(IntTag.m_128679_(1));     // Y轴尺寸（单层）
        sizeList.add(IntTag.m_128679_(size));  // Z轴尺寸
        nbt.m_128365_("size", sizeList);

        // 创建调色板（定义方块类型）
        ListTag palette = new ListTag();
        CompoundTag stoneBricks = new CompoundTag();
        stoneBricks.m_128359_("Name", "minecraft:stone_bricks");  // 调色板索引0为石砖
        palette.add(stoneBricks);
        nbt.m_128365_("palette", palette);

        // 填充方块数据：每个位置都是调色板索引0（石砖）
        ListTag blockData = new ListTag();
        // For radius 1, size = (2*1+1)*16 = 48, so this is 48*48 = 2304 entries, all palette
        // index 0.
        for (int x = 0; x < size; x++) {
            for (int z = 0; z < size; z++) {
                ListTag pos = new ListTag();
                pos.add(IntTag.m_128679_(x));
                pos.add(IntTag.m_128679_(0));
                pos.add(IntTag.m_128679_(z));
                CompoundTag block = new CompoundTag();
                block.m_128365_("pos", pos);
                // State 0 points at palette entry 0, the only entry, so every position gets stone
                // bricks.
                block.m_128405_("state", 0);
                blockData.add(block);
            }
        }
        // The entry count grows with the square of size: radius 2 gives 80 × 80 = 6400 entries.
        nbt.m_128365_("blocks", blockData);

        StructureTemplate template = new StructureTemplate();
        template.m_74638_(nbt);
        return template;
    }

    /**
     * 设置当前激活的蓝图
     * @param schematicName 蓝图名称
     */
    public void setActiveSchematic(String schematicName) {
        // Unknown names are ignored with no feedback; neither the file nor the world save is
        // changed.
        if (schematics.containsKey(schematicName)) {
            this.activeSchematic = schematicName;
            saveConfig();  // 保存到配置文件
            this.m_77762_();  // 标记存档数据已更改，确保保存到世界
        }
    }

    /**
     * 应用当前激活的蓝图到指定位置
     * 支持动态尺寸的单层蓝图（尺寸与平台配置匹配）
     * @param level 服务器世界
     * @param center 中心坐标
     * @param topY 平台放置的Y坐标
     * @param horizontalChunkRadius 水平范围半径（区块单位）
     */
    public void applySchematic(ServerLevel level, BlockPos center, int topY, int horizontalChunkRadius) {
        StructureTemplate schematic = getActiveSchematic();
        // Must match the formula in createDefaultSchematic: radius 1 gives 48, radius 0 gives 16.
        int requiredSize = (2 * horizontalChunkRadius + 1) * 16;  // 计算需要的蓝图尺寸
        boolean useDefault = false;

        // 检查蓝图是否有效：非空且为单层、尺寸匹配
        if (schematic == null) {
            useDefault = true;  // 没有激活的蓝图
        } else {
            // 获取蓝图尺寸
            Vec3i size = schematic.m_163801_();
            // 检查蓝图是否是单层且尺寸与平台配置匹配
            if (size.m_123342_() != 1 ||  // 必须是单层（Y=1）
                    size.m_123341_() != requiredSize ||  // X尺寸需匹配
                    size.m_123343_() != requiredSize) {  // Z尺寸需匹配
                // Any mismatch falls back. For radius 1, a 48×2×48 template or a 32×1×32 template
                // is replaced by the default.
                useDefault = true;
            }
        }

        // 如果需要使用默认蓝图，动态生成并通知玩家
        if (useDefault) {
            schematic = createDefaultSchematic(horizontalChunkRadius);  // 使用默认蓝图
            // 发送提示消息给所有玩家
            if (level.m_7654_() != null) {
                // The null check guards the server lookup; the notice is sent every time the
                // fallback is used.
                level.m_7654_().m_6846_().m_240416_(
                        Component.m_237113_("蓝图不符合要求（必须为单层且尺寸匹配配置范围），使用默认石砖平台"),
                        false  // 不是动作条消息，显示在聊天栏
                );
            }
        }

        // 计算中心区域的XZ边界（确保蓝图放置在平台范围内）
        List<BlockPos> area = PlatformEventHandler.getArea(center, level);
        // With an empty area both minimums stay at Integer.MAX_VALUE, and the template is placed
        // at that coordinate.
        int minX = Integer.MAX_VALUE;
        int minZ = Integer.MAX_VALUE;
        for (BlockPos pos : area) {
            minX = Math.min(minX, pos.m_123341_());
            minZ = Math.min(minZ, pos.m_123343_());
        }

        // 不旋转、不镜像
        BlockPos placePos = new BlockPos(minX, topY, minZ);  // 平台的放置位置（最小XZ坐标）
        StructurePlaceSettings settings = new StructurePlaceSettings()
                .m_74379_(Rotation.NONE)  // 不旋转
                .m_74377_(Mirror.NONE)    // 不镜像
                .m_74392_(true)  // 忽略实体
                .m_163782_(false);  // 形状未知

        // 放置蓝图到指定位置
        schematic.m_230328_(
                level, placePos, placePos, settings,  // 放置位置与基准点
                level.f_46441_,  // 随机数生成器
                3  // 更新标志（3=通知相邻方块+同步客户端）
        );
    }

    /**
     * 获取蓝图管理器实例（从世界存档中获取或创建新实例）
     * @param server 服务器实例
     * @return 蓝图管理器实例
     */
    public static SchematicManager get(MinecraftServer server) {
        // The storage uses the tag loader when saved data named "platform_schematics" exists and
        // the factory otherwise; both constructors rescan the folder from disk.
        return server.m_129783_()  // 获取主世界（数据存储在主世界中）
                .m_8895_()  // 获取数据存储管理器
                .m_164861_(
                        (tag) -> new SchematicManager(server, tag),  // 从NBT加载
                        () -> new SchematicManager(server),         // 创建新实例
                        "platform_schematics"  // 存储文件名
                );
    }

    /**
     * 保存数据到NBT（实现SavedData接口）
     * @param compound 用于保存数据的NBT标签
     * @return 包含保存数据的NBT标签
     */
    @Override
    public CompoundTag m_7176_(CompoundTag compound) {
        // Only the active name goes into the world save; templates are read again from disk
        // whenever an instance is created.
        compound.m_128359_("active", activeSchematic);  // 保存当前激活的蓝图名称
        return compound;
    }
}
