/*
 * Defines kits a player can buy, each a list of item stacks built from "id" or "id/amount"
 * strings. Every kit created is recorded, along with which kit each player picked, keyed by player
 * name. A player picks through setKit. giveKit charges the price through the Essentials economy
 * and then replaces the player's inventory with the kit items.
 */
package bdc.minigame.WildFireZ.gamecontrolling.utils.handlers;

import bdc.minigame.WildFireZ.gamecontrolling.utils.InventoryUtils;

import com.earth2me.essentials.api.NoLoanPermittedException;
import com.earth2me.essentials.api.UserDoesNotExistException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ess3.api.Economy;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Kit {

	/**
	 * Each constructed kit is added here, and getKit(Player) uses index 0 as the default, so at
	 * least one kit must exist before that call.
	 */
	private static List<Kit> allKits= new ArrayList<Kit>();
	private static HashMap<String, Kit> playerKits = new HashMap<String, Kit>();
	private List<ItemStack> items = new ArrayList<ItemStack>();
	private String currentname;
	private int DisplayItem;
	private int price;
	private List<String> lore;
	
	public Kit(String n, List<String> its, int displayitem, int kitprice){
		currentname = n;
		DisplayItem = displayitem;
		price = kitprice;
		lore = new ArrayList<String>();
		// Both lines are inserted at index 0, which leaves the price line first and "Kit 1"
		// second.
		lore.add(0, "Kit 1");
		lore.add(0, "Costs: " + kitprice);
		
		// entries are either "id" or "id/amount"
		for(String s : its){
			int id= 0;
			int amount= 1;
			
			if(s.contains("/")){
				String[] splitString = s.split("/");
				// For example, "5/3" gives id 5 and amount 3. A part that is not a number throws
				// NumberFormatException, and the split parts are not trimmed.
				id= Integer.valueOf(splitString[0]);
				amount= Integer.valueOf(splitString[1]);
			}else{
				id= Integer.valueOf(s.trim());
			}
			items.add(new ItemStack(id, amount));
		}
		allKits.add(this);
		}
	
	public String getName(){
			return currentname;
	}
	public static boolean isKit(String string){
		for(Kit k : allKits){
			if(string.equalsIgnoreCase(k.getName())){
				return true;
			}
		}
		return false;
	}
	
	public static void setKit(Player p, Kit k){
		playerKits.put(p.getName(), k);
	}
	
	public void giveKit(Player p){
		try{
			// A refused loan ends the method and gives no items. An unknown user only prints the
			// stack trace and still receives the items.
			Economy.subtract(p.getName(), price);
		}catch(NoLoanPermittedException e){
			return;
		}catch(UserDoesNotExistException e){
			e.printStackTrace();
		}
		
		InventoryUtils.clearInventory(p);
		for(ItemStack is : items){
			p.getInventory().addItem(is);
		}
	}
	
	public static Kit getKit(Player p){
		// A player with no stored choice gets the first registered kit.
		return playerKits.get(p.getName()) == null? allKits.get(0) : playerKits.get(p.getName());
	}

	public void setKit(Player p) {
		playerKits.put(p.getName(), this);
	}
	
	public static Kit getKit(String name){
		for(Kit k : allKits){
			if(k.getName().equalsIgnoreCase(name)){
				return k;
			}
		}
		return null;
	}
	
	public ItemStack getDisplayItem(){
		ItemStack is = new ItemStack(this.DisplayItem);
		ItemMeta im = is.getItemMeta();
		im.setDisplayName(currentname);
		im.setLore(lore);
		is.setItemMeta(im);
		return is;
	}
	
	public static List<Kit> getAllKits(){
		return allKits;
	}
	public int getPrice(){
		return price;
	}
}
