package org.renbenor.lobbie;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server with the plugin as the start does (plugin.yml, then Main) and acts
 * through its console lines.
 */
abstract class ServerTest {
    @TempDir
    File dir;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;
    /** What enabling printed. */
    String banner;

    @BeforeEach
    void start() throws Exception {
        // The update check reads dir/version-104837, which is absent unless a test writes it.
        System.setProperty("lobbie.updateUrl", new File(dir, "version-").toURI().toString());
        server = new Server(dir, new PrintStream(out, true, StandardCharsets.UTF_8));
        server.load(getClass().getClassLoader());
        banner = run();
    }

    /** Runs console lines and gives all that was printed since the last call. */
    String run(String... lines) {
        for (String line : lines) server.run(line);
        String printed = out.toString(StandardCharsets.UTF_8);
        out.reset();
        return printed;
    }

    Player player(String name) {
        return server.getPlayer(name);
    }

    Path dataFile(String name) {
        return dir.toPath().resolve("plugins/Lobbie/" + name);
    }

    /** Replaces text in the plugin's config.yml. */
    void config(String from, String to) throws IOException {
        String text = Files.readString(dataFile("config.yml"));
        Files.writeString(dataFile("config.yml"), text.replace(from, to));
    }
}
