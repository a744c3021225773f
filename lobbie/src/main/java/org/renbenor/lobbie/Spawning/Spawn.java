/*
 * Teleports the player who sends the command to the world, coordinates and facing stored under
 * Spawn in spawn.yml. The file is loaded anew on each call, so a fresh /setspawn applies at once.
 * Every path returns true, so the server never answers with the command's usage text.
 */
package org.renbenor.lobbie.Spawning;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.renbenor.lobbie.Main;
import org.renbenor.lobbie.utils.Configs;

/**
 * Handles /spawn by teleporting the sender to the place and facing that SetSpawn stored in spawn.yml.
 */
public class Spawn implements CommandExecutor {
    @SuppressWarnings("unused")
    private final Main plugin;

    public Spawn(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!SetSpawn.EnableSpawn) return true;

        // Console senders are ignored without a message, as in SetSpawn.
        if (!(sender instanceof Player)) return true;

        final Player player = (Player) sender;
        final FileConfiguration getSpawnConfig = Configs.getFile("spawn.yml");

        // get gives null when the section is absent, and that includes a spawn.yml that does not
        // exist yet, since getFile then returns empty settings.
        if (getSpawnConfig.get("Spawn") == null) {
            player.sendMessage(SetSpawn.NoSpawnMessage);
            return true;
        }

        Location loc = new Location(Bukkit.getWorld(getSpawnConfig.getString("Spawn.world")), getSpawnConfig.getDouble("Spawn.x"), getSpawnConfig.getDouble("Spawn.y"), getSpawnConfig.getDouble("Spawn.z"));
        // Facing is set afterwards because the four-argument Location constructor leaves yaw and
        // pitch at zero.
        loc.setPitch((float) getSpawnConfig.getDouble("Spawn.pitch"));
        loc.setYaw((float) getSpawnConfig.getDouble("Spawn.yaw"));
        player.teleport(loc);

        return true;
    }
}
