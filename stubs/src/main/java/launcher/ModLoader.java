// Stand-in for the part of the game's loader that loads mods: points the game's paths at the game
// directory, loads each mod's English language file, constructs each @Mod class for the client
// and registers each @EventBusSubscriber class on the game's event bus.
package launcher;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.resources.language.ClientLanguage;
import net.minecraft.locale.Language;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;

public final class ModLoader {
    private ModLoader() {
    }

    /** Loads the given classes as the game would on the client; returns the first mod's container. */
    public static ModContainer load(Path gameDir, Class<?>... classes) throws Exception {
        FMLPaths.loadAbsolutePaths(gameDir);
        Map<String, ModContainer> containers = new LinkedHashMap<>();
        Map<String, IEventBus> buses = new HashMap<>();
        Map<String, String> translations = new HashMap<>();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && !containers.containsKey(mod.value())) {
                containers.put(mod.value(), new ModContainer());
                buses.put(mod.value(), BusBuilder.builder().build());
                try (InputStream in = type.getClassLoader().getResourceAsStream("assets/" + mod.value() + "/lang/en_us.json")) {
                    if (in != null) {
                        // Only en_us.json is read here, and a later mod's key overwrites an
                        // earlier one; the game also loads the language the player picked on top
                        // of English.
                        translations.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
                    }
                }
            }
        }
        Language.inject(new ClientLanguage(translations));
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && Arrays.asList(mod.dist()).contains(Dist.CLIENT)) {
                Constructor<?> constructor = type.getConstructors()[0];
                Object[] args = new Object[constructor.getParameterCount()];
                for (int i = 0; i < args.length; i++) {
                    Class<?> param = constructor.getParameterTypes()[i];
                    args[i] = param == IEventBus.class ? buses.get(mod.value())
                            : param == ModContainer.class ? containers.get(mod.value())
                            : param == Dist.class ? Dist.CLIENT : null;
                }
                constructor.newInstance(args);
            }
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                NeoForge.EVENT_BUS.register(type);
            }
        }
        return containers.values().iterator().next();
    }
}
