/*
 * Drives the lobby's player listeners through console lines and checks what players and the
 * console see. Most tests use the shipped config.yml, where join, quit and death messages are
 * hidden, chat and other commands are blocked, and flight is off. The other tests edit a setting
 * with config() and run /lobbie reload before the players join, so that the join handling sees the
 * new value.
 */
package org.renbenor.lobbie;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class PlayerEventsTest extends ServerTest {

    @Test
    void joinHidesMessageSetsSpeedFlightHealthAndSpawn() throws Exception {
        // playerSpeed 5 becomes walk speed 0.5 on join, one tenth of the value.
        config("playerSpeed: 2", "playerSpeed: 5");
        // With noDamage off, the 5 damage taken before quitting lands, so the full health after
        // rejoining comes from the join handling.
        config("noDamage: true", "noDamage: false");
        // Alice stores a spawn at 3 80 3 facing yaw 45, walks away, turns flight on, takes damage
        // and quits; rejoining must undo all of it.
        run("lobbie reload", "op Alice", "join Alice", "move Alice 3 80 3 45 0", "chat Alice /setspawn",
                "move Alice 9 70 9", "chat Alice /fly", "damage Alice 5", "quit Alice");
        assertEquals("", run("join Alice"));
        Player alice = player("Alice");
        assertEquals(0.5f, alice.getWalkSpeed());
        assertFalse(alice.getAllowFlight() || alice.isFlying());
        assertEquals(20, alice.getHealth());
        // The values are joined into one string, so a failure shows all three at once.
        assertEquals("3.0 80.0 45.0", alice.getLocation().getX() + " " + alice.getLocation().getY() + " " + alice.getLocation().getYaw());
    }

    @Test
    void joinTellsOnlyOpsThatNoSpawnIsStored() {
        assertEquals("", run("join Alice"));
        // Only Bob, opped before he joins, is told that no spawn is stored; Alice is not an
        // operator.
        assertEquals("[to Bob] §cNo spawn is set yet: use /setspawn.\n", run("op Bob", "join Bob"));
    }

    @Test
    void joinWithBadPlayerSpeedWarnsAndFallsBack() throws Exception {
        config("playerSpeed: 2", "playerSpeed: 11");
        run("lobbie reload", "op Bob");
        String warning = "§c* LOBBIE: Значение PlayerSpeed в конфиге указано неверно\n";
        // 11 is outside 1 to 10, so the warning goes to the console and then to Bob, who is opped,
        // and the walk speed falls back to 0.3.
        assertTrue(run("join Bob").startsWith(warning + "[to Bob] " + warning));
        assertEquals(0.3f, player("Bob").getWalkSpeed());
    }

    @Test
    void enabledMessagesAndFlightAreShown() throws Exception {
        config("joinMessage: false", "joinMessage: true");
        config("quitMessage: false", "quitMessage: true");
        config("deathMessage: false", "deathMessage: true");
        config("toggleFly: false", "toggleFly: true");
        run("lobbie reload");
        // With the messages enabled, the join, death and quit lines reach everyone, and toggleFly
        // leaves Alice flying after she joins.
        assertEquals("[all] Alice joined the game\n", run("join Alice"));
        assertTrue(player("Alice").isFlying());
        assertEquals("[all] Alice died\n[all] Alice left the game\n", run("die Alice", "quit Alice"));
    }

    @Test
    void quitHidesMessageAndClearsInventory() {
        run("join Alice");
        assertEquals("", run("quit Alice"));
        // info still finds Alice after she quits, because it looks players up by name whether
        // online or not. No slot lines means her inventory, hider item included, was cleared.
        assertFalse(run("info Alice").contains("slot"));
    }

    @Test
    void deathMessageIsHidden() {
        assertEquals("", run("join Alice", "die Alice"));
    }

    @Test
    void chatNeedsPermissionAndEmptyMessageSendsNothing() throws Exception {
        run("join Alice", "join Bob", "perm Bob lobbie.use.chat");
        assertEquals("[to Alice] §cChat is disabled in the lobby.\ncancelled AsyncPlayerChatEvent\n", run("chat Alice hi"));
        // Bob holds lobbie.use.chat, so his line goes out as normal chat.
        assertEquals("[all] <Bob> hi\n", run("chat Bob hi"));
        config("'&cChat is disabled in the lobby.'", "''");
        run("lobbie reload");
        // With an empty message the chat is still cancelled, but Alice is sent nothing.
        assertEquals("cancelled AsyncPlayerChatEvent\n", run("chat Alice hi"));
    }

    @Test
    void commandListBlocksOtherCommands() {
        run("join Alice");
        assertEquals("[to Alice] §cYou can't use this command in the lobby.\ncancelled PlayerCommandPreprocessEvent\n",
                run("chat Alice /fly"));
        // /spawn gets through without lobbie.use.cmd, and the reply is the spawn command's own
        // notice.
        assertEquals("[to Alice] §cNo spawn is set yet: use /setspawn.\n", run("chat Alice /spawn"));
        run("perm Alice lobbie.use.cmd");
        assertEquals("", run("chat Alice /fly"));
    }

    @Test
    void noDamageAndNoHunger() {
        run("join Alice");
        // Both events are cancelled, so health and food stay at 20.
        assertEquals("cancelled EntityDamageEvent\ncancelled FoodLevelChangeEvent\n", run("damage Alice 5", "food Alice 3"));
        assertEquals(20, player("Alice").getHealth());
        assertEquals(20, player("Alice").getFoodLevel());
    }

    /**
     * Runs each act for Alice, a plain player, and for Bob, an operator: Alice's must print a
     * cancelled line and Bob's must print nothing.
     */
    private void assertLockedForPlayersButNotOps(String... acts) {
        run("join Alice", "join Bob", "op Bob");
        for (String act : acts) {
            assertTrue(run(act + " Alice").startsWith("cancelled "));
            assertEquals("", run(act + " Bob"));
        }
    }

    @Test
    void itemsAreLockedForPlayersButNotOps() {
        assertLockedForPlayersButNotOps("drop", "click", "swap");
    }

    @Test
    void blocksAreLockedForPlayersButNotOps() {
        assertLockedForPlayersButNotOps("break", "place");
    }

    @Test
    void hiderHidesAndShowsOtherPlayers() {
        run("join Alice", "join Bob");
        // Slot 8 starts with the lime show item. Each use flips the item and Bob's visibility, and
        // the hidden list names Bob only while he is hidden.
        assertTrue(run("info Alice").contains("slot 8: LIME_DYE §aPlayers: shown"));
        run("use Alice 8");
        assertFalse(player("Alice").canSee(player("Bob")));
        assertTrue(run("info Alice").contains("slot 8: GRAY_DYE §7Players: hidden\n[info Alice] hidden: Bob,"));
        run("use Alice 8");
        assertTrue(player("Alice").canSee(player("Bob")));
        assertTrue(run("info Alice").contains("slot 8: LIME_DYE §aPlayers: shown"));
    }
}
