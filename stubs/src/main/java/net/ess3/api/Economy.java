/* Stand-in of Essentials' newer economy name (see README.md). */
package net.ess3.api;

public class Economy extends com.earth2me.essentials.api.Economy {
}
