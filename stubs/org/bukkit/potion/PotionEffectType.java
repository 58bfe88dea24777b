// Bukkit API stand-in.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, GLOWING, INCREASE_DAMAGE
}
