/*
 * Runs the lobbie command with exactly one argument: reload re-reads config.yml and reapplies it
 * to the static settings, while reboot does the same and also disables and re-enables the plugin,
 * which reruns onEnable and so registers listeners and executors again. Each branch needs its own
 * permission and stays silent when it is missing; any other argument returns false so Bukkit shows
 * usage.
 */
package org.renbenor.lobbie.command;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.renbenor.lobbie.utils.LoadCfg;

public class PluginReload implements CommandExecutor {

    private final JavaPlugin plugin;

    public PluginReload(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (command.getName().equalsIgnoreCase("lobbie") && args.length == 1 && args[0].equalsIgnoreCase("reload")) {

            if(!sender.hasPermission("lobbie.reload")){
                return true;
            }

            // Restores config.yml only if it was deleted, then reloadConfig reads the file from
            // disk so edits take effect.
            plugin.saveDefaultConfig();
            plugin.reloadConfig();

            LoadCfg.loadConfig(plugin.getConfig());

            //message
            sender.sendMessage(ChatColor.DARK_AQUA + "LOBBIE: Config's reloaded!");

            return true;
        }

        if (command.getName().equalsIgnoreCase("lobbie") && args.length == 1 && args[0].equalsIgnoreCase("reboot")) {

            if(!sender.hasPermission("lobbie.reboot")){
                return true;
            }

            plugin.saveDefaultConfig();
            plugin.reloadConfig();

            // Re-enabling reruns onEnable, which also reapplies the config and re-reads the hider
            // and spawn flags for registration.
            plugin.getServer().getPluginManager().disablePlugin(plugin);
            plugin.getServer().getPluginManager().enablePlugin(plugin);

            // Applies the reloaded config once more after the enable cycle.
            LoadCfg.loadConfig(plugin.getConfig());

            //message
            sender.sendMessage(ChatColor.DARK_AQUA + "LOBBIE: Reloaded!");

            return true;
        }

        return false;
    }
}
