/*
 * Stands in for HomeBinder's partner API, which can't be reached from here: POST /api/v1/partners/{route}/binders, as
 * com.obnolin.homebinder.HomeBinderUploader sends it (JSON body, key in the HB-APIKEY header). The key is checked against
 * the one the server was started with; the data URLs of the documents and of the property photo are decoded into files,
 * and the binder (its JSON with the file names in place of the data) is kept in <data>/binders/{id}/binder.json.
 * The reply is the binder's id and URL; GET /binders/{id} gives binder.json back.
 * Start: mvn -q compile exec:java -Dexec.mainClass=standin.HomeBinderServer -Dexec.args="8083 homebinder-data apikey"
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeBinderServer extends StandInServer {

	private final File binders;
	private final String apiKey;
	private int nextId = 1;

	public static void main(String[] args) throws IOException {
		HomeBinderServer homeBinder = start(Integer.parseInt(args[0]), new File(args[1]), args[2]);
		System.out.println("HomeBinder stand-in on http://127.0.0.1:" + homeBinder.port() + " (data in " + new File(args[1]).getAbsolutePath() + ")");
	}

	/** Starts the server on 127.0.0.1 (port 0: a free port) with its binders in the given folder. */
	public static HomeBinderServer start(int port, File data, String apiKey) throws IOException {
		return new HomeBinderServer(port, data, apiKey);
	}

	private HomeBinderServer(int port, File data, String apiKey) throws IOException {
		super(port);
		this.apiKey = apiKey;
		binders = new File(data, "binders");
		binders.mkdirs();
		for (File f : binders.listFiles()) {
			nextId = Math.max(nextId, Integer.parseInt(f.getName()) + 1);
		}
		server.createContext("/api/v1/partners/", this::createBinder);
		server.createContext("/binders/", this::binder);
		server.start();
	}

	/** The folder of a stored binder: binder.json and its files. */
	public File binderFolder(int id) {
		return new File(binders, String.valueOf(id));
	}

	private synchronized void createBinder(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = Exchanges.body(exchange);
		if (!exchange.getRequestMethod().equals("POST") || !path.matches("/api/v1/partners/[^/]+/binders")) {
			Exchanges.json(exchange, 404, new JSONObject().put("error", "Not found"));
			return;
		}
		if (!apiKey.equals(exchange.getRequestHeaders().getFirst("HB-APIKEY"))) {
			Exchanges.json(exchange, 401, new JSONObject().put("error", "Invalid API key"));
			return;
		}
		JSONObject binder = new JSONObject(new String(body, StandardCharsets.UTF_8));
		JSONArray errors = new JSONArray();
		if (!(binder.opt("binder_template_id") instanceof Number)) {
			errors.put("binder_template_id must be a number");
		}
		for (String field : new String[] { "first", "last", "email" }) {
			if (binder.optJSONObject("client") == null || binder.getJSONObject("client").optString(field).isEmpty()) {
				errors.put("client." + field + " is required");
			}
		}
		if (binder.optJSONArray("documents") == null || binder.getJSONArray("documents").length() == 0) {
			errors.put("documents are required");
		}
		if (errors.length() > 0) {
			Exchanges.json(exchange, 422, new JSONObject().put("errors", errors));
			return;
		}
		int id = nextId++;
		File folder = binderFolder(id);
		folder.mkdirs();
		binder.put("route", path.split("/")[4]);
		JSONArray documents = binder.getJSONArray("documents");
		for (int i = 0; i < documents.length(); i++) {
			store(documents.getJSONObject(i), new File(folder, new File(documents.getJSONObject(i).getString("name")).getName()));
		}
		if (binder.optJSONObject("property_photo") != null) {
			store(binder.getJSONObject("property_photo"), new File(folder, "property-photo.jpg"));
		}
		Files.writeString(new File(folder, "binder.json").toPath(), binder.toString(1));
		Exchanges.json(exchange, 200, new JSONObject().put("id", id).put("url", "http://127.0.0.1:" + port() + "/binders/" + id));
	}

	/** Decodes the data URL of a file object ("data:<type>;base64,<data>") into the file, and names the file in its place. */
	private static void store(JSONObject fileObject, File file) throws IOException {
		String url = fileObject.getString("file");
		Files.write(file.toPath(), Base64.getDecoder().decode(url.substring(url.indexOf(";base64,") + ";base64,".length())));
		fileObject.put("file", file.getName()).put("type", url.substring("data:".length(), url.indexOf(';')));
	}

	private void binder(HttpExchange exchange) throws IOException {
		File file = new File(new File(binders, new File(exchange.getRequestURI().getPath()).getName()), "binder.json");
		if (file.exists()) {
			Exchanges.reply(exchange, 200, "application/json; charset=UTF-8", Files.readAllBytes(file.toPath()));
		} else {
			Exchanges.json(exchange, 404, new JSONObject().put("error", "Not found"));
		}
	}
}
