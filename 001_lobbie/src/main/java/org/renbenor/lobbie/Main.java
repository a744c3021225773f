/*
 * Boots the plugin. On enable it stores the running instance in a static field, writes the default
 * config if none exists and hands that config to LoadCfg. It then registers event listeners, binds
 * command executors and prints a startup banner that may include an update check. Registration
 * comes after config loading and reads the static switches Hider.Hider_enable and
 * SetSpawn.EnableSpawn, so their values at enable time decide which listener and spawn commands
 * exist. On disable it only logs a message.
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
import org.renbenor.lobbie.utils.LoadCfg;

public final class Main extends JavaPlugin {
    /**
     * Set in onEnable and returned by both getInstance and getPlugin; it stays null until the
     * server enables the plugin.
     */
    private static Main instance;
    public static Main getInstance() {
        return instance;
    }
    /**
     * Initialized when the class is first loaded, so Bukkit.getServer() is called at that moment.
     * All plugin console output, from the banner to the disable message, goes through this sender.
     */
    public static ConsoleCommandSender _logger = Bukkit.getServer().getConsoleSender();

    public static String nmsver;

    @Override
    public void onEnable() {
        instance = this;

        // Copies the bundled config.yml to the data folder only when no file is there yet, so
        // getConfig() on the next line reads either the existing settings or the defaults.
        this.saveDefaultConfig();
        LoadCfg.loadConfig(this.getConfig());

        //Register Listeners
        EventsListener();
        CommandsListener();
        StartPluginMessages();
    }

    @Override
    public void onDisable() {
        _logger.sendMessage(ChatColor.GREEN+"§c» §aLobbie successfully disabled");
    }

    public static Main getPlugin() {
        return instance;
    }

    private void StartPluginMessages() {
        _logger.sendMessage(ChatColor.YELLOW+"=========================================================================");
        _logger.sendMessage("§c» §fLobbie §asuccessfully loaded");
        _logger.sendMessage("§c» §fAuthor: lobbydev");
        _logger.sendMessage("§c» §fVersion: "+this.getDescription().getVersion());
        UpdateChecking();
        _logger.sendMessage(ChatColor.YELLOW+"=========================================================================");
    }

    private void UpdateChecking(){
        // The check runs only when the config key checkupdates is true; a missing key reads as
        // false. An exception from the check is logged and swallowed, so a failed check does not
        // stop the banner or the enable.
        if(getConfig().getBoolean("checkupdates")) {
            UpdateCheck updater = new UpdateCheck(this, 104837);
            try {
                if (updater.checkForUpdates()) {
                    _logger.sendMessage("§c ! New update found: " + updater.getLatestVersion()+"");
                    _logger.sendMessage("§c ! Recommended for installation: " + updater.getResourceURL()+"");
                }
            } catch (Exception e) {
                this.getLogger().warning("Couldn't check for updates! Stacktrace:");
                e.printStackTrace();
            }
        }
    }

    private void EventsListener(){
        this.getServer().getPluginManager().registerEvents(new ConnectEvent(this), this);
        this.getServer().getPluginManager().registerEvents(new ChatEvent(this), this);
        this.getServer().getPluginManager().registerEvents(new HealthEvent(), this);
        this.getServer().getPluginManager().registerEvents(new ItemsEvents(), this);
        this.getServer().getPluginManager().registerEvents(new BlockEvents(), this);
        // The hider listener is added only if Hider.Hider_enable is set at enable time; changing
        // the flag later neither adds nor removes it.
        if (Hider.Hider_enable) {
            this.getServer().getPluginManager().registerEvents(new Hider(this), this);
        }
    }
    private void CommandsListener(){
        // Each name must be declared in the plugin descriptor; otherwise getPluginCommand returns
        // null, setExecutor throws and the rest of onEnable is skipped.
        this.getServer().getPluginCommand("fly").setExecutor(new FlyCmd(this));
        this.getServer().getPluginCommand("flyspeed").setExecutor(new FlySpeedCmd(this));
        this.getServer().getPluginCommand("walkspeed").setExecutor(new WalkSpeedCmd(this));
        this.getServer().getPluginCommand("lobbie").setExecutor(new PluginReload(this));

        // EnableSpawn is a boxed Boolean, so a null value here throws on unboxing. When it is
        // false, neither setspawn nor spawn gets an executor.
        if(SetSpawn.EnableSpawn) {
            this.getServer().getPluginCommand("setspawn").setExecutor(new SetSpawn(this));
            this.getServer().getPluginCommand("spawn").setExecutor(new Spawn(this));
        }
    }
}
