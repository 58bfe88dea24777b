// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.function.Supplier;

public enum EntityType {
	WITHER_SKELETON(WitherSkeleton::new), ZOMBIE(LivingEntity::new), SKELETON(Skeleton::new), CAVE_SPIDER(CaveSpider::new), PLAYER(null);

	private final Supplier<LivingEntity> maker;

	EntityType(Supplier<LivingEntity> maker) {
		this.maker = maker;
	}

	public LivingEntity create() {
		return maker.get();
	}
}
