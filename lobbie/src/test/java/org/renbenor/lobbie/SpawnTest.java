/*
 * Checks /setspawn and /spawn with Alice joined and opped: the layout of the stored spawn.yml, the
 * teleport back to the stored place and facing, the notice when nothing is stored, that console
 * senders are ignored, and the teleport to the spawn after falling far enough down.
 */
package org.renbenor.lobbie;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.bukkit.Location;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SpawnTest extends ServerTest {

    @BeforeEach
    void alice() {
        run("join Alice", "op Alice");
    }

    /**
     * Compares world, place and facing as one string, so a failure shows them all; the world must
     * be the server's only world, named world.
     */
    private void assertAt(double x, double y, double z, float yaw, float pitch) {
        Location at = player("Alice").getLocation();
        assertEquals("world " + x + " " + y + " " + z + " " + yaw + " " + pitch,
                at.getWorld().getName() + " " + at.getX() + " " + at.getY() + " " + at.getZ() + " " + at.getYaw() + " " + at.getPitch());
    }

    @Test
    void setSpawnStoresPlaceAndFacing() throws Exception {
        assertEquals("[to Alice] §aSpawn set.\n", run("move Alice 5.5 70 -3 90 10", "chat Alice /setspawn"));
        // Yaw and pitch are saved after x, y and z, and whole numbers are written as doubles, so
        // 70 appears as 70.0.
        assertEquals("Spawn:\n  world: world\n  x: 5.5\n  y: 70.0\n  z: -3.0\n  yaw: 90.0\n  pitch: 10.0\n",
                Files.readString(dataFile("spawn.yml")));
    }

    @Test
    void spawnTeleportsBackToStoredPlaceAndFacing() {
        run("move Alice 5.5 70 -3 90 10", "chat Alice /setspawn", "move Alice 40 65 40 0 0");
        // A successful /spawn prints nothing.
        assertEquals("", run("chat Alice /spawn"));
        assertAt(5.5, 70, -3, 90, 10);
    }

    @Test
    void spawnWithoutStoredSpawnSaysSoAndStays() {
        run("move Alice 40 65 40");
        assertEquals("[to Alice] §cNo spawn is set yet: use /setspawn.\n", run("chat Alice /spawn"));
        // A move given with three numbers keeps the earlier facing, here 0 and 0.
        assertAt(40, 65, 40, 0, 0);
    }

    @Test
    void consoleIsIgnoredBySpawnCommands() {
        assertEquals("", run("setspawn", "spawn"));
        // Both commands return without writing spawn.yml.
        assertTrue(Files.notExists(dataFile("spawn.yml")));
    }

    @Test
    void voidTeleportsAfterSecondMoveBelowMinHeight() {
        run("move Alice 5 70 5", "chat Alice /setspawn");
        // y -1 does not trigger the teleport but -20 does, so the limit lies between these two
        // heights.
        assertEquals("", run("move Alice 5 -1 5"));
        assertAt(5, -1, 5, 0, 0);
        assertEquals("[to Alice] §aYou were teleported to the spawn.\n", run("move Alice 5 -20 5"));
        assertAt(5, 70, 5, 0, 0);
    }
}
