// Stand-in for the game's scoreboard server at scores.example: a game's server is not rebuilt here.
// It answers the app's GET /wordstaircase/best_times.php?name=&puzzle=&time=&country=&platform=,
// keeps each submitted time per puzzle in memory and sends back a small HTML page of that puzzle's
// best times, fastest first. The app's URL stays as written: point the app's JVM at this server
// with http.proxyHost=127.0.0.1 and http.proxyPort=<port>.
// Start: java stubs/server/scoreboard/ScoreBoardServer.java 8080
package scoreboard;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreBoardServer {

	private final HttpServer server;
	private final Map<String, List<Map<String, String>>> timesByPuzzle = new HashMap<>();
	private volatile String lastQuery;

	private ScoreBoardServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/wordstaircase/best_times.php", this::answer);
		server.start();
	}

	/** Starts on the given port of this machine; 0 takes a free one. */
	public static ScoreBoardServer start(int port) throws IOException {
		return new ScoreBoardServer(port);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The raw query of the last request, as the app sent it; null before the first. */
	public String getLastQuery() {
		return lastQuery;
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		lastQuery = exchange.getRequestURI().getRawQuery();
		Map<String, String> submitted = new HashMap<>();
		for (String pair : lastQuery.split("&")) {
			String[] nameAndValue = pair.split("=", 2);
			submitted.put(nameAndValue[0], nameAndValue.length < 2 ? "" : URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8));
		}
		String puzzle = submitted.get("puzzle");
		StringBuilder page = new StringBuilder("<html><body><h1>Best times: " + puzzle + "</h1>"
				+ "<table><tr><th>Name</th><th>Country</th><th>Seconds</th></tr>");
		synchronized (timesByPuzzle) {
			List<Map<String, String>> times = timesByPuzzle.computeIfAbsent(puzzle, key -> new ArrayList<>());
			times.add(submitted);
			times.sort(Comparator.comparingInt(time -> Integer.parseInt(time.get("time"))));
			for (Map<String, String> time : times)
				page.append("<tr><td>" + time.get("name") + "</td><td>" + time.get("country") + "</td><td>" + time.get("time") + "</td></tr>");
		}
		byte[] body = page.append("</table></body></html>").toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).getPort();
		System.out.println("Scoreboard stand-in on 127.0.0.1:" + port);
	}
}
