// Stand-in for the Bukkit API (stubs/): something in a world that can take damage.
package org.bukkit.entity;

public interface Entity {
}
