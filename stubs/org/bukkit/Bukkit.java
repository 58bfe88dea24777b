// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;

public final class Bukkit {
	public static Server server;

	public static ConsoleCommandSender getConsoleSender() {
		return server.console;
	}

	public static World getWorld(String name) {
		return server.world.getName().equals(name) ? server.world : null;
	}

	/**
	 * Void here; Bukkit's returns the number of recipients.
	 */
	public static void broadcastMessage(String message) {
		server.tell("all", message);
	}
}
