// Bukkit API stand-in: a Minecraft server with one world, "world", whose main reads console lines.
package org.bukkit;

import java.io.*;
import java.util.*;
import java.util.concurrent.*;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.attribute.Attribute;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

/**
 * A class with its own main loop here; Bukkit's Server is an interface.
 */
public class Server {
	public final World world = new World("world");
	public final ConsoleCommandSender console = new ConsoleCommandSender();
	public final List<BukkitRunnable> tasks = new CopyOnWriteArrayList<>();
	/** Every message told, as printed. */
	public final List<String> messages = new CopyOnWriteArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	public final JavaPlugin plugin;

	/** Enables the plugin that plugin.yml names, beside an economy that keeps balances in memory. */
	public Server() throws Exception {
		// Each new Server replaces the static one; Bukkit throws if its server is set twice.
		Bukkit.server = this;
		Map<String, Double> balances = new ConcurrentHashMap<>();
		// Bukkit registers no economy itself; here one is present before the plugin enables.
		servicesManager.register(Economy.class, (player, amount) -> System.out.println(player.getName() + " has " + balances.merge(player.getName(), amount, Double::sum)));
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		plugin.description = new PluginDescriptionFile(yml);
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
			plugin.commands.put((String) name, new Command());
		}
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public void tell(String who, String message) {
		messages.add("to " + who + ": " + message);
		System.out.println("to " + who + ": " + message);
	}

	public Player getPlayer(String name) {
		return world.getPlayers().stream().filter(player -> player.getName().equals(name)).findAny().orElse(null);
	}

	public synchronized void tick(long ticks) {
		for (; ticks > 0; ticks--) {
			for (BukkitRunnable task : tasks) {
				if (--task.wait <= 0) {
					task.wait = task.period;
					try {
						task.run();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public Player join(String name, Location location) {
		Player player = new Player(name, location);
		world.entities.add(player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	/** A line such as "/arene set", typed by the sender. */
	public void command(CommandSender sender, String line) {
		String[] words = line.trim().substring(1).split(" +");
		Command command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/** The player kills each living entity that is not a player, whose equipment drops. */
	public void kill(String name) {
		Player killer = getPlayer(name);
		for (LivingEntity entity : world.getLivingEntities()) {
			if (!(entity instanceof Player)) {
				entity.killer = killer;
				entity.remove();
				EntityDeathEvent event = new EntityDeathEvent(entity, new ArrayList<>(entity.getEquipment().slots.values()));
				pluginManager.callEvent(event);
				System.out.println(entity.getName() + " drops " + event.getDrops());
			}
		}
	}

	public void list() {
		for (LivingEntity entity : world.getLivingEntities()) {
			System.out.println(entity.getName() + " " + entity.type + " " + entity.getHealth() + "/" + entity.getAttribute(Attribute.GENERIC_MAX_HEALTH).baseValue + " " + entity.effects + " " + entity.getEquipment().slots);
		}
		world.blocks.forEach((at, type) -> {
			if (type != Material.AIR) {
				System.out.println(at + " " + type);
			}
		});
	}

	/**
	 * Only calls onDisable; tasks, entities and the world stay as they are.
	 */
	public void stop() {
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		// 20 ticks a second, at a fixed rate that catches up on missed ones
		new Timer(true).scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				server.tick(1);
			}
		}, 50, 50);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split(" +");
			try {
				synchronized (server) {
					if (words[0].equals("join")) {
						server.join(words[1], words.length > 4 ? new Location(server.world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]))
								: new Location(server.world, 0, 64, 0));
					} else if (words[0].equals("kill")) {
						server.kill(words[1]);
					} else if (words[0].equals("list")) {
						server.list();
					} else {
						server.command(line.startsWith("/") ? server.console : server.getPlayer(words[0]), line.substring(line.indexOf('/')));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			server.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.exit(0);
	}
}
