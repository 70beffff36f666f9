/* Stand-in of Bukkit's sign event: the four lines of a sign just written (see README.md). */
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class SignChangeEvent extends Event {
	private final Block block;
	private final String[] lines;

	public SignChangeEvent(Block block, Player player, String[] lines) {
		super(player);
		this.block = block;
		this.lines = lines;
		// The sign shows the lines as the handlers leave them.
		block.getState().lines = lines;
	}

	public Block getBlock() {
		return block;
	}

	public String getLine(int i) {
		return lines[i];
	}

	public void setLine(int i, String line) {
		lines[i] = line;
	}
}
