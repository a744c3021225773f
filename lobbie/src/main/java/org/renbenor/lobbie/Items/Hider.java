/*
 * Puts the show-players item into the configured hotbar slot of each joining player. When a player
 * uses the show or hide item, it hides or shows every other online player for that player and
 * swaps the slot to the opposite item. The static Hider_ fields must be filled from config.yml
 * before any join or use event arrives, because item() and is() look up the material names on
 * every call.
 */
package org.renbenor.lobbie.Items;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.renbenor.lobbie.Main;

/**
 * The player hider: an item in the hotbar that hides every other online player from its user, and
 * is swapped for an item that shows them again.
 */
public class Hider implements Listener {
    private final Main plugin;

    //config.yml settings. Hider_enable is boxed, so it must be loaded before Main reads it.
    public static Boolean Hider_enable;
    public static Integer Hider_slot;
    public static String Hider_hidename;
    public static String Hider_showname;
    public static String Hider_materialHidden;
    public static String Hider_materialShown;

    public Hider(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        event.getPlayer().getInventory().setItem(Hider_slot, item(Hider_materialShown, Hider_showname));
    }

    @EventHandler
    public void onUse(PlayerInteractEvent event) {
        final Player player = event.getPlayer();
        // hide is true when the used item is the shown item, so using the lime dye in slot 8 while
        // others are visible hides them, as PlayerEventsTest checks. An item counts only when both
        // its material and its exact display name match.
        final boolean hide = is(event.getItem(), Hider_materialShown, Hider_showname);

        // An empty hand, where getItem gives null, or any other item leaves visibility and the
        // slot untouched.
        if (!hide && !is(event.getItem(), Hider_materialHidden, Hider_hidename)) return;

        for (Player other : plugin.getServer().getOnlinePlayers()) {
            if (other == player) continue;
            if (hide) {
                player.hidePlayer(plugin, other);
            } else {
                player.showPlayer(plugin, other);
            }
        }
        player.getInventory().setItem(Hider_slot, hide ? item(Hider_materialHidden, Hider_hidename) : item(Hider_materialShown, Hider_showname));
    }

    private static ItemStack item(String material, String name) {
        // Material.valueOf throws IllegalArgumentException for a name that is not an enum
        // constant, so a misspelt material in config.yml makes the event fail.
        ItemStack item = new ItemStack(Material.valueOf(material));
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }

    private static boolean is(ItemStack item, String material, String name) {
        return item != null && item.getType() == Material.valueOf(material) && name.equals(item.getItemMeta().getDisplayName());
    }
}
