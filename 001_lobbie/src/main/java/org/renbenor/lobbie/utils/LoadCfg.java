/*
 * Reads a plugin configuration and copies its values into static fields of the listener, spawn and
 * hider classes, which read them when their events fire. Text values go through replacer, flags
 * through Boolean.parseBoolean and numbers through float or integer parsing. Calling loadConfig
 * again overwrites every field, so configuration changes apply only once it runs again.
 */
package org.renbenor.lobbie.utils;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.renbenor.lobbie.Items.Hider;
import org.renbenor.lobbie.Spawning.SetSpawn;
import org.renbenor.lobbie.handler.BlockEvents;
import org.renbenor.lobbie.handler.ChatEvent;
import org.renbenor.lobbie.handler.ConnectEvent;
import org.renbenor.lobbie.handler.HealthEvent;
import org.renbenor.lobbie.handler.ItemsEvents;

public class LoadCfg implements Listener {

    /**
     * Turns '&' plus a color or format code into the section-sign form the client renders, so
     * "&cNo" shows as red "No".
     */
    public static String replacer (String what){
        return ChatColor.translateAlternateColorCodes('&', what);
    }

    public static void loadConfig(FileConfiguration cfg) {
        // The key must hold a number such as "3"; a missing or non-numeric value makes parseFloat
        // throw, and no later field is loaded.
        ConnectEvent.PlayerSpeed = Float.parseFloat(cfg.getString("Functions.playerSpeed"));
        ConnectEvent.ToggleFly = Boolean.parseBoolean(cfg.getString("Functions.toggleFly"));

        ChatEvent.DisableChatMessage = replacer(cfg.getString("Chat.DisabledChatMessage"));
        ChatEvent.DisableCommandMessage = replacer(cfg.getString("Chat.DisabledCommandMessage"));
        ChatEvent.AllowedCommands = (ArrayList<String>) cfg.getStringList("Chat.AllowedCommands");

        // parseBoolean gives true only for "true" in any letter case; any other text, or a missing
        // key, reads as false.
        ConnectEvent.JoinMessage = Boolean.parseBoolean(cfg.getString("Events.General.joinMessage"));
        ConnectEvent.QuitMessage = Boolean.parseBoolean(cfg.getString("Events.General.quitMessage"));
        ConnectEvent.QuitInventoryClear = Boolean.parseBoolean(cfg.getString("Events.General.quitInventoryClear"));
        ConnectEvent.DeathMessage = Boolean.parseBoolean(cfg.getString("Events.General.deathMessage"));

        ItemsEvents.DropItems = Boolean.parseBoolean(cfg.getString("Events.Items.dropItems"));
        ItemsEvents.MoveItems = Boolean.parseBoolean(cfg.getString("Events.Items.moveItems"));

        BlockEvents.BreakBlocks = Boolean.parseBoolean(cfg.getString("Events.Blocks.breakBlocks"));
        BlockEvents.PlaceBlocks = Boolean.parseBoolean(cfg.getString("Events.Blocks.placeBlocks"));

        HealthEvent.NoDamage = Boolean.parseBoolean(cfg.getString("Events.Players.noDamage"));
        HealthEvent.NoHunger = Boolean.parseBoolean(cfg.getString("Events.Players.noHunger"));

        SetSpawn.EnableSpawn = Boolean.parseBoolean(cfg.getString("Spawn.enable"));
        SetSpawn.SetSpawnMessage = replacer(cfg.getString("Spawn.setspawn-message"));
        SetSpawn.NoSpawnMessage = replacer(cfg.getString("Spawn.nospawn-message"));

        Hider.Hider_enable = Boolean.parseBoolean(cfg.getString("Hider.enable"));
        // A non-integer slot throws here, after every earlier field is already set.
        Hider.Hider_slot = Integer.parseInt(cfg.getString("Hider.slot"));
        Hider.Hider_hidename = replacer(cfg.getString("Hider.names.hide"));
        Hider.Hider_showname = replacer(cfg.getString("Hider.names.show"));
        // Material names stay raw, with no color translation.
        Hider.Hider_materialHidden = cfg.getString("Hider.material.hidden");
        Hider.Hider_materialShown = cfg.getString("Hider.material.shown");

    }
}
