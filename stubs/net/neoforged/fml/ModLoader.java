// Stand-in for FML's mod loading, once per JVM.
package net.neoforged.fml;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.DeferredRegister.RegisterEvent;

public final class ModLoader {
    private static final Set<Class<?>> LOADED = new HashSet<>();

    public static synchronized void load(Class<?> modClass, Dist dist) throws Exception {
        if (LOADED.contains(modClass)) return;
        String modId = modClass.getAnnotation(Mod.class).value();
        ClassLoader loader = modClass.getClassLoader();
        // A substring test on the TOML text, not FML's parsing of mods.toml.
        if (!new String(loader.getResourceAsStream("META-INF/neoforge.mods.toml").readAllBytes()).contains("modId = \"" + modId + "\"")) {
            throw new IllegalStateException("Undeclared mod " + modId);
        }
        LOADED.add(modClass);
        IEventBus modBus = BusBuilder.builder().build();
        // Needs a constructor taking just the bus; FML also accepts ModContainer and Dist
        // parameters.
        modClass.getConstructor(IEventBus.class).newInstance(modBus);
        modBus.post(new RegisterEvent(Registries.ITEM));
        modBus.post(new RegisterEvent(Registries.CREATIVE_MODE_TAB));
        Component.LANGUAGE.putAll(new Gson().fromJson(new InputStreamReader(loader.getResourceAsStream("assets/" + modId + "/lang/en_us.json")), Map.class));
        // Walks the mod's class folder or jar for its subscribers, as FML's scan does.
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (FileSystem jar = Files.isDirectory(root) ? null : FileSystems.newFileSystem(root)) {
            Path base = jar == null ? root : jar.getPath("/");
            for (Path file : Files.walk(base.resolve(modClass.getPackageName().replace('.', '/'))).filter(f -> f.toString().endsWith(".class")).toList()) {
                Class<?> type = Class.forName(base.relativize(file).toString().replace(".class", "").replace('/', '.'), false, loader);
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(dist)) {
                    // Every matching subscriber goes to the game bus, where FML puts mod-bus
                    // events on the mod's own bus.
                    NeoForge.EVENT_BUS.register(type);
                }
            }
        }
    }
}
