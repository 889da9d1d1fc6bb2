// Stand-in for the Forge server launcher: not the real host. It loads the mods on the class path as
// Forge does, starts a world in the game dir and relays what a user types.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.DoubleSummaryStatistics;
import java.util.Locale;
import java.util.function.Consumer;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ScanResult;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ServerConsole {
    public static void main(String[] args) throws IOException {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        FMLPaths.setGameDir(Path.of(args.length > 0 ? args[0] : "run"));
        loadMods();
        MinecraftServer server = start(out::println);
        out.println("Server started in " + FMLPaths.GAMEDIR.get());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                if (!line.isBlank()) {
                    handle(server, line.trim());
                }
            } catch (RuntimeException e) {
                server.print("[error] " + e.getMessage());
            }
        }
        server.stop();
    }

    // Vanilla content first; then each @Mod class is constructed with its own mod bus, its
    // @Mod.EventBusSubscriber classes go on the Forge bus, and its blocks register before its items.
    public static void loadMods() {
        try (ScanResult scan = new ClassGraph().enableAnnotationInfo().scan()) {
            Class.forName(Blocks.class.getName());
            Class.forName(Items.class.getName());
            for (Class<?> modClass : scan.getClassesWithAnnotation(Mod.class).loadClasses()) {
                String modId = modClass.getAnnotation(Mod.class).value();
                FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modId);
                modClass.getConstructor().newInstance();
                for (Class<?> subscriber : scan.getClassesWithAnnotation(Mod.EventBusSubscriber.class).loadClasses()) {
                    if (subscriber.getAnnotation(Mod.EventBusSubscriber.class).modid().equals(modId)) {
                        // Every matching subscriber goes on the Forge bus, even one whose
                        // annotation names the mod bus, which Forge would register on the mod bus
                        // instead.
                        MinecraftForge.EVENT_BUS.register(subscriber);
                    }
                }
                // Only the block and item registries get a RegisterEvent here, whereas Forge fires
                // one for every registry.
                context.getModEventBus().post(new RegisterEvent(ForgeRegistries.BLOCKS));
                context.getModEventBus().post(new RegisterEvent(ForgeRegistries.ITEMS));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // The overworld with its data in <game dir>/world/data, then the commands and the starting event.
    public static MinecraftServer start(Consumer<String> output) {
        MinecraftServer server = new MinecraftServer(output);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getDispatcher()));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        return server;
    }

    public static void handle(MinecraftServer server, String line) {
        String[] words = line.split("\\s+");
        ServerLevel level = server.m_129783_();
        switch (words[0]) {
            case "place" -> level.m_7731_(pos(words),
                    ForgeRegistries.BLOCKS.getValue(words.length > 4 ? words[4] : "easyplatform:platform").m_49966_(), 3);
            case "break" -> level.m_7731_(pos(words), Blocks.f_50016_.m_49966_(), 3);
            case "use" -> {
                boolean offhand = words[words.length - 1].equals("offhand");
                Item item = words.length > (offhand ? 5 : 4) ? ForgeRegistries.ITEMS.getValue(words[4]) : Items.f_41905_;
                boolean handled = MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(level, new Player(),
                        offhand ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND, pos(words), new ItemStack(item)));
                server.print(handled ? "click handled" : "click passed");
            }
            case "tick" -> {
                level.particles.clear();
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
                    MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
                }
                StringBuilder report = new StringBuilder(level.particles.size() + " particles");
                for (int axis = 0; axis < 3 && !level.particles.isEmpty(); axis++) {
                    int a = axis;
                    DoubleSummaryStatistics span = level.particles.stream().mapToDouble(p -> p[a]).summaryStatistics();
                    report.append(String.format(Locale.ROOT, ", %c %.2f..%.2f", "xyz".charAt(a), span.getMin(), span.getMax()));
                }
                server.print(report.toString());
            }
            case "block" -> server.print(ForgeRegistries.BLOCKS.getKey(level.m_8055_(pos(words)).m_60734_()));
            case "player" -> server.getDispatcher().execute(line.substring(6).trim().replaceFirst("^/", ""),
                    new CommandSourceStack(server, 0));
            default -> server.getDispatcher().execute(line.startsWith("/") ? line.substring(1) : line,
                    new CommandSourceStack(server, 4));
        }
    }

    private static BlockPos pos(String[] words) {
        return new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }
}
