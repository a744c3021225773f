/*
 * Prints startup and shutdown banners to the server console through a single console sender that
 * both static methods share.
 */
package org.renbenor.lobbie.utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.event.Listener;
import org.renbenor.lobbie.Main;

public class ConsoleInfo implements Listener {

    /**
     * Resolved once, when the class is initialized, then reused by both methods.
     */
    private static ConsoleCommandSender logger = Bukkit.getServer().getConsoleSender();


//**** ЛОГ ПРИ ВКЛ ПЛАГИНА (НЕ ТРОГАТЬ) ****//

    public static void StartPluginMessages(Main m){
        logger.sendMessage(ChatColor.YELLOW + "=========================================================================");
        // Literal section-sign codes set colours here, alongside the ChatColor constants used
        // elsewhere.
        logger.sendMessage("§c» §fLobbie §aуспешно запущен");
        logger.sendMessage("§c» §fАвтор: examplemaker");
        logger.sendMessage("§c» §fВерсия 1.1.2");
        logger.sendMessage(ChatColor.YELLOW + "=========================================================================");
    }

//**** ЛОГ ПРИ ВЫКЛ ПЛАГИНА (НЕ ТРОГАТЬ) ****//

    public static void StopPluginMessages(Main m){
        // Shutdown prints a single line without the yellow border.
        logger.sendMessage(ChatColor.GREEN + "§c» §aLobbie успешно выключен");
    }
}
