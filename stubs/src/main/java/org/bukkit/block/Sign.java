/* Stand-in of a sign's block state: its four lines (see README.md). */
package org.bukkit.block;

public class Sign {
	public String[] lines = { "", "", "", "" };

	public String getLine(int i) {
		return lines[i];
	}
}
