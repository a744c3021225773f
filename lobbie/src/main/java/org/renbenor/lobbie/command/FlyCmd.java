/*
 * Toggles flight either for the sender, with no argument, or for a named online player, with one
 * argument. Each mode needs its own permission. Enabling sets allow-flight and flying together,
 * while disabling clears both. Any other argument count does nothing and still returns true.
 */
package org.renbenor.lobbie.command;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.renbenor.lobbie.Main;

public class FlyCmd implements CommandExecutor {

    private final Main plugin;

    public FlyCmd(Main plugin){
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(args.length==0) {
            if (!(sender instanceof Player)) return true;
            Player player = (Player) sender;
            if (!sender.hasPermission("lobbie.use.fly")) return true;
            // Allow-flight is switched on before flying because Bukkit rejects setFlying(true)
            // while flight is not allowed. The self toggle sends no confirmation, unlike the
            // other-player branch.
            if(!player.getAllowFlight()) {
                player.setAllowFlight(true);
                player.setFlying(true);
            } else {
                player.setAllowFlight(false);
                player.setFlying(false);
            }
        }
        if(args.length==1) {
            // Unlike the self mode this branch works from the console. An unknown or offline name
            // ends the command without any message.
            if (!sender.hasPermission("lobbie.use.fly.other")) return true;
            String name = args[0];
            if (Bukkit.getServer().getPlayer(name) == null) return true;
            if(!Bukkit.getServer().getPlayer(name).getAllowFlight()) {
                Bukkit.getServer().getPlayer(name).setAllowFlight(true);
                Bukkit.getServer().getPlayer(name).setFlying(true);
                sender.sendMessage("§c » §fВы вклчюили режим полёта игроку " + args[0]);
                return true;
            }
            Bukkit.getServer().getPlayer(name).setAllowFlight(false);
            Bukkit.getServer().getPlayer(name).setFlying(false);
            sender.sendMessage("§c » §fВы выклчюили режим полёта игроку " + args[0]);
            return true;
        }
        return true;
    }
}
