/*
 * Handles /setspawn. When spawn support is on and a player holding lobbie.setspawn runs it, the
 * player's world name, coordinates, yaw and pitch are written under the Spawn section of spawn.yml
 * through Configs. The file is then saved and SetSpawnMessage is sent. The static fields are
 * shared switches and texts filled from outside; EnableSpawn also gates this command's
 * registration in Main.
 */
package org.renbenor.lobbie.Spawning;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.renbenor.lobbie.Main;
import org.renbenor.lobbie.utils.Configs;

public class SetSpawn implements CommandExecutor {
    private final Main plugin;
    public SetSpawn(Main plugin) {
        this.plugin = plugin;
    }
    public static Boolean EnableSpawn;
    public static String SetSpawnMessage;
    public static String NoSpawnMessage;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Checked again on every call because EnableSpawn is static and can change after
        // registration; a null value would throw on unboxing.
        if(!EnableSpawn){
            return true;
        }

        FileConfiguration getSpawnConfig = Configs.getFile("spawn.yml");

        // Console and other non-player senders are ignored silently; returning true keeps Bukkit
        // from printing usage text.
        if (!(sender instanceof Player)) return true;

        Player player = (Player) sender;
        if(command.getName().equalsIgnoreCase("setspawn")){

            if (!player.hasPermission("lobbie.setspawn")) return true;

            getSpawnConfig.set("Spawn.world", player.getWorld().getName());
            getSpawnConfig.set("Spawn.world", player.getWorld().getName());
            getSpawnConfig.set("Spawn.x", player.getLocation().getX());
            getSpawnConfig.set("Spawn.y", player.getLocation().getY());
            getSpawnConfig.set("Spawn.z", player.getLocation().getZ());
            getSpawnConfig.set("Spawn.yaw", player.getLocation().getYaw());
            getSpawnConfig.set("Spawn.pitch", player.getLocation().getPitch());

            Configs.save(getSpawnConfig, "spawn.yml");

            player.getPlayer().sendMessage(SetSpawnMessage);
            return true;
        }
        // Reached only for a command name other than setspawn; false makes Bukkit show that
        // command's usage.
        return false;
    }
}
