// Stand-in for Minecraft's ClientLanguage: the loaded translations. The mod's mixin targets the
// methods declared here.
package net.minecraft.client.resources.language;

import java.util.Map;

import net.minecraft.locale.Language;

public class ClientLanguage extends Language {
    private final Map<String, String> storage;

    public ClientLanguage(Map<String, String> storage) {
        this.storage = storage;
    }

    @Override
    public String getOrDefault(String key, String defaultValue) {
        return storage.getOrDefault(key, defaultValue);
    }

    @Override
    public boolean has(String key) {
        return storage.containsKey(key);
    }
}
