/* Stand-in of a Bukkit player: what the server knows of one, and the messages it was sent (see README.md). */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends Entity implements CommandSender {
	public final List<String> messages = new ArrayList<>();
	public final Set<String> permissions = new HashSet<>();
	public boolean op;
	public ItemStack hand;
	public Player killer;
	private final Inventory inventory = new Inventory(36, "Inventory");
	private Inventory open;
	private double health = 20;
	private int food = 20;
	private GameMode mode = GameMode.ADVENTURE;

	public Player(String name, Location location) {
		super(name, location);
	}

	public String getDisplayName() {
		return getName();
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		Bukkit.getServer().print("[" + getName() + "] " + message);
	}

	@Override
	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	public boolean isOnline() {
		return Bukkit.getServer().entities.contains(this);
	}

	public void teleport(Location to) {
		PlayerTeleportEvent e = new PlayerTeleportEvent(this, location, to);
		Bukkit.getPluginManager().callEvent(e);
		if (!e.isCancelled())
			location = to;
	}

	public GameMode getGameMode() {
		return mode;
	}

	public void setGameMode(GameMode mode) {
		this.mode = mode;
	}

	public double getHealth() {
		return health;
	}

	/**
	 * This stub has no range check, whereas Bukkit rejects health below 0 or above the maximum
	 * with IllegalArgumentException.
	 */
	public void setHealth(double health) {
		this.health = health;
	}

	public int getFoodLevel() {
		return food;
	}

	public void setFoodLevel(int food) {
		this.food = food;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Inventory getOpenInventory() {
		return open;
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		Bukkit.getServer().print("[" + getName() + "] opened " + inventory.getName() + ": " + inventory);
	}

	/**
	 * No kick event is fired here, unlike Bukkit.
	 */
	public void kickPlayer(String reason) {
		Bukkit.getServer().entities.remove(this);
		Bukkit.getServer().print(getName() + " was kicked: " + reason);
	}

	public Player getKiller() {
		return killer;
	}
}
