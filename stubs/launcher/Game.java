// The launcher's game side, loaded with the game and the mod: like GTNHMixins it registers the mod's late mixins,
// like FML it builds the mod and calls its pre-init, and then it runs one world from commands on standard input.
package launcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.gtnewhorizon.gtnhmixins.ILateMixinLoader;
import com.gtnewhorizon.gtnhmixins.LateMixin;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;

public class Game {
    private static final ClassLoader loader = Game.class.getClassLoader();
    private static World world;

    public static void main(String[] args) throws Exception {
        boolean client = MixinEnvironment.getCurrentEnvironment().getSide() == MixinEnvironment.Side.CLIENT;
        File gameDir = new File(args.length > 1 ? args[1] : ".");
        Map<String, String> annotated = findAnnotated(Mod.class, LateMixin.class);
        Class<?> main = Class.forName(annotated.get(Mod.class.getName()), false, loader);
        Mod mod = main.getAnnotation(Mod.class);

        ILateMixinLoader late = (ILateMixinLoader) Class.forName(annotated.get(LateMixin.class.getName()), true, loader).getDeclaredConstructor().newInstance();
        // getMixins is given a set holding only this mod's id, unlike GTNHMixins, which passes the
        // ids of every loaded mod.
        addMixinConfig(late.getMixinConfig(), late.getMixins(Collections.singleton(mod.modid())));

        for (Field field : main.getDeclaredFields()) {
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (proxy != null) {
                field.set(null, Class.forName(client ? proxy.clientSide() : proxy.serverSide(), true, loader).getDeclaredConstructor().newInstance());
            }
        }
        Object instance = main.getDeclaredConstructor().newInstance();
        FMLPreInitializationEvent preInit = new FMLPreInitializationEvent(new File(gameDir, "config/" + mod.modid() + ".cfg"));
        for (Method method : main.getDeclaredMethods()) {
            // Only pre-init handlers are called here, unlike FML, which also calls a mod's init
            // and post-init handlers in its later lifecycle phases.
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == FMLPreInitializationEvent.class) {
                method.invoke(instance, preInit);
            }
        }

        world = new World(client);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (!words[0].isEmpty()) {
                try {
                    System.out.println(run(words));
                } catch (Exception e) {
                    System.out.println("error: " + (e instanceof ClassNotFoundException ? "no entity named " + words[1] : e.getMessage()));
                }
            }
        }
    }

    private static String run(String[] words) throws Exception {
        switch (words[0]) {
            case "spawn":
                Class<? extends Entity> type = Class.forName("JinRyuu.DragonBC.common.Npcs." + words[1], true, loader).asSubclass(Entity.class);
                return "spawned " + words[1] + " as " + spawn(type.getConstructor(World.class).newInstance(world), words, 2);
            case "player":
                return "spawned player as " + spawn(new EntityPlayer(world), words, 1);
            case "hit":
                EntityLivingBase target = (EntityLivingBase) entity(words[1]);
                DamageSource source = new DamageSource(words[3], words.length > 4 ? entity(words[4]) : null);
                return "hit " + words[1] + ": " + target.func_70097_a(source, Float.parseFloat(words[2]));
            case "tick":
                int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                for (int i = 0; i < ticks; i++) {
                    world.func_72939_s();
                }
                return "ticked " + ticks;
            case "show":
                return show((EntityLivingBase) entity(words[1]));
            case "reload":
                Entity saved = entity(words[1]);
                NBTTagCompound tag = new NBTTagCompound();
                saved.func_70109_d(tag);
                Entity loaded = saved.getClass().getConstructor(World.class).newInstance(world);
                loaded.func_70020_e(tag);
                world.field_72996_f.set(world.field_72996_f.indexOf(saved), loaded);
                return "reloaded " + words[1];
            default:
                throw new IllegalArgumentException("unknown command " + words[0]);
        }
    }

    private static int spawn(Entity entity, String[] words, int at) {
        entity.func_70107_b(Double.parseDouble(words[at]), Double.parseDouble(words[at + 1]), Double.parseDouble(words[at + 2]));
        world.func_72838_d(entity);
        return world.field_72996_f.size() - 1;
    }

    private static Entity entity(String id) {
        int index = Integer.parseInt(id);
        if (index < 0 || index >= world.field_72996_f.size()) {
            throw new IllegalArgumentException("no entity " + id);
        }
        return world.field_72996_f.get(index);
    }

    private static String show(EntityLivingBase entity) throws IllegalAccessException {
        String shown = world.field_72996_f.indexOf(entity) + " " + entity.getClass().getSimpleName()
                + " health " + entity.func_110143_aJ() + "/" + entity.func_110138_aP()
                + " attack " + entity.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111125_b();
        try {
            shown += " anger " + field(entity, "angerLevel") + " soundDelay " + field(entity, "randomSoundDelay");
        } catch (NoSuchFieldException notAnAndroid) {
            return shown;
        }
        EntityLivingBase target = ((EntityCreature) entity).func_70638_az();
        return shown + " target " + (target == null ? "none" : world.field_72996_f.indexOf(target));
    }

    private static Object field(Entity entity, String name) throws NoSuchFieldException, IllegalAccessException {
        Field field = entity.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(entity);
    }

    /** Registers a mixin config with its list of mixins given in code, as GTNHMixins does for late mixins. */
    private static void addMixinConfig(String name, List<String> mixins) throws ReflectiveOperationException {
        Config config = Config.create(name, MixinEnvironment.getDefaultEnvironment(), null);
        Field mixinConfig = Config.class.getDeclaredField("config");
        mixinConfig.setAccessible(true);
        Object parsed = mixinConfig.get(config);
        Field mixinClasses = parsed.getClass().getDeclaredField("mixinClasses");
        mixinClasses.setAccessible(true);
        mixinClasses.set(parsed, mixins);
        Mixins.addConfiguration(name);
    }

    /**
     * For each annotation, by its class name, the class on the class path, folder or jar, that bears it, found in
     * one pass that reads the classes as FML does, without loading them.
     */
    private static Map<String, String> findAnnotated(Class<?>... annotations) throws IOException {
        Map<String, String> found = new HashMap<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            for (String name : classNames(Paths.get(entry))) {
                try (InputStream in = loader.getResourceAsStream(name + ".class")) {
                    new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                        @Override
                        public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                            // putIfAbsent keeps only the first class found for each annotation,
                            // unlike FML, which loads every class marked with @Mod.
                            found.putIfAbsent(Type.getType(desc).getClassName(), name.replace('/', '.'));
                            return null;
                        }
                    }, ClassReader.SKIP_CODE);
                }
            }
        }
        for (Class<?> annotation : annotations) {
            if (!found.containsKey(annotation.getName())) {
                throw new IllegalStateException("no class with @" + annotation.getSimpleName());
            }
        }
        return found;
    }

    /** Internal names of the classes in a class path entry, Mixin's and ASM's own left out. */
    private static List<String> classNames(Path entry) throws IOException {
        List<String> names = new ArrayList<>();
        if (Files.isDirectory(entry)) {
            try (Stream<Path> files = Files.walk(entry)) {
                files.forEach(file -> names.add(entry.relativize(file).toString().replace(File.separatorChar, '/')));
            }
        } else if (Files.isRegularFile(entry)) {
            try (JarFile jar = new JarFile(entry.toFile())) {
                for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                    names.add(entries.nextElement().getName());
                }
            }
        }
        names.removeIf(name -> !name.endsWith(".class") || name.startsWith("org/"));
        names.replaceAll(name -> name.substring(0, name.length() - ".class".length()));
        return names;
    }
}
