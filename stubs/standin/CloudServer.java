/*
 * Stands in for the vendor's cloud (the "Mobile Sync" servers and the report hosting), which can't be reached from here:
 * the POSTs to /DownloaderServlet and /UploaderServlet that com.obnolin.mobilehipplugin and
 * com.obnolin.hipreport.cloudservices send, answered with the JSON keys their reply beans read.
 * - Templates: upload in three steps (new entity; the Template.zip with its md5 checksum, checked; finalize), list, delete.
 *   A finalized template is also offered as a new inspection (what the phone makes of it), with empty client and photo data.
 * - Inspections: the zips in <data>/inspections (Inspection.json, ClientInfo.json, Photos.json, TabbedPanes.tpl, photos),
 *   listed with the client name, address and date of their ClientInfo.json, deleted, and downloaded.
 * - Reports: the multipart report upload is stored in <data>/reports/<id>/ (the file and fields.properties with every field
 *   but the password); the reply's message is the URL of the hosted report, GET /reports/<id>.
 * Every request but the download and the template's steps 2 and 3 (which the code sends without them) checks the user and
 * password the server was started with.
 * Start: mvn -q compile exec:java -Dexec.mainClass=standin.CloudServer -Dexec.args="8081 cloud-data user password"
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloudServer extends StandInServer {

	private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss.S";

	private final File inspections, templates, reports;
	private final String user, password;
	private int nextId = 1;
	// inspection zip name -> id given to it
	private final Map<String, Integer> inspectionIds = new HashMap<>();
	// templates between step 1 and their finalizing: id -> name
	private final Map<Integer, String> pendingTemplates = new HashMap<>();

	public static void main(String[] args) throws IOException {
		CloudServer cloud = start(Integer.parseInt(args[0]), new File(args[1]), args[2], args[3]);
		System.out.println("Cloud stand-in on http://127.0.0.1:" + cloud.port() + " (data in " + new File(args[1]).getAbsolutePath() + ")");
	}

	/** Starts the server on 127.0.0.1 (port 0: a free port) with its data in the given folder. */
	public static CloudServer start(int port, File data, String user, String password) throws IOException {
		return new CloudServer(port, data, user, password);
	}

	private CloudServer(int port, File data, String user, String password) throws IOException {
		super(port);
		this.user = user;
		this.password = password;
		inspections = new File(data, "inspections");
		templates = new File(data, "templates");
		reports = new File(data, "reports");
		inspections.mkdirs();
		templates.mkdirs();
		reports.mkdirs();
		for (File f : listed(templates, ".properties")) {
			nextId = Math.max(nextId, Integer.parseInt(f.getName().replace(".properties", "")) + 1);
		}
		for (File f : reports.listFiles()) {
			nextId = Math.max(nextId, Integer.parseInt(f.getName()) + 1);
		}
		server.createContext("/DownloaderServlet", this::download);
		server.createContext("/UploaderServlet", this::upload);
		server.createContext("/reports/", this::report);
		server.start();
	}

	/** The folder of a stored report: the uploaded file and fields.properties. */
	public File reportFolder(int id) {
		return new File(reports, String.valueOf(id));
	}

	private static File[] listed(File folder, String suffix) {
		File[] files = folder.listFiles((dir, name) -> name.endsWith(suffix));
		java.util.Arrays.sort(files);
		return files;
	}

	private boolean loggedIn(Map<String, String> form) {
		return user.equals(form.get("userId")) && password.equals(form.get("password"));
	}

	private static JSONObject unauthorized() {
		return new JSONObject().put("authorize", false).put("errorMessage", "Invalid user name or password");
	}

	private static void error(HttpExchange exchange, int status, String message) throws IOException {
		Exchanges.json(exchange, status, new JSONObject().put("errorMessage", message));
	}

	// ---- /DownloaderServlet: lists, deletes, downloads ----

	private synchronized void download(HttpExchange exchange) throws IOException {
		Map<String, String> form = Exchanges.form(exchange, new HashMap<>());
		String request = form.get("requestType"), type = form.get("downloadType");
		if (!"POST".equals(exchange.getRequestMethod()) || request == null || type == null) {
			error(exchange, 400, "requestType and downloadType are needed");
		} else if (request.equals("Download")) {
			if (!user.equals(form.get("userId"))) {
				error(exchange, 403, "Unknown user " + form.get("userId"));
				return;
			}
			File zip = inspectionFile(form.get("entityId"));
			if (zip == null) {
				error(exchange, 404, "No inspection with id " + form.get("entityId"));
			} else {
				Exchanges.reply(exchange, 200, "application/zip", Files.readAllBytes(zip.toPath()));
			}
		} else if (!loggedIn(form)) {
			Exchanges.json(exchange, 200, unauthorized());
		} else if (request.equals("List")) {
			Exchanges.json(exchange, 200, new JSONObject().put("authorize", true).put("errorMessage", "")
					.put("entities", type.equals("Template") ? templateList() : inspectionList()));
		} else if (request.equals("DeleteSelected")) {
			boolean deleted = true;
			for (String id : form.getOrDefault("entityIds", "").split(",")) {
				File file = type.equals("Template") ? new File(templates, id.trim() + ".zip") : inspectionFile(id.trim());
				deleted &= file != null && file.delete();
				if (type.equals("Template")) {
					new File(templates, id.trim() + ".properties").delete();
				}
			}
			Exchanges.json(exchange, 200, new JSONObject().put("authorize", true).put("errorMessage", "").put("isEntitiesDeleted", deleted));
		} else {
			error(exchange, 400, "Unknown requestType " + request);
		}
	}

	private JSONArray templateList() throws IOException {
		JSONArray list = new JSONArray();
		for (File f : listed(templates, ".properties")) {
			Properties template = Exchanges.properties(f);
			list.put(new JSONObject().put("id", Integer.parseInt(f.getName().replace(".properties", "")))
					.put("name", template.getProperty("name")).put("uploadDate", template.getProperty("uploadDate")));
		}
		return list;
	}

	private File inspectionFile(String id) {
		for (File zip : listed(inspections, ".zip")) {
			if (String.valueOf(inspectionId(zip)).equals(id)) {
				return zip;
			}
		}
		return null;
	}

	private int inspectionId(File zip) {
		return inspectionIds.computeIfAbsent(zip.getName(), name -> nextId++);
	}

	/** One row per inspection zip: its client's name, the address and the date of the inspection from ClientInfo.json. */
	private JSONArray inspectionList() throws IOException {
		JSONArray list = new JSONArray();
		for (File zip : listed(inspections, ".zip")) {
			JSONObject client = new JSONObject();
			try (ZipFile file = new ZipFile(zip)) {
				ZipEntry entry = file.getEntry("ClientInfo.json");
				String text = entry == null ? "" : new String(file.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8).trim();
				if (!text.isEmpty()) {
					client = new JSONObject(text);
				}
			}
			String date = new SimpleDateFormat(DATE_PATTERN).format(new Date(zip.lastModified()));
			if (!client.optString("inspDate").isEmpty()) {
				date = client.getString("inspDate") + " 00:00:00.0";
			}
			list.put(new JSONObject().put("id", inspectionId(zip)).put("name", zip.getName().replace(".zip", ""))
					.put("clientName", (client.optString("firstName1") + " " + client.optString("lastName1")).trim())
					.put("address", (client.optString("address") + " " + client.optString("city")).trim())
					.put("inspectionDate", date));
		}
		return list;
	}

	// ---- /UploaderServlet: the template's three steps, the report ----

	private synchronized void upload(HttpExchange exchange) throws IOException {
		Map<String, byte[]> files = new HashMap<>();
		Map<String, String> form = Exchanges.form(exchange, files);
		if (files.containsKey("pdf")) {
			uploadReport(exchange, form, files.get("pdf"));
		} else if (!"Template".equals(form.get("uploadType"))) {
			error(exchange, 400, "Unknown uploadType " + form.get("uploadType"));
		} else if (files.containsKey("xml")) {
			uploadTemplateFile(exchange, form, files.get("xml"));
		} else if ("true".equals(form.get("finalize"))) {
			finalizeTemplate(exchange, form.get("entityId"));
		} else if (!loggedIn(form)) {
			Exchanges.json(exchange, 200, uploadReply(false, false, false).put("errorMessage", "Invalid user name or password"));
		} else {
			int id = nextId++;
			pendingTemplates.put(id, form.get("entityName"));
			Exchanges.json(exchange, 200, uploadReply(true, false, false).put("entityId", id));
		}
	}

	private static JSONObject uploadReply(boolean authorize, boolean error, boolean uploaded) {
		return new JSONObject().put("authorize", authorize).put("errorMessage", "").put("entityId", 0).put("error", error)
				.put("uploaded", uploaded);
	}

	private static String md5(byte[] data) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(data));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private void uploadTemplateFile(HttpExchange exchange, Map<String, String> form, byte[] zip) throws IOException {
		String id = form.get("entityId");
		if (id == null || !pendingTemplates.containsKey(Integer.valueOf(id))) {
			error(exchange, 404, "No template upload with id " + id);
			return;
		}
		if (!md5(zip).equalsIgnoreCase(form.get("checksum")) || zip.length != Long.parseLong(form.get("fileSize"))) {
			Exchanges.json(exchange, 200, uploadReply(true, true, false).put("entityId", Integer.parseInt(id))
					.put("errorMessage", "Checksum mismatch: the file arrived damaged"));
			return;
		}
		Files.write(new File(templates, id + ".zip.part").toPath(), zip);
		Exchanges.json(exchange, 200, uploadReply(true, false, false).put("entityId", Integer.parseInt(id)));
	}

	/** The template is listed from now on, and offered as a new inspection. */
	private void finalizeTemplate(HttpExchange exchange, String id) throws IOException {
		File part = new File(templates, id + ".zip.part");
		if (!part.exists()) {
			error(exchange, 404, "No uploaded template with id " + id);
			return;
		}
		File zip = new File(templates, id + ".zip");
		part.renameTo(zip);
		Properties template = new Properties();
		String name = pendingTemplates.remove(Integer.valueOf(id));
		template.setProperty("name", name);
		template.setProperty("uploadDate", new SimpleDateFormat(DATE_PATTERN).format(new Date()));
		Exchanges.store(template, new File(templates, id + ".properties"), "template " + id);
		offerAsInspection(zip, new File(inspections, name + ".zip"));
		Exchanges.json(exchange, 200, uploadReply(true, false, true).put("entityId", Integer.parseInt(id)));
	}

	/** The template's files with an empty ClientInfo.json and Photos.json: an inspection not yet filled in. */
	private static void offerAsInspection(File template, File inspection) throws IOException {
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(template));
				ZipOutputStream out = new ZipOutputStream(new FileOutputStream(inspection))) {
			for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
				out.putNextEntry(new ZipEntry(entry.getName()));
				in.transferTo(out);
			}
			out.putNextEntry(new ZipEntry("ClientInfo.json"));
			out.putNextEntry(new ZipEntry("Photos.json"));
		}
	}

	private void uploadReport(HttpExchange exchange, Map<String, String> form, byte[] file) throws IOException {
		JSONObject reply = new JSONObject().put("authorize", true).put("message", "").put("error", false).put("uploaded", false);
		if (!user.equals(form.get("username")) || !password.equals(form.get("password"))) {
			Exchanges.json(exchange, 200, reply.put("authorize", false).put("message", "Invalid user name or password"));
			return;
		}
		if (!md5(file).equalsIgnoreCase(form.get("checksum"))) {
			Exchanges.json(exchange, 200, reply.put("error", true).put("message", "Checksum mismatch: the report arrived damaged"));
			return;
		}
		int id = nextId++;
		File folder = reportFolder(id);
		folder.mkdirs();
		Files.write(new File(folder, new File(form.get("fileName")).getName()).toPath(), file);
		Properties fields = new Properties();
		for (Map.Entry<String, String> field : form.entrySet()) {
			if (!field.getKey().equals("password")) {
				fields.setProperty(field.getKey(), field.getValue());
			}
		}
		Exchanges.store(fields, new File(folder, "fields.properties"), "report " + id);
		Exchanges.json(exchange, 200, reply.put("uploaded", true).put("message", "http://127.0.0.1:" + port() + "/reports/" + id));
	}

	/** GET /reports/<id>: the hosted report. */
	private void report(HttpExchange exchange) throws IOException {
		File folder = new File(reports, new File(exchange.getRequestURI().getPath()).getName());
		Properties fields = new File(folder, "fields.properties").exists() ? Exchanges.properties(new File(folder, "fields.properties")) : null;
		if (fields == null) {
			error(exchange, 404, "No such report");
		} else {
			Exchanges.reply(exchange, 200, "application/pdf", Files.readAllBytes(new File(folder, fields.getProperty("fileName")).toPath()));
		}
	}
}
