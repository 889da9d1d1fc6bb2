/*
 * Builds a Forge config spec with two sections: "Terrain Settings" sizes the box around a platform
 * block, and "Particle Settings" controls how its outline is drawn. The static fields hold the
 * typed values that other classes read at run time.
 */
package com.ao531.easyplatform.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class PlatformConfig {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;
    
    // 地形范围配置
    public static ForgeConfigSpec.IntValue HORIZONTAL_CHUNK_RADIUS;
    public static ForgeConfigSpec.IntValue VERTICAL_DOWN;
    public static ForgeConfigSpec.IntValue VERTICAL_UP;
    
    // 粒子配置
    public static ForgeConfigSpec.DoubleValue PARTICLE_VERTICAL_OFFSET;
    public static ForgeConfigSpec.IntValue PARTICLE_DENSITY;
    
    static {
        // Each push must be matched by a pop before the next section starts. SPEC is built only
        // after both sections, so any value defined after build would be left out of the spec.
        BUILDER.push("Terrain Settings");
        
        // A radius r spans 2r+1 chunks per axis, so the allowed range 0 to 5 gives boxes 16 to 176
        // blocks across.
        HORIZONTAL_CHUNK_RADIUS = BUILDER
            .comment("水平区块半径 (默认 1 = 3x3 区块区域, 2 = 5x5 区块区域)")
            .defineInRange("horizontalChunkRadius", 1, 0, 5);
            
        VERTICAL_DOWN = BUILDER
            .comment("垂直向下扩展格数 (默认 5)")
            .defineInRange("verticalDown", 5, 0, 100);
            
        VERTICAL_UP = BUILDER
            .comment("垂直向上扩展格数 (默认 20)")
            .defineInRange("verticalUp", 20, 0, 100);
            
        BUILDER.pop();
        
        BUILDER.push("Particle Settings");
        
        PARTICLE_VERTICAL_OFFSET = BUILDER
            .comment("粒子效果垂直偏移 (默认 1.0)")
            .defineInRange("particleVerticalOffset", 1.0, 0.0, 10.0);
            
        // This value is the loop step when the edges are drawn, so the minimum of 1 keeps the step
        // positive.
        PARTICLE_DENSITY = BUILDER
            .comment("粒子密度（粒子之间的间隔格数，默认1，最小1，最大10）")
            .defineInRange("particleDensity", 1, 1, 10);
            
        BUILDER.pop();
        SPEC = BUILDER.build();
    }
}
