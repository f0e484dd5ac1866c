// Stand-in for the part of the game's loader that starts Mixin: a Java agent that adds the mixin
// configs named in each neoforge.mods.toml, starts the real Mixin on the client side and passes
// every application class through Mixin's transformer as it loads.
package launcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public class MixinAgent implements ClassFileTransformer {
    private static final Pattern CONFIG = Pattern.compile("^\\s*config\\s*=\\s*\"([^\"]+)\"");
    private static final ThreadLocal<Boolean> TRANSFORMING = ThreadLocal.withInitial(() -> false);

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        for (URL toml : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8))) {
                String section = "";
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.trim().startsWith("[")) {
                        section = line.trim();
                    }
                    Matcher config = CONFIG.matcher(line);
                    if (section.equals("[[mixins]]") && config.find()) {
                        Mixins.addConfiguration(config.group(1));
                    }
                }
            }
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new MixinAgent());
    }

    /** Started by an executable jar's Launcher-Agent-Class. */
    public static void agentmain(String args, Instrumentation instrumentation) throws Exception {
        premain(args, instrumentation);
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        // Classes that Mixin loads while it transforms another pass through unchanged.
        if (loader == null || className == null || TRANSFORMING.get()) {
            return null;
        }
        TRANSFORMING.set(true);
        try {
            String name = className.replace('/', '.');
            return MixinService.transformer.transformClassBytes(name, name, bytes);
        } catch (Throwable failure) {
            // The game stops when a mixin cannot be applied; a class loaded without it would hide that.
            failure.printStackTrace();
            System.err.flush();
            Runtime.getRuntime().halt(1);
            return null;
        } finally {
            TRANSFORMING.set(false);
        }
    }
}
