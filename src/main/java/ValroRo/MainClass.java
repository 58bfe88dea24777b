/*
 * Bukkit plugin entry point that keeps the arena settings in public static fields, which other
 * classes such as Monstre read directly. On enable it registers the listeners, starts the
 * scheduler for the hour after the current one, attaches the "arene" command executor and checks
 * for a newer release. The saved settings are read from a YAML file only when the first player
 * joins, and they are written back on disable after any named boss mobs in the arena world are
 * removed. The Vault economy provider is looked up again on each join.
 */
package ValroRo;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class MainClass extends JavaPlugin implements Listener {
	/**
	 * Stays null until setupEconomy finds a registered Vault provider.
	 */
	public static Economy economy = null;
	/**
	 * Arena spawn point, which stays null until Load reads a save file; onDisable checks for null
	 * before using it.
	 */
	public static Location location;
	/**
	 * Per-instance guard so that Load runs only on the first join after enable.
	 */
	public boolean firstPlayer = false;
	
	/**
	 * Only "english" and "français" (case-insensitive) produce messages; any other value prints
	 * nothing.
	 */
	public static String language = "english";
	
	public static boolean dropsEnabled = false;
	
	public static int argent = 0;
	
	public void onEnable()   //Un des besoins de la classe Plugin, quand il est activé
	{
		//Initialisation des variables
        ConsoleCommandSender console = Bukkit.getConsoleSender();
        PluginManager pm = this.getServer().getPluginManager();
               	
    	// Load has not run yet at this point, so this reads whatever language value is held before
    	// any save file is read.
    	if(MainClass.language.equalsIgnoreCase("english")){
    		console.sendMessage(ChatColor.GREEN + "[MegaArene] Plugin ready !");
    	}
    	if(MainClass.language.equalsIgnoreCase("français")){
    		console.sendMessage(ChatColor.GREEN + "[MegaArene] Plugin actif !");
    	}

        //Enregistrage des évènements
        pm.registerEvents(new ListenerMob(), this);
        pm.registerEvents(this, this);
        
        //On lance le scheduler
        Fonctions.scheduler(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1);
        
        //On ajoute l'éxecuteur de commandes
        this.getCommand("arene").setExecutor(new Commandes());
        
        //On vérifie les mises à jour du plugin
        Updater update = new Updater(this, 61242);
        // A failed update check is only reported, and enabling continues.
        try {
    		if (update.checkForUpdates()) {
    			console.sendMessage(ChatColor.GOLD + "An update was found! New version: " + update.getLatestVersion() +" download: " + update.getResourceURL());
    		}
        } catch (Exception e) {
        	console.sendMessage(ChatColor.RED + "Could not check for updates! Stacktrace:");
        	e.printStackTrace();
        }		
	}
	
	@EventHandler
	public void join(PlayerJoinEvent e){
		if (firstPlayer == false){
			Load();
			firstPlayer = true;
		}
		
		// Runs on every join; the boolean result is ignored and economy keeps the last provider
		// found.
		setupEconomy();
	}
	
    private boolean setupEconomy() {
        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
        if (economyProvider != null) {
            economy = economyProvider.getProvider();
        }
 
        // Once a provider has been found this stays true, because economy is never reset to null.
        return (economy != null);
    }
	
	public void Load(){
		// Built from the working directory rather than the plugin data folder; Save writes to the
		// same path.
		File SaveData = new File(System.getProperty("user.dir") + "/plugins/MegaArene/Config.save");
		if(SaveData.exists()){
			FileConfiguration config = YamlConfiguration.loadConfiguration(SaveData);
			String mondeNom = (String) config.get("World");
			// Save writes block coordinates as ints, so these casts unbox them back to ints.
			int XPosition = (Integer) config.get("LocationX");
			int YPosition = (Integer) config.get("LocationY");
			int ZPosition = (Integer) config.get("LocationZ");
			language = (String) config.get("Language");
			// getBoolean yields false when the key is absent.
			dropsEnabled = config.getBoolean("Drops");
			argent = (Integer) config.get("Money");
			// If no loaded world has the saved name, Bukkit.getWorld returns null and the location
			// has no world.
			location = new Location(Bukkit.getWorld(mondeNom), XPosition, YPosition, ZPosition);
		}
	}
	
	public void Save(){
		FileConfiguration config = new YamlConfiguration();
		// Requires location and its world to be non-null; onDisable calls Save only when location
		// is set.
		config.set("World",  location.getWorld().getName());
		config.set("LocationX",  location.getBlockX());
		config.set("LocationY",  location.getBlockY());
		config.set("LocationZ",  location.getBlockZ());
		config.set("Language",  language);
		config.set("Drops",  dropsEnabled);	
		config.set("Money",  argent);
		// An IOException is only printed, so the settings from this run are not persisted.
		try {
			config.save(System.getProperty("user.dir") + "/plugins/MegaArene/Config.save");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void onDisable() // Un des besoins de la classe Plugin, quand il est désactivé.
	{
		//On delete le mob qui reste dans l'arene en quittant
		// No arena set or loaded yet: nothing to remove or save
		if(location != null){
			for(LivingEntity entity : location.getWorld().getLivingEntities()){
				// Both localized names are checked because the language may have changed since the
				// boss was spawned; the comparison includes the gold colour prefix set by Monstre.
				if(entity.getName().equals(ChatColor.GOLD + "Boss arène") ||entity.getName().equals(ChatColor.GOLD + "Arena Boss")){
					entity.remove();
				}											
			}

			//On sauvegarde les variables
			Save();
		}
		
		//On Annonce le désactivage du plugin		
        ConsoleCommandSender console = Bukkit.getConsoleSender();
        
    	if(MainClass.language.equalsIgnoreCase("english")){
    		console.sendMessage(ChatColor.GREEN + "[MegaArene] Plugin disabled !");
    	}
    	if(MainClass.language.equalsIgnoreCase("français")){
    		console.sendMessage(ChatColor.GREEN + "[MegaArene] Plugin desactive !");
    	}
	}
}
