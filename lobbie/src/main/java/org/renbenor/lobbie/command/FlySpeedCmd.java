/*
 * Sets fly speed from a whole number 1 to 10, divided by ten to get Bukkit's float speed. One
 * argument targets the sender and two target a named online player, each under its own permission.
 * No arguments prints the two usage lines. More than two returns false, so Bukkit shows the
 * command's own usage.
 */
package org.renbenor.lobbie.command;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.renbenor.lobbie.Main;

public class FlySpeedCmd implements CommandExecutor {
    private final Main plugin;

    public FlySpeedCmd(Main plugin) {
        this.plugin = plugin;
    }


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(args.length==0){
            sender.sendMessage("/flyspeed <value> - Установить скорость (от 1 до 10)");
            sender.sendMessage("/flyspeed <value> <player> - Установить скорость игроку (от 1 до 10)");
            return true;
        }
        if(args.length==1) {
            // A console sender with one argument gets no reply, since this form changes the
            // sender's own speed.
            if(!(sender instanceof Player))return true;
            Player player = (Player) sender;

            if (!sender.hasPermission("lobbie.use.flyspeed")) return true;
            try{
                int speedvalueint = Integer.parseInt(args[0]);

                // The range check runs before conversion: 5 becomes 0.5F and 10 becomes 1.0F, the
                // maximum. Values such as 0, -3 or 11 are refused, even though Bukkit itself would
                // accept speeds down to -1.
                if(speedvalueint<1 || speedvalueint>10){
                    player.sendMessage(ChatColor.RED+"Значение SPEED указан неверно (от 1 до 10)");
                    return true;
                } else{
                    player.setFlySpeed(speedvalueint/10.0F);
                    player.sendMessage("§c » §fВаша скорость полёта изменена на §a"+(speedvalueint));
                    return true;
                }
            }catch (NumberFormatException e){
                player.sendMessage(ChatColor.RED+"Значение SPEED указан неверно (от 1 до 10)");
                return true;
            }
        }
        if (args.length==2){
            if (!sender.hasPermission("lobbie.use.flyspeed.other")) return true;
            // The target is looked up before parsing, but a null target is only checked after the
            // range check. So a bad number like "x" is reported even for an unknown name, while a
            // valid number for an unknown name ends silently.
            Player player = Bukkit.getServer().getPlayer(args[1]);
            try{
                int speedvalueint = Integer.parseInt(args[0]);

                if(speedvalueint<1 || speedvalueint>10){
                    sender.sendMessage(ChatColor.RED+"Значение SPEED указан неверно (от 1 до 10)");
                    return true;
                } else {
                    if (player == null) return true;
                    player.setFlySpeed(speedvalueint/10.0F);
                    sender.sendMessage("§c » §fВы изменили скорость полёта §c "+args[1]+" на §a" + speedvalueint);
                    return true;
                }
            }catch (NumberFormatException e){
                sender.sendMessage(ChatColor.RED+"Значение SPEED указан неверно (от 1 до 10)");
                return true;
            }
        }
        return false;
    }
}
