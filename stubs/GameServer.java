// Stand-in for the game's server at baseServerUrl (res/values), run on its own from the project's
// root: java stubs/GameServer.java
// POST /config/gameConfig answers stubs/gameConfig.json, which you may edit; POST /app/track takes
// the tracking events. Each request's path and form fields are logged.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class GameServer {
	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
		server.createContext("/config/gameConfig", exchange ->
				answer(exchange, Files.readAllBytes(Paths.get("stubs", "gameConfig.json"))));
		server.createContext("/app/track", exchange -> answer(exchange, new byte[0]));
		server.start();
		System.out.println("GameServer: listening on http://127.0.0.1:18080");
	}

	private static void answer(HttpExchange exchange, byte[] body) throws IOException {
		String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		System.out.println("GameServer: " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
				+ " " + URLDecoder.decode(form, StandardCharsets.UTF_8).replace("&", " "));
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
