// Stand-in for the app's backend (its web services and the MDF sync server), which cannot be reached here.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Backend stand-in on 127.0.0.1. The catalogue comes from catalogue.json in the data folder
 * (stubs/backend/): "tables" holds the rows of the read tables by sql table name, each row keyed by
 * the synced column names; "versions" gives the schema version that brought a table or one of its
 * columns (1 when absent); "prices" and "cards" feed the price and card services below. Rows get
 * status "A" and audit stamps when loaded. What users upload lives in memory, per user.
 *
 * MDF sync protocol: POST /mdf-sync, JSON body and reply, UTF-8.
 * Request:
 *   "user_id", "password"  the user and protected (MD5) password; both absent for no user, which
 *                          may download the catalogue but not upload.
 *   "last_sync"            full update: seconds of the last sync; absent for a complete download.
 *   "filter_modules"       partial sync instead: ["INITIAL_LOAD"] = every catalogue table,
 *                          ["UPGRADE_SYNC_<to>_<from>"] = the tables whose version v has from < v <= to;
 *                          all rows of those tables, nothing uploaded or per user.
 *   "changes"              full update: {table: [row, ...]} local changes of the user tables, rows by
 *                          synced column name; a negative "id" is a new row.
 *   "refs"                 {table: {column: referenced table}} columns that may hold such negative ids.
 * Reply 200:
 *   "timestamp"            seconds; every row sent is stamped at or before it, every later change
 *                          after it (the reply waits until that second is over).
 *   "ids"                  {table: {"-5": 123}} ids given to the new rows; references to them in the
 *                          uploaded rows are already replaced.
 *   "changes"              {table: [row, ...]} rows changed after "last_sync" (catalogue and the user's
 *                          own rows, uploads included), deleted ones with status "D". Values of the
 *                          form "/files/x.png" in the data file come as absolute URLs of this server.
 *   "conflicts"            [{"table", "id", "message"}] uploaded rows changed on the server after
 *                          "last_sync" or unknown to it; the server's row stays (and comes down).
 * Errors: 401 for an unknown user or wrong password, 400 otherwise, body {"message": text}.
 * GET /files/<name> serves the image files of the data folder's files/ and the photos users sent.
 *
 * Account service: POST /coaf-login, /coaf-recover-password, /coaf-user-register, /coaf-update-user,
 * JSON {"user_id", "password", "fields": {user row by synced column names}}; an image field comes as
 * "<name>_data" in Base64. Reply {"success": true, "fields": {the stored user}} or {"success": false,
 * "error": "CODAccountErrorType..."}. Register answers an existing facebook_id with that user and
 * gives a Facebook user a password, since sync needs one. Users are found by e-mail or facebook_id
 * (a null one finds none); /coaf-recover-password only answers whether the e-mail is known (no mail).
 *
 * Price service: POST /retrieve-product-price, form "userId", "password", "barCode", "shopId",
 * "latitude", "longitude". Reply <result code="SUCCESS" message="OK" price="1.15"/> with the price
 * of the catalogue product of that bar code in that shop ("prices" of the data file), else
 * code="ERROR" and a message: unknown bar code, or no price in that shop.
 *
 * Punto Oro cards ("cards" of the data file: number, id_number, owner, points, client_type_text and,
 * for a card whose user is not its holder, titular): POST /validate-card, form "cardNumber" and
 * "password" (the ID number), replies <result code="SUCCESS" message="" cardOwner="owner"/>;
 * POST /retrieve-card-points, form with one "cardNumber" and "password" pair per card, replies
 * <result code="SUCCESS" message=""><card number=".." points=".." clientType="0|1" (1 when the card
 * has a titular) clientTypeText=".." titular="titular, else owner"/>...</result>. Both answer
 * code="ERROR" and a message for an unknown card or a wrong ID number.
 *
 * Captive portal: POST /captive, form "mac" (the device's Wi-Fi MAC), kept in arrival order
 * (getCaptiveMacs()); empty reply.
 *
 * Suggestions: POST /send-suggestion, multipart/form-data: text parts "text", "user_email",
 * "suggestion_type_id", and "user_id", "user_password" for a signed-in user, each read in the charset
 * its Content-Type names; an optional file part "attachment". Kept in memory in arrival order
 * (getSuggestions(): the text parts by name, the file as "attachment" = its name and
 * "attachment_data" = its bytes in Base64). Reply <result code="SUCCESS" message="..."/>.
 */
public class BackendServer {

	/** Tables the app writes, stored per user. */
	private static final List<String> USER_TABLES = Arrays.asList("user_card", "user_product_list", "user_product_list_item");
	private static final Pattern UPGRADE = Pattern.compile("UPGRADE_SYNC_(\\d+)_(\\d+)");

	private final File dataDir;
	private final JSONObject versions;
	private final Map<String, Map<Long, JSONObject>> catalogue = new LinkedHashMap<String, Map<Long, JSONObject>>();
	/** User store: rows by the user table's synced column names ("id", "email", "password", ...). */
	private final Map<Long, JSONObject> users = new HashMap<Long, JSONObject>();
	private final Map<Long, Map<String, Map<Long, JSONObject>>> userRows = new HashMap<Long, Map<String, Map<Long, JSONObject>>>();
	private final Map<String, Long> lastIds = new HashMap<String, Long>();
	/** Photos sent by users, by file name. */
	private final Map<String, byte[]> photos = new HashMap<String, byte[]>();
	private HttpServer server;

	public BackendServer(File dataDir) throws IOException, JSONException {
		this.dataDir = dataDir;
		File file = new File(dataDir, "catalogue.json");
		JSONObject data = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		versions = data.getJSONObject("versions");
		JSONObject tables = data.getJSONObject("tables");
		for (Iterator<String> it = tables.keys(); it.hasNext();) {
			String table = it.next();
			JSONArray rows = tables.getJSONArray(table);
			for (int i = 0; i < rows.length(); i++) {
				put(table, rows.getJSONObject(i), file.lastModified() / 1000);
			}
		}
	}

	/** Listens on 127.0.0.1 at the given port (0: a free one). */
	public void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Adds an account to the user store and returns the id it gets. */
	public synchronized long addUser(JSONObject user) throws JSONException {
		long id = nextId("user");
		users.put(id, user.put("id", id));
		return id;
	}

	/**
	 * Writes catalogue fields as the back office would: merged into the row with that "id" (a new
	 * row when there is none); "status": "D" deletes it. Returns the row id.
	 */
	public synchronized long saveRow(String table, JSONObject fields) throws JSONException {
		long id = fields.has("id") ? fields.getLong("id") : nextId(table);
		JSONObject old = catalogue.containsKey(table) ? catalogue.get(table).get(id) : null;
		JSONObject row = new JSONObject(old == null ? "{}" : old.toString());
		for (Iterator<String> it = fields.keys(); it.hasNext();) {
			String key = it.next();
			row.put(key, fields.get(key));
		}
		put(table, row.put("id", id), System.currentTimeMillis() / 1000);
		return id;
	}

	private void put(String table, JSONObject row, long now) throws JSONException {
		if (!catalogue.containsKey(table)) {
			catalogue.put(table, new LinkedHashMap<Long, JSONObject>());
		}
		long id = row.getLong("id");
		stamp(row, catalogue.get(table).get(id), now, null);
		catalogue.get(table).put(id, row);
		lastIds.put(table, Math.max(id, lastIds.containsKey(table) ? lastIds.get(table) : 0));
	}

	private long nextId(String table) {
		long id = (lastIds.containsKey(table) ? lastIds.get(table) : 0) + 1;
		lastIds.put(table, id);
		return id;
	}

	private static void stamp(JSONObject row, JSONObject old, long now, Long user) throws JSONException {
		if (row.isNull("status")) {
			row.put("status", "A");
		}
		row.put("fechaalta", old == null ? now : old.getLong("fechaalta"));
		row.put("useralta", old == null ? user : old.opt("useralta"));
		row.put("fechamod", now);
		row.put("usermod", user);
		if ("D".equals(row.getString("status"))) {
			row.put("fechabaja", now);
			row.put("userbaja", user);
		}
		row.put("sin_version", old == null ? 1 : old.optInt("sin_version") + 1);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String type = "application/json; charset=UTF-8";
		int code = 200;
		byte[] body;
		try {
			if (path.equals("/mdf-sync")) {
				body = sync(new JSONObject(read(exchange.getRequestBody())), "http://" + exchange.getRequestHeaders().getFirst("Host")).toString().getBytes(StandardCharsets.UTF_8);
			} else if (path.startsWith("/coaf-")) {
				body = account(path, new JSONObject(read(exchange.getRequestBody())), "http://" + exchange.getRequestHeaders().getFirst("Host")).toString().getBytes(StandardCharsets.UTF_8);
			} else if (path.equals("/retrieve-product-price")) {
				body = retrieveProductPrice(read(exchange.getRequestBody()));
				type = "text/xml; charset=UTF-8";
			} else if (path.equals("/send-suggestion")) {
				body = suggestion(exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody().readAllBytes());
				type = "text/xml; charset=UTF-8";
			} else if (path.equals("/captive")) {
				body = captive(read(exchange.getRequestBody()));
				type = "text/plain; charset=UTF-8";
			} else if (path.equals("/validate-card")) {
				body = validateCard(read(exchange.getRequestBody()));
				type = "text/xml; charset=UTF-8";
			} else if (path.equals("/retrieve-card-points")) {
				body = retrieveCardPoints(read(exchange.getRequestBody()));
				type = "text/xml; charset=UTF-8";
			} else if (path.startsWith("/files/") && photos.containsKey(new File(path).getName())) {
				body = photos.get(new File(path).getName());
				type = "image/jpeg";
			} else if (path.startsWith("/files/") && new File(dataDir, "files/" + new File(path).getName()).isFile()) {
				body = Files.readAllBytes(new File(dataDir, "files/" + new File(path).getName()).toPath());
				type = "image/png";
			} else {
				code = 404;
				body = message("No encontrado: " + path);
			}
		} catch (SecurityException e) {
			code = 401;
			body = message("Usuario o contraseña incorrectos");
		} catch (Exception e) {
			code = 400;
			body = message(String.valueOf(e.getMessage()));
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static byte[] message(String text) {
		return ("{\"message\":" + JSONObject.quote(text) + "}").getBytes(StandardCharsets.UTF_8);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toString("UTF-8");
	}

	private synchronized JSONObject sync(JSONObject request, String base) throws Exception {
		Long user = request.has("user_id") ? request.getLong("user_id") : null;
		if (user != null && (!users.containsKey(user) || !users.get(user).optString("password").equals(request.optString("password")))) {
			throw new SecurityException();
		}
		JSONObject changes = request.optJSONObject("changes");
		if (user == null && changes != null && changes.length() > 0) {
			throw new SecurityException();
		}
		Long since = request.has("last_sync") ? request.getLong("last_sync") : null;
		long now = System.currentTimeMillis() / 1000;
		JSONObject reply = new JSONObject().put("timestamp", now);
		JSONObject ids = new JSONObject();
		JSONArray conflicts = new JSONArray();
		if (changes != null && changes.length() > 0) {
			store(user, changes, request.optJSONObject("refs"), since, now, ids, conflicts);
		}
		JSONObject down = new JSONObject();
		JSONArray modules = request.optJSONArray("filter_modules");
		if (modules == null) {
			for (String table : catalogue.keySet()) {
				addChanges(down, table, catalogue.get(table), since, base);
			}
			if (user != null && userRows.containsKey(user)) {
				for (String table : userRows.get(user).keySet()) {
					addChanges(down, table, userRows.get(user).get(table), since, base);
				}
			}
		} else {
			for (int i = 0; i < modules.length(); i++) {
				for (String table : moduleTables(modules.getString(i))) {
					addChanges(down, table, catalogue.get(table), null, base);
				}
			}
		}
		// The second of the timestamp must be over before it is handed out: anything written after
		// the reply (here or on the device) is then stamped later than it.
		long wait = (now + 1) * 1000 - System.currentTimeMillis();
		if (wait > 0) {
			Thread.sleep(wait);
		}
		return reply.put("ids", ids).put("changes", down).put("conflicts", conflicts);
	}

	private synchronized JSONObject account(String path, JSONObject request, String base) throws JSONException {
		JSONObject fields = request.optJSONObject("fields") == null ? new JSONObject() : request.getJSONObject("fields");
		JSONObject user = findUser("email", fields);
		if (path.equals("/coaf-login") || path.equals("/coaf-recover-password")) {
			if (user == null) {
				return accountError("CODAccountErrorTypeUserNotFound");
			}
			if (path.equals("/coaf-login") && !user.optString("password").equals(request.optString("password"))) {
				return accountError("CODAccountErrorTypeWrongPassword");
			}
		} else if (path.equals("/coaf-user-register")) {
			JSONObject facebookUser = findUser("facebook_id", fields);
			if (facebookUser != null) {
				user = facebookUser;
			} else if (user != null) {
				return accountError("CODAccountErrorTypeUserAlreadyExists");
			} else {
				fields.remove("id");
				if (fields.isNull("password")) {
					fields.put("password", Long.toHexString(Double.doubleToLongBits(Math.random())));
				}
				user = storeUser(nextId("user"), new JSONObject(), fields);
			}
		} else if (path.equals("/coaf-update-user")) {
			JSONObject current = users.get(request.optLong("user_id"));
			if (current == null) {
				return accountError("CODAccountErrorTypeUserNotFound");
			}
			if (!current.optString("password").equals(request.optString("password"))) {
				return accountError("CODAccountErrorTypeWrongPassword");
			}
			if (user != null && user != current) {
				return accountError("CODAccountErrorTypeUserAlreadyExists");
			}
			user = storeUser(current.getLong("id"), current, fields);
		} else {
			return accountError("CODAccountErrorTypeUnknown");
		}
		JSONObject reply = new JSONObject(user.toString());
		if (reply.optString("icon").startsWith("/files/")) {
			reply.put("icon", base + reply.getString("icon"));
		}
		return new JSONObject().put("success", true).put("fields", reply);
	}

	/** The stored user whose field equals the one sent; none when that is absent or null (JSON null). */
	private JSONObject findUser(String field, JSONObject fields) throws JSONException {
		for (JSONObject user : users.values()) {
			if (!fields.isNull(field) && !user.isNull(field) && fields.getString(field).equalsIgnoreCase(user.getString(field))) {
				return user;
			}
		}
		return null;
	}

	/** Merges the sent fields into the stored user; a photo sent as "<name>_data" is kept here. */
	private JSONObject storeUser(long id, JSONObject user, JSONObject fields) throws JSONException {
		for (Iterator<String> it = fields.keys(); it.hasNext();) {
			String key = it.next();
			if (key.endsWith("_data")) {
				String name = "user" + id + "_" + System.currentTimeMillis() + ".jpg";
				photos.put(name, java.util.Base64.getDecoder().decode(fields.getString(key)));
				user.put(key.substring(0, key.length() - 5), "/files/" + name);
			} else if (!key.equals("id")) {
				user.put(key, fields.get(key));
			}
		}
		users.put(id, user.put("id", id));
		return user;
	}

	private static JSONObject accountError(String type) throws JSONException {
		return new JSONObject().put("success", false).put("error", type);
	}

	private List<String> moduleTables(String module) {
		if (module.equals("INITIAL_LOAD")) {
			return new ArrayList<String>(catalogue.keySet());
		}
		Matcher matcher = UPGRADE.matcher(module);
		if (!matcher.matches()) {
			throw new IllegalArgumentException("Módulo de sincronización desconocido: " + module);
		}
		List<String> tables = new ArrayList<String>();
		for (String table : catalogue.keySet()) {
			int version = versions.optInt(table, 1);
			if (version > Integer.parseInt(matcher.group(2)) && version <= Integer.parseInt(matcher.group(1))) {
				tables.add(table);
			}
		}
		return tables;
	}

	private static void addChanges(JSONObject down, String table, Map<Long, JSONObject> rows, Long since, String base) throws JSONException {
		for (JSONObject row : rows.values()) {
			if (since == null || row.getLong("fechamod") > since) {
				JSONObject copy = new JSONObject(row.toString());
				for (Iterator<String> it = row.keys(); it.hasNext();) {
					String key = it.next();
					if (row.optString(key).startsWith("/files/")) {
						copy.put(key, base + row.getString(key));
					}
				}
				if (!down.has(table)) {
					down.put(table, new JSONArray());
				}
				down.getJSONArray(table).put(copy);
			}
		}
	}

	private void store(long user, JSONObject changes, JSONObject refs, Long since, long now, JSONObject ids, JSONArray conflicts) throws JSONException {
		if (!userRows.containsKey(user)) {
			userRows.put(user, new HashMap<String, Map<Long, JSONObject>>());
		}
		Map<String, Map<Long, JSONObject>> mine = userRows.get(user);
		// Ids for every new row first, so that new rows may point at each other.
		for (Iterator<String> it = changes.keys(); it.hasNext();) {
			String table = it.next();
			if (!USER_TABLES.contains(table)) {
				throw new IllegalArgumentException("La tabla " + table + " no admite cambios");
			}
			JSONObject tableIds = new JSONObject();
			JSONArray rows = changes.getJSONArray(table);
			for (int i = 0; i < rows.length(); i++) {
				if (rows.getJSONObject(i).getLong("id") < 0) {
					tableIds.put(rows.getJSONObject(i).getString("id"), nextId(table));
				}
			}
			ids.put(table, tableIds);
		}
		for (Iterator<String> it = changes.keys(); it.hasNext();) {
			String table = it.next();
			if (!mine.containsKey(table)) {
				mine.put(table, new LinkedHashMap<Long, JSONObject>());
			}
			JSONObject tableRefs = refs == null ? null : refs.optJSONObject(table);
			JSONArray rows = changes.getJSONArray(table);
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.getJSONObject(i);
				long id = row.getLong("id");
				JSONObject old = id < 0 ? null : mine.get(table).get(id);
				if (id >= 0 && (old == null || (since != null && old.getLong("fechamod") > since))) {
					conflicts.put(new JSONObject().put("table", table).put("id", id).put("message", old == null ? "La fila no existe en el servidor" : "La fila ha cambiado en el servidor"));
					continue;
				}
				if (id < 0) {
					row.put("id", id = ids.getJSONObject(table).getLong(String.valueOf(id)));
				}
				for (Iterator<String> columns = tableRefs == null ? null : tableRefs.keys(); columns != null && columns.hasNext();) {
					String column = columns.next();
					if (!row.isNull(column) && row.getLong(column) < 0) {
						row.put(column, ids.getJSONObject(tableRefs.getString(column)).getLong(row.getString(column)));
					}
				}
				stamp(row, old, now, user);
				mine.get(table).put(id, row);
			}
		}
	}

	private static Map<String, String> fields(String form) throws Exception {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : form.split("&")) {
			String[] field = pair.split("=", 2);
			fields.put(java.net.URLDecoder.decode(field[0], "UTF-8"), field.length > 1 ? java.net.URLDecoder.decode(field[1], "UTF-8") : "");
		}
		return fields;
	}

	private synchronized byte[] retrieveProductPrice(String form) throws Exception {
		Map<String, String> fields = fields(form);
		String result = "<result code=\"ERROR\" message=\"Producto no encontrado\"/>";
		for (JSONObject product : catalogue.get("product").values()) {
			if (product.optString("barcode").equals(fields.get("barCode")) && !"D".equals(product.getString("status"))) {
				result = "<result code=\"ERROR\" message=\"Precio no disponible en esta tienda\"/>";
				JSONArray prices = new JSONObject(new String(Files.readAllBytes(new File(dataDir, "catalogue.json").toPath()), StandardCharsets.UTF_8)).getJSONArray("prices");
				for (int i = 0; i < prices.length(); i++) {
					JSONObject price = prices.getJSONObject(i);
					if (price.getLong("product_id") == product.getLong("id") && String.valueOf(price.getLong("shop_id")).equals(fields.get("shopId"))) {
						result = "<result code=\"SUCCESS\" message=\"OK\" price=\"" + price.getString("price") + "\"/>";
					}
				}
			}
		}
		return result.getBytes(StandardCharsets.UTF_8);
	}

	/** Suggestions received, oldest first. */
	private final List<JSONObject> suggestions = new ArrayList<JSONObject>();

	public synchronized List<JSONObject> getSuggestions() {
		return new ArrayList<JSONObject>(suggestions);
	}

	private synchronized byte[] suggestion(String contentType, byte[] request) throws Exception {
		String boundary = contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
		JSONObject suggestion = new JSONObject();
		// ISO-8859-1 gives one char per byte, so every part keeps its bytes.
		for (String part : new String(request, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
			int end = part.indexOf("\r\n\r\n");
			if (end < 0) {
				continue;
			}
			String headers = part.substring(0, end);
			byte[] value = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
			Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(headers);
			Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
			Matcher charset = Pattern.compile("charset=([\\w-]+)").matcher(headers);
			name.find();
			if (file.find()) {
				suggestion.put(name.group(1), file.group(1)).put(name.group(1) + "_data", java.util.Base64.getEncoder().encodeToString(value));
			} else {
				suggestion.put(name.group(1), new String(value, charset.find() ? charset.group(1) : "UTF-8"));
			}
		}
		suggestions.add(suggestion);
		return "<result code=\"SUCCESS\" message=\"Sugerencia recibida\"/>".getBytes(StandardCharsets.UTF_8);
	}

	/** Wi-Fi MACs sent to /captive, oldest first. */
	private final List<String> captiveMacs = new ArrayList<String>();

	public synchronized List<String> getCaptiveMacs() {
		return new ArrayList<String>(captiveMacs);
	}

	private synchronized byte[] captive(String form) throws Exception {
		captiveMacs.add(fields(form).get("mac"));
		return new byte[0];
	}

	/** /validate-card: the owner of the card when its number and ID number match. */
	private byte[] validateCard(String form) throws Exception {
		String[] asked = cardForm(form).get(0);
		String error = cardError(asked);
		return (error != null ? error : "<result code=\"SUCCESS\" message=\"\" cardOwner=\"" + xml(card(asked[0]).getString("owner")) + "\"/>").getBytes(StandardCharsets.UTF_8);
	}

	/** /retrieve-card-points: points, client type and holder of each card asked for. */
	private byte[] retrieveCardPoints(String form) throws Exception {
		StringBuilder result = new StringBuilder("<result code=\"SUCCESS\" message=\"\">");
		for (String[] asked : cardForm(form)) {
			String error = cardError(asked);
			if (error != null) {
				return error.getBytes(StandardCharsets.UTF_8);
			}
			JSONObject card = card(asked[0]);
			result.append("<card number=\"").append(xml(asked[0])).append("\" points=\"").append(card.getInt("points"))
					.append("\" clientType=\"").append(card.has("titular") ? 1 : 0)
					.append("\" clientTypeText=\"").append(xml(card.getString("client_type_text")))
					.append("\" titular=\"").append(xml(card.optString("titular", card.getString("owner")))).append("\"/>");
		}
		return result.append("</result>").toString().getBytes(StandardCharsets.UTF_8);
	}

	/** The form's cardNumber and password (ID number) pairs, in order. */
	private static List<String[]> cardForm(String form) throws Exception {
		List<String[]> cards = new ArrayList<String[]>();
		for (String pair : form.split("&")) {
			String[] field = pair.split("=", 2);
			String value = field.length > 1 ? java.net.URLDecoder.decode(field[1], "UTF-8") : "";
			if (field[0].equals("cardNumber")) {
				cards.add(new String[] { value, "" });
			} else if (field[0].equals("password") && !cards.isEmpty()) {
				cards.get(cards.size() - 1)[1] = value;
			}
		}
		return cards;
	}

	/** The error reply for a card number and ID number pair that matches no card, else null. */
	private String cardError(String[] asked) throws Exception {
		JSONObject card = card(asked[0]);
		if (card == null) {
			return "<result code=\"ERROR\" message=\"Tarjeta no encontrada: " + xml(asked[0]) + "\"/>";
		}
		return card.getString("id_number").equals(asked[1]) ? null : "<result code=\"ERROR\" message=\"La cédula no corresponde a la tarjeta " + xml(asked[0]) + "\"/>";
	}

	/** The card of that number in the data file's "cards", read afresh; null when there is none. */
	private JSONObject card(String number) throws Exception {
		JSONArray cards = new JSONObject(new String(Files.readAllBytes(new File(dataDir, "catalogue.json").toPath()), StandardCharsets.UTF_8)).getJSONArray("cards");
		for (int i = 0; i < cards.length(); i++) {
			if (cards.getJSONObject(i).getString("number").equals(number)) {
				return cards.getJSONObject(i);
			}
		}
		return null;
	}

	private static String xml(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
}
