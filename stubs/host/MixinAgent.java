// Stand-in for Fabric Loader's part in applying mixins (the loader is served by no registry here):
// a Java agent that starts the real Mixin library and hands it every class as it loads.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class MixinAgent implements ClassFileTransformer {

    /** Runs before main: no class a mixin targets may load before the transformer is added. */
    public static void premain(String arguments, Instrumentation instrumentation) throws ReflectiveOperationException {
        MixinBootstrap.init();
        for (JsonObject mod : FabricLoader.getInstance().getModDescriptions()) {
            if (mod.has("mixins")) {
                for (JsonElement config : mod.getAsJsonArray("mixins")) {
                    Mixins.addConfiguration(config.getAsString());
                }
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new MixinAgent());
    }

    /** Entry when the host jar is started with java -jar. */
    public static void agentmain(String arguments, Instrumentation instrumentation) throws ReflectiveOperationException {
        premain(arguments, instrumentation);
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (loader == null || name == null || redefined != null) {
            return null;
        }
        try {
            String className = name.replace('/', '.');
            byte[] transformed = MixinHostService.transformer.transformClassBytes(className, className, bytes);
            return transformed == bytes ? null : transformed;
        } catch (Throwable throwable) {
            // The JVM ignores what a transformer throws, so it is shown here.
            throwable.printStackTrace();
            return null;
        }
    }
}
