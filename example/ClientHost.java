// The host's part, standing in for Minecraft and NeoForge's loader: loads the mod as the client does, then
// plays the lines of standard input on a server world ("set X Y Z BLOCK [property=value ...]",
// "use X Y Z ITEM COUNT [creative]").
import java.io.BufferedReader;
import java.io.InputStreamReader;

import com.taltezo.glassbedcoloring.ColoringEventHandler;
import com.taltezo.glassbedcoloring.GlassBedColoring;
import com.taltezo.glassbedcoloring.GlassBedColoringClient;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Runs the mod in-process with no real game; every world change goes into one stub ServerLevel
 * that lives for the whole input.
 */
public class ClientHost {
    public static void main(String[] args) throws Exception {
        new Minecraft(args[0]);
        // The mod bus carries lifecycle events and the game bus carries right-clicks.
        // ColoringEventHandler is registered only on the game bus, so the RightClickBlock events
        // posted there are the only way it is reached.
        IEventBus modBus = BusBuilder.builder().build();
        IEventBus gameBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(GlassBedColoring.MODID);
        new GlassBedColoring(modBus, container);
        new GlassBedColoringClient(container);
        modBus.register(GlassBedColoringClient.class);
        gameBus.register(ColoringEventHandler.class);
        // Posted only after GlassBedColoringClient is registered on the mod bus, otherwise no
        // listener would see the setup event.
        modBus.post(new FMLClientSetupEvent());

        // Works only because the GlassBedColoringClient constructor put a factory on this
        // container; orElseThrow stops the run if it did not.
        Screen screen = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                .createScreen(container, new Screen());
        System.out.println("Opened the config screen of " + ((ConfigurationScreen) screen).getMod().getModId());

        ServerLevel level = new ServerLevel();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            // An empty line splits to a single empty word, so words[1] throws and the run ends.
            String[] words = line.trim().split("\\s+");
            // The three coordinates are parsed before the command word is checked. Any line
            // therefore needs them, and an unknown command still reaches the final print.
            BlockPos pos = new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
            if (words[0].equals("set")) {
                // The id needs its namespace, as in "minecraft:glass_pane", because
                // Identifier.parse splits on the first colon. An unregistered id throws.
                BlockState state = BuiltInRegistries.BLOCK.getOptional(Identifier.parse(words[4])).orElseThrow().defaultBlockState();
                // Each extra word is tried against every property. Words that match none, such as
                // "north=maybe", leave the state unchanged, so typos are silently ignored.
                for (int i = 5; i < words.length; i++) {
                    for (Property<?> property : state.getProperties()) {
                        state = withValue(state, property, words[i]);
                    }
                }
                level.setBlock(pos, state, 3);
            } else if (words[0].equals("use")) {
                ItemStack hand = new ItemStack(BuiltInRegistries.ITEM.getOptional(Identifier.parse(words[4])).orElseThrow(),
                        Integer.parseInt(words[5]));
                // Any seventh word other than exactly "creative" gives a survival player.
                ServerPlayer player = new ServerPlayer(level, words.length > 6 && words[6].equals("creative"));
                // post hands back the same event object, so its cancellation and result are read
                // after every listener has run.
                PlayerInteractEvent.RightClickBlock click = gameBus.post(new PlayerInteractEvent.RightClickBlock(player, pos, hand));
                // The hand is printed after the listeners, so it shows any dye spent or wear
                // added.
                System.out.println((click.isCanceled() ? "consumed, " : "not consumed, ") + click.getCancellationResult()
                        + "; in hand: " + hand);
                level.sounds.forEach(sound -> System.out.println("sound: " + sound));
                level.entities.forEach(entity -> System.out.println("dropped: " + entity));
                // Clearing after each use keeps the next use from printing this click's sounds and
                // drops again.
                level.sounds.clear();
                level.entities.clear();
            }
            System.out.println(pos + ": " + level.getBlockState(pos));
        }
    }

    /**
     * Builds "name=value" from the property and each allowed value and compares ignoring case. For
     * example, "FACING=east" matches the value EAST of facing. Typing T to the property lets
     * setValue accept the value.
     */
    private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, String pair) {
        for (T value : property.values()) {
            if (pair.equalsIgnoreCase(property.name() + "=" + value)) {
                return state.setValue(property, value);
            }
        }
        return state;
    }
}
