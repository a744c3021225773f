package org.renbenor.lobbie.handler;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;

// Listener to cancel player damage and hunger events (if they are not allowed)
public class HealthEvent implements Listener {

    public static boolean NoDamage;
    public static boolean NoHunger;


    @EventHandler
    public void onDamagePlayerEvent(EntityDamageEvent event) {
        if (!(event.getEntity() instanceof Player)) {
            return;
        }
        // Only cancels, so damage that earlier listeners cancelled stays cancelled.
        if (NoDamage) event.setCancelled(true);
    }

    @EventHandler
    public void onHungerPlayerEvent(FoodLevelChangeEvent event) {
        // This applies to every food change, gains included.
        if (NoHunger) event.setCancelled(true);
    }

}
