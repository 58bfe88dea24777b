/*
 * TimerTask that spawns one boss at the arena location when the arena world has players. It picks
 * one of four mob types at random, gives it long effects, a localized name and 200 health, and
 * then either arms it or, for a cave spider, starts a repeating task that keeps cobwebs on four
 * sides of it. A second task removes every boss-named entity after 30 minutes. When the world has
 * no players, it polls every 10 seconds and retries only while the stored hour has been reached.
 * It shares MainClass.location and language, and the mob and lastBlock fields connect run with the
 * web task.
 */
package ValroRo;

import java.util.Calendar;
import java.util.Random;
import java.util.TimerTask;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.WitherSkeleton;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class Monstre extends TimerTask implements Listener {
	/**
	 * Web task reads this field rather than a local, so it always follows the latest mob spawned
	 * by this instance.
	 */
	LivingEntity mob = null;
	/**
	 * Webs placed on the previous tick on the +X, -X, -Z and +Z sides respectively; each is reset
	 * to air before a new one is placed.
	 */
	Block lastBlock1;
	Block lastBlock2;
	Block lastBlock3;
	Block lastBlock4;
	
	/**
	 * Target hour; the no-player retry proceeds only if the current hour is at least this value.
	 */
	private int heure;
	
	public Monstre(int hour){
		this.heure = hour;
	}
	
	@Override
	public void run() {
		try{
			// A null location or world throws NullPointerException here, which the catch below
			// reports.
			if(MainClass.location.getWorld().getPlayers().size() > 0){
			    Random rand = new Random();
	
			    // Values 0 to 3, each with a 1/4 chance, matched by exactly one of the branches
			    // below.
			    int randomNum = rand.nextInt(4);		
			    
				//On spawn un nouveau mob
				if(randomNum == 0){
					//On choisi un des mobs au hasard et on le créé dans l'arene
					mob = (LivingEntity) MainClass.location.getWorld().spawnEntity(MainClass.location, EntityType.WITHER_SKELETON);
				}
				if(randomNum == 1){
					//On choisi un des mobs au hasard et on le créé dans l'arene
					mob = (LivingEntity) MainClass.location.getWorld().spawnEntity(MainClass.location, EntityType.ZOMBIE);
				}
				if(randomNum == 2){
					//On choisi un des mobs au hasard et on le créé dans l'arene
					mob = (LivingEntity) MainClass.location.getWorld().spawnEntity(MainClass.location, EntityType.SKELETON);
				}
				if(randomNum == 3){
					//On choisi un des mobs au hasard et on le créé dans l'arene
					mob = (LivingEntity) MainClass.location.getWorld().spawnEntity(MainClass.location, EntityType.CAVE_SPIDER);
				}
				
				//On le rend plus résistant
				AttributeInstance healthAttribute = mob.getAttribute(Attribute.GENERIC_MAX_HEALTH);
				
				//On lui donne des effets
				mob.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 999999, 2));
				
				mob.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 999999, 0));
				
				mob.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 999999, 2));
							
				//On donne un nom au monstre
				if(MainClass.language.equalsIgnoreCase("english")){
					mob.setCustomName(ChatColor.GOLD + "Arena Boss");
				}
				if(MainClass.language.equalsIgnoreCase("français")){
					mob.setCustomName(ChatColor.GOLD + "Boss arène");
				}
				
				//Enchantements on équipe le mob
				if (!(mob instanceof CaveSpider)){
					//On lui donne quelques points de vie			
					if(mob instanceof Skeleton && !(mob instanceof WitherSkeleton)){
						healthAttribute.setBaseValue(200.0D);
						mob.setHealth(200);	
					}else{
						healthAttribute.setBaseValue(200.0D);
						mob.setHealth(200);
					}
					
					//On créé l'enchantement de ses items
			        ItemStack casque = new ItemStack(Material.DIAMOND_HELMET,1);
				    // Protection IV on each diamond armour piece.
				    casque.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
					
			        ItemStack plastron = new ItemStack(Material.DIAMOND_CHESTPLATE,1);
				    plastron.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
					
			        ItemStack pantalon = new ItemStack(Material.DIAMOND_LEGGINGS,1);
				    pantalon.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);			     
					
			        ItemStack bottes = new ItemStack(Material.DIAMOND_BOOTS,1);
				    bottes.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
				    // Frost Walker II freezes water under the boots as the mob walks.
				    bottes.addEnchantment(Enchantment.FROST_WALKER, 2);
				    
					//On lui met son équipement			
					mob.getEquipment().setHelmet(casque);
					mob.getEquipment().setChestplate(plastron);
					mob.getEquipment().setLeggings(pantalon);
					mob.getEquipment().setBoots(bottes);
					
					//On lui donne son item en main
					if(mob instanceof Skeleton && !(mob instanceof WitherSkeleton)){
						ItemStack arc = new ItemStack(Material.BOW, 1);
						arc.addEnchantment(Enchantment.ARROW_DAMAGE, 5);
						arc.addEnchantment(Enchantment.ARROW_FIRE, 1);
						mob.getEquipment().setItemInMainHand(arc);
					}else{
						ItemStack epee = new ItemStack(Material.DIAMOND_SWORD, 1);
						epee.addEnchantment(Enchantment.DAMAGE_ALL, 5);
						mob.getEquipment().setItemInMainHand(epee);
					}
				}else{					
					//On lui donne quelques points de vie			
					healthAttribute.setBaseValue(200.0D);
					mob.setHealth(200);
					
					//L'araignée pose des toiles autour d'elle et les retire en bougeant
					BukkitRunnable run = new BukkitRunnable(){
						@Override
						public void run() {
							// cancel() does not leave the current run, so the code below still
							// places webs once more; the second dead check at the end clears them
							// again.
							if(mob.isDead()){
								if(lastBlock1 != null){
									lastBlock1.setType(Material.AIR);
								}	
								if(lastBlock2 != null){
									lastBlock2.setType(Material.AIR);	
								}	
								if(lastBlock3 != null){
									lastBlock3.setType(Material.AIR);	
								}	
								if(lastBlock4 != null){
									lastBlock4.setType(Material.AIR);	
								}						
					    		this.cancel();
							}
							// A web is placed only on an air block; otherwise null is stored, so
							// the next tick does not turn a real block into air.
							if(lastBlock1 != null){
								lastBlock1.setType(Material.AIR);
							}	
							// For a mob at x=10.4 this gives x=11.4, so the web goes in block
							// column 11 at the mob's height.
							Location location1 = new Location(mob.getLocation().getWorld(), mob.getLocation().getX(), mob.getLocation().getY(), mob.getLocation().getZ());
							location1.setX(mob.getLocation().getX() + 1);
							Block block1 = location1.getBlock();
							if(block1.getType() == Material.AIR){
								block1.setType(Material.WEB);	
							}else{							
								block1 = null;
							}
							lastBlock1 = block1;

							if(lastBlock2 != null){
								lastBlock2.setType(Material.AIR);
							}	
							Location location2 = new Location(mob.getLocation().getWorld(), mob.getLocation().getX(), mob.getLocation().getY(), mob.getLocation().getZ());
							location2.setX(mob.getLocation().getX() - 1);
							Block block2 = location2.getBlock();
							if(block2.getType() == Material.AIR){
								block2.setType(Material.WEB);	
							}else{							
								block2 = null;
							}
							lastBlock2 = block2;

							if(lastBlock3 != null){
								lastBlock3.setType(Material.AIR);
							}	
							Location location3 = new Location(mob.getLocation().getWorld(), mob.getLocation().getX(), mob.getLocation().getY(), mob.getLocation().getZ());
							location3.setZ(mob.getLocation().getZ() - 1);
							Block block3 = location3.getBlock();
							if(block3.getType() == Material.AIR){
								block3.setType(Material.WEB);	
							}else{							
								block3 = null;
							}
							lastBlock3 = block3;

							if(lastBlock4 != null){
								lastBlock4.setType(Material.AIR);
							}	
							Location location4 = new Location(mob.getLocation().getWorld(), mob.getLocation().getX(), mob.getLocation().getY(), mob.getLocation().getZ());
							location4.setZ(mob.getLocation().getZ() + 1);
							Block block4 = location4.getBlock();
							if(block4.getType() == Material.AIR){
								block4.setType(Material.WEB);	
							}else{							
								block4 = null;
							}
							lastBlock4 = block4;
							
							if(mob.isDead()){
								if(lastBlock1 != null){
									lastBlock1.setType(Material.AIR);
								}	
								if(lastBlock2 != null){
									lastBlock2.setType(Material.AIR);	
								}	
								if(lastBlock3 != null){
									lastBlock3.setType(Material.AIR);	
								}	
								if(lastBlock4 != null){
									lastBlock4.setType(Material.AIR);	
								}						
					    		this.cancel();
							}
						}				
					};
					run.runTaskTimer(MainClass.getPlugin(MainClass.class), 10, 10);
				}				
				//On active son IA
				mob.setAI(true);
				
				//On delete le boss au bout de 30 min
				BukkitRunnable run2 = new BukkitRunnable(){
					@Override
					public void run() {
						for(LivingEntity entity : MainClass.location.getWorld().getLivingEntities()){
							if(entity.getName().equals(ChatColor.GOLD + "Boss arène") || entity.getName().equals(ChatColor.GOLD + "Arena Boss")){
								//On le delete
								entity.remove();	
								if(MainClass.language.equalsIgnoreCase("english")){
				                    Bukkit.broadcastMessage(ChatColor.WHITE + "[" + ChatColor.YELLOW + "Mega" +  ChatColor.GOLD + "Arene" + ChatColor.WHITE + "] Boss despawned !");
								}
								if(MainClass.language.equalsIgnoreCase("français")){
				                    Bukkit.broadcastMessage(ChatColor.WHITE + "[" + ChatColor.YELLOW + "Mega" +  ChatColor.GOLD + "Arene" + ChatColor.WHITE + "] Le boss a despawn !");
								}
							}											
						}
						this.cancel();
					}				
				};
				run2.runTaskTimer(MainClass.getPlugin(MainClass.class), 36000, 36000);
			}else{
				//Aucun joueur dans le monde : on réessaie un peu plus tard
				BukkitRunnable run = new BukkitRunnable(){
					@Override
					public void run() {
						// Example: heure 15 at 15:xx starts a new attempt; at 14:xx the task just
						// stops; heure 24 never passes, since HOUR_OF_DAY is at most 23.
						if(heure <= Calendar.getInstance().get(Calendar.HOUR_OF_DAY)){
							Monstre monster = new Monstre(heure);
							monster.run();					
							this.cancel();
						}else{
							this.cancel();
						}
					}				
				};
				run.runTaskTimer(MainClass.getPlugin(MainClass.class), 200, 200);
			}
		}catch (NullPointerException e){
        	// Any NullPointerException in spawning or equipping is broadcast to all players in the
        	// configured language and printed.
        	if(MainClass.language.equalsIgnoreCase("english")){
                Bukkit.broadcastMessage(ChatColor.GOLD + "Error while creating mob, please contact an administrator !");
        	}
        	if(MainClass.language.equalsIgnoreCase("français")){
                Bukkit.broadcastMessage(ChatColor.GOLD + "Erreur lors de la création du mob ! Veuillez contacter un administrateur");
        	}
			e.printStackTrace();
		}
	}		
}
