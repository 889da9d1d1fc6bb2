package com.ao531.easyplatform;

import static org.junit.jupiter.api.Assertions.*;

import com.ao531.easyplatform.blueprint.SchematicManager;
import com.ao531.easyplatform.config.PlatformConfig;
import com.ao531.easyplatform.event.PlatformEventHandler;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.BinaryTagTypes;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.IntBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ServerConsole;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the mod once, as the console does, with radius 0 (a 16x16 area, y-5..y+20) and an
 * out-of-range particle density; each test then starts a server in its own game dir.
 */
class PlatformJobsTest {
    /**
     * Shared by all tests; it only holds the config file that is read while the mod loads.
     */
    @TempDir
    static Path modDir;

    private final List<String> output = new ArrayList<>();
    private MinecraftServer server;
    private ServerLevel level;

    @BeforeAll
    static void loadMod() throws IOException {
        // The game dir must be set first so that CONFIGDIR resolves inside modDir, and the file
        // must exist before loadMods so its values are in place; particleDensity 50 is the
        // out-of-range value that the config test expects to fall back to 1.
        FMLPaths.setGameDir(modDir);
        Files.writeString(FMLPaths.CONFIGDIR.get().resolve("easyplatform-common.toml"),
                "[\"Terrain Settings\"]\nhorizontalChunkRadius = 0\n[\"Particle Settings\"]\nparticleDensity = 50\n");
        ServerConsole.loadMods();
    }

    private void start(Path gameDir) {
        // Pointing the game dir at the test's own dir keeps each test's world data and schematics
        // apart from the others.
        FMLPaths.setGameDir(gameDir);
        output.clear();
        server = ServerConsole.start(output::add);
        level = server.m_129783_();
    }

    private void run(String... lines) {
        for (String line : lines) {
            ServerConsole.handle(server, line);
        }
    }

    private String block(int x, int y, int z) {
        // Gives the registry id of the block at the position, so asserts can compare plain
        // strings.
        return ForgeRegistries.BLOCKS.getKey(level.m_8055_(new BlockPos(x, y, z)).m_60734_());
    }

    // A gzip structure file of palette ids and one palette index per position, x fastest, then z.
    private static void schematic(Path gameDir, String name, int sizeY, int[] blocks, String... palette)
            throws IOException {
        ListBinaryTag.Builder<CompoundBinaryTag> list = ListBinaryTag.builder(BinaryTagTypes.COMPOUND);
        for (int i = 0; i < blocks.length; i++) {
            // The index splits into x = i % 16, z = i / 16 % 16 and y = i / 256; for example, i =
            // 17 gives (1, 0, 1) and i = 256 gives (0, 1, 0), so 512 entries cover two layers.
            list.add(CompoundBinaryTag.builder().put("pos", ints(i % 16, i / 256, i / 16 % 16))
                    .putInt("state", blocks[i]).build());
        }
        // The schematic list only shows files from this folder, as the list test shows for "a".
        Path dir = Files.createDirectories(gameDir.resolve("schematics/plat"));
        // Each state value is an index into the palette's Name entries; with CHECKER, 0 picks the
        // first id and 1 the second.
        BinaryTagIO.writer().write(CompoundBinaryTag.builder().put("size", ints(16, sizeY, 16))
                .put("palette", ListBinaryTag.from(Stream.of(palette)
                        .map(id -> CompoundBinaryTag.builder().putString("Name", id).build()).toList()))
                .put("blocks", list.build()).build(), dir.resolve(name + ".nbt"), BinaryTagIO.Compression.GZIP);
    }

    private static ListBinaryTag ints(int... values) {
        return ListBinaryTag.from(IntStream.of(values).mapToObj(IntBinaryTag::intBinaryTag).toList());
    }

    /**
     * The value is (x + z) % 2 for index i, so (0,0) and (15,15) get 0 while (1,0) and (0,1) get
     * 1, which are the cells the placement test checks.
     */
    private static final int[] CHECKER = IntStream.range(0, 256).map(i -> (i % 16 + i / 16) % 2).toArray();

    @Test
    void loadingRegistersThePlatformBlockAndItsItem() {
        Block block = ForgeRegistries.BLOCKS.getValue("easyplatform:platform");
        assertInstanceOf(PlatformBlock.class, block);
        // The registered item must wrap the very same block instance, not just a block with the
        // same id.
        assertSame(block, assertInstanceOf(BlockItem.class, ForgeRegistries.ITEMS.getValue("easyplatform:platform")).m_40614_());
    }

    @Test
    void placedPlatformOutlinesItsAreaEveryTenTicksUntilBroken(@TempDir Path dir) {
        start(dir);
        // tick clears the recorded particles before it runs, so after nine ticks nothing has been
        // drawn, and the particles seen after the tenth come from that tick alone.
        run("place 5 64 5", "tick 9");
        assertTrue(level.particles.isEmpty());
        run("tick 1");
        // Density 1: bottom x edges 96, top x edges 32, z edges 128, vertical edges 26 * 12.
        assertEquals(568, level.particles.size());
        // With radius 0, x and z span the centres of the chunk's outer blocks 0 and 15, and for a
        // platform at y 64 the y range runs from 60 to 85.
        double[][] bounds = {{0.5, 15.5}, {60, 85}, {0.5, 15.5}};
        for (int axis = 0; axis < 3; axis++) {
            int a = axis;
            assertEquals(bounds[a][0], level.particles.stream().mapToDouble(p -> p[a]).min().orElseThrow(), 0.15);
            assertEquals(bounds[a][1], level.particles.stream().mapToDouble(p -> p[a]).max().orElseThrow(), 0.15);
        }
        // A full ten-tick period after the block is gone shows that nothing is drawn any more.
        run("break 5 64 5", "tick 10");
        assertTrue(level.particles.isEmpty());
    }

    @Test
    void rightClickWithTheItemRebuildsTheAreaAndLaysTheDefaultPlatform(@TempDir Path dir) {
        start(dir);
        // Extra blocks are set inside the area at y 70, 83 and 84, so the asserts after the click
        // can see which ones are kept.
        run("place 5 64 5", "place 1 70 1 minecraft:f_50752_", "place 2 83 2 minecraft:f_50069_",
                "place 3 84 3 minecraft:f_50069_");
        // Three clicks that must pass: one holding the platform item, one with the off hand, and
        // one on a block that is not the platform.
        run("use 5 64 5 easyplatform:platform", "use 5 64 5 offhand", "use 1 70 1");
        // The same empty-handed click, but made by a FakePlayer, is not handled either.
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(level, new FakePlayer(),
                InteractionHand.MAIN_HAND, new BlockPos(5, 64, 5), new ItemStack(Items.f_41905_))));
        assertEquals(List.of("click passed", "click passed", "click passed"), output);
        assertEquals("easyplatform:platform", block(5, 64, 5));

        run("use 5 64 5");
        assertEquals("click handled", output.get(output.size() - 1));
        // A chat broadcast comes out just before the click is reported as handled.
        assertTrue(output.get(output.size() - 2).startsWith("[chat] "));
        // Rows 59 to 62 (y-5 to y-2) are filled, y 63 gets the default layer and the platform
        // block itself is replaced; x 16 and y 58 lie outside the 16x16, y-5..y+20 area and stay
        // as they were.
        assertEquals("minecraft:f_50069_", block(0, 59, 0));
        assertEquals("minecraft:f_50069_", block(15, 62, 15));
        assertEquals("minecraft:stone_bricks", block(0, 63, 0));
        assertEquals("minecraft:stone_bricks", block(15, 63, 15));
        assertEquals("minecraft:f_50016_", block(5, 64, 5));
        assertEquals("minecraft:f_50016_", block(2, 83, 2));
        assertEquals("minecraft:f_50069_", block(3, 84, 3));
        assertEquals("minecraft:f_50752_", block(1, 70, 1));
        assertEquals("minecraft:f_50016_", block(16, 60, 0));
        assertEquals("minecraft:f_50016_", block(0, 58, 0));
    }

    @Test
    void commandsListSetAndReloadSchematics(@TempDir Path dir) throws IOException {
        schematic(dir, "a", 1, CHECKER, "minecraft:f_50069_", "minecraft:f_50752_");
        Files.writeString(dir.resolve("schematics/plat/broken.nbt"), "not gzip");
        start(dir);
        SchematicManager manager = SchematicManager.get(server);
        run("platform schematic list", "platform schematic set b");
        // broken.nbt is not gzip, so it is missing from the list, and setting the unknown name b
        // prints an error and leaves nothing active.
        assertEquals(List.of("可用蓝图: a", "[error] 未找到蓝图: b"), output);
        assertNull(manager.getActiveSchematic());

        // A player without operator rights may list, but not set or reload.
        run("player platform schematic list");
        // A source of permission level 0 cannot reach the set and reload nodes, so the dispatcher
        // rejects the line as an unknown command.
        assertThrows(IllegalArgumentException.class, () -> run("player platform schematic set a"));
        assertThrows(IllegalArgumentException.class, () -> run("player platform schematic reload"));
        assertNull(manager.getActiveSchematic());

        run("/platform schematic set a");
        // Index 3 follows the list reply, the error and the player's list reply; the leading slash
        // is dropped before dispatch.
        assertEquals("已激活蓝图: a", output.get(3));
        assertNotNull(manager.getActiveSchematic());

        // b is written after start, so set only finds it once reload has run.
        schematic(dir, "b", 1, CHECKER, "minecraft:f_50069_");
        run("platform schematic reload", "platform schematic set b");
        assertEquals(List.of("蓝图已重新加载", "已激活蓝图: b"), output.subList(4, 6));
    }

    @Test
    void schematicIsPlacedBlockByBlockUnlessItsSizeIsWrong(@TempDir Path dir) throws IOException {
        schematic(dir, "checker", 1, CHECKER, "minecraft:f_50069_", "minecraft:f_50752_");
        // A schematic two blocks tall holds 512 zeros.
        schematic(dir, "tall", 2, new int[512], "minecraft:f_50069_");
        start(dir);
        run("platform schematic set checker", "place 5 64 5", "use 5 64 5");
        // Unlike the default platform, placing the schematic prints no chat line.
        assertEquals(List.of("已激活蓝图: checker", "click handled"), output);
        assertEquals("minecraft:f_50069_", block(0, 63, 0));
        assertEquals("minecraft:f_50752_", block(1, 63, 0));
        assertEquals("minecraft:f_50752_", block(0, 63, 1));
        assertEquals("minecraft:f_50069_", block(15, 63, 15));

        run("platform schematic set tall", "place 5 64 5", "use 5 64 5");
        // The wrong-sized schematic is refused: a chat line appears, the default layer is laid at
        // y 63, and nothing is placed at y 64.
        assertTrue(output.get(3).startsWith("[chat] "));
        assertEquals("minecraft:stone_bricks", block(1, 63, 0));
        assertEquals("minecraft:f_50016_", block(1, 64, 0));
    }

    @Test
    void configFileSetsTheAreaAndOutOfRangeValuesFallBack(@TempDir Path dir) {
        start(dir);
        assertEquals(0, PlatformConfig.HORIZONTAL_CHUNK_RADIUS.get());
        assertEquals(1, PlatformConfig.PARTICLE_DENSITY.get());
        // The area for (-1, 64, -1) is the chunk from -16 to -1 with 26 layers from y 59 to 84, so
        // it is aligned to the chunk rather than centred on the block.
        List<BlockPos> area = PlatformEventHandler.getArea(new BlockPos(-1, 64, -1), level);
        assertEquals(16 * 16 * 26, area.size());
        assertEquals(-16, area.stream().mapToInt(BlockPos::m_123341_).min().orElseThrow());
        assertEquals(-1, area.stream().mapToInt(BlockPos::m_123343_).max().orElseThrow());
    }

    @Test
    void activeSchematicSurvivesARestartThroughEitherSavedCopy(@TempDir Path dir) throws IOException {
        schematic(dir, "a", 1, CHECKER, "minecraft:f_50069_");
        // Each round deletes one of the two copies that server.stop saved, and the restart must
        // still restore the active schematic from the other copy.
        for (String saved : List.of("config/platform_schematics.cfg", "world/data/platform_schematics.dat")) {
            start(dir);
            run("platform schematic set a");
            server.stop();
            Files.delete(dir.resolve(saved));
            start(dir);
            assertNotNull(SchematicManager.get(server).getActiveSchematic(), saved);
        }
    }
}
