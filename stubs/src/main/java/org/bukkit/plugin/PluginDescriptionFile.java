// Stand-in for the server.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.util.*;
import java.util.jar.JarFile;
import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
    public final File jar;
    public final String name;
    public final String version;
    public final String main;
    public final Map<String, PluginCommand> commands = new HashMap<>();

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(File jar) throws IOException {
        this.jar = jar;
        Map<String, Object> yml;
        try (JarFile file = new JarFile(jar)) {
            yml = new Yaml().load(file.getInputStream(file.getEntry("plugin.yml")));
        }
        name = String.valueOf(yml.get("name"));
        version = String.valueOf(yml.get("version"));
        main = String.valueOf(yml.get("main"));
        // Unlike Bukkit, which accepts a plugin.yml with no commands section, this stub throws a
        // NullPointerException on the next line when that key is absent.
        Map<String, Map<String, List<String>>> declared = (Map<String, Map<String, List<String>>>) yml.get("commands");
        for (String key : declared.keySet()) {
            PluginCommand command = new PluginCommand();
            commands.put(key.toLowerCase(), command);
            for (String alias : declared.get(key).getOrDefault("aliases", Collections.emptyList())) {
                commands.put(alias.toLowerCase(), command);
            }
        }
    }

    public String getVersion() {
        return version;
    }
}
