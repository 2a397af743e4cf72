/*
 * Stands in for ISN (Inspection Support Network), the inspectors' order system, which can't be reached from here: the routes
 * of one company (/{companyKey}/...) that app.isn.IsnClient, UploadPDFToISN and UploadIRAToISN use.
 * - The orders, clients and agents come from <data>/isn.json, e.g.
 *   {"orders":[{"id":"1001","oid":"17","datetime":"2024-05-02 09:30:00","address1":"12 Oak Street","address2":"",
 *     "city":"Springfield","state":"IL","zip":"62704","client":"c1","buyersagent":"a1"}],
 *    "clients":{"c1":{"first":"Ann","last":"Reed","email":"ann@example.com","phone":"555-0100"}},
 *    "agents":{"a1":{"first":"Dana","last":"Lee","email":"dana@example.com","agency":"Lakeside Realty"}}}
 *   GET rest/me, rest/build, rest/orders/footprints (the orders not completed), rest/client/{id}, rest/agent/{id}
 *   (HTTP Basic credentials).
 * - What is sent to an order is kept in <data>/orders/{id}/ (the files, and order.json with what came with them):
 *   the raw HTTP/1.0 PUTs rest/orders/uploadreport, rest/propertyphotoupload and rest/orders/uploadattachment (credentials
 *   in the query; the com.sun.net.httpserver server closes an HTTP/1.0 connection after its reply, which the code reads to
 *   its end), POST rest/order/complete/{id}, and the repair request list: GET json/report_summaries/status/{id},
 *   DELETE json/report_summaries/{id}, POST json/report_summary and json/report_summary_photo (Basic credentials asked for
 *   with a 401 challenge, as the code only sends them when challenged).
 * Start: mvn -q compile exec:java -Dexec.mainClass=standin.IsnServer -Dexec.args="8082 isn-data companykey user password"
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class IsnServer extends StandInServer {

	private final File data, orders;
	private final String companyKey, user, password;
	private int nextSummaryId = 1;

	public static void main(String[] args) throws IOException {
		IsnServer isn = start(Integer.parseInt(args[0]), new File(args[1]), args[2], args[3], args[4]);
		System.out.println("ISN stand-in on http://127.0.0.1:" + isn.port() + "/" + args[2] + " (data in " + new File(args[1]).getAbsolutePath() + ")");
	}

	/** Starts the server on 127.0.0.1 (port 0: a free port), with isn.json and the orders' folders in the given folder. */
	public static IsnServer start(int port, File data, String companyKey, String user, String password) throws IOException {
		return new IsnServer(port, data, companyKey, user, password);
	}

	private IsnServer(int port, File data, String companyKey, String user, String password) throws IOException {
		super(port);
		this.data = data;
		this.orders = new File(data, "orders");
		this.companyKey = companyKey;
		this.user = user;
		this.password = password;
		orders.mkdirs();
		server.createContext("/" + companyKey + "/", this::handle);
		server.start();
	}

	/** What has been sent to an order: order.json ("report", "photo", "attachments", "complete", "summaries"). */
	public synchronized JSONObject received(String orderId) throws IOException {
		File file = new File(new File(orders, orderId), "order.json");
		return file.exists() ? new JSONObject(Files.readString(file.toPath())) : new JSONObject();
	}

	/** The folder of the files sent to an order. */
	public File orderFolder(String orderId) {
		return new File(orders, orderId);
	}

	private synchronized void save(String orderId, JSONObject order) throws IOException {
		orderFolder(orderId).mkdirs();
		Files.writeString(new File(orderFolder(orderId), "order.json").toPath(), order.toString(1));
	}

	private JSONObject company() throws IOException {
		File file = new File(data, "isn.json");
		return file.exists() ? new JSONObject(Files.readString(file.toPath())) : new JSONObject();
	}

	private JSONObject order(String id) throws IOException {
		JSONArray all = company().optJSONArray("orders");
		for (int i = 0; all != null && i < all.length(); i++) {
			if (all.getJSONObject(i).optString("id").equals(id)) {
				return all.getJSONObject(i);
			}
		}
		return null;
	}

	private static JSONObject status(String status) {
		return new JSONObject().put("status", status);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String route = exchange.getRequestURI().getPath().substring(companyKey.length() + 2);
		String method = exchange.getRequestMethod();
		if (route.startsWith("json/")) {
			if (!(user + ":" + password).equals(Exchanges.basicCredentials(exchange))) {
				Exchanges.body(exchange);
				exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"ISN\"");
				Exchanges.json(exchange, 401, status("error").put("message", "Authentication required"));
			} else {
				repairRequests(exchange, method, route);
			}
		} else if (method.equals("GET")) {
			if (!(user + ":" + password).equals(Exchanges.basicCredentials(exchange))) {
				Exchanges.json(exchange, 401, status("error").put("message", "Invalid username or password"));
			} else {
				imports(exchange, route);
			}
		} else {
			Map<String, String> params = Exchanges.query(exchange);
			if (method.equals("POST")) {
				params.putAll(Exchanges.form(exchange, new HashMap<>()));
			}
			String id = route.startsWith("rest/order/complete/") ? route.substring("rest/order/complete/".length()) : params.get("id");
			if (!user.equals(params.get("username")) || !password.equals(params.get("password"))) {
				Exchanges.body(exchange);
				Exchanges.json(exchange, 401, status("error").put("message", "Invalid username or password"));
			} else if (id == null || order(id) == null) {
				Exchanges.body(exchange);
				Exchanges.json(exchange, 404, status("error").put("message", "No order with id " + id));
			} else {
				uploads(exchange, method, route, id, params);
			}
		}
	}

	// ---- The import: the company's new orders, their clients and agents ----

	private void imports(HttpExchange exchange, String route) throws IOException {
		JSONObject company = company();
		if (route.equals("rest/me")) {
			Exchanges.json(exchange, 200, status("ok").put("me", new JSONObject().put("username", user)));
		} else if (route.equals("rest/build")) {
			Exchanges.json(exchange, 200, status("ok").put("build", "standin-1"));
		} else if (route.equals("rest/orders/footprints")) {
			JSONArray open = new JSONArray();
			JSONArray all = company.optJSONArray("orders");
			for (int i = 0; all != null && i < all.length(); i++) {
				if (!received(all.getJSONObject(i).getString("id")).optBoolean("complete")) {
					open.put(all.getJSONObject(i));
				}
			}
			Exchanges.json(exchange, 200, status("ok").put("orders", open));
		} else if (route.startsWith("rest/client/") || route.startsWith("rest/agent/")) {
			String kind = route.substring(5, route.lastIndexOf('/'));
			JSONObject found = company.optJSONObject(kind + "s") == null ? null
					: company.getJSONObject(kind + "s").optJSONObject(route.substring(route.lastIndexOf('/') + 1));
			if (found == null) {
				Exchanges.json(exchange, 404, status("error").put("message", "No " + kind + " with this id"));
			} else {
				Exchanges.json(exchange, 200, status("ok").put(kind, found));
			}
		} else {
			Exchanges.json(exchange, 404, status("error").put("message", "No route " + route));
		}
	}

	// ---- What the report's upload sends to an order ----

	private void uploads(HttpExchange exchange, String method, String route, String id, Map<String, String> params) throws IOException {
		JSONObject order = received(id);
		if (method.equals("POST") && route.startsWith("rest/order/complete/")) {
			save(id, order.put("complete", true));
			Exchanges.json(exchange, 200, status("ok"));
			return;
		}
		if (!method.equals("PUT")) {
			Exchanges.json(exchange, 405, status("error").put("message", "Method " + method + " is not allowed here"));
			return;
		}
		byte[] body = Exchanges.body(exchange);
		String fileName = route.equals("rest/propertyphotoupload") ? "property-photo.jpg" : new File(params.getOrDefault("filename", "file")).getName();
		if (body.length == 0 || body.length != Long.parseLong(exchange.getRequestHeaders().getFirst("Content-Length"))) {
			Exchanges.json(exchange, 400, status("error").put("message", "The file is empty or cut short"));
			return;
		}
		orderFolder(id).mkdirs();
		Files.write(new File(orderFolder(id), fileName).toPath(), body);
		JSONObject file = new JSONObject(params).put("file", fileName).put("size", body.length);
		file.remove("password");
		if (route.equals("rest/orders/uploadreport")) {
			order.put("report", file);
		} else if (route.equals("rest/propertyphotoupload")) {
			order.put("photo", file);
		} else if (route.equals("rest/orders/uploadattachment")) {
			order.append("attachments", file);
		} else {
			Exchanges.json(exchange, 404, status("error").put("message", "No route " + route));
			return;
		}
		save(id, order);
		Exchanges.json(exchange, 200, status("ok"));
	}

	// ---- The repair request list (report summaries) of an order ----

	private void repairRequests(HttpExchange exchange, String method, String route) throws IOException {
		Map<String, String> form = method.equals("POST") ? Exchanges.form(exchange, new HashMap<>()) : new HashMap<>();
		if (method.equals("GET") && route.startsWith("json/report_summaries/status/")) {
			String id = route.substring(route.lastIndexOf('/') + 1);
			Exchanges.json(exchange, 200, status(received(id).optJSONArray("summaries") == null ? "none" : "exists"));
		} else if (method.equals("DELETE") && route.startsWith("json/report_summaries/")) {
			String id = route.substring(route.lastIndexOf('/') + 1);
			JSONObject order = received(id);
			Object deleted = order.remove("summaries");
			save(id, order);
			Exchanges.json(exchange, 200, status("deleted").put("count", deleted == null ? 0 : ((JSONArray) deleted).length()));
		} else if (method.equals("POST") && route.equals("json/report_summary")) {
			String id = form.get("order_id");
			if (id == null || order(id) == null) {
				Exchanges.json(exchange, 404, status("error").put("message", "No order with id " + id));
				return;
			}
			String summaryId = String.valueOf(nextSummaryId++);
			save(id, received(id).append("summaries", new JSONObject().put("id", summaryId).put("category", form.get("category"))
					.put("item", form.get("item")).put("text", form.get("text")).put("photos", new JSONArray())));
			Exchanges.json(exchange, 200, new JSONObject().put("id", summaryId));
		} else if (method.equals("POST") && route.equals("json/report_summary_photo")) {
			for (File folder : orders.listFiles()) {
				JSONObject order = received(folder.getName());
				JSONArray summaries = order.optJSONArray("summaries");
				for (int i = 0; summaries != null && i < summaries.length(); i++) {
					JSONObject summary = summaries.getJSONObject(i);
					if (summary.getString("id").equals(form.get("report_summary_id"))) {
						String name = "summary-" + summary.getString("id") + "-" + (summary.getJSONArray("photos").length() + 1) + ".jpg";
						Files.write(new File(folder, name).toPath(), Base64.getDecoder().decode(form.get("data").getBytes(StandardCharsets.US_ASCII)));
						summary.getJSONArray("photos").put(new JSONObject().put("file", name).put("caption", form.get("caption")));
						save(folder.getName(), order);
						Exchanges.json(exchange, 200, new JSONObject().put("id", name));
						return;
					}
				}
			}
			Exchanges.json(exchange, 404, status("error").put("message", "No report summary with id " + form.get("report_summary_id")));
		} else {
			Exchanges.json(exchange, 404, status("error").put("message", "No route " + route));
		}
	}
}
