// Stand-in for Minecraft's MutableComponent (colours are not shown); a translatable one reads assets/<namespace>/lang/en_us.json.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();
    private final String text, key;
    private final Object[] args;

    MutableComponent(String text, String key, Object... args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent m_130940_(ChatFormatting style) { return this; }

    @Override
    public String getString() {
        if (key == null) return text;
        String[] parts = key.split("\\.");
        // Reads only the lang file named by the key's second segment, whereas Minecraft merges all
        // of them.
        String namespace = parts.length > 1 ? parts[1] : "minecraft";
        String format = LANGUAGES.computeIfAbsent(namespace, MutableComponent::readLanguage).getOrDefault(key, key);
        // Component arguments are formatted through toString, not through their text as in
        // Minecraft.
        return String.format(format, args);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> readLanguage(String namespace) {
        InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in == null) return Map.of();
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Map.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
