/*
 * Checks /fly, /flyspeed and /walkspeed against the exact text printed, both typed by Alice in
 * chat and given by the console with a target name; '[to Alice]' marks a message sent to her. Each
 * test starts with Alice joined and opped, so her commands pass the lobby's command filter and
 * permission checks.
 */
package org.renbenor.lobbie;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {

    @BeforeEach
    void alice() {
        run("join Alice", "op Alice");
    }

    @Test
    void flyTogglesOwnFlight() {
        // Each /fly flips allow-flight and flying together, so the second call turns both off.
        run("chat Alice /fly");
        assertTrue(player("Alice").getAllowFlight() && player("Alice").isFlying());
        run("chat Alice /fly");
        assertFalse(player("Alice").getAllowFlight() || player("Alice").isFlying());
    }

    @Test
    void flyFromConsoleTogglesNamedPlayer() {
        // The console form names its target and answers the console, not Alice, so the line has no
        // '[to Alice]' prefix.
        assertEquals("§c » §fВы вклчюили режим полёта игроку Alice\n", run("fly Alice"));
        assertTrue(player("Alice").isFlying());
        assertEquals("§c » §fВы выклчюили режим полёта игроку Alice\n", run("fly Alice"));
        assertFalse(player("Alice").isFlying());
    }

    @Test
    void flySpeedSetsTenthOfValue() {
        // The typed value is divided by ten: 5 gives fly speed 0.5, and the console form 'flyspeed
        // 3 Alice' gives 0.3.
        assertEquals("[to Alice] §c » §fВаша скорость полёта изменена на §a5\n", run("chat Alice /flyspeed 5"));
        assertEquals(0.5f, player("Alice").getFlySpeed());
        assertTrue(run("flyspeed 3 Alice").contains("Вы изменили скорость полёта"));
        assertEquals(0.3f, player("Alice").getFlySpeed());
    }

    @Test
    void walkSpeedSetsTenthOfValue() {
        assertEquals("[to Alice] §c » §fВаша скорость ходьбы изменена на §a4\n", run("chat Alice /walkspeed 4"));
        assertEquals(0.4f, player("Alice").getWalkSpeed());
        // 10, the top of the allowed range, gives walk speed 1.0.
        assertTrue(run("walkspeed 10 Alice").contains("Вы изменили скорость ходьбы"));
        assertEquals(1.0f, player("Alice").getWalkSpeed());
    }

    @Test
    void speedWithoutValueShowsUsage() {
        // Without a value the command's usage text is printed, bare for the console and prefixed
        // for Alice.
        assertEquals("/flyspeed <value> - Установить скорость (от 1 до 10)\n"
                + "/flyspeed <value> <player> - Установить скорость игроку (от 1 до 10)\n", run("flyspeed"));
        assertTrue(run("chat Alice /walkspeed").startsWith("[to Alice] /walkspeed <value> - "));
    }

    @Test
    void badSpeedValueIsRefused() {
        String error = "§cЗначение SPEED указан неверно (от 1 до 10)\n";
        // 11 and 0 are out of range and 'fast' and 'x' are not numbers. Each refusal prints the
        // same line and leaves the starting speeds.
        assertEquals("[to Alice] " + error, run("chat Alice /flyspeed 11"));
        assertEquals("[to Alice] " + error, run("chat Alice /walkspeed fast"));
        assertEquals(error + error, run("flyspeed 0 Alice", "walkspeed x Alice"));
        assertEquals(0.1f, player("Alice").getFlySpeed());
        assertEquals(0.2f, player("Alice").getWalkSpeed());
    }

    @Test
    void unknownPlayerAndConsoleOwnFormDoNothing() {
        // A target who is not online, and the console form without a target name, both end
        // silently.
        assertEquals("", run("fly Nobody", "flyspeed 5 Nobody", "walkspeed 5 Nobody", "fly", "flyspeed 5", "walkspeed 5"));
    }
}
