// Stand-in for the app's backend (tests/launcher only): orders, WeChat prepay data and the pay confirmation.
package com.renvovan.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;

import static com.renvovan.stubserver.StubServer.*;

/**
 * No real WeChat pay: prePay answers the data the WeChat client would need, computed from the
 * order and signed with this server's key. An order becomes paid only through dealOrder, the
 * confirmation the app sends with the order id after WeChat reported success; without WeChat here
 * nothing sends it, so orders stay unpaid.
 */
final class PayEndpoints {
    static final int ORDER_VIP = 1, ORDER_ACTIVITY = 2, ORDER_RECHARGE = 3;

    private PayEndpoints() {}

    static void register(StubServer s) {
        s.on("/vip/order/placeOrder", r -> {
            JSONObject u = r.user();
            String productId = r.need("productId");
            int type = r.i("orderType", 0);
            String name, icon;
            BigDecimal fee;
            if (type == ORDER_VIP) {
                JSONObject pkg = null;
                for (JSONObject p : s.where("vipPackages", "id", productId)) pkg = p;
                if (pkg == null) throw new ApiError(NOT_FOUND, "会员套餐不存在");
                name = pkg.getString("name");
                icon = pkg.getString("icon");
                fee = pkg.getBigDecimal("price");
            } else if (type == ORDER_ACTIVITY) {
                JSONObject act = s.need("activities", r.l("productId", 0), "活动");
                int payType = act.getIntValue("payType");
                if (payType != ActivityEndpoints.PAY_CASH && payType != ActivityEndpoints.PAY_CREDIT_AND_CASH) {
                    throw new ApiError(NOT_ALLOWED, "该活动无需支付");
                }
                if (ActivityEndpoints.joined(act, u)) throw new ApiError(ALREADY, "您已报名该活动");
                if (u.getIntValue("credit") < act.getIntValue("credit")) throw new ApiError(NO_CREDIT, "积分不足");
                name = act.getString("title");
                icon = "{base}files/img/activity" + act.getLongValue("id") + ".png";
                fee = ActivityEndpoints.price(s, act, u);
            } else if (type == ORDER_RECHARGE) {
                fee = new BigDecimal(r.need("totalFee"));
                if (fee.signum() <= 0) throw new ApiError(BAD_PARAM, "充值金额不正确");
                name = "账户充值";
                icon = "{base}files/img/recharge.png";
            } else {
                throw new ApiError(BAD_PARAM, "订单类型错误");
            }
            String phone = r.str("phoneNum");
            if (!phone.isEmpty() && !phone.matches("1\\d{10}")) throw new ApiError(BAD_PARAM, "手机号格式不正确");
            JSONObject order = obj("id", s.nextId(), "userId", u.getLongValue("id"), "orderType", type,
                    "productId", productId, "prodName", name, "icon", icon, "totalFee", money(fee),
                    "phoneNum", phone, "status", "created", "time", now());
            order.put("orderId", date(now(), "yyyyMMddHHmmss") + order.getLongValue("id"));
            s.list("orders").add(order);
            return pick(order, "orderId", "prodName", "totalFee", "icon");
        });
        s.on("/pay/tenPay/prePay", r -> {
            JSONObject order = order(s, r);
            if ("paid".equals(order.getString("status"))) throw new ApiError(ORDER_PAID, "订单已支付");
            BigDecimal fee;
            try {
                fee = new BigDecimal(r.need("totalFee"));
            } catch (NumberFormatException e) {
                throw new ApiError(BAD_PARAM, "参数totalFee格式错误");
            }
            if (fee.compareTo(order.getBigDecimal("totalFee")) != 0 || r.i("orderType", 0) != order.getIntValue("orderType")
                    || !r.need("productId").equals(order.getString("productId"))) {
                throw new ApiError(ORDER_MISMATCH, "订单信息不一致");
            }
            JSONObject wx = s.db.getJSONObject("wechat");
            Map<String, String> req = new TreeMap<>();
            req.put("appid", wx.getString("appid"));
            req.put("partnerid", wx.getString("partnerid"));
            req.put("prepayid", "wx" + date(now(), "ddHHmmss") + hex(s.randomBytes(10)));
            req.put("noncestr", hex(s.randomBytes(16)));
            req.put("timestamp", String.valueOf(now() / 1000));
            req.put("package", "Sign=WXPay");
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> e : req.entrySet()) text.append(e.getKey()).append('=').append(e.getValue()).append('&');
            text.append("key=").append(s.signKey);
            order.put("status", "prepaid");
            order.put("prepayid", req.get("prepayid"));
            return obj("appid", req.get("appid"), "partnerid", req.get("partnerid"), "prepayid", req.get("prepayid"),
                    "noncestr", req.get("noncestr"), "timestamp", req.get("timestamp"), "packageType", req.get("package"),
                    "sign", digest("MD5", text.toString()).toUpperCase());
        });
        // resultStatus 1: paid (the VIP time or the activity place is given here); 0: not paid.
        s.on("/pay/tenPay/dealOrder", r -> {
            JSONObject order = order(s, r);
            JSONObject u = r.user();
            if ("prepaid".equals(order.getString("status"))) {
                order.put("status", "paid");
                order.put("paidAt", now());
                deliver(s, order, u);
            }
            boolean paid = "paid".equals(order.getString("status"));
            return obj("resultStatus", paid ? 1 : 0, "resultStatusInfo", paid ? "支付成功" : "订单未支付");
        });
    }

    private static JSONObject order(StubServer s, StubServer.Req r) {
        JSONObject u = r.user();
        String id = r.need("orderId");
        for (JSONObject o : s.where("orders", "orderId", id)) if (o.getLongValue("userId") == u.getLongValue("id")) return o;
        throw new ApiError(NOT_FOUND, "订单不存在");
    }

    private static void deliver(StubServer s, JSONObject order, JSONObject u) {
        if (order.getIntValue("orderType") == ORDER_VIP) {
            JSONObject pkg = s.where("vipPackages", "id", order.getString("productId")).get(0);
            u.put("vipUntil", Math.max(now(), u.getLongValue("vipUntil")) + pkg.getIntValue("days") * DAY);
            u.put("packageType", pkg.getString("packageType"));
        } else if (order.getIntValue("orderType") == ORDER_ACTIVITY) {
            JSONObject act = s.need("activities", Long.parseLong(order.getString("productId")), "活动");
            int cost = act.getIntValue("credit");
            if (cost > 0) s.credit(u, -Math.min(cost, u.getIntValue("credit")), "参加活动：" + act.getString("title"));
            if (!ActivityEndpoints.joined(act, u)) {
                String phone = order.getString("phoneNum");
                ActivityEndpoints.join(act, u, phone.isEmpty() ? u.getString("phone") : phone);
            }
        }
    }
}
