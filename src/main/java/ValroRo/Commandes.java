/*
 * Handles /arene: only the single argument set, in any case, does anything, and only a player may
 * use it, which moves MainClass's shared arena location to where the player stands and saves it.
 * Any other sender, such as the console, is refused, and any other argument list gets the usage
 * line. Each reply is picked by comparing MainClass.language, ignoring case, with english and
 * français, so any other language value sends no reply at all. The method returns true in every
 * branch.
 */
package ValroRo;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor of /arene.
 */
public class Commandes implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length == 1 && args[0].equalsIgnoreCase("set")){
			//Seul un joueur a une position
			if(sender instanceof Player){
				Player player = (Player) sender;
				
				//On place l'arene sur le joueur et on sauvegarde
				MainClass.location = player.getLocation();
				MainClass.getPlugin(MainClass.class).Save();
				
				if(MainClass.language.equalsIgnoreCase("english")){
					player.sendMessage(ChatColor.GREEN + "[MegaArene] Arena set !");
				}
				if(MainClass.language.equalsIgnoreCase("français")){
					player.sendMessage(ChatColor.GREEN + "[MegaArene] Arène placée !");
				}
			}else{
				if(MainClass.language.equalsIgnoreCase("english")){
					sender.sendMessage(ChatColor.RED + "[MegaArene] Only a player can set the arena !");
				}
				if(MainClass.language.equalsIgnoreCase("français")){
					sender.sendMessage(ChatColor.RED + "[MegaArene] Seul un joueur peut placer l'arène !");
				}
			}
		}else{
			if(MainClass.language.equalsIgnoreCase("english")){
				sender.sendMessage(ChatColor.RED + "Usage: /arene set");
			}
			if(MainClass.language.equalsIgnoreCase("français")){
				sender.sendMessage(ChatColor.RED + "Utilisation : /arene set");
			}
		}
		return true;
	}
}
