// Stand-in for NeoForge's event base class (net.neoforged.bus.api.Event), written for this project.
package net.neoforged.bus.api;

public abstract class Event {
    protected Event() {
    }
}
