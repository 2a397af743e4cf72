/*
 * Shared by the stand-in servers of this folder, which stand in for the online services the program talks to: reads a
 * request's query, form (application/x-www-form-urlencoded) or multipart/form-data body and its HTTP Basic credentials,
 * and writes JSON, text or byte replies, on the JDK's com.sun.net.httpserver; reads and writes the .properties files
 * the stand-ins keep their records in.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

final class Exchanges {

	private Exchanges() {
	}

	static byte[] body(HttpExchange exchange) throws IOException {
		try (InputStream in = exchange.getRequestBody()) {
			return in.readAllBytes();
		}
	}

	/** The name=value pairs of a query string or of a url-encoded form. */
	static Map<String, String> decode(String text) {
		Map<String, String> values = new LinkedHashMap<>();
		if (text == null || text.isEmpty()) {
			return values;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return values;
	}

	/** The query of the request as it came on the request line (the code does not always encode it). */
	static Map<String, String> query(HttpExchange exchange) {
		return decode(exchange.getRequestURI().getRawQuery());
	}

	/**
	 * The fields of a POST body: url-encoded form fields, or the parts of a multipart/form-data body (the text of each
	 * text part; the bytes of a file part are put in files under the part's name, and its file name under "name.filename").
	 */
	static Map<String, String> form(HttpExchange exchange, Map<String, byte[]> files) throws IOException {
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		byte[] body = body(exchange);
		if (type == null || !type.toLowerCase().startsWith("multipart/form-data")) {
			return decode(new String(body, StandardCharsets.ISO_8859_1));
		}
		Map<String, String> values = new LinkedHashMap<>();
		byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "").trim())
				.getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, boundary, 0);
		while (start >= 0) {
			int headersStart = start + boundary.length + 2;
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
			int next = indexOf(body, boundary, headersStart);
			if (headersEnd < 0 || next < 0) {
				break;
			}
			String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
			byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
			String name = attribute(headers, "name");
			String fileName = attribute(headers, "filename");
			if (fileName != null) {
				files.put(name, content);
				values.put(name + ".filename", fileName);
			} else if (name != null) {
				values.put(name, new String(content, StandardCharsets.UTF_8));
			}
			start = next;
		}
		return values;
	}

	private static String attribute(String headers, String name) {
		int at = headers.indexOf("; " + name + "=\"");
		if (at < 0) {
			return null;
		}
		int from = at + name.length() + 4;
		return headers.substring(from, headers.indexOf('"', from));
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** The user:password of an HTTP Basic Authorization header, or null. */
	static String basicCredentials(HttpExchange exchange) {
		String header = exchange.getRequestHeaders().getFirst("Authorization");
		if (header == null || !header.startsWith("Basic ")) {
			return null;
		}
		return new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
	}

	static void reply(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static void json(HttpExchange exchange, int status, Object json) throws IOException {
		reply(exchange, status, "application/json; charset=UTF-8", json.toString().getBytes(StandardCharsets.UTF_8));
	}

	static void text(HttpExchange exchange, int status, String text) throws IOException {
		reply(exchange, status, "text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
	}

	static Properties properties(File file) throws IOException {
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			properties.load(in);
		}
		return properties;
	}

	static void store(Properties properties, File file, String comment) throws IOException {
		try (OutputStream out = new FileOutputStream(file)) {
			properties.store(out, comment);
		}
	}
}
