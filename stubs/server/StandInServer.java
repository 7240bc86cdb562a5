/*
 * Stand-in for the two servers the app talks to, which can't be had here: the radio's web
 * service, whose files (daily_stream.json, frequencies.json, images) it serves from a data folder,
 * and the part of the Twitter API that twitter4j calls for the app (OAuth sign-in, a user's
 * timeline, posting a status). Signatures are not checked. It listens on 127.0.0.1:8080.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

	static final Pattern OBJECT = Pattern.compile("\\{[^{}]*\\}");

	final File data;
	final HttpServer http;
	/** Statuses, newest first. */
	final List<Status> statuses = new ArrayList<Status>();
	/** Each request token's oauth_callback. */
	final Map<String, String> callbacks = new HashMap<String, String>();
	long nextId = 1;

	static class Status {
		long id;
		String text;
		Date createdAt;
	}

	public StandInServer(File data) throws Exception {
		this.data = data;
		File tweets = new File(data, "tweets.json");
		if (tweets.exists()) {
			Matcher object = OBJECT.matcher(new String(Files.readAllBytes(tweets.toPath()),
					StandardCharsets.UTF_8));
			while (object.find()) {
				post(jsonString(object.group(), "text"),
						dateFormat().parse(jsonString(object.group(), "created_at")));
			}
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	/** Twitter's date format, in English. */
	static SimpleDateFormat dateFormat() {
		return new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
	}

	/** Stores a status in date order and gives it a new id. */
	synchronized Status post(String text, Date createdAt) {
		Status status = new Status();
		status.id = nextId++;
		status.text = text;
		status.createdAt = createdAt;
		int at = 0;
		while (at < statuses.size() && !statuses.get(at).createdAt.before(createdAt)) {
			at++;
		}
		statuses.add(at, status);
		return status;
	}

	void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
			params.putAll(form(new String(exchange.getRequestBody().readAllBytes(),
					StandardCharsets.UTF_8)));
			String auth = exchange.getRequestHeaders().getFirst("Authorization");
			if (auth != null) {
				Matcher oauth = Pattern.compile("(oauth_\\w+)=\"([^\"]*)\"").matcher(auth);
				while (oauth.find()) {
					params.put(oauth.group(1), URLDecoder.decode(oauth.group(2), "UTF-8"));
				}
			}
			if (path.equals("/oauth/request_token")) {
				String token = UUID.randomUUID().toString();
				callbacks.put(token, params.get("oauth_callback"));
				answer(exchange, 200, "oauth_token=" + token + "&oauth_token_secret="
						+ UUID.randomUUID() + "&oauth_callback_confirmed=true");
			} else if (path.equals("/oauth/authorize")) {
				String token = params.get("oauth_token");
				exchange.getResponseHeaders().add("Location", callbacks.get(token)
						+ "?oauth_token=" + token + "&oauth_verifier=" + UUID.randomUUID());
				// Twitter's authorize step shows the user a page to approve; here the request is
				// redirected at once to the token's stored callback with a random verifier.
				answer(exchange, 302, "");
			} else if (path.equals("/oauth/access_token")) {
				// Any token and verifier are accepted, and the same user, id 1 with screen name
				// Show_Radyo, is returned, where Twitter checks the verifier against the request
				// token.
				answer(exchange, 200, "oauth_token=1-" + UUID.randomUUID() + "&oauth_token_secret="
						+ UUID.randomUUID() + "&user_id=1&screen_name=Show_Radyo");
			} else if (path.equals("/1.1/statuses/update.json")) {
				// Any text is stored, a repeated one too, where Twitter refuses a duplicate
				// status.
				answer(exchange, 200, json(post(params.get("status"), new Date())));
			} else if (path.equals("/1.1/statuses/user_timeline.json")) {
				// Any user_id or screen_name asked for is ignored: every request pages through the
				// same stored statuses.
				int page = Integer.parseInt(params.getOrDefault("page", "1"));
				int count = Integer.parseInt(params.getOrDefault("count", "20"));
				StringBuilder list = new StringBuilder("[");
				synchronized (this) {
					for (int i = (page - 1) * count; i < Math.min(page * count, statuses.size()); i++) {
						list.append(list.length() > 1 ? "," : "").append(json(statuses.get(i)));
					}
				}
				answer(exchange, 200, list.append("]").toString());
			} else {
				File file = new File(data, path.substring(1));
				if (path.contains("..") || !file.isFile()) {
					answer(exchange, 404, "");
				} else {
					exchange.sendResponseHeaders(200, file.length());
					exchange.getResponseBody().write(Files.readAllBytes(file.toPath()));
				}
			}
		} finally {
			exchange.close();
		}
	}

	static void answer(HttpExchange exchange, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
	}

	static Map<String, String> form(String encoded) throws IOException {
		Map<String, String> values = new HashMap<String, String>();
		if (encoded != null && !encoded.isEmpty()) {
			for (String pair : encoded.split("&")) {
				String[] nameValue = pair.split("=", 2);
				values.put(URLDecoder.decode(nameValue[0], "UTF-8"),
						nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
			}
		}
		return values;
	}

	/** A status as the API gives it. */
	static String json(Status status) {
		return "{\"id\":" + status.id + ",\"id_str\":\"" + status.id + "\",\"text\":"
				+ quote(status.text) + ",\"created_at\":\""
				+ dateFormat().format(status.createdAt) + "\",\"user\":{\"id\":1,"
				+ "\"name\":\"Show Radyo\",\"screen_name\":\"Show_Radyo\"}}";
	}

	static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
	}

	/** The string value of a name in one JSON object, its escapes undone. */
	static String jsonString(String object, String name) {
		Matcher value = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:\\\\.|[^\"\\\\])*)\"")
				.matcher(object);
		if (!value.find()) {
			return null;
		}
		Matcher escape = Pattern.compile("\\\\(u[0-9a-fA-F]{4}|.)").matcher(value.group(1));
		StringBuffer text = new StringBuffer();
		while (escape.find()) {
			String e = escape.group(1);
			escape.appendReplacement(text, Matcher.quoteReplacement(e.length() > 1
					? String.valueOf((char) Integer.parseInt(e.substring(1), 16)) : e.equals("n") ? "\n" : e));
		}
		return escape.appendTail(text).toString();
	}
}
