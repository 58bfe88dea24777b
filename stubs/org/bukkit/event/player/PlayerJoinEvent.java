// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent {
	/**
	 * Keeps no player; Bukkit's event returns it from getPlayer.
	 */
	public PlayerJoinEvent(Player player) {
	}
}
