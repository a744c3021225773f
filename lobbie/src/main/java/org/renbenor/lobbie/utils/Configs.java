package org.renbenor.lobbie.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.renbenor.lobbie.Main;

/**
 * Reads and writes the plugin's own YAML files, such as spawn.yml, in its data folder.
 */
public class Configs {

    /**
     * Gives the file's settings, or empty settings when the file does not exist yet.
     */
    public static FileConfiguration getFile(String name) {
        return YamlConfiguration.loadConfiguration(new File(Main.getInstance().getDataFolder(), name));
    }

    public static void save(FileConfiguration cfg, String name) {
        try {
            cfg.save(new File(Main.getInstance().getDataFolder(), name));
        } catch (IOException e) {
            Main.getInstance().getLogger().warning("Couldn't save " + name + ": " + e.getMessage());
        }
    }
}
