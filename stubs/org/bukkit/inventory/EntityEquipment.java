// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.*;

public class EntityEquipment {
	/** Items worn or held, by slot. */
	public final Map<String, ItemStack> slots = new LinkedHashMap<>();

	public void setHelmet(ItemStack item) {
		slots.put("helmet", item);
	}

	public void setChestplate(ItemStack item) {
		slots.put("chestplate", item);
	}

	public void setLeggings(ItemStack item) {
		slots.put("leggings", item);
	}

	public void setBoots(ItemStack item) {
		slots.put("boots", item);
	}

	public void setItemInMainHand(ItemStack item) {
		slots.put("hand", item);
	}
}
