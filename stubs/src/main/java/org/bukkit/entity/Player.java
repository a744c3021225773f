// Stand-in for the Bukkit API (stubs/): a player of the stand-in server, kept while offline too.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Player implements CommandSender, Entity {
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private final Set<Player> hidden = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private Location location;
    private boolean op, allowFlight, flying;
    private float flySpeed = 0.1f, walkSpeed = 0.2f;
    private double health = 20;
    private int foodLevel = 20;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public Player getPlayer() {
        return this;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print("[to " + name + "] " + message);
    }

    /** Grants a permission node; what a permissions plugin does on a real server. */
    public void grant(String node) {
        permissions.add(node);
    }

    @Override
    public boolean hasPermission(String node) {
        return op || permissions.contains(node);
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean value) {
        op = value;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location target) {
        location = target;
        return true;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
    }

    public boolean isFlying() {
        return flying;
    }

    /**
     * The flag is set even when flight is not allowed, whereas Bukkit throws in that case.
     */
    public void setFlying(boolean value) {
        flying = value;
    }

    public float getFlySpeed() {
        return flySpeed;
    }

    /**
     * Any fly or walk speed is stored here, while Bukkit throws for values outside -1 to 1.
     */
    public void setFlySpeed(float value) {
        flySpeed = value;
    }

    public float getWalkSpeed() {
        return walkSpeed;
    }

    public void setWalkSpeed(float value) {
        walkSpeed = value;
    }

    public double getHealth() {
        return health;
    }

    /**
     * Any health is stored here, while Bukkit throws below 0 or above the maximum health.
     */
    public void setHealth(double value) {
        health = value;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int value) {
        foodLevel = value;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void hidePlayer(JavaPlugin plugin, Player player) {
        hidden.add(player);
    }

    public void showPlayer(JavaPlugin plugin, Player player) {
        hidden.remove(player);
    }

    public boolean canSee(Player player) {
        return !hidden.contains(player);
    }
}
