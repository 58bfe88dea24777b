package ValroRo;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

/**
 * Rewards the killer of the arena boss.
 */
public class ListenerMob implements Listener {
	
	@EventHandler
	public void mort(EntityDeathEvent e){
		LivingEntity mob = e.getEntity();
		
		// Bosses are known only by name, in either language.
		if(mob.getName().equals(ChatColor.GOLD + "Boss arène") || mob.getName().equals(ChatColor.GOLD + "Arena Boss")){
			Player tueur = mob.getKiller();
			
			//On paye le joueur qui l'a tué
			if(tueur != null && MainClass.economy != null){
				MainClass.economy.depositPlayer(tueur, MainClass.argent);
				// Another language pays without a broadcast.
				if(MainClass.language.equalsIgnoreCase("english")){
					Bukkit.broadcastMessage(ChatColor.WHITE + "[" + ChatColor.YELLOW + "Mega" +  ChatColor.GOLD + "Arene" + ChatColor.WHITE + "] " + tueur.getName() + " killed the boss and won " + MainClass.argent + " !");
				}
				if(MainClass.language.equalsIgnoreCase("français")){
					Bukkit.broadcastMessage(ChatColor.WHITE + "[" + ChatColor.YELLOW + "Mega" +  ChatColor.GOLD + "Arene" + ChatColor.WHITE + "] " + tueur.getName() + " a tué le boss et gagne " + MainClass.argent + " !");
				}
			}
			
			//Pas de drops sauf si activés
			if(!MainClass.dropsEnabled){
				// Emptying the event's list stops every drop.
				e.getDrops().clear();
			}
		}
	}
}
