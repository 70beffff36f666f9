/*
 * Stand-in of the file host that the updater asks (see README.md): on 127.0.0.1, it lists
 * <folder>/<projectId>/*.jar, oldest first, at /servermods/files?projectIds=<id>, and serves each file.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Each listed entry holds only a name (the jar name minus .jar) and a downloadUrl back to the
 * /files/ handler on the request's port; a missing project folder gives an empty list, a missing
 * file a 404.
 */
public class FileHost {
	/** Arguments: the folder and the port. */
	public static void main(String[] args) throws IOException {
		start(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("Serving " + args[0] + " at http://127.0.0.1:" + args[1]);
	}

	public static HttpServer start(File folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/servermods/files", x -> {
			String id = x.getRequestURI().getQuery().replaceAll(".*projectIds=(\\d+).*", "$1");
			File[] jars = new File(folder, id).listFiles((d, n) -> n.endsWith(".jar"));
			List<Map<String, String>> files = new ArrayList<>();
			if (jars != null) {
				Arrays.sort(jars, Comparator.comparingLong(File::lastModified));
				for (File jar : jars) {
					Map<String, String> f = new LinkedHashMap<>();
					f.put("name", jar.getName().substring(0, jar.getName().length() - 4));
					f.put("downloadUrl", "http://127.0.0.1:" + x.getLocalAddress().getPort() + "/files/" + id + "/"
							+ URLEncoder.encode(jar.getName(), "UTF-8").replace("+", "%20"));
					files.add(f);
				}
			}
			send(x, new Gson().toJson(files).getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/files/", x -> {
			File f = new File(folder, x.getRequestURI().getPath().substring("/files/".length()));
			if (f.isFile())
				send(x, Files.readAllBytes(f.toPath()));
			else {
				x.sendResponseHeaders(404, -1);
				x.close();
			}
		});
		server.start();
		return server;
	}

	static void send(HttpExchange x, byte[] body) throws IOException {
		x.sendResponseHeaders(200, body.length);
		try (OutputStream out = x.getResponseBody()) {
			out.write(body);
		}
	}
}
