/*
 * Runs the plugin: on enable it stores itself in a static field, registers its own event handlers
 * and loads the five drop flags through FileLoader. The command handler sets all flags together
 * and persists each one through FileLoader.setValue, while the event handlers read the flags to
 * clear death drops and experience and to delete dropped saplings. Items thrown by players are
 * remembered in a list shared by the drop and spawn handlers, so the sapling filter lets them
 * through.
 */
package com.torvarex.noitemdropsglobal;

import com.torvarex.files.FileLoader;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	
	public static Main plugin;
	
	private FileLoader file;
	
	public boolean noplayerdrops = true;   		//Option for Player Drops
	public boolean noplayerexpdrops = true;    	//Option for Player Drop Exp
	public boolean notreedrops = true;       	//Option for Tree Drops
	public boolean nomobdrops = true;       	//Option for Mob Drops
	public boolean nomobexpdrops = true;       	//Option for Mob Drop Exp
	/**
	 * Filled with air in onEnable and used to wipe the four armor slots on death.
	 */
	private ItemStack[] cleararmor = new ItemStack[4]; 		//Empty Armor Inventory
	private List<Item> ignore = new ArrayList<>(); 		//Items dropped by players, skipped by the sapling filter
	public void onEnable() {
		// Must come before FileLoader.getInstance below, because FileLoader reads this static
		// field while it is being constructed.
		plugin = this; //Set Plugin
		//Listen
		getServer().getPluginManager().registerEvents(this, this);
		//Get File Loader
		file = FileLoader.getInstance();
		
		//Create Empty Armor Inventory
		ItemStack air = new ItemStack(Material.AIR);
		for(int i=0; i<cleararmor.length; i++)
			cleararmor[i] = air;
		
	}
	public void onDisable() {
	}
	
	public InputStream getInputStream(String name){
		//Get Resources
		return getResource(name);
	}
	
	
	/**
	 * Console and other non-player senders skip the permission check. 'off' clears the suppression
	 * flags, enabling drops, and 'on' sets them. Any other argument or argument count does
	 * nothing, and returning true stops Bukkit from printing the usage text.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		//One argument: 'toggle', 'on' (disables unwanted drops) or 'off' (enables all drops)
		if(sender.hasPermission("noitemdropsglobal") || !(sender instanceof Player)){
			if(args.length == 1){
				if(args[0].equalsIgnoreCase("toggle")){
					toggle(sender);
				} else if(args[0].equalsIgnoreCase("off")){
					allOn(sender);
				} else if(args[0].equalsIgnoreCase("on")){
					allOff(sender);
				}
			}
			
		} else {
			sender.sendMessage("\u00a7cYou do not have permission to run this command!");
		}
		return true;
	}
	
	private void toggle(CommandSender sender){
		// Counts how many of the five suppression flags are false, that is, how many drop kinds
		// are currently allowed.
		int offamount = 0;
		if(!noplayerdrops)
			offamount++;
		if(!noplayerexpdrops)
			offamount++;
		if(!nomobdrops)
			offamount++;
		if(!nomobexpdrops)
			offamount++;
		if(!notreedrops)
			offamount++;
		
		// Only when all five kinds are allowed does toggle suppress them all; any mix, such as
		// three allowed and two suppressed (offamount 3), enables every drop instead.
		if(offamount == 5)
			allOff(sender);
		else
			allOn(sender);

	}
	
	private void allOn(CommandSender sender){
		noplayerdrops = false;
		noplayerexpdrops = false;
		notreedrops = false;
		nomobdrops = false;
		nomobexpdrops= false;
		// Each setValue call saves the whole file, so this writes config.yml five times.
		file.setValue("no_player_drops", false);
		file.setValue("no_player_exp_drops", false);
		file.setValue("no_tree_drops", false);
		file.setValue("no_mob_drops", false);
		file.setValue("no_mob_exp_drops", false);
		
		sender.sendMessage("You have enabled all drops!");
	}
	
	private void allOff(CommandSender sender){
		noplayerdrops = true;
		noplayerexpdrops = true;
		notreedrops = true;
		nomobdrops = true;
		nomobexpdrops= true;
		
		file.setValue("no_player_drops", true);
		file.setValue("no_player_exp_drops", true);
		file.setValue("no_tree_drops", true);
		file.setValue("no_mob_drops", true);
		file.setValue("no_mob_exp_drops", true);
		
		
		sender.sendMessage("You have disabled all unwanted drops!");
	}
	
	@EventHandler
	public void onDeathEvent(EntityDeathEvent event){
		// Players and all other dying entities are governed by separate pairs of flags.
		if(event.getEntity() instanceof Player){
			Player player = (Player) event.getEntity();
			if(noplayerdrops){
				//Clear Both Inventory and Armor
				//Clear Drop List
				player.getInventory().clear();
				player.getInventory().setArmorContents(cleararmor);
				// The event's drop list is what the server spawns on death, so it is emptied as
				// well as the inventory.
				event.getDrops().clear();
			}
			if(noplayerexpdrops){
				//Clear Drop Exp
				event.setDroppedExp(0);
			}
		} else {
			if(nomobdrops){
				//Clear Equipment
				event.getEntity().getEquipment().clear();
				event.getEntity().getEquipment().setArmorContents(cleararmor);
				event.getDrops().clear();	
			}
			if(nomobexpdrops){
				//Clear Drop Exp
				event.setDroppedExp(0);
			}
		}
		
	}
	
	@EventHandler
	public void onItemDropPlayer(PlayerDropItemEvent event){
		// Records the thrown Item entity so onItemDropEvent lets it through even while saplings
		// are being removed.
		ignore.add(event.getItemDrop());
	}
	
	@EventHandler
	public void onItemDropEvent(ItemSpawnEvent event){
		Item item = event.getEntity();
		// A recorded item is taken off the list at its first match, so each entry is skipped once;
		// this is the only place entries leave the list.
		if(ignore.contains(item)){
			ignore.remove(item);
			return;
		}
		if(notreedrops && event.getEntityType() == EntityType.DROPPED_ITEM){
			//Remove dropped saplings
			if(item.getItemStack().getType() == Material.SAPLING){
				event.getEntity().remove();
			}
		}
	}
	
}
