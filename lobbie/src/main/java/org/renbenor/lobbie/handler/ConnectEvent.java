/*
 * Applies lobby settings when players join, quit or die: it hides standard messages, sets walk
 * speed and flight, restores health and moves joining players to a saved spawn point. Its static
 * flags come from the configuration loader, while spawn.yml is read again on every join. The loc
 * and world fields are overwritten on each join.
 */
package org.renbenor.lobbie.handler;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.renbenor.lobbie.Main;
import org.renbenor.lobbie.Spawning.SetSpawn;
import org.renbenor.lobbie.utils.Configs;

public class ConnectEvent implements Listener {
    private final Main plugin;

    public static boolean JoinMessage;
    public static boolean QuitMessage;
    public static boolean DeathMessage;
    public static boolean ToggleFly;
    public static float PlayerSpeed;
    public static boolean QuitInventoryClear;

    Location loc;
    World world;

    public ConnectEvent(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerDeathEvent(PlayerDeathEvent event) {
        if (!DeathMessage) {
            // A null death message means nothing is broadcast.
            event.setDeathMessage(null);
        }
    }

    @EventHandler
    public void onPlayerJoinEvent(PlayerJoinEvent event) {
        if (!JoinMessage) {
            event.setJoinMessage(null);
        }

        // The configured speed uses a 1 to 10 scale and is divided by 10, so 5 gives 0.5; any
        // value outside that range, 0 included, falls back to 0.3 and warns the console and a
        // joining operator.
        if (PlayerSpeed >= 1 && PlayerSpeed <= 10) {
            event.getPlayer().setWalkSpeed(PlayerSpeed / 10);
        } else {
            Bukkit.getServer().getConsoleSender().sendMessage("§c* LOBBIE: Значение PlayerSpeed в конфиге указано неверно");
            if (event.getPlayer().isOp()) {
                event.getPlayer().sendMessage("§c* LOBBIE: Значение PlayerSpeed в конфиге указано неверно");
            }
            event.getPlayer().setWalkSpeed(0.3f);
        }
        // Flight is allowed before flying is set, because flying needs it.
        event.getPlayer().setAllowFlight(ToggleFly);
        event.getPlayer().setFlying(ToggleFly);
        // 20 is full health at the default maximum.
        event.getPlayer().setHealth(20);

        if (SetSpawn.EnableSpawn) {
            FileConfiguration getSpawnConfig = Configs.getFile("spawn.yml");
            // Without a Spawn section nobody is moved; only operators get the missing-spawn
            // message.
            if (getSpawnConfig.get("Spawn") != null) {
                world = Bukkit.getWorld(getSpawnConfig.getString("Spawn.world"));
                loc = new Location(world, getSpawnConfig.getDouble("Spawn.x"), getSpawnConfig.getDouble("Spawn.y"), getSpawnConfig.getDouble("Spawn.z"));
                loc.setPitch((float) getSpawnConfig.getDouble("Spawn.pitch"));
                loc.setYaw((float) getSpawnConfig.getDouble("Spawn.yaw"));
                // The world spawn takes the block that holds the point, so x = -3.7 becomes -4;
                // the player still goes to the exact saved point.
                world.setSpawnLocation((int) Math.floor(loc.getX()), (int) Math.floor(loc.getY()), (int) Math.floor(loc.getZ()));
                event.getPlayer().teleport(loc);
            } else {
                if (event.getPlayer().isOp()) {
                    event.getPlayer().sendMessage(SetSpawn.NoSpawnMessage);
                }
            }
        }
    }

    @EventHandler
    public void onPlayerDisconnectEvent(PlayerQuitEvent event) {
        if (!QuitMessage) {
            event.setQuitMessage(null);
        }
        // The inventory is cleared on quit, so the player rejoins with an empty one.
        if (QuitInventoryClear) {
            event.getPlayer().getInventory().clear();
        }
    }
}
