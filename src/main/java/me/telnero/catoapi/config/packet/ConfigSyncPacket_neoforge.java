package me.telnero.catoapi.config.packet;

import com.google.gson.JsonParser;

import me.telnero.catoapi.CatoAPI_neoforge;
import me.telnero.catoapi.config.CatoConfig_neoforge;
import me.telnero.catoapi.network.CatoNetwork_neoforge;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * A config's synced values, from the server to a client: the config's sync id and its values as
 * JSON, or null JSON to make the client drop the server's values.
 */
public record ConfigSyncPacket_neoforge(String syncId, String json) implements CatoNetwork_neoforge.ClientPacket_neoforge {
    public static final Type<ConfigSyncPacket_neoforge> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(CatoAPI_neoforge.MOD_ID, "config_sync"));
    /** The values of a large config can pass the default string limit of 32767 chars. */
    private static final int MAX_JSON_LENGTH = 1 << 20;
    /**
     * The flag keeps a null JSON distinct from an empty string. The decoder must read in write
     * order: sync id, then flag, then JSON only when the flag is set.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ConfigSyncPacket_neoforge> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> {
                buf.writeUtf(packet.syncId);
                buf.writeBoolean(packet.json != null);
                // Writing and reading must use the same limit; 1 << 20 is 1048576 chars.
                if (packet.json != null) buf.writeUtf(packet.json, MAX_JSON_LENGTH);
            },
            buf -> new ConfigSyncPacket_neoforge(buf.readUtf(), buf.readBoolean() ? buf.readUtf(MAX_JSON_LENGTH) : null));

    @Override
    public Type<ConfigSyncPacket_neoforge> type() {
        return TYPE;
    }

    @Override
    public void handle(IPayloadContext context) {
        if (json == null) {
            CatoConfig_neoforge.applyServerUnsync(syncId);
        } else {
            // JSON that is not an object makes getAsJsonObject throw.
            CatoConfig_neoforge.applyServerSync(syncId, JsonParser.parseString(json).getAsJsonObject());
        }
    }
}
