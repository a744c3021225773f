// Stand-in for the Bukkit API (stubs/): the materials of Lobbie's config.yml.
package org.bukkit;

public enum Material {
    GRAY_DYE, LIME_DYE
}
