// Bukkit API stand-in.
package org.bukkit.attribute;

public class AttributeInstance {
	/**
	 * Starts at 20 whatever the attribute.
	 */
	public double baseValue = 20;

	public void setBaseValue(double baseValue) {
		this.baseValue = baseValue;
	}
}
