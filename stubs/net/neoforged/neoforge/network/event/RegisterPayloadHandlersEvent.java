// Stand-in for NeoForge's RegisterPayloadHandlersEvent, written for this project: posted on each
// mod's own bus (ModContainer.getEventBus()) so the mod can register its payload types.
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event {
    public PayloadRegistrar registrar(String version) {
        return new PayloadRegistrar(version);
    }
}
