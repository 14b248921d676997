package mallsrv;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the mall server stand-in: addresses, membership cards, messages, and orders from the
 * confirmation page to payment, delivery and evaluation.
 */
class OrderActions {
	// the order states each tab of the orders list shows: all, unpaid, undelivered, delivered, finished
	private static final int[][] TABS = {{}, {1}, {2, 3, 4, 5}, {6}, {8, 9}};

	static boolean answer(MallServer server, String action, JSONObject req, JSONObject res) throws JSONException, MallServer.Refusal {
		MallServer.User user;
		JSONObject order;
		switch (action) {
		case "getaddresslist":
			user = server.session(req);
			res.put("addressList", new JSONArray(user.addresses));
			break;
		case "setaddress":
			user = server.session(req);
			JSONObject chosen = address(user, req.optString("addressId"));
			user.addresses.remove(chosen);
			user.addresses.add(0, chosen);
			break;
		case "saveaddress":
			user = server.session(req);
			JSONObject saved = req.optString("addressId").isEmpty() ? new JSONObject() : address(user, req.optString("addressId"));
			for (String k : new String[] {"realName", "addressName", "addressDetail", "phone"}) {
				saved.put(k, MallServer.notEmpty(req.optString(k), "请填写完整的地址信息"));
			}
			saved.put("sex", req.optBoolean("sex", true)).put("storeLatitude", req.optDouble("storeLatitude", 0))
					.put("storeLongitude", req.optDouble("storeLongitude", 0));
			if (!saved.has("addressId")) {
				saved.put("addressId", String.valueOf(server.nextId++));
				user.addresses.add(saved);
			}
			break;
		case "deleteaddress":
			user = server.session(req);
			user.addresses.remove(address(user, req.optString("addressId")));
			break;
		case "getusercardlist":
			user = cards(server, server.session(req));
			List<JSONObject> cards = new ArrayList<JSONObject>();
			for (String storeId : user.cards.keySet()) {
				JSONObject card = user.cards.get(storeId);
				cards.add(new JSONObject().put("Balance", card.getString("balance")).put("Integral", card.getString("integral"))
						.put("cardNumber", card.getString("cardNumber")).put("storeName", server.stores.get(storeId).getString("storeName")));
			}
			res.put("cardList", new JSONArray(MallServer.page(cards, req)));
			break;
		case "getmessagelist":
			user = server.session(req);
			user.unreadMessages = false;
			res.put("mesList", new JSONArray(MallServer.page(user.messages, req)));
			break;
		case "getconfirmorder":
			user = server.session(req);
			JSONObject store = server.store(req.optString("storeId"));
			JSONArray goods = new JSONArray();
			double total = 0, original = 0;
			for (JSONObject line : lines(server, req)) {
				goods.put(new JSONObject().put("productName", line.get("productName")).put("currentPrice", line.get("currentPrice"))
						.put("originalPrice", line.get("originalPrice")).put("productNumber", line.getDouble("productNumber")));
				total += line.getDouble("currentPrice") * line.getDouble("productNumber");
				original += line.getDouble("originalPrice") * line.getDouble("productNumber");
			}
			double freight = total >= 30 ? 0 : store.getDouble("freight");
			res.put("storeName", store.get("storeName")).put("productList", goods).put("totalPrice", MallServer.money(total))
					.put("totalFreight", MallServer.money(freight)).put("preferentialPrice", MallServer.money(0))
					.put("sparePrice", MallServer.money(original - total)).put("totalPayPrice", MallServer.money(total + freight))
					.put("payList", payList(server, user, store)).put("timeList", store.get("deliveryTimes"))
					.put("DistributionList", store.get("distributions"))
					.put("address", user.addresses.isEmpty() ? JSONObject.NULL : user.addresses.get(0));
			break;
		case "submitorder":
			user = server.session(req);
			store = server.store(req.optString("storeId"));
			JSONObject address = req.optString("addressId", "0").equals("0") ? null : address(user, req.optString("addressId"));
			if (address == null) {
				throw new MallServer.Refusal("请选择收货地址");
			}
			JSONArray items = new JSONArray();
			total = 0;
			for (JSONObject line : lines(server, req)) {
				items.put(line);
				total += line.getDouble("currentPrice") * line.getDouble("productNumber");
			}
			if (items.length() == 0) {
				throw new MallServer.Refusal("没有商品");
			}
			freight = total >= 30 ? 0 : store.getDouble("freight");
			order = new JSONObject().put("orderId", String.valueOf(server.nextId++)).put("userId", user.id)
					.put("enterpriseId", store.get("enterpriseId")).put("storeId", store.get("storeId")).put("storeName", store.get("storeName"))
					.put("addressText", address.getString("addressName") + address.getString("addressDetail") + " " + address.getString("realName"))
					.put("phone", address.get("phone")).put("orderNote", req.optString("orderNote")).put("orderTime", MallServer.now())
					.put("payId", "").put("preferentialPrice", MallServer.money(0)).put("wayText", req.optString("Distribution"))
					.put("reservationTime", req.optString("wayTime")).put("totalPrice", MallServer.money(total))
					.put("totalFreight", MallServer.money(freight)).put("totalPayPrice", MallServer.money(total + freight))
					.put("due", total + freight).put("productList", items).put("state", 1).put("stateTimes", new JSONArray().put(MallServer.now()));
			server.orders.put(order.getString("orderId"), order);
			res.put("orderId", order.get("orderId")).put("orderPrice", order.get("totalPayPrice"));
			break;
		case "getcheckstand":
			user = server.session(req);
			order = own(server, user, req);
			res.put("payList", payList(server, user, server.store(order.getString("storeId"))));
			break;
		case "payorder":
			user = cards(server, server.session(req));
			order = own(server, user, req);
			if (order.getInt("state") != 1) {
				throw new MallServer.Refusal("订单不是待付款状态");
			}
			pay(server, user, order, req);
			res.put("orderId", order.get("orderId")).put("orderPrice", MallServer.money(order.getDouble("due")))
					.put("prepayId", "").put("sign", "").put("nonceStr", "").put("timeStamp", "null");
			break;
		case "orderquery":
			order = own(server, server.session(req), req);
			int state = order.getInt("state");
			if (state < 2 || state == 3) {
				throw new MallServer.Refusal("订单未支付");
			}
			break;
		case "getorderlist":
			user = server.session(req);
			List<JSONObject> mine = new ArrayList<JSONObject>();
			int[] tab = TABS[req.optInt("orderType")];
			for (JSONObject o : server.orders.values()) {
				if (o.getString("userId").equals(user.id) && (tab.length == 0 || contains(tab, o.getInt("state")))) {
					mine.add(0, o);
				}
			}
			JSONArray orderList = new JSONArray();
			for (JSONObject o : MallServer.page(mine, req)) {
				JSONArray products = new JSONArray();
				for (int i = 0; i < o.getJSONArray("productList").length(); i++) {
					JSONObject line = o.getJSONArray("productList").getJSONObject(i);
					products.put(new JSONObject().put("currentPrice", line.get("currentPrice")).put("productImageUrl", line.get("productImageUrl"))
							.put("productName", line.get("productName")).put("productNumber", line.get("productNumber"))
							.put("originalPrice", line.get("originalPrice")).put("unitFactor", line.get("unitFactor")).put("unitNo", line.get("unitNo")));
				}
				orderList.put(new JSONObject().put("orderId", o.get("orderId")).put("orderState", new JSONObject().put("state", o.getInt("state")))
						.put("productList", products).put("productTotal", products.length()).put("enterpriseId", o.get("enterpriseId"))
						.put("storeId", o.get("storeId")).put("storeName", o.get("storeName")).put("totalPayPrice", o.get("totalPayPrice")));
			}
			res.put("orderList", orderList);
			break;
		case "getorderinfo":
			order = own(server, server.session(req), req);
			for (String k : new String[] {"enterpriseId", "storeId", "storeName", "addressText", "orderId", "orderNote", "orderTime",
					"payId", "phone", "preferentialPrice", "wayText", "totalPrice", "totalPayPrice", "totalFreight", "reservationTime",
					"productList"}) {
				res.put(k, order.get(k));
			}
			res.put("storePhoneList", server.stores.get(order.getString("storeId")).get("storePhoneList"));
			JSONArray times = order.getJSONArray("stateTimes");
			JSONArray shown = new JSONArray();
			int keep = order.getInt("state") == 0 ? 2 : 4;
			for (int i = Math.max(0, times.length() - keep); i < times.length(); i++) {
				shown.put(times.get(i));
			}
			res.put("orderState", new JSONObject().put("state", order.getInt("state")).put("stateFlag", true).put("stateTimeList", shown));
			break;
		case "cancelorder":
			order = own(server, server.session(req), req);
			if (!contains(new int[] {1, 2, 3}, order.getInt("state"))) {
				throw new MallServer.Refusal("该订单不能取消");
			}
			server.changeState(order, 0);
			break;
		case "takedelivery":
			order = own(server, server.session(req), req);
			if (order.getInt("state") != 6) {
				throw new MallServer.Refusal("商家尚未发货");
			}
			server.changeState(order, 8);
			break;
		case "saveestimatestore":
			user = server.session(req);
			order = own(server, user, req);
			if (order.getInt("state") == 9) {
				throw new MallServer.Refusal("该订单已评价");
			}
			if (order.getInt("state") != 8) {
				throw new MallServer.Refusal("订单完成后才能评价");
			}
			int level = req.optInt("scoreLevel");
			if (level < 1 || level > 5) {
				throw new MallServer.Refusal("请给评分");
			}
			ShopActions.evaluations(server, order.getString("storeId")).add(0, new JSONObject().put("level", level)
					.put("phone", user.phone.substring(0, 3) + "****" + user.phone.substring(7))
					.put("text", req.optString("scoreText")).put("time", MallServer.now()));
			server.changeState(order, 9);
			break;
		default:
			return false;
		}
		return true;
	}

	private static boolean contains(int[] states, int state) {
		for (int s : states) {
			if (s == state) {
				return true;
			}
		}
		return false;
	}

	private static JSONObject address(MallServer.User user, String addressId) throws JSONException, MallServer.Refusal {
		for (JSONObject a : user.addresses) {
			if (a.getString("addressId").equals(addressId)) {
				return a;
			}
		}
		throw new MallServer.Refusal("地址不存在");
	}

	private static JSONObject own(MallServer server, MallServer.User user, JSONObject req) throws JSONException, MallServer.Refusal {
		JSONObject order = server.orders.get(req.optString("orderId"));
		if (order == null || !order.getString("userId").equals(user.id)) {
			throw new MallServer.Refusal("订单不存在");
		}
		return order;
	}

	/** The user, with a card made for each store whose seed entry offers one. */
	private static MallServer.User cards(MallServer server, MallServer.User user) throws JSONException {
		for (JSONObject store : server.stores.values()) {
			JSONObject offer = store.optJSONObject("card");
			if (offer != null && !user.cards.containsKey(store.getString("storeId"))) {
				user.cards.put(store.getString("storeId"), new JSONObject(offer.toString())
						.put("cardNumber", "8" + store.getString("storeId") + user.id));
			}
		}
		return user;
	}

	private static JSONArray payList(MallServer server, MallServer.User user, JSONObject store) throws JSONException {
		JSONArray payIds = store.getJSONArray("payIds");
		JSONArray list = new JSONArray();
		for (int i = 0; i < payIds.length(); i++) {
			String payId = payIds.getString(i);
			String balance = "0";
			if (payId.equals("3")) {
				balance = cards(server, user).cards.get(store.getString("storeId")).getString("balance");
			}
			list.put(new JSONObject().put("payId", payId).put("payFlag", true).put("balance", balance));
		}
		return list;
	}

	/** The ordered lines: each product as the store sells it, with the number and options asked for. */
	private static List<JSONObject> lines(MallServer server, JSONObject req) throws JSONException, MallServer.Refusal {
		Object sent = req.opt("productList");
		JSONArray asked = sent instanceof JSONArray ? (JSONArray) sent : new JSONArray(String.valueOf(sent));
		List<JSONObject> lines = new ArrayList<JSONObject>();
		for (int i = 0; i < asked.length(); i++) {
			JSONObject ask = asked.getJSONObject(i);
			JSONObject p = server.productById(ask.getString("productId"));
			if (!p.getString("storeId").equals(req.optString("storeId"))) {
				throw new MallServer.Refusal("商品不属于该店铺");
			}
			if (ask.optDouble("productNumber", 0) <= 0) {
				throw new MallServer.Refusal("商品数量不正确");
			}
			JSONArray attributes = ask.optJSONArray("attributeList");
			if (attributes != null && attributes.length() > 0 && attributes.getJSONObject(0).optInt("attributeId") == -1) {
				attributes = null;
			}
			lines.add(new JSONObject().put("productId", p.get("productId")).put("productName", p.get("productName"))
					.put("currentPrice", p.get("currentPrice")).put("originalPrice", p.get("originalPrice"))
					.put("productImageUrl", p.get("productImageUrl")).put("clsNo", p.get("clsNo")).put("unitFactor", p.get("unitFactor"))
					.put("unitNo", p.get("unitNo")).put("productNumber", ask.getDouble("productNumber"))
					.put("attributeList", attributes == null ? JSONObject.NULL : attributes));
		}
		return lines;
	}

	/**
	 * A card deduction needs the card's password or a code issued for the user, and may not pass
	 * the balance or the amount due. Whatever is left is paid on delivery, or stays unpaid until
	 * the payment service confirms it; when nothing is left the order is paid.
	 */
	private static void pay(MallServer server, MallServer.User user, JSONObject order, JSONObject req) throws JSONException, MallServer.Refusal {
		Object sent = req.opt("payInfo");
		JSONArray payList = (sent instanceof JSONObject ? (JSONObject) sent : new JSONObject(String.valueOf(sent))).optJSONArray("payList");
		if (payList == null || payList.length() == 0) {
			throw new MallServer.Refusal("请选择支付方式");
		}
		double due = order.getDouble("due");
		String rest = null;
		for (int i = 0; i < payList.length(); i++) {
			JSONObject part = payList.getJSONObject(i);
			if (!part.getString("payId").equals("3")) {
				rest = part.getString("payId");
				continue;
			}
			JSONObject card = user.cards.get(order.getString("storeId"));
			double amount = part.optDouble("payPrice", 0);
			if (card == null) {
				throw new MallServer.Refusal("没有该店铺的会员卡");
			}
			String secret = req.optString("payExtra");
			if (!secret.equals(card.getString("password"))) {
				server.useCode(user.id, secret);
			}
			if (amount <= 0 || amount > card.getDouble("balance") + 1e-9 || amount > due + 1e-9) {
				throw new MallServer.Refusal("抵扣金额不正确");
			}
			card.put("balance", MallServer.money(card.getDouble("balance") - amount))
					.put("integral", String.valueOf(card.getInt("integral") + (int) amount));
			due = Math.round((due - amount) * 100) / 100.0;
			order.put("payId", "3");
		}
		order.put("due", due);
		if ("4".equals(rest)) {
			order.put("payId", "4");
			server.changeState(order, 3);
		} else if (due <= 0) {
			server.changeState(order, 2);
		} else if (rest != null) {
			order.put("payId", rest);
		}
	}
}
