/*
 * Mirrors the fly-speed command for walking. A whole number 1 to 10, divided by ten, becomes the
 * walk speed of the sender (one argument) or of a named online player (two arguments), each under
 * its own permission. Unlike the fly version, more than two arguments falls through to return
 * true, so no usage text appears.
 */
package org.renbenor.lobbie.command;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.renbenor.lobbie.Main;

public class WalkSpeedCmd implements CommandExecutor {

    private final Main plugin;

    public WalkSpeedCmd(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(args.length==0){
            sender.sendMessage("/walkspeed <value> - Установить скорость (от 1 до 10)");
            sender.sendMessage("/walkspeed <value> <player> - Установить скорость игроку (от 1 до 10)");
            return true;
        }
        if(args.length==1){
            // Non-player senders are ignored without a reply in the one-argument form, before any
            // permission check.
            if(!(sender instanceof Player))return true;
            Player player = (Player) sender;

            if (!sender.hasPermission("lobbie.use.walkspeed")) return true;
            try{
                int speedvalueint = Integer.parseInt(args[0]);

                if(speedvalueint<1 || speedvalueint>10){
                    player.sendMessage(ChatColor.RED+"Значение SPEED указан неверно (от 1 до 10)");
                    return true;
                } else{
                    // 2 maps to 0.2F, Bukkit's default walk speed, and 10 gives 1.0F, the top of
                    // the accepted range.
                    player.setWalkSpeed(speedvalueint/10.0F);
                    player.sendMessage("§c » §fВаша скорость ходьбы изменена на §a"+(speedvalueint));
                    return true;
                }
            }catch (NumberFormatException e){
                player.sendMessage(ChatColor.RED+"Значение SPEED указан неверно (от 1 до 10)");
                return true;
            }
        }
        if(args.length==2){
            if (!sender.hasPermission("lobbie.use.walkspeed.other")) return true;
            // As with fly speed, an unknown name is only noticed after a valid number: "abc"
            // reports the error text, while "4" ends silently.
            Player player = Bukkit.getServer().getPlayer(args[1]);
            try{
                int speedvalueint = Integer.parseInt(args[0]);
                if(speedvalueint<1 || speedvalueint>10) {
                    sender.sendMessage(ChatColor.RED + "Значение SPEED указан неверно (от 1 до 10)");
                    return true;
                } else{
                    if (player == null) return true;
                    player.setWalkSpeed(speedvalueint/10.0F);
                    // This success path has no return of its own and ends at the final return
                    // true.
                    sender.sendMessage("§c » §fВы изменили скорость ходьбы §c"+args[1]+"§fна §a" + speedvalueint);
                }
            }catch (NumberFormatException e){
                // Catches non-numeric input and values outside int range alike, replying with the
                // same message as the range check.
                sender.sendMessage(ChatColor.RED + "Значение SPEED указан неверно (от 1 до 10)");
                return true;
            }
        }
        return true;
    }
}
