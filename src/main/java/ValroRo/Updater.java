/*
 * Compares the running plugin's version with the first line read from the update address followed
 * by the resource id; the system property MegaArene.updateUrl, when set, replaces that address.
 * getLatestVersion stays null until checkForUpdates has run, and a failed request throws
 * IOException to the caller.
 */
package ValroRo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks Spigot for the latest version; the property MegaArene.updateUrl replaces its address.
 */
public class Updater {
	private JavaPlugin plugin;
	private int resourceId;
	private String latestVersion;
	
	public Updater(JavaPlugin plugin, int resourceId){
		this.plugin = plugin;
		this.resourceId = resourceId;
	}
	
	public boolean checkForUpdates() throws IOException {
		URL url = new URL(System.getProperty("MegaArene.updateUrl", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId);
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()))) {
			latestVersion = reader.readLine();
		}
		// An empty reply reads as null, which also counts as a new version.
		return !plugin.getDescription().getVersion().equals(latestVersion);
	}
	
	public String getLatestVersion(){
		return latestVersion;
	}
	
	public String getResourceURL(){
		return "https://www.spigotmc.org/resources/" + resourceId;
	}
}
