// Bukkit API stand-in.
package org.bukkit;

import java.util.*;
import java.util.concurrent.*;
import java.util.stream.Collectors;

import org.bukkit.entity.*;

public class World {
	private final String name;
	public final List<LivingEntity> entities = new CopyOnWriteArrayList<>();
	/** Blocks set, by "x y z"; the others are air. */
	public final Map<String, Material> blocks = new ConcurrentHashMap<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<LivingEntity> getLivingEntities() {
		return new ArrayList<>(entities);
	}

	public List<Player> getPlayers() {
		return entities.stream().filter(entity -> entity instanceof Player).map(entity -> (Player) entity).collect(Collectors.toList());
	}

	/**
	 * Returns LivingEntity here; Bukkit's returns Entity.
	 */
	public LivingEntity spawnEntity(Location location, EntityType type) {
		LivingEntity entity = type.create();
		entity.type = type;
		entity.location = location;
		entities.add(entity);
		return entity;
	}
}
