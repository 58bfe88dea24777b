// Bukkit API stand-in.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	/** Ticks to the next run, and between runs. */
	public long wait, period;

	/**
	 * No already-scheduled check; Bukkit throws.
	 */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		this.wait = delay;
		this.period = period;
		Bukkit.server.tasks.add(this);
	}

	public void cancel() {
		Bukkit.server.tasks.remove(this);
	}
}
