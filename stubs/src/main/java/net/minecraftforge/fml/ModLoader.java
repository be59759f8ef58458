// Stand-in for Forge's mod loading: reads META-INF/mods.toml, finds the mod's @Mod class (refusing two
// with one id) and its @Mod.EventBusSubscriber classes, constructs the mod with its bus current,
// registers the subscribers on their buses, then fires, in Forge's order, the registry events
// (blocks before items), attribute creation, spawn placements, config loading, common setup and,
// on the client, client setup and renderer registration.
package net.minecraftforge.fml;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Unlike Forge, only the first [[mods]] entry is loaded, from the class directory that holds
 * mods.toml. Construction and the setup events run on the calling thread, where Forge dispatches
 * them to mods in parallel on worker threads. RegisterEvent is posted only for blocks, items,
 * entity types and sound events. SERVER configs load here with the rest, from one directory, where
 * Forge loads them per world when a server starts, and no config loading event is posted.
 */
public class ModLoader {
    static Dist dist = Dist.CLIENT;

    /** Loads the one mod on the class path as the game does, and returns its instance. */
    public static Object load(Dist side, Path configDir) throws Exception {
        dist = side;
        URL modsToml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
        if (modsToml == null) {
            throw new IllegalStateException("No META-INF/mods.toml on the class path");
        }
        Config toml;
        try (InputStreamReader reader = new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8)) {
            toml = new TomlParser().parse(reader);
        }
        String modId = toml.<List<Config>>get("mods").get(0).get("modId");
        List<Class<?>> classes = scan(Path.of(modsToml.toURI()).getParent().getParent());
        List<Class<?>> modClasses = classes.stream()
                .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId)).toList();
        if (modClasses.size() != 1) {
            throw new IllegalStateException("Expected one @Mod(\"" + modId + "\") class, found " + modClasses);
        }

        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.get().setModEventBus(modBus);
        Object mod = modClasses.get(0).getDeclaredConstructor().newInstance();
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))
                    && Arrays.asList(subscriber.value()).contains(side)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }

        for (IForgeRegistry<?> registry : List.<IForgeRegistry<?>>of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.ENTITY_TYPES,
                ForgeRegistries.SOUND_EVENTS)) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new SpawnPlacementRegisterEvent());
        loadConfigs(configDir);
        dispatch(modBus, new FMLCommonSetupEvent());
        if (side == Dist.CLIENT) {
            dispatch(modBus, new FMLClientSetupEvent());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
        }
        return mod;
    }

    /** Loads (or, after the files were edited, reloads) every config the mod registered for this side. */
    public static void loadConfigs(Path configDir) throws Exception {
        Files.createDirectories(configDir);
        for (ModConfig config : ModLoadingContext.get().configs) {
            if (config.type() != ModConfig.Type.CLIENT || dist == Dist.CLIENT) {
                config.spec().load(configDir.resolve(config.fileName()));
            }
        }
    }

    private static void dispatch(IEventBus modBus, ParallelDispatchEvent event) {
        modBus.post(event);
        event.runEnqueuedWork();
    }

    private static List<Class<?>> scan(Path root) throws Exception {
        try (Stream<Path> files = Files.walk(root)) {
            List<String> names = files.map(root::relativize).map(Path::toString).filter(name -> name.endsWith(".class"))
                    .filter(name -> !name.startsWith("net/minecraft") && !name.startsWith("com/mojang"))
                    .map(name -> name.substring(0, name.length() - 6).replace('/', '.')).sorted().toList();
            ClassLoader loader = ModLoader.class.getClassLoader();
            List<Class<?>> classes = new ArrayList<>();
            for (String name : names) {
                classes.add(Class.forName(name, false, loader));
            }
            return classes;
        }
    }
}
