// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender {
	private final String name;

	public Player(String name, Location location) {
		this.name = name;
		this.type = EntityType.PLAYER;
		this.location = location;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		// Only recorded, not sent to a client.
		Bukkit.server.tell(name, message);
	}
}
