/*
 * Cancels item drops, inventory clicks and hand swaps for non-operators unless the matching flag
 * allows them. MoveItems controls both inventory clicks and hand swaps.
 */
package org.renbenor.lobbie.handler;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;

public class ItemsEvents implements Listener {

    public static boolean DropItems;
    public static boolean MoveItems;

    @EventHandler
    public void onDropDisable(PlayerDropItemEvent event) {
        if (!DropItems && !event.getPlayer().isOp()) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onItemMoveDisable(InventoryClickEvent event) {
        // The clicker is a HumanEntity rather than a Player, but the operator check works on it
        // the same way.
        if (!MoveItems && !event.getWhoClicked().isOp()) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onItemChangeHand(PlayerSwapHandItemsEvent event) {
        if (!MoveItems && !event.getPlayer().isOp()) {
            event.setCancelled(true);
        }
    }

}
