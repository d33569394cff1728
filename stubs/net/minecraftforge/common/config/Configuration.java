// Stand-in for Forge's Configuration: reads and writes a config file in Forge's layout, with only what the mod calls.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

public class Configuration {
    private final File file;
    private final Map<String, Map<String, Property>> categories = new TreeMap<>();
    private boolean changed;

    public Configuration(File file) {
        this.file = file;
        if (file.exists()) {
            load();
        }
    }

    private void load() {
        Map<String, Property> category = null;
        Property list = null;
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                if (list != null) {
                    if (line.equals(">")) {
                        list = null;
                    } else {
                        list.values.add(line);
                    }
                } else if (line.endsWith("{")) {
                    category = categories.computeIfAbsent(line.substring(0, line.length() - 1).trim(), name -> new TreeMap<>());
                } else if (line.equals("}")) {
                    category = null;
                } else if (category != null && line.startsWith("S:") && line.endsWith("<")) {
                    list = new Property();
                    category.put(line.substring(2, line.length() - 1).trim(), list);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The list stored under the key, or the defaults, which are then added. */
    public Property get(String category, String key, String[] defaultValues) {
        Map<String, Property> properties = categories.computeIfAbsent(category, name -> new TreeMap<>());
        Property property = properties.get(key);
        if (property == null) {
            property = new Property();
            property.values.addAll(Arrays.asList(defaultValues));
            properties.put(key, property);
            changed = true;
        }
        return property;
    }

    public boolean hasChanged() {
        return changed;
    }

    public void save() {
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (PrintWriter out = new PrintWriter(file, "UTF-8")) {
            out.println("# Configuration file");
            for (Map.Entry<String, Map<String, Property>> category : categories.entrySet()) {
                out.println();
                out.println(category.getKey() + " {");
                for (Map.Entry<String, Property> entry : category.getValue().entrySet()) {
                    Property property = entry.getValue();
                    if (property.comment != null) {
                        for (String line : property.comment.split("\n")) {
                            out.println("    # " + line);
                        }
                    }
                    // Keys are written as they are, unlike Forge, which wraps a key in quotes when
                    // it holds characters outside its allowed set.
                    out.println("    S:" + entry.getKey() + " <");
                    for (String value : property.values) {
                        out.println("        " + value);
                    }
                    out.println("     >");
                    out.println();
                }
                out.println("}");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        changed = false;
    }
}
