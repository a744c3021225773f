/*
 * Checks the plugin's life cycle as the console sees it: enabling copies the bundled config.yml
 * and prints a banner, the update check reads the version file that ServerTest's lobbie.updateUrl
 * points to, and /lobbie reload, /lobbie reboot and stop print their lines. Several tests edit
 * config.yml with config() and then reload or reboot, which shows which settings are read again.
 */
package org.renbenor.lobbie;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class MainTest extends ServerTest {
    /**
     * The banner's border line. Tests compare its first and last positions to check that update
     * lines print inside the banner.
     */
    private static final String RULE = "=========================================================================";

    @Test
    void enableWritesConfigAndPrintsBannerEvenWhenUpdateCheckFails() throws Exception {
        assertArrayEquals(getClass().getResourceAsStream("/config.yml").readAllBytes(), Files.readAllBytes(dataFile("config.yml")));
        assertTrue(banner.contains("Lobbie §asuccessfully loaded"));
        assertTrue(banner.contains("Version: 1.2.0"));
        // No version file exists here, so the update check fails, and its warning must still
        // appear before the closing border.
        assertTrue(banner.indexOf("[WARNING] [Lobbie] Couldn't check for updates!") < banner.lastIndexOf(RULE));
        // A cancelled chat shows that the listeners were registered even though the check failed.
        assertTrue(run("join Alice", "chat Alice hi").contains("cancelled AsyncPlayerChatEvent"));
    }

    @Test
    void updateCheckPrintsOtherVersionInsideBanner() throws Exception {
        // The name is lobbie.updateUrl plus resource id 104837. The trailing newline is trimmed,
        // so '9.9' differs from 1.2.0 and is announced.
        Files.writeString(dir.toPath().resolve("version-104837"), "9.9\n");
        String banner = run("lobbie reboot");
        int found = banner.indexOf("New update found: 9.9");
        assertTrue(found > banner.indexOf(RULE) && found < banner.lastIndexOf(RULE));
        assertTrue(banner.contains("Recommended for installation: https://www.spigotmc.org/resources/104837/"));
    }

    @Test
    void updateCheckIsQuietForSameVersion() throws Exception {
        // 1.2.0 equals the plugin's version, so neither the update line nor the failure line
        // appears.
        Files.writeString(dir.toPath().resolve("version-104837"), "1.2.0");
        String banner = run("lobbie reboot");
        assertFalse(banner.contains("New update found") || banner.contains("Couldn't check"));
    }

    @Test
    void disablePrintsItsLine() {
        assertTrue(run("stop").contains("Lobbie successfully disabled"));
    }

    @Test
    void reloadReadsChangedConfig() throws Exception {
        // The shipped message keeps its '&c' prefix, which becomes §c, so Alice gets §cQuiet!
        // after the reload.
        config("Chat is disabled in the lobby.", "Quiet!");
        assertTrue(run("lobbie reload").contains("LOBBIE: Config's reloaded!"));
        assertEquals("[to Alice] §cQuiet!\ncancelled AsyncPlayerChatEvent\n", run("join Alice", "chat Alice hi"));
    }

    @Test
    void rebootRegistersEachListenerOnceAndAppliesHiderEnable() throws Exception {
        // The enable setting goes from true to false before the reboot, so Alice's hotbar slot 8
        // stays empty afterwards.
        config("Hider:\n  enable: true", "Hider:\n  enable: false");
        String reboot = run("lobbie reboot");
        assertTrue(reboot.contains("successfully disabled") && reboot.contains("successfully loaded"));
        assertTrue(reboot.contains("LOBBIE: Reloaded!"));
        // One message and one cancelled line show that each listener answers once after the
        // reboot; a second registration would repeat them.
        assertEquals("[to Alice] §cChat is disabled in the lobby.\ncancelled AsyncPlayerChatEvent\n", run("join Alice", "chat Alice hi"));
        assertNull(player("Alice").getInventory().getItem(8));
    }

    @Test
    void commandsNeedTheirPermission() {
        // lobbie.use.cmd lets commands past the lobby filter, but without each command's own
        // permission none of them prints or changes anything.
        run("join Alice", "perm Alice lobbie.use.cmd");
        assertEquals("", run("chat Alice /lobbie reload", "chat Alice /lobbie reboot", "chat Alice /fly", "chat Alice /fly Alice",
                "chat Alice /flyspeed 5", "chat Alice /flyspeed 5 Alice", "chat Alice /walkspeed 5", "chat Alice /setspawn"));
        assertFalse(player("Alice").getAllowFlight());
        assertEquals(0.1f, player("Alice").getFlySpeed());
        assertFalse(Files.exists(dataFile("spawn.yml")));
        // Adding lobbie.use.walkspeed still does not let Alice change Bob's walk speed.
        assertEquals("", run("join Bob", "perm Alice lobbie.use.walkspeed", "chat Alice /walkspeed 5 Bob"));
        assertEquals(0.2f, player("Bob").getWalkSpeed());
    }
}
