/*
 * A stand-in for the app's video server, which can't be had here: it serves the four tasks that the
 * app asks for (GetCats, GetChannels, GetVideos, GetVideoLink) from stubs/videos.json on a free port
 * of 127.0.0.1, filtering by CatId and ChannelId and paging by MaxResults and PageToken.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class VideoServer {

	private final JSONObject data;
	private final HttpServer server;

	public VideoServer() throws Exception {
		data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs", "videos.json")), StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The address for Consts.ServerUrl: like the real one, it ends in Task=. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/VideoLibrary/Server.php?Task=";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		String body;
		try {
			body = answer(query);
		} catch (Exception e) {
			body = null;
		}
		byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	/** The answer's body, or null for an unknown task or video. */
	private String answer(Map<String, String> query) throws Exception {
		String task = String.valueOf(query.get("Task"));
		switch (task) {
		case "GetCats":
			return page(data.getJSONArray("cats"), null, null, 0, Integer.MAX_VALUE);
		case "GetChannels":
			return page(data.getJSONArray("channels"), "CatId", query.get("CatId"), 0, Integer.MAX_VALUE);
		case "GetVideos":
			String token = query.get("PageToken");
			int from = token == null || token.isEmpty() || token.equals("null") ? 0 : Integer.parseInt(token);
			return page(data.getJSONArray("videos"), "ChannelId", query.get("ChannelId"), from,
					Integer.parseInt(query.get("MaxResults")));
		case "GetVideoLink":
			JSONArray videos = data.getJSONArray("videos");
			for (int i = 0; i < videos.length(); i++)
				if (videos.getJSONObject(i).getString("VideoId").equals(query.get("VideoId")))
					return videos.getJSONObject(i).getString("Link");
		}
		return null;
	}

	/** At most max of the items whose key holds value (all when value is null), from the from-th on. */
	private static String page(JSONArray all, String key, String value, int from, int max) throws Exception {
		JSONArray items = new JSONArray();
		int matched = 0;
		for (int i = 0; i < all.length(); i++) {
			JSONObject item = all.getJSONObject(i);
			if (value != null && !value.equals(item.optString(key)))
				continue;
			if (matched >= from && matched - from < max)
				items.put(item);
			matched++;
		}
		JSONObject answer = new JSONObject().put("items", items);
		if (matched - from > max)
			answer.put("NextPageToken", String.valueOf(from + max));
		return answer.toString();
	}
}
