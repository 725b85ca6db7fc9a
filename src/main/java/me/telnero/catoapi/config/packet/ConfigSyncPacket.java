package me.telnero.catoapi.config.packet;

import com.google.gson.JsonParser;

import me.telnero.catoapi.CatoAPI;
import me.telnero.catoapi.config.CatoConfig;
import me.telnero.catoapi.network.CatoNetwork;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * A config's synced values, from the server to a client: the config's sync id and its values as
 * JSON, or null JSON to make the client drop the server's values.
 */
public record ConfigSyncPacket(String syncId, String json) implements CatoNetwork.ClientPacket {
    public static final class_9154<ConfigSyncPacket> TYPE =
            new class_9154<>(class_2960.method_60655(CatoAPI.MOD_ID, "config_sync"));
    /** The values of a large config can pass the default string limit of 32767 chars. */
    private static final int MAX_JSON_LENGTH = 1 << 20;
    /**
     * The flag tells a null JSON apart from an empty string. The decoder reads in write order:
     * sync id, flag, then JSON only when the flag is set.
     */
    public static final class_9139<class_9129, ConfigSyncPacket> STREAM_CODEC = class_9139.method_56437(
            (buf, packet) -> {
                buf.method_10814(packet.syncId);
                buf.writeBoolean(packet.json != null);
                // Writing and reading must use the same limit; 1 << 20 is 1048576 chars.
                if (packet.json != null) buf.method_10788(packet.json, MAX_JSON_LENGTH);
            },
            buf -> new ConfigSyncPacket(buf.method_19772(), buf.readBoolean() ? buf.method_10800(MAX_JSON_LENGTH) : null));

    @Override
    public class_9154<ConfigSyncPacket> method_56479() {
        return TYPE;
    }

    @Override
    public void handle(ClientPlayNetworking.Context context) {
        if (json == null) {
            CatoConfig.applyServerUnsync(syncId);
        } else {
            // JSON that is not an object makes getAsJsonObject throw.
            CatoConfig.applyServerSync(syncId, JsonParser.parseString(json).getAsJsonObject());
        }
    }
}
