/*
 * Defines a block whose outline and collision share one box 12 pixels tall and whose occlusion
 * shape is empty. On the server-side level it starts a ParticleTaskManager task keyed by level and
 * position when placed, and stops that task when the block is removed.
 */
package com.ao531.easyplatform;

import com.ao531.easyplatform.util.ParticleTaskManager;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * 简易平台模组的核心方块类
 * 继承自原版Block类，实现自定义平台方块的行为
 */
public class PlatformBlock extends Block {
    // 方块形状：从(0,0,0)到(16,12,16)，即高12像素的方块
    private static final VoxelShape SHAPE = m_49796_(0, 0, 0, 16, 12, 16);

    /**
     * 方块构造函数
     * @param properties 方块属性（从注册时传入）
     */
    public PlatformBlock(BlockBehaviour.Properties properties) {
        super(properties); // 调用父类构造方法，传递属性
    }

    /**
     * 定义方块的轮廓形状（影响选中框与交互范围）
     * @return 自定义的12像素高形状
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // The same static SHAPE is returned for every state and position, so the shape never
        // changes with block state and is built only once.
        return SHAPE;
    }

    /**
     * 定义方块的碰撞箱形状（影响玩家/实体的碰撞）
     * @return 与轮廓一致的碰撞箱
     */
    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Using SHAPE here as well keeps the solid part exactly as tall as the outline, so
        // entities stand at 12 pixels.
        return SHAPE;
    }

    /**
     * 定义方块的遮挡形状
     * @return 空形状
     */
    @Override
    public VoxelShape m_7952_(BlockState state, BlockGetter world, BlockPos pos) {
        return Shapes.m_83040_(); // 空形状，不遮挡光线和相邻面
    }

    /**
     * 方块被放置/状态变化时触发（如玩家放置方块）
     * 启动粒子任务管理器的任务（持续生成粒子）
     */
    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // The negated flag limits this to the server-side level, so a client copy of the world
        // never creates a particle task.
        if (!level.f_46443_) { // 服务端逻辑（仅服务端启动粒子任务）
            ParticleTaskManager.startTask(level, pos);
        }
    }

    /**
     * 方块被移除/替换时触发（如玩家破坏方块）
     * 停止粒子任务管理器的任务（清理资源）
     */
    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (!level.f_46443_) { // 服务端逻辑（仅服务端停止粒子任务）
            // Uses the same level and position key as startTask, so removing the block ends the
            // task begun at placement.
            ParticleTaskManager.stopTask(level, pos);
        }
        // Super is still called after the task stops, so the parent's removal behaviour is kept.
        super.m_6810_(state, level, pos, newState, isMoving); // 调用父类逻辑
    }
}
