// Stand-in for the app's backend: cart, addresses, order confirmation and commit, order payment,
// orders and their operations, logistics, refunds, after-sale, reviews and image upload.
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.text;
import static stubserver.Views.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.ApiException;
import stubserver.StubServer.FilePart;
import stubserver.StubServer.Kind;
import stubserver.StubServer.Req;

final class OrderApi {
    private OrderApi() {
    }

    /** One goods line of a confirmation/commit request, checked against the goods table. */
    static class Line {
        State.Goods goods;
        State.Sku sku;
        int count;
        /** the cart row this line came from ("" when it is not a cart row of this user and goods) */
        String scid = "";
    }

    /** The lines of one store in a confirmation/commit request. */
    static class StoreGroup {
        String storeId;
        String couponId = "";
        String remark = "";
        List<Line> lines = new ArrayList<>();
    }

    static void register(StubServer s) {
        final State st = s.st();

        // ---------------------------------------------------------------- cart

        s.route("home/ShopCarAdd.aspx", Kind.STRING, r -> {
            State.User u = r.user();
            State.Goods g = st.goods.get(r.p("gid"));
            if (g == null) throw fail(404, "商品不存在");
            if (!st.onSale(g)) throw fail(400, "商品已下架");
            int count = intOf(r.p("count"));
            if (count < 1) throw fail(400, "数量不正确");
            State.Sku k = resolveSku(st, g, r.p("skuId"));
            String skuId = k == null ? "0" : k.skuid;
            State.CartRow row = null;
            for (State.CartRow c : st.cartOf(u.id)) {
                if (c.goodsId.equals(g.id) && c.skuId.equals(skuId)) row = c;
            }
            int total = count + (row == null ? 0 : row.count);
            if (total > st.stock(g, k)) throw fail(400, "库存不足");
            if (row == null) {
                row = new State.CartRow();
                row.scid = st.nextId();
                row.uid = u.id;
                row.goodsId = g.id;
                row.skuId = skuId;
                row.date = State.now();
                st.cart.add(row);
            }
            row.count = total;
            return text("加入购物车成功");
        });

        s.route("shopcar/GoodsList.aspx", Kind.LIST, r -> {
            State.User u = r.user();
            Map<String, List<Object>> byStore = new LinkedHashMap<>();
            List<State.CartRow> rows = st.cartOf(u.id);
            for (int i = rows.size() - 1; i >= 0; i--) {
                State.CartRow c = rows.get(i);
                State.Goods g = st.goods.get(c.goodsId);
                if (g == null) continue;
                Map<String, Object> line = Views.liveLine(st, g, st.sku(g, c.skuId), c.count);
                line.put("scid", c.scid);
                List<Object> l = byStore.get(g.storeId);
                if (l == null) byStore.put(g.storeId, l = new ArrayList<>());
                l.add(line);
            }
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : byStore.entrySet()) {
                State.Shop sh = st.shops.get(e.getKey());
                out.add(obj("storeId", e.getKey(), "storeName", sh == null ? "" : sh.name,
                        "storePhone", sh == null ? null : sh.phone, "freight", sh == null ? "0" : sh.freight,
                        "couponId", "", "remark", "", "couponList", new ArrayList<>(),
                        "goods", e.getValue(), "goodsList", new ArrayList<>()));
            }
            return out;
        });

        s.route("shopcar/EditCount.aspx", Kind.STRING, r -> {
            State.User u = r.user();
            State.CartRow c = st.cartRow(u.id, r.p("scid"));
            if (c == null) throw fail(404, "购物车商品不存在");
            int count = intOf(r.p("count"));
            if (count < 1) throw fail(400, "数量不正确");
            State.Goods g = st.goods.get(c.goodsId);
            if (g != null && count > st.stock(g, st.sku(g, c.skuId))) throw fail(400, "库存不足");
            c.count = count;
            return text("修改成功");
        });

        s.route("shopcar/GoodsRemove.aspx", Kind.STRING, r -> {
            State.User u = r.user();
            List<String> ids = Arrays.asList(r.p("scids").split(","));
            st.cart.removeIf(c -> c.uid.equals(u.id) && ids.contains(c.scid));
            return text("删除成功");
        });

        // ---------------------------------------------------------------- addresses

        s.route("address/List.aspx", Kind.LIST, r -> {
            List<Object> l = new ArrayList<>();
            for (State.Address a : st.addressesOf(r.user().id)) l.add(Views.address(a));
            return l;
        });

        s.route("address/Add.aspx", Kind.OBJ, r -> {
            State.User u = r.user();
            if (!r.has("name") || !r.has("phone") || !r.has("cityId") || !r.has("detail")) {
                throw fail(400, "请填写完整的地址信息");
            }
            State.Address a = new State.Address();
            a.id = st.nextId();
            a.uid = u.id;
            a.name = r.p("name");
            a.phone = r.p("phone");
            a.detail = r.p("detail");
            st.fillCity(a, r.p("cityId"));
            a.isDefault = st.addressesOf(u.id).isEmpty() ? "1" : "0";
            st.addresses.add(a);
            return ok(obj("id", a.id), "添加成功");
        });

        // edit, set default (isDefault=1 alone) and delete (isDelete=1)
        s.route("address/Edit.aspx", Kind.STRING, r -> {
            State.User u = r.user();
            State.Address a = st.address(u.id, r.p("aid"));
            if (a == null) throw fail(404, "地址不存在");
            if ("1".equals(r.p("isDelete"))) {
                a.deleted = true;
                if ("1".equals(a.isDefault)) {
                    a.isDefault = "0";
                    List<State.Address> rest = st.addressesOf(u.id);
                    if (!rest.isEmpty()) rest.get(0).isDefault = "1";
                }
                return text("删除成功");
            }
            boolean fields = false;
            if (r.has("name")) {
                a.name = r.p("name");
                fields = true;
            }
            if (r.has("phone")) {
                a.phone = r.p("phone");
                fields = true;
            }
            if (r.has("cityId")) {
                st.fillCity(a, r.p("cityId"));
                fields = true;
            }
            if (r.has("detail")) {
                a.detail = r.p("detail");
                fields = true;
            }
            if ("1".equals(r.p("isDefault"))) {
                for (State.Address o : st.addressesOf(u.id)) o.isDefault = "0";
                a.isDefault = "1";
            }
            return text(fields ? "修改成功" : "设置成功");
        });

        // ---------------------------------------------------------------- confirm and commit

        s.route("shopcar/ConfirmOrderInfo.aspx", Kind.OBJ, r -> {
            State.User u = r.user();
            List<StoreGroup> groups = parseGoods(st, u, r.p("goods"));
            List<Object> stores = new ArrayList<>();
            for (StoreGroup sg : groups) {
                State.Shop sh = st.shops.get(sg.storeId);
                BigDecimal sub = subtotal(sg);
                List<Object> coupons = new ArrayList<>();
                for (State.UserCoupon c : st.couponsOf(u.id)) {
                    State.CouponTpl t = st.couponTpl(c.templateId);
                    if (usable(st, c, t, sg.storeId, sub)) coupons.add(Views.coupon(t, c.id, false));
                }
                List<Object> lines = new ArrayList<>();
                for (Line l : sg.lines) {
                    Map<String, Object> m = Views.liveLine(st, l.goods, l.sku, l.count);
                    m.put("scid", l.scid);
                    lines.add(m);
                }
                stores.add(obj("storeId", sg.storeId, "storeName", sh == null ? "" : sh.name,
                        "storePhone", sh == null ? null : sh.phone, "freight", sh == null ? "0" : sh.freight,
                        "couponList", coupons, "couponId", "", "remark", "", "goodsList", lines));
            }
            return obj("address", Views.address(st.defaultAddress(u.id)), "storeList", stores);
        });

        s.route("shopcar/ConfirmOrderCommit.aspx", Kind.OBJ, r -> {
            State.User u = r.user();
            State.Address addr = st.address(u.id, r.p("addrId"));
            if (addr == null) throw fail(400, "请选择配送地址");
            List<StoreGroup> groups = parseGoods(st, u, r.p("goods"));
            if (groups.isEmpty()) throw fail(400, "请选择商品");
            // check every coupon before anything changes
            Map<StoreGroup, State.UserCoupon> coupons = new LinkedHashMap<>();
            Set<String> taken = new HashSet<>();
            for (StoreGroup sg : groups) {
                if (sg.couponId.isEmpty()) continue;
                State.UserCoupon c = null;
                for (State.UserCoupon x : st.couponsOf(u.id)) if (x.id.equals(sg.couponId)) c = x;
                State.CouponTpl t = c == null ? null : st.couponTpl(c.templateId);
                if (c == null || taken.contains(c.id) || !usable(st, c, t, sg.storeId, subtotal(sg))) {
                    throw fail(400, "优惠券不可用");
                }
                taken.add(c.id);
                coupons.put(sg, c);
            }
            List<String> ids = new ArrayList<>();
            String stamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            for (StoreGroup sg : groups) {
                State.Order o = new State.Order();
                o.id = st.nextId();
                o.orderNum = "YS" + stamp + o.id;
                o.uid = u.id;
                o.storeId = sg.storeId;
                o.state = "1";
                o.address = State.copy(addr);
                o.remark = sg.remark;
                o.createDate = State.now();
                for (Line l : sg.lines) {
                    State.OrderItem it = new State.OrderItem();
                    it.goodsId = l.goods.id;
                    it.skuId = l.sku == null ? "0" : l.sku.skuid;
                    it.count = l.count;
                    st.fillItem(it);
                    o.items.add(it);
                    st.addStock(l.goods, l.sku, -l.count);
                    if (!l.scid.isEmpty()) st.cart.remove(st.cartRow(u.id, l.scid));
                }
                State.UserCoupon c = coupons.get(sg);
                if (c != null) {
                    c.used = true;
                    c.oid = o.id;
                    o.couponId = c.id;
                    o.couponMoney = State.money(State.dec(st.couponTpl(c.templateId).minMoney));
                }
                st.computeMoney(o);
                st.orders.put(o.id, o);
                ids.add(o.id);
            }
            return ok(obj("id", String.join(",", ids)), "下单成功");
        });

        // ---------------------------------------------------------------- payment

        s.route("shopcar/OrderPayInfo.aspx", Kind.OBJ, r -> {
            State.User u = r.user();
            List<State.Order> os = unpaid(st, u, r.p("oid"));
            return obj("id", r.p("oid"), "balance", State.money(u.balance), "payMoney", State.money(sum(os)),
                    "payType", Arrays.asList("0", "1", "2"));
        });

        s.route("shopcar/OrderBalancePay.aspx", Kind.OBJ, r -> {
            State.User u = r.user();
            List<State.Order> os = unpaid(st, u, r.p("oid"));
            checkPayPwd(u, r.p("payPwd"));
            BigDecimal total = sum(os);
            if (u.balance.compareTo(total) < 0) throw fail(400, "余额不足");
            u.balance = u.balance.subtract(total);
            st.addRecord(u.id, "订单支付", total, false);
            String now = State.now();
            for (State.Order o : os) {
                o.state = "2";
                o.payDate = now;
            }
            return ok(obj("payState", "1", "paySuccessDate", now, "payMoney", State.money(total)), "支付成功");
        });

        s.route("shopcar/OrderPayCheck.aspx", Kind.OBJ, r -> {
            State.User u = r.user();
            BigDecimal total = BigDecimal.ZERO;
            boolean paid = true;
            String date = "";
            for (State.Order o : orders(st, u, r.p("oid"))) {
                total = total.add(State.dec(o.payMoney));
                if (o.payDate == null || o.payDate.isEmpty()) paid = false;
                else date = o.payDate;
            }
            return obj("payState", paid ? "1" : "0", "paySuccessDate", paid ? date : "", "payMoney", State.money(total));
        });

        // ---------------------------------------------------------------- orders

        s.route("account/order/List.aspx", Kind.LIST, r -> {
            State.User u = r.user();
            String state = r.p("state");
            List<State.Order> l = new ArrayList<>();
            for (State.Order o : st.ordersOf(u.id)) {
                boolean match = state.isEmpty() || "0".equals(state) || state.equals(o.state)
                        || ("5".equals(state) && ("4".equals(o.state) || "9".equals(o.state)));
                if (match) l.add(o);
            }
            l.sort((a, b) -> b.createDate.compareTo(a.createDate));
            List<Object> out = new ArrayList<>();
            for (State.Order o : StubServer.page(l, r.page(), s.pageSize(r))) out.add(Views.order(st, o));
            return out;
        });

        s.route("account/order/Detail.aspx", Kind.OBJ, r -> Views.order(st, order(st, r)));

        s.route("account/order/Operate.aspx", Kind.STRING, r -> {
            State.Order o = order(st, r);
            switch (r.p("type")) {
                case "1":
                    need(o, "1");
                    o.state = "10";
                    for (State.OrderItem it : o.items) {
                        State.Goods g = st.goods.get(it.goodsId);
                        if (g != null) st.addStock(g, st.sku(g, it.skuId), it.count);
                    }
                    for (State.UserCoupon c : st.userCoupons) {
                        if (c.id.equals(o.couponId)) {
                            c.used = false;
                            c.oid = null;
                        }
                    }
                    return text("订单已取消");
                case "2":
                    need(o, "2");
                    return text("已提醒发货");
                case "3":
                    need(o, "6");
                    o.state = o.prevState == null ? "2" : o.prevState;
                    closeService(st, o, "1");
                    return text("已取消退款");
                case "4":
                    need(o, "3");
                    o.state = "4";
                    return text("已确认收货");
                case "5":
                    need(o, "8");
                    o.state = o.prevState == null ? "4" : o.prevState;
                    closeService(st, o, "2");
                    return text("已取消售后");
                case "6":
                    need(o, "5", "7", "9", "10");
                    o.deleted = true;
                    return text("订单已删除");
                default:
                    throw fail(400, "不支持的操作");
            }
        });

        s.route("account/order/LogisticsInfo.aspx", Kind.OBJ, r -> {
            State.Order o = order(st, r);
            if (o.logistics == null) throw fail(404, "暂无物流信息");
            return obj("name", o.logistics.name, "number", o.logistics.number, "phone", o.logistics.phone,
                    "photo", st.url(o.logistics.photo));
        });

        s.route("account/order/ApplyRefund.aspx", Kind.OBJ, r -> {
            State.Order o = order(st, r);
            if (!"2".equals(o.state)) throw fail(400, "当前订单状态不能申请退款");
            if (!r.has("reason")) throw fail(400, "请输入退款说明");
            o.prevState = o.state;
            o.state = "6";
            State.SalesService v = service(st, o, "1", "退款", r.p("reason"), "TK");
            return ok(obj("id", v.id), "退款申请已提交");
        });

        // form and multipart (file "photo") share this path
        s.route("account/order/ApplySalesService.aspx", Kind.STRING, r -> {
            State.Order o = order(st, r);
            if (!"4".equals(o.state) && !"5".equals(o.state)) throw fail(400, "当前订单状态不能申请售后");
            String title = null;
            for (State.SalesType t : st.salesTypes) if (t.id.equals(r.p("salesType"))) title = t.title;
            if (title == null) throw fail(400, "请选择售后类型");
            o.prevState = o.state;
            o.state = "8";
            State.SalesService v = service(st, o, "2", title, r.p("remark"), "SH");
            FilePart f = r.file("photo");
            if (f == null && !r.files.isEmpty()) f = r.files.get(0);
            if (f != null) v.photo = f.name;
            return text("售后申请已提交");
        });

        s.route("account/order/SalesServiceList.aspx", Kind.LIST, r -> {
            State.User u = r.user();
            List<State.SalesService> l = new ArrayList<>();
            for (State.SalesService v : st.salesServices) if (v.uid.equals(u.id)) l.add(0, v);
            List<Object> out = new ArrayList<>();
            for (State.SalesService v : StubServer.page(l, r.page(), s.pageSize(r))) {
                out.add(obj("id", v.id, "type", v.type, "salesType", v.salesType, "remark", v.remark,
                        "photo", st.url(v.photo), "state", v.state, "oid", v.oid, "date", v.date,
                        "returnno", v.returnno));
            }
            return out;
        });

        s.route("tool/SalesType.aspx", Kind.LIST, r -> {
            List<Object> l = new ArrayList<>();
            for (State.SalesType t : st.salesTypes) l.add(obj("id", t.id, "title", t.title));
            return l;
        });

        s.route("tool/UploadImage.aspx", Kind.OBJ, r -> {
            r.user();
            if (r.files.isEmpty()) throw fail(400, "请选择图片");
            return ok(obj("url", st.url(r.files.get(0).name)), "上传成功");
        });

        s.route("account/order/Judge.aspx", Kind.OBJ, r -> {
            State.User u = r.user();
            State.Order o = order(st, r);
            if (!"4".equals(o.state)) throw fail(400, "当前订单不能评价");
            boolean anonymous = "1".equals(r.p("anonymous"));
            JsonArray arr = new JsonArray();
            try {
                JsonElement e = new JsonParser().parse(r.p("goodsJudge"));
                if (e.isJsonArray()) arr = e.getAsJsonArray();
            } catch (RuntimeException e) {
                throw fail(400, "评价内容格式错误");
            }
            for (JsonElement e : arr) {
                if (!e.isJsonObject()) continue;
                JsonObject j = e.getAsJsonObject();
                State.Comment c = new State.Comment();
                c.id = st.nextId();
                c.goodsId = str(j, "id");
                if (c.goodsId.isEmpty()) c.goodsId = str(j, "gid");
                c.oid = o.id;
                c.uid = u.id;
                c.name = anonymous ? "匿名用户" : (u.nick.isEmpty() ? maskPhone(u.tel) : u.nick);
                c.avatar = anonymous || u.avatar.isEmpty() ? "avatar_default" : u.avatar;
                c.score = String.valueOf(score(str(j, "MSScore")));
                c.content = str(j, "judgeContet");
                if (j.has("judgeImgUrls") && j.get("judgeImgUrls").isJsonArray()) {
                    for (JsonElement m : j.getAsJsonArray("judgeImgUrls")) {
                        if (!m.isJsonObject()) continue;
                        for (Map.Entry<String, JsonElement> kv : m.getAsJsonObject().entrySet()) {
                            if (kv.getValue().isJsonPrimitive()) c.imgs.add(kv.getValue().getAsString());
                        }
                    }
                }
                State.OrderItem item = null;
                for (State.OrderItem it : o.items) {
                    boolean same = it.goodsId.equals(c.goodsId);
                    if (same && (item == null || it.skuId.equals(str(j, "skuId")))) item = it;
                }
                c.sku = item == null || item.selectSkuName == null || item.selectSkuName.isEmpty()
                        ? "标准款" : item.selectSkuName;
                c.date = State.now();
                st.comments.add(c);
            }
            o.FWScore = r.p("FWScore");
            o.FHScore = r.p("FHScore");
            o.judged = true;
            o.state = "5";
            return ok(obj("id", o.id), "评价成功");
        });
    }

    // ------------------------------------------------------------------ helpers

    static int intOf(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Score 1..5 from "4", "4.0" or junk (5). */
    static int score(String s) {
        try {
            int v = (int) Math.round(Double.parseDouble(s.trim()));
            return Math.max(1, Math.min(5, v));
        } catch (NumberFormatException e) {
            return 5;
        }
    }

    static String maskPhone(String tel) {
        if (tel == null || tel.length() < 11) return "用户";
        return tel.substring(0, 3) + "****" + tel.substring(7);
    }

    static String str(JsonObject j, String key) {
        JsonElement e = j.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    /** skuId "0"/"" on goods that have skus means the first one (the app preselects it). */
    static State.Sku resolveSku(State st, State.Goods g, String skuId) throws ApiException {
        if (skuId == null || skuId.isEmpty() || "0".equals(skuId)) return g.sku.isEmpty() ? null : g.sku.get(0);
        State.Sku k = st.sku(g, skuId);
        if (k == null) throw fail(400, "商品规格不存在");
        return k;
    }

    /**
     * Reads the app's goods JSON (List of CarGoodList or CarGoodListRequest; goods under "goods",
     * else "goodsList"), checks each line and groups the lines by the goods' store.
     */
    static List<StoreGroup> parseGoods(State st, State.User u, String json) throws ApiException {
        JsonArray arr;
        try {
            JsonElement e = new JsonParser().parse(json);
            if (!e.isJsonArray()) throw fail(400, "商品信息格式错误");
            arr = e.getAsJsonArray();
        } catch (RuntimeException e) {
            throw fail(400, "商品信息格式错误");
        }
        Map<String, StoreGroup> groups = new LinkedHashMap<>();
        Map<String, Integer> wanted = new LinkedHashMap<>();
        for (JsonElement se : arr) {
            if (!se.isJsonObject()) continue;
            JsonObject so = se.getAsJsonObject();
            JsonArray items = so.has("goods") && so.get("goods").isJsonArray() ? so.getAsJsonArray("goods") : null;
            if ((items == null || items.size() == 0) && so.has("goodsList") && so.get("goodsList").isJsonArray()) {
                items = so.getAsJsonArray("goodsList");
            }
            if (items == null) continue;
            for (JsonElement ie : items) {
                if (!ie.isJsonObject()) continue;
                JsonObject io = ie.getAsJsonObject();
                String gid = str(io, "id");
                if (gid.isEmpty()) gid = str(io, "gid");
                State.Goods g = st.goods.get(gid);
                if (g == null) throw fail(404, "商品不存在");
                if (!st.onSale(g)) throw fail(400, "商品已下架：" + g.title);
                Line l = new Line();
                l.goods = g;
                l.sku = resolveSku(st, g, str(io, "skuId"));
                l.count = intOf(str(io, "count"));
                if (l.count < 1) throw fail(400, "数量不正确");
                String key = g.id + "#" + (l.sku == null ? "0" : l.sku.skuid);
                int n = l.count + (wanted.containsKey(key) ? wanted.get(key) : 0);
                wanted.put(key, n);
                if (n > st.stock(g, l.sku)) throw fail(400, "库存不足：" + g.title);
                State.CartRow row = st.cartRow(u.id, str(io, "scid"));
                if (row != null && row.goodsId.equals(g.id)) l.scid = row.scid;
                StoreGroup sg = groups.get(g.storeId);
                if (sg == null) {
                    sg = new StoreGroup();
                    sg.storeId = g.storeId;
                    groups.put(g.storeId, sg);
                }
                String elementStore = str(so, "storeId");
                if (elementStore.isEmpty() || elementStore.equals(g.storeId)) {
                    if (sg.couponId.isEmpty()) sg.couponId = str(so, "couponId");
                    if (sg.remark.isEmpty()) sg.remark = str(so, "remark");
                }
                sg.lines.add(l);
            }
        }
        return new ArrayList<>(groups.values());
    }

    /** Σ deposit × count of a store's lines (what the user pays before coupon and freight). */
    static BigDecimal subtotal(StoreGroup sg) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Line l : sg.lines) {
            String dep = l.sku == null ? l.goods.deposit : l.sku.deposit;
            sum = sum.add(State.dec(dep).multiply(BigDecimal.valueOf(l.count)));
        }
        return sum;
    }

    /** Unused, not expired, for this store (or every store), threshold maxMoney reached. */
    static boolean usable(State st, State.UserCoupon c, State.CouponTpl t, String storeId, BigDecimal subtotal) {
        if (t == null || !"0".equals(st.couponState(c))) return false;
        if (t.storeId != null && !t.storeId.isEmpty() && !t.storeId.equals(storeId)) return false;
        return State.dec(t.maxMoney).compareTo(subtotal) <= 0;
    }

    /** The user's live orders named in a comma-separated oid. */
    static List<State.Order> orders(State st, State.User u, String oid) throws ApiException {
        List<State.Order> l = new ArrayList<>();
        for (String id : oid.split(",")) {
            if (id.trim().isEmpty()) continue;
            State.Order o = st.order(id.trim());
            if (o == null || o.deleted || !o.uid.equals(u.id)) throw fail(404, "订单不存在");
            l.add(o);
        }
        if (l.isEmpty()) throw fail(404, "订单不存在");
        return l;
    }

    static List<State.Order> unpaid(State st, State.User u, String oid) throws ApiException {
        List<State.Order> l = orders(st, u, oid);
        for (State.Order o : l) if (!"1".equals(o.state)) throw fail(400, "订单状态错误，无法支付");
        return l;
    }

    static BigDecimal sum(List<State.Order> os) {
        BigDecimal total = BigDecimal.ZERO;
        for (State.Order o : os) total = total.add(State.dec(o.payMoney));
        return total;
    }

    /** The single order named by oid, of the user named by uid. */
    static State.Order order(State st, Req r) throws ApiException {
        State.User u = r.user();
        State.Order o = st.order(r.p("oid").trim());
        if (o == null || o.deleted || !o.uid.equals(u.id)) throw fail(404, "订单不存在");
        return o;
    }

    static void need(State.Order o, String... states) throws ApiException {
        for (String s : states) if (s.equals(o.state)) return;
        throw fail(400, "当前订单状态不支持该操作");
    }

    static void checkPayPwd(State.User u, String payPwd) throws ApiException {
        if (u.payPwd == null) throw fail(400, "请先设置支付密码");
        if (!u.payPwd.equals(payPwd)) throw fail(400, "支付密码错误");
    }

    static State.SalesService service(State st, State.Order o, String type, String title, String remark,
                                      String prefix) {
        State.SalesService v = new State.SalesService();
        v.id = st.nextId();
        v.uid = o.uid;
        v.oid = o.id;
        v.type = type;
        v.salesType = title;
        v.remark = remark == null ? "" : remark;
        v.state = "审核中";
        v.date = State.now();
        v.returnno = prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + v.id;
        st.salesServices.add(v);
        return v;
    }

    /** Marks the order's pending refund/after-sale record of that type as cancelled. */
    static void closeService(State st, State.Order o, String type) {
        for (State.SalesService v : st.salesServices) {
            if (v.oid.equals(o.id) && v.type.equals(type) && "审核中".equals(v.state)) v.state = "已取消";
        }
    }
}
