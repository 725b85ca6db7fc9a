// Stand-in for NeoForge's IPayloadContext, written for this project: only the type of what a payload
// handler is told about the payload it handles; it holds nothing.
package net.neoforged.neoforge.network.handling;

/**
 * Empty here, unlike NeoForge's, which gives the handler the player and connection.
 */
public interface IPayloadContext {
}
