package me.telnero.catoapi.utils;

import net.minecraft.network.chat.Component;

// SKELETON: filled by the config issue.
public final class CatoMessageUtils_neoforge {
    public static Component parseColoredText(String text) {
        return Component.literal(text);
    }
}
