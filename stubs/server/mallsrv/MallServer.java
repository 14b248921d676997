package mallsrv;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the mall server (MallSrv.ashx) the app talks to: POST /MallSrv.ashx with the form
 * field param, a JSON object whose action picks the answer, always with "response" (null on
 * success, the error text otherwise). State is kept in memory; what the app only reads comes
 * from stubs/server/seed.json. Files under stubs/server/www are served to GET.
 */
public class MallServer {
	public static final int PORT = 8090;
	static final Path ROOT = Paths.get("stubs", "server");

	private final HttpServer http;
	private final Random random = new Random();
	final JSONObject seed;
	final Map<String, User> users = new HashMap<String, User>();
	final Map<String, String> codes = new HashMap<String, String>();
	int nextUserId = 1000;

	static class User {
		String id, phone, password, name, signature = "", photo = "", token;
		boolean sex = true;
	}

	/** An answer the client reads as an error: its text goes into "response". */
	static class Refusal extends Exception {
		Refusal(String text) {
			super(text);
		}
	}

	public MallServer() throws Exception {
		seed = new JSONObject(new String(Files.readAllBytes(ROOT.resolve("seed.json")), StandardCharsets.UTF_8));
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		http.createContext("/", this::serve);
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
			if ("POST".equals(exchange.getRequestMethod())) {
				body = answer(readParam(exchange.getRequestBody())).toString().getBytes(StandardCharsets.UTF_8);
			} else {
				Path file = ROOT.resolve("www").resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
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

	synchronized JSONObject answer(JSONObject req) throws JSONException {
		JSONObject res = new JSONObject();
		res.put("response", JSONObject.NULL);
		try {
			switch (req.getString("action")) {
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
				User user = users.get(req.optString("username"));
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
				res.put("isMessage", false);
				break;
			default:
				throw new Refusal("未知的操作：" + req.getString("action"));
			}
		} catch (Refusal refusal) {
			res.put("response", refusal.getMessage());
		}
		return res;
	}

	private void register(JSONObject req) throws Refusal {
		String phone = req.optString("username");
		if (users.containsKey(phone)) {
			throw new Refusal("该手机号已注册");
		}
		String password = checkedPassword(req.optString("password"));
		useCode(phone, req.optString("code"));
		User user = new User();
		user.id = String.valueOf(nextUserId++);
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

	/** The code must be the one last issued for this phone; it is used up. */
	private void useCode(String phone, String code) throws Refusal {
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
}
