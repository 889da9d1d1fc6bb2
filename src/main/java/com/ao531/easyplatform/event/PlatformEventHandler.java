/*
 * When a player right-clicks a PlatformBlock on the main hand holding item f_41905_, the
 * surrounding chunk-aligned box from getArea is rebuilt. Positions below the clicked block become
 * f_50069_, and positions from the clicked height up to one below the box's top become f_50016_;
 * any position holding f_50752_ is skipped. SchematicManager.applySchematic then runs one layer
 * below the clicked block, and the event is canceled.
 */
package com.ao531.easyplatform.event;

import com.ao531.easyplatform.Platform;
import com.ao531.easyplatform.PlatformBlock;
import com.ao531.easyplatform.blueprint.SchematicManager;
import com.ao531.easyplatform.config.PlatformConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Platform.MODID)
public class PlatformEventHandler {

    /**
     * Lists every position of a box made of the center's chunk ±radius chunks, spanning center
     * y−verticalDown to center y+verticalUp inclusive. Example: center x=37 with radius 1 gives
     * chunk 2, minX 16 and maxX 63. The defaults give 48×48×26 = 59,904 positions, and the maxima
     * give 176×176×201 = 6,226,176 positions, all held in one list.
     */
    public static List<BlockPos> getArea(BlockPos center, ServerLevel world) {
        // 从配置中获取范围参数
        int chunkRadius = PlatformConfig.HORIZONTAL_CHUNK_RADIUS.get();
        int verticalDown = PlatformConfig.VERTICAL_DOWN.get();
        int verticalUp = PlatformConfig.VERTICAL_UP.get();
        
        // 计算真实坐标范围
        int chunkX = center.m_123341_() >> 4;
        int chunkZ = center.m_123343_() >> 4;
        
        int minX = (chunkX - chunkRadius) * 16;
        int maxX = (chunkX + chunkRadius) * 16 + 15;
        int minZ = (chunkZ - chunkRadius) * 16;
        int maxZ = (chunkZ + chunkRadius) * 16 + 15;
        
        int minY = center.m_123342_() - verticalDown;
        int maxY = center.m_123342_() + verticalUp;

        List<BlockPos> blocks = new ArrayList<>();
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                for (int y = minY; y <= maxY; y++) {
                    blocks.add(new BlockPos(x, y, z));
                }
            }
        }
        return blocks;
    }

    @SubscribeEvent
    public static void onRightClickBlock(
        PlayerInteractEvent.RightClickBlock event
    ) {
        // The event can arrive once per hand, so this filter keeps the rebuild to a single pass
        // per click.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        Level level = event.getLevel();
        if (level.f_46443_) return;
        Player player = event.getEntity();
        if (player == null || player instanceof FakePlayer) return;
        BlockPos pos = event.getPos();
        BlockState state = level.m_8055_(pos);
        if (!(state.m_60734_() instanceof PlatformBlock)) return;
        if (!event.getItemStack().m_150930_(Items.f_41905_)) return;
        ServerLevel serverLevel = (ServerLevel) level;
        List<BlockPos> area = getArea(pos, serverLevel);
        // After the loop, topY is the largest y in the area, which is center y+verticalUp; with
        // verticalUp 0 it equals the clicked y.
        int topY = pos.m_123342_();
        for (BlockPos bp : area) {
            if (bp.m_123342_() > topY) {
                topY = bp.m_123342_();
            }
        }
        for (BlockPos blockPos : area) {
            BlockState currentState = serverLevel.m_8055_(blockPos);
            // 跳过该方块，不进行任何替换
            if (currentState.m_60713_(Blocks.f_50752_)) {
                continue;
            }
            // The clicked position itself falls into the second branch, so it is replaced as well.
            // The layer y == topY matches neither branch and is left unchanged, and with
            // verticalUp 0 nothing at or above the clicked y changes.
            if (blockPos.m_123342_() <= pos.m_123342_() - 1) {
                serverLevel.m_7731_(blockPos, Blocks.f_50069_.m_49966_(), 3);
            } else if (blockPos.m_123342_() < topY) {
                serverLevel.m_7731_(blockPos, Blocks.f_50016_.m_49966_(), 3);
            }
        }
        
        // 从配置获取区块半径
        int radius = PlatformConfig.HORIZONTAL_CHUNK_RADIUS.get();
        SchematicManager schematicManager = SchematicManager.get(
            serverLevel.m_7654_()
        );
        // Receives the layer just under the clicked block as its base height and the radius read
        // again from config, so it uses the same horizontal extent as the area above.
        schematicManager.applySchematic(
            serverLevel,
            pos,
            pos.m_123342_() - 1,
            radius
        );
        // Canceling after the rebuild stops further handling of this click.
        event.setCanceled(true);
    }
}
