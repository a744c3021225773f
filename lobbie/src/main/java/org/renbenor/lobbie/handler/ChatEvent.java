/*
 * Blocks chat and most commands for players without the chat or command permission, optionally
 * telling them why. The allowed command list and both messages are static fields filled by the
 * configuration loader.
 */
package org.renbenor.lobbie.handler;

import java.util.ArrayList;
import java.util.Objects;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ChatEvent implements Listener {

    public static ArrayList<String> AllowedCommands;
    public static String DisableCommandMessage;
    public static String DisableChatMessage;
    private final JavaPlugin plugin;

    public ChatEvent(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e){
        if (!e.getPlayer().hasPermission("lobbie.use.chat")) {
            e.setCancelled(true);
            // An empty configured message means the event is cancelled silently.
            if (!Objects.equals(DisableChatMessage, "")) {
                e.getPlayer().sendMessage(DisableChatMessage);
            }
        }
    }

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent e) {
        if (!e.getPlayer().hasPermission("lobbie.use.cmd")) {
            // Takes the first word and removes every slash, so "/spawn now" checks "spawn"; the
            // match is case-sensitive, and "/plugin:spawn" checks "plugin:spawn".
            if (!AllowedCommands.contains(e.getMessage().split(" ")[0].replace("/", ""))) {
                e.setCancelled(true);
                if (!Objects.equals(DisableCommandMessage, "")) {
                    e.getPlayer().sendMessage(DisableCommandMessage);
                }
            }
        }
    }

}
