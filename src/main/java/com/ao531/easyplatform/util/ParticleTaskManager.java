/*
 * Keeps a static map of tracked positions. At the start of each server tick every task's counter
 * advances, and when a counter reaches its interval a particle outline of the same box as
 * PlatformEventHandler.getArea is drawn around that position. startTask adds an entry under a
 * fresh random UUID, and stopTask removes every entry matching a level and position. register must
 * be called to hook the instance method onServerTick to the Forge bus, and sizes and spacing are
 * reread from PlatformConfig on every draw.
 */
package com.ao531.easyplatform.util;

import com.ao531.easyplatform.config.PlatformConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ParticleTaskManager {

    // 粒子数量常量（每个边缘点生成的粒子数量）
    private static final int PARTICLES_PER_BLOCK = 3;
    
    // 存储当前活动的任务
    private static final Map<UUID, TaskData> tasks = new HashMap<>();
    
    
    public static class TaskData {
        public final ServerLevel level;
        public final BlockPos pos;
        public final int interval; // 执行间隔（以 tick 为单位）
        /**
         * Counts ticks since the last draw and returns to 0 after each draw.
         */
        public int tickCounter; // 当前计数
        
        public TaskData(ServerLevel level, BlockPos pos, int interval) {
            this.level = level;
            this.pos = pos;
            this.interval = interval;
            this.tickCounter = 0;
        }
    }
    
    // 开始追踪
    public static void startTask(Level level, BlockPos pos) {
        if (level instanceof ServerLevel serverLevel) {
            UUID uuid = UUID.randomUUID();
            // The interval is fixed at 10 ticks, and the counter starts at 0, so the first draw
            // happens on the tenth tick.
            TaskData data = new TaskData(serverLevel, pos, 10);
            tasks.put(uuid, data);
        }
    }
    
    // 停止追踪
    public static void stopTask(Level level, BlockPos pos) {
        tasks.entrySet().removeIf(entry -> {
            TaskData d = entry.getValue();
            // The level is compared by identity and the position by equals, so a different level
            // object never matches.
            return d.level == level && d.pos.equals(pos);
        });
    }
    
    // 添加一个主线程定时器（例如每10 ticks = 0.5秒）来执行所有活动的粒子效果
    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the START phase is counted, so each server tick advances the counters once rather
        // than twice.
        if (event.phase != TickEvent.Phase.START) return;
        
        tasks.forEach((uuid, data) -> {
            data.tickCounter++;
            // With interval 10, draws happen on ticks 10, 20, 30 and so on.
            if (data.tickCounter >= data.interval) {
                drawParticles(data.level, data.pos);
                data.tickCounter = 0; // 重置计数器
            }
        });
    }
    
    /**
     * Repeats the bounds arithmetic of PlatformEventHandler.getArea; if either copy changes, the
     * outline and the edited area stop matching.
     */
    private static void drawParticles(ServerLevel level, BlockPos centerPos) {
        // 从配置中获取范围参数
        int chunkRadius = PlatformConfig.HORIZONTAL_CHUNK_RADIUS.get();
        int verticalDown = PlatformConfig.VERTICAL_DOWN.get();
        int verticalUp = PlatformConfig.VERTICAL_UP.get();
        double verticalOffset = PlatformConfig.PARTICLE_VERTICAL_OFFSET.get();
        int density = PlatformConfig.PARTICLE_DENSITY.get();
        
        // 计算真实坐标范围
        int chunkX = centerPos.m_123341_() >> 4;
        int chunkZ = centerPos.m_123343_() >> 4;
        
        int minX = (chunkX - chunkRadius) * 16;
        int maxX = (chunkX + chunkRadius) * 16 + 15;
        int minZ = (chunkZ - chunkRadius) * 16;
        int maxZ = (chunkZ + chunkRadius) * 16 + 15;
        
        int minY = centerPos.m_123342_() - verticalDown;
        int maxY = centerPos.m_123342_() + verticalUp;

        drawBoundary(level, minX, minY, minZ, maxX, maxY, maxZ, verticalOffset, density);
    }

    private static void drawBoundary(
        ServerLevel level,
        int minX,
        int minY,
        int minZ,
        int maxX,
        int maxY,
        int maxZ,
        double verticalOffset,
        int density
    ) {
        // 先画底面和顶面的四条边，再画四条竖边
        for (int x = minX; x <= maxX; x += density) {
            drawMultipleParticles(level, x, minY, minZ, verticalOffset);
            drawMultipleParticles(level, x, minY, maxZ, verticalOffset);
        }
        
        for (int x = minX; x <= maxX; x += density) {
            drawParticleAt(level, x, maxY, minZ, verticalOffset);
            drawParticleAt(level, x, maxY, maxZ, verticalOffset);
        }
        
        for (int z = minZ; z <= maxZ; z += density) {
            drawMultipleParticles(level, minX, minY, z, verticalOffset);
            drawMultipleParticles(level, maxX, minY, z, verticalOffset);
            drawParticleAt(level, minX, maxY, z, verticalOffset);
            drawParticleAt(level, maxX, maxY, z, verticalOffset);
        }
        
        for (int y = minY; y <= maxY; y += density) {
            drawMultipleParticles(level, minX, y, minZ, verticalOffset);
            drawMultipleParticles(level, minX, y, maxZ, verticalOffset);
            drawMultipleParticles(level, maxX, y, minZ, verticalOffset);
            drawMultipleParticles(level, maxX, y, maxZ, verticalOffset);
        }
    }

    /**
     * The particle is centered on the block in x and z and raised by verticalOffset above the
     * block's y.
     */
    private static void drawParticleAt(ServerLevel level, double x, double y, double z, double verticalOffset) {
        level.m_8767_(
            ParticleTypes.f_123810_,
            x + 0.5,
            y + verticalOffset,
            z + 0.5,
            1,
            0,
            0,
            0,
            0
        );
    }

    private static void drawMultipleParticles(ServerLevel level, double x, double y, double z, double verticalOffset) {
        // Draws PARTICLES_PER_BLOCK particles for each point, which makes these edges denser than
        // those drawn by drawParticleAt.
        for (int i = 0; i < PARTICLES_PER_BLOCK; i++) {
            // 在目标周围随机偏移一小段距离
            double offsetX = (level.f_46441_.m_188500_() - 0.5) * 0.3;
            double offsetY = (level.f_46441_.m_188500_() - 0.5) * 0.3;
            double offsetZ = (level.f_46441_.m_188500_() - 0.5) * 0.3;
            
            level.m_8767_(ParticleTypes.f_123810_, 
                x + 0.5 + offsetX, y + verticalOffset + offsetY, z + 0.5 + offsetZ, 
                1, 0, 0, 0, 0);
        }
    }

    // 注册这个事件监听器
    public static void register() {
        // Each call registers another instance. Every instance advances the same static counters,
        // so registering twice would double both the tick rate and the draws.
        MinecraftForge.EVENT_BUS.register(new ParticleTaskManager());
    }
}
