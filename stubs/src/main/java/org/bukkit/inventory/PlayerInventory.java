// Stand-in for the Bukkit API (stubs/): a player's 36 inventory slots.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
    private final ItemStack[] contents = new ItemStack[36];

    public ItemStack getItem(int index) {
        return contents[index];
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item;
    }

    public ItemStack[] getContents() {
        return contents.clone();
    }

    public void clear() {
        Arrays.fill(contents, null);
    }
}
