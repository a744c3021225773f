/*
 * Starts the lobby plugin: on enable it stores the shared instance, writes the default config.yml
 * if absent, copies config values into static fields through LoadCfg, then registers listeners and
 * command executors and prints a console banner with an optional update check. Listener and
 * command registration read static flags such as SetSpawn.EnableSpawn, so the config must be
 * loaded before them. Other classes reach this plugin through getInstance or getPlugin, which
 * return the same field.
 */
package org.renbenor.lobbie;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.renbenor.lobbie.Items.Hider;
import org.renbenor.lobbie.Spawning.SetSpawn;
import org.renbenor.lobbie.Spawning.Spawn;
import org.renbenor.lobbie.Updating.UpdateCheck;
import org.renbenor.lobbie.command.FlyCmd;
import org.renbenor.lobbie.command.FlySpeedCmd;
import org.renbenor.lobbie.command.PluginReload;
import org.renbenor.lobbie.command.WalkSpeedCmd;
import org.renbenor.lobbie.handler.BlockEvents;
import org.renbenor.lobbie.handler.ChatEvent;
import org.renbenor.lobbie.handler.ConnectEvent;
import org.renbenor.lobbie.handler.HealthEvent;
import org.renbenor.lobbie.handler.ItemsEvents;
import org.renbenor.lobbie.handler.VoidSpawn;
import org.renbenor.lobbie.utils.LoadCfg;

public final class Main extends JavaPlugin {

    /**
     * Set at the start of onEnable; until then both static getters return null.
     */
    private static Main instance;

    public static Main getInstance() {
        return instance;
    }

    /**
     * Resolved when the class loads, so it needs a running server; messages sent here go straight
     * to the console and keep their § color codes.
     */
    public static ConsoleCommandSender _logger = Bukkit.getServer().getConsoleSender();//Console message
    public static String nmsver;

    public void onEnable() {
        // Plugin startup logic
        instance = this;

        // saveDefaultConfig leaves an existing config.yml untouched, so only a missing file is
        // replaced before the values are read.
        saveDefaultConfig();
        // Must run before the two registration calls below: SetSpawn.EnableSpawn is a Boolean that
        // stays null until loaded, and unboxing null in the if would throw.
        LoadCfg.loadConfig(this.getConfig());
        EventsListener();
        CommandsListener();
        StartPluginMessages();
    }

    public void onDisable() {

        _logger.sendMessage(ChatColor.GREEN + "§c» §aLobbie successfully disabled");

    }

    public static Main getPlugin() {
        return instance;
    }

    private void StartPluginMessages(){

        _logger.sendMessage(ChatColor.YELLOW + "=========================================================================");
        _logger.sendMessage("§c» §fLobbie §asuccessfully loaded");
        _logger.sendMessage("§c» §fAuthor: lobby_maker");
        _logger.sendMessage("§c» §fVersion: " + this.getDescription().getVersion());
        // Runs between the two banner lines, so any update notice appears inside the banner.
        UpdateChecking();
        _logger.sendMessage(ChatColor.YELLOW + "=========================================================================");

    }

    private void UpdateChecking(){

        // The lookup only happens when checkupdates is true; a missing key reads as false.
        if (getConfig().getBoolean("checkupdates")) {
            UpdateCheck updater = new UpdateCheck(this, 104837);
            // Any exception from the check is caught and logged, so a failed lookup never stops
            // the plugin from enabling.
            try {

                // check whether a newer version is available
                if (updater.checkForUpdates()) {

                    _logger.sendMessage("§c ! New update found: " + updater.getLatestVersion());
                    _logger.sendMessage("§c ! Recommended for installation: " + updater.getResourceURL());
                }
            } catch (Exception e) {

                getLogger().warning("Couldn't check for updates! Stacktrace:");
                e.printStackTrace();
            }
        }

    }

    //Events with Lobbie
    private void EventsListener() {
        getServer().getPluginManager().registerEvents(new ConnectEvent(this), this);
        getServer().getPluginManager().registerEvents(new ChatEvent(this), this);
        getServer().getPluginManager().registerEvents(new HealthEvent(), this);
        getServer().getPluginManager().registerEvents(new ItemsEvents(), this);
        getServer().getPluginManager().registerEvents(new BlockEvents(), this);

        // Read once at enable time; a later config reload alone does not add or remove this
        // listener, only a disable and enable cycle reruns this method.
        if(Hider.Hider_enable) {

            getServer().getPluginManager().registerEvents(new Hider(this), this);
        }

        getServer().getPluginManager().registerEvents(new VoidSpawn(this), this);

    }

    //Commands with Lobbie

    private void CommandsListener(){
        // Each name must be declared in the plugin descriptor, since getPluginCommand gives null
        // for unknown commands.
        getServer().getPluginCommand("fly").setExecutor(new FlyCmd(this));
        getServer().getPluginCommand("flyspeed").setExecutor(new FlySpeedCmd(this));
        getServer().getPluginCommand("walkspeed").setExecutor(new WalkSpeedCmd(this));
        getServer().getPluginCommand("lobbie").setExecutor(new PluginReload(this));

        // Like the hider flag, this is checked only at enable, so setspawn and spawn get no
        // executor if spawning was off at startup.
        if(SetSpawn.EnableSpawn){
            getServer().getPluginCommand("setspawn").setExecutor(new SetSpawn(this));
            getServer().getPluginCommand("spawn").setExecutor(new Spawn(this));
        }

    }


}
