package com.taltezo.glassbedcoloring;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

// The value here should match an entry in the META-INF/neoforge.mods.toml file
@Mod(GlassBedColoring.MODID)
public class GlassBedColoring {
    /**
     * Must equal the mod id declared in the mod metadata; the event subscribers use it too.
     */
    public static final String MODID = "glassbedcoloring";
    public static final Logger LOGGER = LogUtils.getLogger();

    public GlassBedColoring(IEventBus modEventBus, ModContainer modContainer) {
    }
}
