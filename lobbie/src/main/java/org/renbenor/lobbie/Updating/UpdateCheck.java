package org.renbenor.lobbie.Updating;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks the update address for the latest version of a resource. The system property
 * lobbie.updateUrl replaces the part of the address before the resource id.
 */
public class UpdateCheck {

    private final JavaPlugin plugin;
    private final int resourceId;
    private String latestVersion;

    public UpdateCheck(JavaPlugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    /**
     * True when the latest version differs from the plugin's own. A failed request throws.
     */
    public boolean checkForUpdates() throws IOException {
        URL url = new URL(System.getProperty("lobbie.updateUrl", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId);
        try (InputStream in = url.openStream()) {
            latestVersion = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        return !latestVersion.equals(plugin.getDescription().getVersion());
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getResourceURL() {
        return "https://www.spigotmc.org/resources/" + resourceId + "/";
    }
}
