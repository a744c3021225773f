/*
 * Copies settings from config.yml into public static fields of the listener and command classes,
 * which read them at event or command time; Main calls it on enable and PluginReload after each
 * reload. Booleans are parsed from strings, so a missing key or any text other than true, ignoring
 * case, gives false. Numbers go through Float.parseFloat and Integer.parseInt, which throw on bad
 * or missing values and stop the load midway, leaving later fields unchanged. Chat texts pass
 * through replacer to turn & color codes into real colors.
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
import org.renbenor.lobbie.handler.VoidSpawn;

public class LoadCfg implements Listener {

    /**
     * Turns & followed by a valid color code into the § form, so "&aHello" becomes "§aHello";
     * other ampersands stay as they are.
     */
    public static String replacer(String what){
        return (ChatColor.translateAlternateColorCodes('&',what));
    }

    public static void loadConfig(FileConfiguration cfg){

        //--loading configs--

        ConnectEvent.PlayerSpeed = Float.parseFloat(cfg.getString("Functions.playerSpeed"));
        ConnectEvent.ToggleFly = Boolean.parseBoolean(cfg.getString("Functions.toggleFly"));

        ChatEvent.DisableChatMessage = replacer(cfg.getString("Chat.DisabledChatMessage"));
        ChatEvent.DisableCommandMessage = replacer(cfg.getString("Chat.DisabledCommandMessage"));

        // The cast succeeds only when getStringList returns an ArrayList; otherwise it throws
        // ClassCastException.
        ChatEvent.AllowedCommands = (ArrayList<String>) cfg.getStringList("Chat.AllowedCommands");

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

        // Read by Main at registration and by SetSpawn and VoidSpawn on each use.
        SetSpawn.EnableSpawn = Boolean.parseBoolean(cfg.getString("Spawn.enable"));
        SetSpawn.SetSpawnMessage = replacer(cfg.getString("Spawn.setspawn-message"));
        SetSpawn.NoSpawnMessage = replacer(cfg.getString("Spawn.nospawn-message"));
        VoidSpawn.Void_Spawn = Boolean.parseBoolean(cfg.getString("Spawn.Void.teleport"));
        // The value must be a whole number: "64" parses, while "64.5" throws
        // NumberFormatException.
        VoidSpawn.min_height = Integer.parseInt(cfg.getString("Spawn.Void.min-height"));
        VoidSpawn.VoidSpawnTpMessage = replacer(cfg.getString("Spawn.Void.message"));

        // Main checks this flag only when registering listeners, so changing it needs a disable
        // and enable cycle.
        Hider.Hider_enable = Boolean.parseBoolean(cfg.getString("Hider.enable"));
        Hider.Hider_slot = Integer.parseInt(cfg.getString("Hider.slot"));
        Hider.Hider_hidename = replacer(cfg.getString("Hider.names.hide"));
        Hider.Hider_showname = replacer(cfg.getString("Hider.names.show"));
        // Material names are stored as given, without color translation.
        Hider.Hider_materialHidden = cfg.getString("Hider.material.hidden");
        Hider.Hider_materialShown = cfg.getString("Hider.material.shown");

    }
}
