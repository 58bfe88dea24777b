// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;
import org.bukkit.attribute.*;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;

public class LivingEntity {
	public EntityType type;
	public Location location;
	public Player killer;
	public final List<PotionEffect> effects = new CopyOnWriteArrayList<>();
	private final AttributeInstance maxHealth = new AttributeInstance();
	private final EntityEquipment equipment = new EntityEquipment();
	private String customName;
	private double health = 20;
	private boolean dead;

	public String getName() {
		return customName != null ? customName : type.name();
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Ignores the attribute, unlike Bukkit.
	 */
	public AttributeInstance getAttribute(Attribute attribute) {
		return maxHealth;
	}

	public double getHealth() {
		return health;
	}

	/**
	 * No range check; Bukkit throws below 0 or above max health.
	 */
	public void setHealth(double health) {
		this.health = health;
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.add(effect);
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}

	/**
	 * Does nothing; Bukkit turns AI off.
	 */
	public void setAI(boolean ai) {
	}

	public Player getKiller() {
		return killer;
	}

	public boolean isDead() {
		return dead;
	}

	public void remove() {
		dead = true;
		location.getWorld().entities.remove(this);
	}
}
