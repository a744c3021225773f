/*
 * Handles the setspawn command for players: it records the player's world, coordinates, yaw and
 * pitch under the Spawn keys of spawn.yml through Configs, which VoidSpawn later reads back. When
 * no void min-height is loaded, it also stores the spawn's y in config.yml as that threshold. Its
 * static settings are filled by LoadCfg before any command can run.
 */
package org.renbenor.lobbie.Spawning;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.renbenor.lobbie.Main;
import org.renbenor.lobbie.handler.VoidSpawn;
import org.renbenor.lobbie.utils.Configs;

public class SetSpawn implements CommandExecutor {
    @SuppressWarnings("unused")
    private final Main plugin;
    //config.yml settings
    public static Boolean EnableSpawn;
    public static String SetSpawnMessage;
    public static String NoSpawnMessage;

    public SetSpawn(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Rechecked per call because a reload can turn spawning off after the executor was
        // registered.
        if (!EnableSpawn)return true;

        // get the spawn FileConfiguration through Configs
        final FileConfiguration getSpawnConfig = Configs.getFile("spawn.yml");

        // Returning true for console senders suppresses Bukkit's usage message, so they get no
        // reply at all.
        if (!(sender instanceof Player)) {
            return true;
        }

        final Player player = (Player) sender;

        if (command.getName().equalsIgnoreCase("setspawn")) {

            // A player without lobbie.setspawn is ignored silently, again with true so no usage
            // text is shown.
            if (!player.hasPermission("lobbie.setspawn")) {
                return true;
            }

            //set the location
            getSpawnConfig.set("Spawn.world", player.getWorld().getName());
            getSpawnConfig.set("Spawn.x", player.getLocation().getX());
            getSpawnConfig.set("Spawn.y", player.getLocation().getY());
            getSpawnConfig.set("Spawn.z", player.getLocation().getZ());
            getSpawnConfig.set("Spawn.yaw", player.getLocation().getYaw());
            getSpawnConfig.set("Spawn.pitch", player.getLocation().getPitch());

            // save the config file through Configs
            Configs.save(getSpawnConfig, "spawn.yml");

            //static min-height setting
            if(VoidSpawn.min_height == null){
                Main.getInstance().getConfig().set("Spawn.Void.min-height", player.getLocation().getY());
                Main.getInstance().saveConfig();
            }

            //send message
            player.sendMessage(SetSpawnMessage);

            return true;
        }

        // Any other command name routed here returns false, which makes Bukkit show the usage
        // text.
        return false;
    }
}
