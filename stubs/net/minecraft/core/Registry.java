// Stand-in for Minecraft's registry: entries by identifier.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Optional;

import net.minecraft.resources.Identifier;

public class Registry<T> extends HashMap<Identifier, T> {
    public Optional<T> getOptional(Identifier id) {
        return Optional.ofNullable(get(id));
    }
}
