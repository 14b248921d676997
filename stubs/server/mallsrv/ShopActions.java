package mallsrv;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the mall server stand-in: the home page, store and goods search, store and product
 * pages, favourites, help and evaluations.
 */
class ShopActions {
	static boolean answer(MallServer server, String action, JSONObject req, JSONObject res) throws JSONException, MallServer.Refusal {
		JSONObject seed = server.seed;
		MallServer.User user;
		List<JSONObject> list;
		switch (action) {
		case "getadvlst":
			res.put("advVersion", seed.getInt("advVersion")).put("advertList", seed.getJSONArray("adverts"));
			break;
		case "gettradedetail":
			res.put("cateVersion", seed.getInt("cateVersion")).put("categoryList", seed.getJSONArray("categories"));
			break;
		case "getindexstyle":
			res.put("titleList", seed.getJSONArray("titles"));
			break;
		case "getindexdetail":
			res.put("tilleText", "更多");
			// the asked title's own stores and products, as the seed lists them
			JSONObject title = title(seed, req.optString("titleId"));
			list = listed(server.stores, title.optJSONArray("storeIds"));
			list.sort(server.order(req, "storeSale"));
			res.put("storeList", storeList(MallServer.page(list, req)));
			list = matching(listed(server.products, title.optJSONArray("productIds")), req.optString("key"));
			list.sort(req.optString("sortType", "default").equals("default")
					? Comparator.comparingInt((JSONObject o) -> o.optInt("productSale")).reversed()
					: server.order(req, "productSale"));
			JSONArray productList = new JSONArray();
			for (JSONObject p : MallServer.page(list, req)) {
				productList.put(goods(p, null).put("saleQty", p.getString("productSale")));
			}
			res.put("productList", productList);
			break;
		case "getsearchstore":
			list = new ArrayList<JSONObject>();
			String key = req.optString("key");
			for (JSONObject store : server.stores.values()) {
				if ((key.isEmpty() || store.getString("storeName").contains(key) || store.getString("storeNote").contains(key))
						&& (req.optInt("categoryId") == 0 || store.getString("tradeId").equals(String.valueOf(req.optInt("categoryId"))))
						&& (req.optString("code").isEmpty() || sells(server, store, req.optString("code")))) {
					list.add(store);
				}
			}
			list.sort(server.order(req, "storeSale"));
			res.put("storeList", storeList(MallServer.page(list, req)));
			break;
		case "getsearchgds":
		case "getclsitemlst":
			user = server.sessionOrNull(req);
			list = new ArrayList<JSONObject>();
			for (JSONObject p : matching(server.products.values(), req.optString("key"))) {
				if (p.getString("storeId").equals(req.optString("storeId"))
						&& (req.optString("categoryId").isEmpty() || p.getString("categoryId").equals(req.optString("categoryId")))
						&& (req.optString("barcode").isEmpty() || p.getString("barcode").equals(req.optString("barcode")))) {
					list.add(p);
				}
			}
			JSONArray found = new JSONArray();
			for (JSONObject p : MallServer.page(list, req)) {
				found.put(goods(p, user));
			}
			res.put("productList", found);
			break;
		case "getwordlst":
			// the asked store's six best sellers
			String wordStore = server.store(req.optString("storeId")).getString("storeId");
			list = new ArrayList<JSONObject>();
			for (JSONObject p : server.products.values()) {
				if (p.getString("storeId").equals(wordStore)) {
					list.add(p);
				}
			}
			list.sort(Comparator.comparingInt((JSONObject o) -> o.optInt("productSale")).reversed());
			JSONArray words = new JSONArray();
			for (JSONObject p : list.subList(0, Math.min(6, list.size()))) {
				words.put(p.getString("productName"));
			}
			res.put("wordList", words);
			break;
		case "getthinklist":
			Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
			for (JSONObject p : matching(server.products.values(), MallServer.notEmpty(req.optString("key"), "请输入关键字"))) {
				if (req.optString("storeId").isEmpty() || p.getString("storeId").equals(req.optString("storeId"))) {
					counts.merge(p.getString("productName"), 1, Integer::sum);
				}
			}
			JSONArray keyList = new JSONArray();
			for (Map.Entry<String, Integer> entry : counts.entrySet()) {
				keyList.put(new JSONObject().put("name", entry.getKey()).put("number", entry.getValue()));
			}
			res.put("keyList", keyList);
			break;
		case "getitemcls":
			server.store(req.optString("storeId"));
			JSONArray classes = new JSONArray();
			JSONArray seedClasses = seed.getJSONArray("itemClasses");
			for (int i = 0; i < seedClasses.length(); i++) {
				JSONObject c = seedClasses.getJSONObject(i);
				classes.put(new JSONObject().put("categoryId", c.getString("categoryId")).put("categoryName", c.getString("categoryName"))
						.put("sub_categoryList", c.getJSONArray("sub")));
			}
			res.put("categoryList", classes);
			break;
		case "getbranchindex":
			user = server.sessionOrNull(req);
			JSONObject store = server.store(req.optString("storeId"));
			for (String k : new String[] {"storeBgImageUrl", "storeAddress", "storeImageUrl", "storeLevel", "storeName",
					"storeSale", "storeText", "wayTimeText", "wayText", "storePhoneList"}) {
				res.put(k, store.get(k));
			}
			res.put("storeLatitude", store.getString("storeLatitude")).put("storeLongitude", store.getString("storeLongitude"));
			JSONArray nine = new JSONArray();
			for (JSONObject p : server.products.values()) {
				if (p.getString("storeId").equals(store.getString("storeId")) && nine.length() < 9) {
					nine.put(goods(p, null));
				}
			}
			res.put("productList", nine);
			JSONArray adverts = new JSONArray();
			for (int i = 0; i < nine.length(); i += 4) {
				adverts.put(new JSONObject().put("advertUrl", "images/banner" + (i % 2 + 1) + ".png")
						.put("productId", nine.getJSONObject(i).getString("productId")));
			}
			res.put("advertList", adverts);
			res.put("storeCommentlNumber", String.valueOf(evaluations(server, store.getString("storeId")).size()));
			res.put("isCollectio", user != null && user.favoriteStores.contains(store.getString("storeId")));
			break;
		case "getgdsdetail":
			user = server.sessionOrNull(req);
			JSONObject p = server.productById(req.optString("productId"));
			JSONObject owner = server.store(p.getString("storeId"));
			res.put("currentPrice", p.get("currentPrice")).put("originalPrice", p.get("originalPrice"))
					.put("productInstock", p.get("productInstock")).put("productName", p.get("productName"))
					.put("productStandard", p.get("productStandard")).put("clsNo", p.get("clsNo")).put("unitFactor", p.get("unitFactor"))
					.put("unitNo", p.get("unitNo")).put("wayText", owner.get("wayText")).put("wayTimeText", owner.get("wayTimeText"))
					.put("storeName", owner.get("storeName")).put("storeText", owner.get("storeText"))
					.put("extraAttributeList", p.has("extraAttributeList") ? p.get("extraAttributeList") : JSONObject.NULL)
					.put("productImageList", new JSONArray().put(p.get("productImageUrl")).put("images/product" + (p.getInt("productId") % 3 + 1) + ".png"))
					.put("productAdList", new JSONArray().put(new JSONObject().put("sortId", 1).put("picPath", p.get("productImageUrl"))))
					.put("isCollection", user != null && user.favoriteProducts.contains(p.getString("productId")));
			JSONArray recommend = new JSONArray();
			for (JSONObject other : server.products.values()) {
				if (other.getString("storeId").equals(p.getString("storeId")) && !other.equals(p) && recommend.length() < 4) {
					recommend.put(goods(other, null));
				}
			}
			res.put("productRecommendList", recommend);
			break;
		case "savescproorsto":
			user = server.session(req);
			String productId = req.optString("productId");
			if (productId.isEmpty()) {
				toggle(user.favoriteStores, server.store(req.optString("storeId")).getString("storeId"));
			} else {
				toggle(user.favoriteProducts, server.productById(productId).getString("productId"));
			}
			break;
		case "getscstorelst":
			user = server.session(req);
			list = new ArrayList<JSONObject>();
			for (String id : user.favoriteStores) {
				list.add(server.stores.get(id));
			}
			res.put("storeList", storeList(MallServer.page(list, req)));
			break;
		case "getscproductlist":
			user = server.session(req);
			Map<String, JSONObject> groups = new LinkedHashMap<String, JSONObject>();
			for (String id : user.favoriteProducts) {
				JSONObject fav = server.products.get(id);
				JSONObject s = server.stores.get(fav.getString("storeId"));
				if (!groups.containsKey(s.getString("storeId"))) {
					groups.put(s.getString("storeId"), new JSONObject().put("enterpriseId", s.get("enterpriseId"))
							.put("storeId", s.get("storeId")).put("storeName", s.get("storeName")).put("productList", new JSONArray()));
				}
				groups.get(s.getString("storeId")).getJSONArray("productList").put(new JSONObject()
						.put("productName", fav.get("productName")).put("currentPrice", fav.get("currentPrice"))
						.put("productId", fav.get("productId")).put("productImageUrl", fav.get("productImageUrl"))
						.put("productSale", fav.get("productSale")));
			}
			res.put("storeList", new JSONArray(MallServer.page(new ArrayList<JSONObject>(groups.values()), req)));
			break;
		case "gethelplist":
			JSONArray help = seed.getJSONArray("help");
			JSONArray helpList = new JSONArray();
			for (int i = 0; i < help.length(); i++) {
				helpList.put(new JSONObject().put("helpId", help.getJSONObject(i).getInt("helpId"))
						.put("helpName", help.getJSONObject(i).getString("helpName")));
			}
			res.put("helpList", helpList);
			break;
		case "gethelpdetail":
			help = seed.getJSONArray("help");
			for (int i = 0; i < help.length(); i++) {
				if (help.getJSONObject(i).getInt("helpId") == req.optInt("helpId")) {
					res.put("helpDetailList", help.getJSONObject(i).getJSONArray("details"));
				}
			}
			if (!res.has("helpDetailList")) {
				throw new MallServer.Refusal("没有该帮助");
			}
			break;
		case "setestimatestorelist":
			List<JSONObject> all = evaluations(server, server.store(req.optString("storeId")).getString("storeId"));
			List<JSONObject> withText = new ArrayList<JSONObject>();
			int levels = 0;
			for (JSONObject e : all) {
				levels += e.getInt("level");
				if (!e.getString("text").isEmpty()) {
					withText.add(e);
				}
			}
			res.put("scoreList", new JSONArray(MallServer.page(req.optInt("scoreType") == 2 ? withText : all, req)));
			res.put("allLevel", all.isEmpty() ? 0 : Math.round((float) levels / all.size()));
			res.put("allScoreCount", all.size()).put("textScoreCount", withText.size());
			break;
		default:
			return false;
		}
		return true;
	}

	private static JSONObject title(JSONObject seed, String titleId) throws JSONException, MallServer.Refusal {
		JSONArray titles = seed.getJSONArray("titles");
		for (int i = 0; i < titles.length(); i++) {
			if (titles.getJSONObject(i).getString("titleId").equals(titleId)) {
				return titles.getJSONObject(i);
			}
		}
		throw new MallServer.Refusal("没有该栏目");
	}

	/** The stores or products whose ids a title lists (none when it lists none). */
	private static List<JSONObject> listed(Map<String, JSONObject> all, JSONArray ids) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; ids != null && i < ids.length(); i++) {
			list.add(all.get(ids.getString(i)));
		}
		return list;
	}

	/** Products whose name holds the key (all when there is none). */
	private static List<JSONObject> matching(Iterable<JSONObject> products, String key) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject p : products) {
			if (key.isEmpty() || p.getString("productName").contains(key)) {
				list.add(p);
			}
		}
		return list;
	}

	private static boolean sells(MallServer server, JSONObject store, String barcode) throws JSONException {
		for (JSONObject p : server.products.values()) {
			if (p.getString("storeId").equals(store.getString("storeId")) && p.getString("barcode").equals(barcode)) {
				return true;
			}
		}
		return false;
	}

	private static void toggle(java.util.Set<String> set, String id) {
		if (!set.remove(id)) {
			set.add(id);
		}
	}

	static List<JSONObject> evaluations(MallServer server, String storeId) {
		return server.evaluations.computeIfAbsent(storeId, id -> new ArrayList<JSONObject>());
	}

	/** A product as the lists carry it. */
	static JSONObject goods(JSONObject p, MallServer.User user) throws JSONException {
		JSONObject g = new JSONObject();
		for (String k : new String[] {"productId", "productName", "enterpriseId", "storeId", "currentPrice", "originalPrice",
				"productImageUrl", "productSale", "productInstock", "clsNo", "unitNo", "unitFactor"}) {
			g.put(k, p.get(k));
		}
		return g.put("isExtraAttribute", p.has("extraAttributeList"))
				.put("isCollection", user != null && user.favoriteProducts.contains(p.getString("productId")));
	}

	static JSONArray storeList(List<JSONObject> stores) throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject s : stores) {
			JSONObject item = new JSONObject();
			for (String k : new String[] {"enterpriseId", "storeId", "storeName", "storeNote", "storeSlogan", "storeBody",
					"storeImageUrl", "storeLatitude", "storeLongitude", "storeLevel", "storeSale"}) {
				item.put(k, s.get(k));
			}
			list.put(item);
		}
		return list;
	}
}
