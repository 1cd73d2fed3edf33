// Stand-in for Minecraft's chat Component.
package net.minecraft.network.chat;

import com.google.gson.*;
import java.io.*;
import java.util.*;
import net.neoforged.fml.*;

public record Component(String text, Object[] args) {
    public static Component literal(String text) { return new Component(text, null); }
    public static Component translatable(String key, Object... args) { return new Component(key, args); }

    /**
     * Reads each loaded mod's en_us.json here; a Minecraft server resolves keys through its
     * Language instance.
     */
    public String getString() {
        if (args == null) return text;
        String format = text;
        for (String mod : ModList.get().mods()) {
            InputStream in = Component.class.getResourceAsStream("/assets/" + mod + "/lang/en_us.json");
            JsonObject lang = in == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
            if (lang.has(text)) format = lang.get(text).getAsString();
        }
        return String.format(format, Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray());
    }
}
