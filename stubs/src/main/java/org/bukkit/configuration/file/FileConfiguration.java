// Stand-in for the server.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
    private final Map<Object, Object> values;
    private final Map<Object, Object> defaults;
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public FileConfiguration(File file, InputStream defaults) throws IOException {
        this.values = file.exists() ? load(new FileInputStream(file)) : new LinkedHashMap<>();
        this.defaults = defaults == null ? new LinkedHashMap<>() : load(defaults);
    }

    private static Map<Object, Object> load(InputStream in) throws IOException {
        try (InputStream yaml = in) {
            Map<Object, Object> map = new Yaml().load(yaml);
            return map == null ? new LinkedHashMap<>() : map;
        }
    }

    private static Object find(Object node, String path) {
        for (String part : path.split("\\.")) {
            if (!(node instanceof Map)) {
                return null;
            }
            Object next = null;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                if (String.valueOf(entry.getKey()).equals(part)) {
                    next = entry.getValue();
                }
            }
            node = next;
        }
        return node;
    }

    private Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        // Every element becomes text, maps and nulls too, while Bukkit keeps only strings and
        // primitive wrappers.
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        if (!(value instanceof Map)) {
            return null;
        }
        Set<String> keys = new LinkedHashSet<>();
        for (Object key : ((Map<?, ?>) value).keySet()) {
            keys.add(String.valueOf(key));
        }
        // The deep flag is ignored and only direct keys come back; Bukkit with true also lists
        // nested paths.
        return deep -> keys;
    }

    public FileConfigurationOptions options() {
        return options;
    }

    public void save(File file) throws IOException {
        if (options.copyDefaults) {
            copy(defaults, values);
        }
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(dumper).dump(values, writer);
        }
    }

    @SuppressWarnings("unchecked")
    private static void copy(Map<?, ?> from, Map<Object, Object> into) {
        for (Map.Entry<?, ?> entry : from.entrySet()) {
            Object value = into.get(entry.getKey());
            if (value == null) {
                into.put(entry.getKey(), entry.getValue());
            } else if (value instanceof Map && entry.getValue() instanceof Map) {
                copy((Map<?, ?>) entry.getValue(), (Map<Object, Object>) value);
            }
        }
    }
}
