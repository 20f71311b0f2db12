// Stand-in for the server.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    /**
     * Read directly by FileConfiguration; unlike Bukkit there is no getter.
     */
    boolean copyDefaults;

    public FileConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }
}
