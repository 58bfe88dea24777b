/*
 * Runs the plugin on the in-memory server: each test gets a new Server, which enables the plugin,
 * then drives it by joins, commands, ticks, kills and Monstre runs and checks the recorded
 * messages, the world and the save file. MainClass settings are static and outlive a Server, so
 * start resets them before each test and clean deletes the save after it. Update checks reach a
 * local HTTP server that answers with the static version, which a test may change before building
 * another Server.
 */
package ValroRo;

import static org.junit.Assert.*;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.*;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.*;

import com.sun.net.httpserver.HttpServer;

/**
 * The plugin on the stand-in server, its Config.save under target/ and its update check on this machine.
 */
public class MegaAreneTest {
	static final File SAVE = new File("target/test/plugins/MegaArene/Config.save").getAbsoluteFile();
	static HttpServer updates;
	static String version;
	Server server;
	
	@BeforeClass
	public static void serveUpdates() throws Exception {
		// Port 0 takes any free port; start puts the real one in the update address.
		updates = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		updates.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(version.getBytes());
			exchange.close();
		});
		updates.start();
		System.setProperty("user.dir", SAVE.getParentFile().getParentFile().getParent());
	}
	
	@Before
	public void start() throws Exception {
		System.setProperty("MegaArene.updateUrl", "http://127.0.0.1:" + updates.getAddress().getPort() + "/?resource=");
		// Equal to the plugin.yml version, so enabling reports no update and Plugin ready stays
		// the only message.
		version = "1.0";
		MainClass.location = null;
		MainClass.language = "english";
		MainClass.dropsEnabled = false;
		MainClass.argent = 0;
		MainClass.economy = null;
		server = new Server();
	}
	
	@After
	public void clean() {
		SAVE.delete();
	}
	
	void setArena() {
		// A Z of -3.2 lets tests see the save floor it to -4 while memory keeps 10.5.
		server.command(server.join("Steve", new Location(server.world, 10.5, 64, -3.2)), "/arene set");
	}
	
	LivingEntity boss() {
		return server.world.getLivingEntities().stream().filter(entity -> !(entity instanceof Player)).findAny().orElse(null);
	}
	
	@Test
	public void enableRegistersCommandAndFindsOnlyAnotherVersion() throws Exception {
		assertEquals(Arrays.asList("to console: §a[MegaArene] Plugin ready !"), server.messages);
		assertTrue(server.plugin.getCommand("arene").executor instanceof Commandes);
		version = "9.9";
		// 9.9 differs, so the new Server's check reports an update.
		assertTrue(new Server().messages.contains("to console: §6An update was found! New version: 9.9 download: https://www.spigotmc.org/resources/61242"));
		System.setProperty("MegaArene.updateUrl", "http://127.0.0.1:1/");
		assertTrue(new Server().messages.contains("to console: §cCould not check for updates! Stacktrace:"));
	}
	
	@Test
	public void eachJoinHooksEconomy() {
		server.join("Steve", null);
		assertNotNull(MainClass.economy);
		Economy other = (player, amount) -> {};
		server.getServicesManager().register(Economy.class, other);
		// The newer provider wins, so the economy is looked up again on every join.
		server.join("Alex", null);
		assertSame(other, MainClass.economy);
	}
	
	@Test
	public void playerSetsArena() {
		setArena();
		assertEquals(10.5, MainClass.location.getX(), 0);
		assertTrue(server.messages.contains("to Steve: §a[MegaArene] Arena set !"));
		assertEquals(-4, YamlConfiguration.loadConfiguration(SAVE).get("LocationZ"));
	}
	
	@Test
	public void areneRefusedAtConsoleAndUsageOtherwise() {
		server.command(server.console, "/arene set");
		server.command(server.console, "/arene");
		MainClass.language = "français";
		server.command(server.join("Steve", null), "/arene foo");
		// Index 0 is the enable message; the console gets English, then Steve the French usage for
		// an unknown argument.
		assertEquals(Arrays.asList("to console: §c[MegaArene] Only a player can set the arena !", "to console: §cUsage: /arene set", "to Steve: §cUtilisation : /arene set"),
				server.messages.subList(1, 4));
		assertFalse(SAVE.exists());
	}
	
	@Test
	public void stopRemovesBossAndSavesForFirstJoinAfterRestart() throws Exception {
		setArena();
		MainClass.language = "français";
		MainClass.dropsEnabled = true;
		MainClass.argent = 75;
		new Monstre(0).run();
		server.stop();
		assertNull(boss());
		assertTrue(server.messages.contains("to console: §a[MegaArene] Plugin desactive !"));
		
		// start resets the settings and builds a new Server, so the values below can only come
		// from the save, read at the first join; clean has not deleted it yet.
		start();
		server.join("Steve", null);
		// 10, not 10.5: the arena returns as block coordinates.
		assertEquals(10, MainClass.location.getX(), 0);
		assertEquals(-4, MainClass.location.getZ(), 0);
		assertEquals("français", MainClass.language);
		assertTrue(MainClass.dropsEnabled);
		assertEquals(75, MainClass.argent);
	}
	
	@Test
	public void bossSpawnsInEachLanguage() {
		setArena();
		for(String[] langue : new String[][]{{"english", "Arena Boss"}, {"français", "Boss arène"}}){
			MainClass.language = langue[0];
			new Monstre(0).run();
			LivingEntity boss = boss();
			assertEquals(ChatColor.GOLD + langue[1], boss.getName());
			assertEquals(200, boss.getHealth(), 0);
			assertEquals(PotionEffectType.INCREASE_DAMAGE, boss.effects.get(2).type);
			if(!(boss instanceof CaveSpider)){
				assertEquals(Material.DIAMOND_HELMET, boss.getEquipment().slots.get("helmet").type);
				// A wither skeleton is also a Skeleton, so it is excluded from the bow case.
				boolean arc = boss instanceof Skeleton && !(boss instanceof WitherSkeleton);
				assertEquals(arc ? Material.BOW : Material.DIAMOND_SWORD, boss.getEquipment().slots.get("hand").type);
			}
			boss.remove();
		}
	}
	
	@Test
	public void attemptRetriedEvery200TicksWithoutPlayer() {
		MainClass.location = new Location(server.world, 0, 64, 0);
		// With no player online nothing spawns and the attempt repeats every 200 ticks: after the
		// join, 199 ticks leave no boss and the 200th brings it.
		new Monstre(0).run();
		server.join("Steve", null);
		server.tick(199);
		assertNull(boss());
		server.tick(1);
		assertNotNull(boss());
	}
	
	@Test
	public void attemptWithoutArenaReportsError() {
		new Monstre(0).run();
		assertTrue(server.messages.contains("to all: §6Error while creating mob, please contact an administrator !"));
	}
	
	@Test
	public void bossDespawnsAfter36000Ticks() {
		setArena();
		new Monstre(0).run();
		// 36000 ticks is 30 minutes at 20 ticks a second.
		server.tick(35999);
		assertNotNull(boss());
		server.tick(1);
		assertNull(boss());
		assertTrue(server.messages.contains("to all: §f[§eMega§6Arene§f] Boss despawned !"));
	}
	
	@Test
	public void caveSpiderPutsWebsAndTakesThemAway() {
		setArena();
		// Kills and retries until the boss is a cave spider, since its kind varies.
		while(!(boss() instanceof CaveSpider)){
			server.kill("Steve");
			new Monstre(0).run();
		}
		server.tick(10);
		// Four webs stand ten ticks after the spawn and are gone ten ticks after the death.
		assertEquals(4, Collections.frequency(server.world.blocks.values(), Material.WEB));
		server.kill("Steve");
		server.tick(10);
		assertFalse(server.world.blocks.containsValue(Material.WEB));
	}
	
	@Test
	public void schedulerAtCurrentHourSpawnsAtOnce() throws Exception {
		setArena();
		Fonctions.scheduler(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
		// Polls for up to 5 seconds, 100 times 50 ms, as the Timer runs on its own thread.
		for(int i = 0; i < 100 && boss() == null; i++){
			Thread.sleep(50);
		}
		assertNotNull(boss());
	}
	
	@Test
	public void deathRewardsKillerAndDropsOnlyWhenEnabled() {
		List<String> depots = new ArrayList<>();
		// Registered before setArena's join, so that join hooks this recorder.
		server.getServicesManager().register(Economy.class, (player, amount) -> depots.add(player.getName() + amount));
		setArena();
		MainClass.argent = 100;
		new Monstre(0).run();
		server.kill("Steve");
		assertEquals(Arrays.asList("Steve100.0"), depots);
		assertTrue(server.messages.contains("to all: §f[§eMega§6Arene§f] Steve killed the boss and won 100 !"));
		
		for(boolean drops : new boolean[]{false, true}){
			MainClass.dropsEnabled = drops;
			LivingEntity mob = server.world.spawnEntity(MainClass.location, EntityType.ZOMBIE);
			mob.setCustomName(ChatColor.GOLD + "Arena Boss");
			// Mutable, since the listener clears the drops when they are disabled.
			EntityDeathEvent event = new EntityDeathEvent(mob, new ArrayList<>(Arrays.asList(new ItemStack(Material.BOW, 1))));
			server.getPluginManager().callEvent(event);
			assertEquals(drops, !event.getDrops().isEmpty());
		}
	}
}
