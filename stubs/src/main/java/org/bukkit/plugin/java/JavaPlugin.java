// Stand-in for the server.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    public static PluginDescriptionFile loading;

    /**
     * The static loading field must be set before the subclass is constructed; in Bukkit the
     * plugin class loader supplies the description instead.
     */
    private final PluginDescriptionFile description = loading;
    private final File dataFolder = new File(description.jar.getParentFile(), description.name);
    private FileConfiguration config;

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        try (JarFile jar = new JarFile(description.jar)) {
            ZipEntry defaults = jar.getEntry("config.yml");
            config = new FileConfiguration(new File(dataFolder, "config.yml"), defaults == null ? null : jar.getInputStream(defaults)) {
            };
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            // Bukkit logs a failed save and returns, while this stub throws UncheckedIOException.
            throw new UncheckedIOException(e);
        }
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public PluginCommand getCommand(String name) {
        return description.commands.get(name.toLowerCase());
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public void onEnable() {
    }
}
