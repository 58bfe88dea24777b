// Bukkit API stand-in.
package org.bukkit.enchantments;

public enum Enchantment {
	PROTECTION_ENVIRONMENTAL, FROST_WALKER, ARROW_DAMAGE, ARROW_FIRE, DAMAGE_ALL
}
