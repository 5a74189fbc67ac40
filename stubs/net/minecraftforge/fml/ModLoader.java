// Stand-in for Forge Mod Loader on a physical client: loads the mods of the META-INF/mods.toml on
// the class path from the class files beside it.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_2477;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;

public final class ModLoader {

    /**
     * For each mod id of mods.toml: loads its translations, constructs its @Mod class, registers its
     * client @Mod.EventBusSubscriber classes on their bus and posts the registration events on its
     * mod bus.
     */
    public static void load() {
        try {
            Path toml = Path.of(ModLoader.class.getClassLoader().getResource("META-INF/mods.toml").toURI());
            List<Class<?>> classes = classesUnder(toml.getParent().getParent());
            for (String modId : modIds(toml)) {
                class_2477.load(modId);
                EventBus modBus = new EventBus();
                for (Class<?> type : classes) {
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(modId)) {
                        type.getDeclaredConstructor().newInstance();
                    }
                }
                for (Class<?> type : classes) {
                    Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                    if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)
                            && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))) {
                        (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                    }
                }
                modBus.post(new RegisterCapabilitiesEvent());
                modBus.post(new RegisterKeyMappingsEvent());
            }
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("loading the mods failed", e);
        }
    }

    /** The modId of each [[mods]] table. */
    private static List<String> modIds(Path toml) throws IOException {
        List<String> ids = new ArrayList<>();
        String table = "";
        for (String line : Files.readAllLines(toml)) {
            line = line.strip();
            if (line.startsWith("[")) {
                table = line;
            } else if (table.equals("[[mods]]") && line.matches("modId\\s*=\\s*\".*\"")) {
                ids.add(line.substring(line.indexOf('"') + 1, line.length() - 1));
            }
        }
        return ids;
    }

    /** Every class under a class path directory, loaded but not initialised. */
    private static List<Class<?>> classesUnder(Path root) throws IOException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                try {
                    classes.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
                } catch (ClassNotFoundException | LinkageError notLoadable) {
                    // a class whose references are missing belongs to no mod here
                }
            }
        }
        return classes;
    }

    private ModLoader() {
    }
}
