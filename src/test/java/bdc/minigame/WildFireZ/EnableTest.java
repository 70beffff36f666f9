/*
 * Checks the plugin's enable path on the test server. With Essentials listed as enabled, the
 * plugin logs its enable lines, enters IN_LOBBY, loads three kits in order and writes its default
 * config.yml. Without Essentials it logs a refusal and stays disabled.
 */
package bdc.minigame.WildFireZ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bdc.minigame.WildFireZ.gamecontrolling.utils.GameStates;
import bdc.minigame.WildFireZ.gamecontrolling.utils.handlers.Kit;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class EnableTest extends ServerTest {
	@BeforeClass
	public static void setUp() throws IOException {
		start(null);
	}

	@Test
	public void enablesWithEssentials() throws IOException {
		// The state is cleared first, so the IN_LOBBY check shows that enabling set it, not an
		// earlier test.
		GameStates.setState(null);
		enable();
		assertTrue(log.contains("[WildFireZ] Enabled!"));
		assertTrue(log.contains("Registered All Listeners!"));
		assertTrue(GameStates.isState(GameStates.IN_LOBBY));
		List<String> kits = new ArrayList<String>();
		for (Kit k : Kit.getAllKits())
			kits.add(k.getName());
		assertEquals(Arrays.asList("Default", "Archer", "Knight"), kits);
		// The file is read after enabling, so these lines come from what the plugin saved.
		String saved = new String(Files.readAllBytes(Paths.get("plugins/WildFireZ/config.yml")), StandardCharsets.UTF_8);
		assertTrue(saved.contains("version: '1.0'"));
		assertTrue(saved.contains("maxplayers: 12"));

		server.getPluginManager().disablePlugin(plugin);
		assertTrue(log.contains("[WildFireZ] Disabled!"));
	}

	@Test
	public void refusesWithoutEssentials() {
		// Removing the name works whether or not enablesWithEssentials ran first, since both tests
		// share the server built in setUp.
		server.getPluginManager().enabled.remove("Essentials");
		server.getPluginManager().enablePlugin(plugin);
		assertTrue(log.contains("Unable To Enable Because You Don't Have Essentials!"));
		assertFalse(log.contains("[WildFireZ] Enabled!"));
		assertFalse(server.getPluginManager().isPluginEnabled("WildFireZ"));
	}
}
