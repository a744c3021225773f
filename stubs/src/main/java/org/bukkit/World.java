// Stand-in for the Bukkit API (stubs/): a world with a name and a spawn point.
package org.bukkit;

public class World {
    private final String name;
    private int spawnX, spawnY = 64, spawnZ;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean setSpawnLocation(int x, int y, int z) {
        spawnX = x;
        spawnY = y;
        spawnZ = z;
        return true;
    }

    public Location getSpawnLocation() {
        return new Location(this, spawnX, spawnY, spawnZ);
    }
}
