package mallsrv;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the mall server (MallSrv.ashx) the app talks to: POST /MallSrv.ashx with the form
 * field param, a JSON object whose action picks the answer, always with "response" (null on
 * success, the error text otherwise). What the app only reads (stores, products, categories,
 * titles, adverts, help) comes from stubs/server/seed.json; users, codes, favourites, addresses,
 * orders, cards, messages and evaluations are made by the requests and kept in memory. Files
 * under stubs/server/www, and uploaded avatars, are served to GET.
 */
public class MallServer {
	public static final int PORT = 8090;
	static final Path ROOT = Paths.get("stubs", "server");
	static final String[] STATE_TEXT = {"已取消", "待付款", "已付款", "货到付款", "商家接单", "待发货", "商家已发货", "", "交易完成", "已评价"};

	private final HttpServer http;
	private final Random random = new Random();
	public final JSONObject seed;
	public final Map<String, JSONObject> stores = new LinkedHashMap<String, JSONObject>();
	public final Map<String, JSONObject> products = new LinkedHashMap<String, JSONObject>();
	final Map<String, User> users = new HashMap<String, User>();
	final Map<String, String> codes = new HashMap<String, String>();
	final Map<String, JSONObject> orders = new LinkedHashMap<String, JSONObject>();
	final Map<String, List<JSONObject>> evaluations = new HashMap<String, List<JSONObject>>();
	final List<JSONObject> feedback = new ArrayList<JSONObject>();
	final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	int nextId = 1000;

	static class User {
		String id, phone, password, name, signature = "", photo = "", token, channelId;
		boolean sex = true, unreadMessages;
		final Set<String> favoriteStores = new LinkedHashSet<String>();
		final Set<String> favoriteProducts = new LinkedHashSet<String>();
		final List<JSONObject> addresses = new ArrayList<JSONObject>();
		final Map<String, JSONObject> cards = new LinkedHashMap<String, JSONObject>();
		final List<JSONObject> messages = new ArrayList<JSONObject>();
	}

	/** An answer the client reads as an error: its text goes into "response". */
	static class Refusal extends Exception {
		Refusal(String text) {
			super(text);
		}
	}

	public MallServer() throws Exception {
		seed = new JSONObject(new String(Files.readAllBytes(ROOT.resolve("seed.json")), StandardCharsets.UTF_8));
		JSONArray seedStores = seed.getJSONArray("stores");
		for (int i = 0; i < seedStores.length(); i++) {
			JSONObject store = seedStores.getJSONObject(i);
			stores.put(store.getString("storeId"), store);
			JSONArray rows = store.getJSONArray("products");
			for (int j = 0; j < rows.length(); j++) {
				JSONArray row = rows.getJSONArray(j);
				products.put(row.getString(0), product(store, row));
			}
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		http.createContext("/", this::serve);
	}

	/** A product from its seed row [productId, name, price, sub-category, sales] in its store. */
	private JSONObject product(JSONObject store, JSONArray row) throws JSONException {
		String id = row.getString(0);
		double price = row.getDouble(2);
		String image = "images/product" + (Integer.parseInt(id) % 4 + 1) + ".png";
		JSONObject p = new JSONObject().put("productId", id).put("productName", row.getString(1))
				.put("enterpriseId", store.getString("enterpriseId")).put("storeId", store.getString("storeId"))
				.put("currentPrice", money(price)).put("originalPrice", money(price * 1.2)).put("productImageUrl", image)
				.put("categoryId", row.getString(3)).put("productSale", row.getString(4)).put("productInstock", 50)
				.put("clsNo", row.getString(3)).put("unitNo", "份").put("unitFactor", 1).put("productStandard", "500g")
				.put("barcode", "69" + String.format("%011d", Integer.parseInt(id)));
		p.put("extraAttributeList", seed.getJSONObject("attributes").optJSONArray(row.getString(3)));
		return p;
	}

	public MallServer start() {
		http.start();
		return this;
	}

	public void stop() {
		http.stop(0);
	}

	private void serve(HttpExchange exchange) throws java.io.IOException {
		byte[] body;
		int status = 200;
		String contentType = "application/json; charset=utf-8";
		try {
			String path = exchange.getRequestURI().getPath().substring(1);
			if ("POST".equals(exchange.getRequestMethod())) {
				body = answer(readParam(exchange.getRequestBody())).toString().getBytes(StandardCharsets.UTF_8);
			} else if (uploads.containsKey(path)) {
				body = uploads.get(path);
				contentType = "image/png";
			} else {
				Path file = ROOT.resolve("www").resolve(path).normalize();
				if (!file.startsWith(ROOT.resolve("www")) || !Files.isRegularFile(file)) {
					status = 404;
					body = new byte[0];
				} else {
					body = Files.readAllBytes(file);
					contentType = file.toString().endsWith(".htm") ? "text/html; charset=utf-8" : "application/octet-stream";
				}
			}
		} catch (Exception e) {
			status = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static JSONObject readParam(InputStream in) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		in.transferTo(bytes);
		for (String pair : bytes.toString("UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && pair.substring(0, eq).equals("param")) {
				return new JSONObject(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		throw new IllegalArgumentException("no param");
	}

	public synchronized JSONObject answer(JSONObject req) throws JSONException {
		JSONObject res = new JSONObject();
		res.put("response", JSONObject.NULL);
		try {
			String action = req.getString("action");
			if (!account(action, req, res) && !ShopActions.answer(this, action, req, res)
					&& !OrderActions.answer(this, action, req, res)) {
				throw new Refusal("未知的操作：" + action);
			}
		} catch (Refusal refusal) {
			res.put("response", refusal.getMessage());
		}
		return res;
	}

	private boolean account(String action, JSONObject req, JSONObject res) throws JSONException, Refusal {
		User user;
		switch (action) {
		case "gettoken":
			res.put("token", UUID.randomUUID().toString());
			break;
		case "getauthcode":
			String code = String.valueOf(100000 + random.nextInt(900000));
			codes.put(req.getString("phone"), code);
			res.put("code", code);
			break;
		case "reguser":
			res.put("bResult", false);
			register(req);
			res.put("bResult", true);
			break;
		case "loginuser":
			res.put("userId", "").put("userToken", "");
			user = users.get(req.optString("username"));
			if (user == null || !user.password.equals(req.optString("password"))) {
				throw new Refusal("用户名或密码错误");
			}
			logIn(user, res);
			break;
		case "logincode":
			res.put("userId", "").put("userToken", "");
			useCode(req.optString("username"), req.optString("code"));
			logIn(existing(req.optString("username")), res);
			break;
		case "updatepwd":
			useCode(req.optString("username"), req.optString("code"));
			existing(req.optString("username")).password = checkedPassword(req.optString("password"));
			break;
		case "logoutuser":
			session(req).token = null;
			break;
		case "getuserinfo":
			user = session(req);
			res.put("user", new JSONObject().put("phone", user.phone).put("signature", user.signature)
					.put("username", user.name).put("sex", user.sex));
			break;
		case "getusercenter":
			user = session(req);
			res.put("user", new JSONObject().put("phone", user.phone).put("userPhotoUrl", user.photo)
					.put("username", user.name));
			res.put("servicePhone", seed.getString("servicePhone"));
			res.put("isMessage", user.unreadMessages);
			break;
		case "updatevipname":
			session(req).name = notEmpty(req.optString("username"), "昵称不能为空");
			break;
		case "updatesignature":
			session(req).signature = req.optString("signature");
			break;
		case "uploadingpic":
			user = session(req);
			String text = req.getString("userPhoto").replace("%2B", "+");
			byte[] image = Base64.getMimeDecoder().decode(text);
			if (image.length == 0) {
				throw new Refusal("图片为空");
			}
			user.photo = "avatars/" + user.id + "-" + (nextId++) + ".png";
			uploads.put(user.photo, image);
			break;
		case "savepush":
			session(req).channelId = notEmpty(req.optString("channelId"), "缺少推送通道");
			break;
		case "feedback":
			session(req);
			notEmpty(req.optString("feedbackText"), "反馈内容不能为空");
			feedback.add(new JSONObject().put("type", req.optString("feedbackName")).put("phone", req.optString("phone"))
					.put("text", req.optString("feedbackText")));
			break;
		case "detectionedition":
			res.put("appVersion", seed.getString("appVersion")).put("appUrl", seed.getString("appUrl"));
			break;
		default:
			return false;
		}
		return true;
	}

	private void register(JSONObject req) throws Refusal {
		String phone = req.optString("username");
		if (users.containsKey(phone)) {
			throw new Refusal("该手机号已注册");
		}
		String password = checkedPassword(req.optString("password"));
		useCode(phone, req.optString("code"));
		User user = new User();
		user.id = String.valueOf(nextId++);
		user.phone = phone;
		user.name = phone;
		user.password = password;
		user.sex = req.optBoolean("sex", true);
		users.put(phone, user);
	}

	private static String checkedPassword(String password) throws Refusal {
		if (password.length() < 6 || password.length() > 16) {
			throw new Refusal("密码长度位6~16位");
		}
		return password;
	}

	static String notEmpty(String value, String error) throws Refusal {
		if (value == null || value.trim().isEmpty()) {
			throw new Refusal(error);
		}
		return value;
	}

	/** The code must be the one last issued for this phone (or user id); it is used up. */
	void useCode(String phone, String code) throws Refusal {
		if (code.isEmpty() || !code.equals(codes.get(phone))) {
			throw new Refusal("验证码错误");
		}
		codes.remove(phone);
	}

	private User existing(String phone) throws Refusal {
		User user = users.get(phone);
		if (user == null) {
			throw new Refusal("该手机号未注册");
		}
		return user;
	}

	private void logIn(User user, JSONObject res) throws JSONException {
		user.token = UUID.randomUUID().toString();
		res.put("userId", user.id).put("userToken", user.token);
	}

	/** The user whose userId and userToken the request carries, while logged in. */
	User session(JSONObject req) throws Refusal {
		for (User user : users.values()) {
			if (user.id.equals(req.optString("userId")) && user.token != null
					&& user.token.equals(req.optString("userToken"))) {
				return user;
			}
		}
		throw new Refusal("请先登录");
	}

	/** The logged-in user, or null when the request carries no valid session. */
	User sessionOrNull(JSONObject req) {
		try {
			return session(req);
		} catch (Refusal refusal) {
			return null;
		}
	}

	JSONObject store(String storeId) throws Refusal {
		JSONObject store = stores.get(storeId);
		if (store == null) {
			throw new Refusal("店铺不存在");
		}
		return store;
	}

	JSONObject productById(String productId) throws Refusal {
		JSONObject product = products.get(productId);
		if (product == null) {
			throw new Refusal("商品不存在");
		}
		return product;
	}

	/** Metres from the point the request sends (0, 0 when it has none) to the store. */
	static double distance(JSONObject req, JSONObject store) {
		double lat1 = Math.toRadians(req.optDouble("latitude", 0)), lat2 = Math.toRadians(store.optDouble("storeLatitude"));
		double dLat = lat1 - lat2, dLng = Math.toRadians(req.optDouble("longitude", 0) - store.optDouble("storeLongitude"));
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6378137.0 * Math.asin(Math.sqrt(a));
	}

	/** Orders stores (or products, by their store) as sortType says: distance or sales, up or down. */
	Comparator<JSONObject> order(final JSONObject req, final String salesKey) {
		String sort = req.optString("sortType", "default");
		Comparator<JSONObject> byDistance = Comparator.comparingDouble(o -> distance(req, stores.get(o.optString("storeId"))));
		Comparator<JSONObject> bySales = Comparator.comparingInt(o -> o.optInt(salesKey));
		switch (sort) {
		case "disDown":
			return byDistance.reversed();
		case "saleUp":
			return bySales;
		case "saleDown":
			return bySales.reversed();
		default:
			return byDistance;
		}
	}

	/** Page "page" (from 1) of "pageNum" items. */
	static <T> List<T> page(List<T> all, JSONObject req) {
		int size = Math.max(1, req.optInt("pageNum", 10));
		int from = Math.max(0, (req.optInt("page", 1) - 1) * size);
		return from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
	}

	static String money(double value) {
		return String.format("%.2f", value);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Moves an order to a state, keeps the time, and tells its user with a message. */
	void changeState(JSONObject order, int state) throws JSONException {
		order.put("state", state);
		order.getJSONArray("stateTimes").put(now());
		User owner = null;
		for (User user : users.values()) {
			if (user.id.equals(order.getString("userId"))) {
				owner = user;
			}
		}
		owner.messages.add(0, new JSONObject().put("mesTitle", "订单" + STATE_TEXT[state])
				.put("mesBody", order.getString("storeName") + "的订单" + order.getString("orderId") + STATE_TEXT[state])
				.put("data", now()).put("postType", 3).put("orderId", order.getString("orderId"))
				.put("enterpriseId", order.getString("enterpriseId")).put("storeId", order.getString("storeId")));
		owner.unreadMessages = true;
	}

	/** The store's side, which the app has none of: it accepts a paid or cash-on-delivery order. */
	public synchronized void acceptOrder(String orderId) throws Exception {
		JSONObject order = orders.get(orderId);
		if (order.getInt("state") == 2 || order.getInt("state") == 3) {
			changeState(order, 4);
		}
	}

	/** The store's side: it ships an accepted order. */
	public synchronized void shipOrder(String orderId) throws Exception {
		JSONObject order = orders.get(orderId);
		if (order.getInt("state") == 4 || order.getInt("state") == 5) {
			changeState(order, 6);
		}
	}

	/** The state of an order, as the store sees it. */
	public synchronized int orderState(String orderId) throws Exception {
		return orders.get(orderId).getInt("state");
	}
}
