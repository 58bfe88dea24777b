// Bukkit API stand-in.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final String key;

	public Block(World world, String key) {
		this.world = world;
		this.key = key;
	}

	public Material getType() {
		return world.blocks.getOrDefault(key, Material.AIR);
	}

	/**
	 * Stores the type only, without Bukkit's physics update.
	 */
	public void setType(Material type) {
		world.blocks.put(key, type);
	}
}
