// Stand-in for the Bukkit API (stubs/): a change of a player's food level.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event {
}
