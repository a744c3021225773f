/*
 * Cancels block breaking and placing for non-operators unless the matching flag, filled by the
 * configuration loader, allows it; operators are never blocked here.
 */
package org.renbenor.lobbie.handler;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockEvents implements Listener {

    public static boolean BreakBlocks = false;
    public static boolean PlaceBlocks = false;

    @EventHandler
    public void onBreakBlocks(BlockBreakEvent event) {
        // Both flags start false, so building stays blocked until the configuration turns it on.
        if (!BreakBlocks && !event.getPlayer().isOp()) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlaceBlocks(BlockPlaceEvent event) {
        if (!PlaceBlocks && !event.getPlayer().isOp()) {
            event.setCancelled(true);
        }
    }

}
