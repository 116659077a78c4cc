/*
 * Checks the client-only half of the mod. Client setup must log the current user's name,
 * constructing GlassBedColoringClient must register a config screen factory whose screen belongs
 * to the same container, and the packaged mods.toml must declare MODID.
 */
package com.taltezo.glassbedcoloring;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

class GlassBedColoringClientTest {
    @Test
    void clientSetupLogsTheUserName() {
        // Sets the static Minecraft instance that the setup listener reads the name from.
        new Minecraft("Steve");
        IEventBus modBus = BusBuilder.builder().build();
        modBus.register(GlassBedColoringClient.class);
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        // Standard error is captured for the post and restored in finally, so later output is not
        // lost even if the post throws.
        System.setErr(new PrintStream(log, true));
        try {
            modBus.post(new FMLClientSetupEvent());
        } finally {
            System.setErr(stderr);
        }
        // The captured text is the failure message, showing what was actually logged.
        assertTrue(log.toString().contains("MINECRAFT NAME >> Steve"), log.toString());
    }

    @Test
    void clientRegistersConfigScreen() {
        ModContainer container = new ModContainer(GlassBedColoring.MODID);
        new GlassBedColoringClient(container);
        Screen screen = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                .createScreen(container, new Screen());
        assertSame(container, ((ConfigurationScreen) screen).getMod());
    }

    @Test
    void modMetadataDeclaresTheModId() throws Exception {
        // A missing resource gives a null stream, so the test then fails with an exception instead
        // of the assertion.
        try (InputStream toml = getClass().getResourceAsStream("/META-INF/neoforge.mods.toml")) {
            String text = new String(toml.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(text.contains("modId=\"" + GlassBedColoring.MODID + "\""));
        }
    }
}
