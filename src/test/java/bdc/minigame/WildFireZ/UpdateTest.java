/*
 * Checks the Updater against a local HTTP file host serving the files folder on a free port, since
 * port 0 lets the system pick one. config.yml is written with auto-update on and update-host
 * pointing at that host.
 */
package bdc.minigame.WildFireZ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import bdc.minigame.WildFireZ.gamecontrolling.Updater;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.FileHost;

/** Job 18, against the file host stand-in. */
public class UpdateTest extends ServerTest {
	private static HttpServer host;

	private static void hostFile(String project, String name, long modified) throws IOException {
		File f = new File("files/" + project, name + ".jar");
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), name.getBytes(StandardCharsets.UTF_8));
		// The timestamps, not the write order, must decide which file is newest. v1.1 is written
		// first but dated later, and enabling is expected to fetch it.
		f.setLastModified(modified);
	}

	@BeforeClass
	public static void setUp() throws IOException {
		delete(new File("files"));
		hostFile("81948", "WildFireZ v1.1", 2000000000000L);
		hostFile("81948", "WildFireZ v0.9", 1000000000000L);
		host = FileHost.start(new File("files"), 0);
		start("auto-update: true\nupdate-host: http://127.0.0.1:" + host.getAddress().getPort() + "\n");
	}

	@AfterClass
	public static void tearDown() {
		host.stop(0);
	}

	@Test
	public void enableDownloadsTheNewestVersion() throws IOException {
		enable();
		// Enabling with auto-update true runs the check. The update folder must then hold v1.1's
		// bytes under the plugin jar's name.
		File update = new File(server.getUpdateFolderFile(), plugin.getFile().getName());
		assertEquals("WildFireZ v1.1", new String(Files.readAllBytes(update.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void theRunningVersionIsNotDownloaded() throws IOException {
		hostFile("7", "WildFireZ v1.0", 2000000000000L);
		// Project 7's newest file is v1.0, which matches the plugin's version, so nothing is
		// written to the update folder.
		new Updater(plugin, 7, new File("other.jar"), Updater.UpdateType.DEFAULT, true);
		assertFalse(new File(server.getUpdateFolderFile(), "other.jar").exists());
	}
}
