/*
 * Teleports players who fall below a configured height back to the spawn saved in spawn.yml,
 * checked on every move. It acts only when both void teleport and spawning are enabled; it then
 * rebuilds the stored location, sets that world's spawn to the containing block, teleports the
 * player and sends an optional message. It depends on LoadCfg having filled the static settings
 * and on SetSpawn having written the Spawn keys.
 */
package org.renbenor.lobbie.handler;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.renbenor.lobbie.Main;
import org.renbenor.lobbie.Spawning.SetSpawn;
import org.renbenor.lobbie.utils.Configs;

public class VoidSpawn implements Listener {
    @SuppressWarnings("unused")
    private final Main plugin;

    //Config settings
    public static Boolean Void_Spawn;
    /**
     * Compared with the player's double y, so with 0 a player at y -0.5 is sent back while one at
     * 0.0 is not.
     */
    public static Integer min_height;
    public static String VoidSpawnTpMessage;

    //variables
    Location loc;
    World world;

    public VoidSpawn(Main plugin){
        this.plugin = plugin;
    }

    /**
     * LOWEST priority makes this run before handlers registered at higher priorities for the same
     * move.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void event(PlayerMoveEvent event){

        // Both are Booleans unboxed here, so LoadCfg must have run first.
        if(VoidSpawn.Void_Spawn && SetSpawn.EnableSpawn){

            if (event.getPlayer().getLocation().getY() < VoidSpawn.min_height) {

                final FileConfiguration getSpawnConfig = Configs.getFile("spawn.yml");

                // Without a Spawn section, meaning setspawn was never used, nothing happens and
                // the player keeps falling.
                if(getSpawnConfig.get("Spawn") != null){

                    world = Bukkit.getWorld(getSpawnConfig.getString("Spawn.world"));

                    loc = new Location(world, getSpawnConfig.getDouble("Spawn.x"), getSpawnConfig.getDouble("Spawn.y"), getSpawnConfig.getDouble("Spawn.z"));
                    // Yaw and pitch are read as doubles and narrowed back to the floats SetSpawn
                    // stored, so the player faces as they did when the spawn was set.
                    loc.setPitch((float) getSpawnConfig.getDouble("Spawn.pitch"));
                    loc.setYaw((float) getSpawnConfig.getDouble("Spawn.yaw"));
                    // Rounded down to the block that holds the point, so an x of -3.7 becomes -4.
                    world.setSpawnLocation((int) Math.floor(loc.getX()), (int) Math.floor(loc.getY()), (int) Math.floor(loc.getZ()));

                    event.getPlayer().teleport(loc);
                    // An empty message turns the chat notice off; Objects.equals also tolerates a
                    // null value.
                    if (!Objects.equals(VoidSpawnTpMessage, ""))
                        event.getPlayer().sendMessage(VoidSpawnTpMessage);

                }

            }

        }

    }

}
