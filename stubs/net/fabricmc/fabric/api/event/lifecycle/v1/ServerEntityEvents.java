// Stand-in for Fabric API (served by no registry here): only what the mod and the stand-in host call.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

public final class ServerEntityEvents {
    public static final Event<Load> ENTITY_LOAD = new Event<>(listeners -> (entity, world) ->
        listeners.forEach(listener -> listener.onLoad(entity, world)));

    private ServerEntityEvents() {}

    public interface Load {
        void onLoad(class_1657 entity, class_1937 world);
    }
}
