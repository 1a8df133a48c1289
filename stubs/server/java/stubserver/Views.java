// Stand-in for the app's backend: turns the stub server's state into JSON objects shaped like the
// app's net/bean classes (field names and types exactly as the app parses them).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Views {
    private Views() {
    }

    /** An ordered JSON object from key, value, key, value... */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String s(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    // ------------------------------------------------------------------ categories

    /** CategoryBean */
    static Map<String, Object> category(State.Category c) {
        return obj("id", c.id, "name", c.name);
    }

    /** CategorySecondBean with sub CategoryThirdBean[] */
    static Map<String, Object> categorySecond(State st, State.Category c) {
        List<Object> sub = new ArrayList<>();
        for (State.Category t : c.sub) sub.add(obj("id", t.id, "name", t.name, "imgUrl", st.url(t.img)));
        return obj("id", c.id, "name", c.name, "sub", sub);
    }

    // ------------------------------------------------------------------ goods

    /** GoodBean as a list item (home, category, search, special, group, store). */
    static Map<String, Object> goodsItem(State st, State.Goods g) {
        String img = g.imgs.isEmpty() ? "" : st.url(g.imgs.get(0));
        Map<String, Object> m = obj("id", g.id, "gid", g.id, "title", g.title,
                "price", g.price, "oldprice", g.oldprice, "oldPrice", g.oldprice, "deposit", g.deposit,
                "img", img, "imgUrl", img, "type", g.type, "stock", String.valueOf(st.stock(g, null)),
                "isDelete", g.isDelete, "isCollection", "0");
        if ("2".equals(g.type) && g.group != null) {
            String left = String.valueOf(st.groupSecondsLeft(g));
            m.put("duration", left);
            m.put("soldCount", String.valueOf(g.group.soldCount));
            m.put("totalCount", String.valueOf(g.group.totalCount));
            m.put("groupInfo", obj("duration", left, "soldCount", String.valueOf(g.group.soldCount),
                    "totalCount", String.valueOf(g.group.totalCount)));
        }
        return m;
    }

    /** GoodCouponBean for a template; id is the template id (detail) or a user coupon id (lists). */
    static Map<String, Object> coupon(State.CouponTpl t, String id, boolean geted) {
        return obj("id", id, "title", s(t.title), "date", s(t.start) + "至" + s(t.end),
                "minMoney", t.minMoney, "maxMoney", t.maxMoney, "geted", geted);
    }

    /** GoodCommentBean.GoodCommentDetail */
    static Map<String, Object> comment(State st, State.Comment c) {
        List<String> imgs = new ArrayList<>();
        for (String i : c.imgs) imgs.add(st.url(i));
        return obj("name", c.name, "avatar", st.url(c.avatar), "score", c.score, "date", c.date,
                "sku", s(c.sku), "imgs", imgs, "content", s(c.content));
    }

    /** Comments of a goods, newest first. */
    static List<State.Comment> commentsOf(State st, String gid) {
        List<State.Comment> l = new ArrayList<>();
        for (State.Comment c : st.comments) if (gid.equals(c.goodsId)) l.add(c);
        l.sort((a, b) -> s(b.date).compareTo(s(a.date)));
        return l;
    }

    /** GoodStoreInfoBean */
    static Map<String, Object> storeInfo(State st, State.Shop sh) {
        return obj("id", sh.id, "name", sh.name, "avatar", st.url(sh.avatar),
                "fansCount", String.valueOf(st.fansCount(sh)),
                "WLScore", sh.WLScore, "PJScore", sh.PJScore, "SHScore", sh.SHScore);
    }

    /** Full GoodBean for home/GoodsDetail; u may be null. */
    static Map<String, Object> goodsDetail(State st, State.Goods g, State.User u) {
        Map<String, Object> m = goodsItem(st, g);
        List<String> imgs = new ArrayList<>();
        for (String i : g.imgs) imgs.add(st.url(i));
        m.put("imgs", imgs);
        m.put("isCollection", u != null && st.hasMark(st.favGoods, u.id, g.id) ? "1" : "0");
        List<State.Comment> cs = commentsOf(st, g.id);
        List<Object> example = new ArrayList<>();
        for (int i = 0; i < cs.size() && i < 2; i++) example.add(comment(st, cs.get(i)));
        m.put("comment", obj("total", String.valueOf(cs.size()), "example", example));
        State.Shop sh = st.shops.get(g.storeId);
        m.put("storeInfo", sh == null ? null : storeInfo(st, sh));
        m.put("freight", sh == null ? "0" : sh.freight);
        List<Object> coupons = new ArrayList<>();
        for (State.CouponTpl t : st.couponTpls.values()) {
            boolean forStore = t.storeId == null || t.storeId.isEmpty() || t.storeId.equals(g.storeId);
            boolean running = t.end == null || t.end.compareTo(State.today()) >= 0;
            if (!forStore || !running) continue;
            boolean geted = false;
            if (u != null) {
                for (State.UserCoupon c : st.couponsOf(u.id)) if (t.id.equals(c.templateId)) geted = true;
            }
            coupons.add(coupon(t, t.id, geted));
        }
        m.put("coupon", coupons);
        m.put("recommend", recommend(st, g));
        m.put("sketchUrl", g.sketch ? st.page("sketch/" + g.id + ".html") : null);
        List<Object> skus = new ArrayList<>();
        for (State.Sku k : g.sku) {
            skus.add(obj("skuid", k.skuid, "title", k.title, "price", k.price, "oldprice", k.oldprice,
                    "deposit", k.deposit, "stock", String.valueOf(k.stock)));
        }
        m.put("sku", skus);
        m.put("brandInfo", s(g.brandInfo));
        m.put("snName", s(g.snName));
        m.put("modelName", s(g.modelName));
        m.put("skuName", s(g.skuName));
        m.put("material", s(g.material));
        return m;
    }

    /** GoodRecommendBean[]: the seed's list, else up to 4 other goods of the same store, then others. */
    static List<Object> recommend(State st, State.Goods g) {
        List<State.Goods> pick = new ArrayList<>();
        for (String id : g.recommend) {
            State.Goods r = st.goods.get(id);
            if (r != null && st.onSale(r)) pick.add(r);
        }
        if (pick.isEmpty()) {
            for (State.Goods r : st.goods.values()) {
                if (pick.size() < 4 && !r.id.equals(g.id) && r.storeId.equals(g.storeId) && st.onSale(r)) pick.add(r);
            }
            for (State.Goods r : st.goods.values()) {
                if (pick.size() < 4 && !r.id.equals(g.id) && !pick.contains(r) && st.onSale(r)) pick.add(r);
            }
        }
        List<Object> l = new ArrayList<>();
        for (State.Goods r : pick) {
            l.add(obj("id", r.id, "img", r.imgs.isEmpty() ? "" : st.url(r.imgs.get(0)), "title", r.title,
                    "oldprice", r.oldprice, "price", r.price));
        }
        return l;
    }

    // ------------------------------------------------------------------ shops

    /** ShopBean; u may be null. */
    static Map<String, Object> shop(State st, State.Shop sh, State.User u) {
        return obj("id", sh.id, "name", sh.name, "img", st.url(sh.img), "avatar", st.url(sh.avatar),
                "isCollection", u != null && st.hasMark(st.favShops, u.id, sh.id) ? "1" : "0",
                "isDelete", sh.isDelete, "WLScore", sh.WLScore, "PJScore", sh.PJScore, "SHScore", sh.SHScore,
                "fansCount", String.valueOf(st.fansCount(sh)));
    }

    // ------------------------------------------------------------------ addresses, cart, orders

    /** AddressBean (all strings). */
    static Map<String, Object> address(State.Address a) {
        if (a == null) return null;
        return obj("id", a.id, "name", a.name, "userName", a.name, "phone", a.phone,
                "provinceId", a.provinceId, "province", a.province, "cityId", a.cityId, "city", a.city,
                "address", s(a.province) + s(a.city), "detail", a.detail, "isDefault", a.isDefault);
    }

    /** A goods line (GoodBean) of a cart row, confirmation or order. */
    static Map<String, Object> line(State st, String goodsId, String skuId, int count, String title,
                                    String skuTitle, String img, String price, String oldprice, String deposit) {
        State.Goods g = st.goods.get(goodsId);
        String url = st.url(img);
        return obj("id", goodsId, "gid", goodsId, "title", title, "selectSkuName", s(skuTitle),
                "skuId", skuId, "count", count, "price", price, "oldprice", oldprice, "oldPrice", oldprice,
                "deposit", deposit, "img", url, "imgUrl", url,
                "type", g == null ? "1" : g.type, "isDelete", g == null ? "1" : g.isDelete,
                "stock", g == null ? "0" : String.valueOf(st.stock(g, st.sku(g, skuId))));
    }

    /** A live goods line (cart, confirmation): current title, price and sku name. */
    static Map<String, Object> liveLine(State st, State.Goods g, State.Sku k, int count) {
        return line(st, g.id, k == null ? "0" : k.skuid, count, g.title, k == null ? "" : k.title,
                g.imgs.isEmpty() ? "" : g.imgs.get(0), k == null ? g.price : k.price,
                k == null ? g.oldprice : k.oldprice, k == null ? g.deposit : k.deposit);
    }

    /** CarGoodList for an order (list and detail); the goods go under goodsList. */
    static Map<String, Object> order(State st, State.Order o) {
        State.Shop sh = st.shops.get(o.storeId);
        List<Object> lines = new ArrayList<>();
        for (State.OrderItem it : o.items) {
            lines.add(line(st, it.goodsId, it.skuId, it.count, it.title, it.selectSkuName, it.img,
                    it.price, it.oldprice, it.deposit));
        }
        State.CouponTpl tpl = null;
        for (State.UserCoupon c : st.userCoupons) {
            if (c.id.equals(o.couponId)) tpl = st.couponTpl(c.templateId);
        }
        return obj("id", o.id, "orderNum", o.orderNum, "state", o.state,
                "storeId", o.storeId, "storeName", sh == null ? "" : sh.name, "storePhone", sh == null ? null : sh.phone,
                "platformPhone", st.settings.servePhone, "address", address(o.address),
                "createDate", o.createDate, "payDate", s(o.payDate), "totalMoney", o.totalMoney,
                "couponMoney", o.couponMoney, "couponId", s(o.couponId), "couponTitle", tpl == null ? null : tpl.title,
                "freight", o.freight, "payMoney", o.payMoney, "remark", s(o.remark),
                "couponList", new ArrayList<>(), "goodsList", lines);
    }

    // ------------------------------------------------------------------ user

    /** UserInfoBean (MainInfo, UserInfo, ModifyUserInfo). */
    static Map<String, Object> userInfo(State st, State.User u) {
        int collect = st.marksOf(st.favGoods, u.id).size() + st.marksOf(st.favShops, u.id).size();
        int coupon = 0;
        for (State.UserCoupon c : st.couponsOf(u.id)) if ("0".equals(st.couponState(c))) coupon++;
        int nopay = 0;
        int noput = 0;
        int nodispatch = 0;
        for (State.Order o : st.ordersOf(u.id)) {
            if ("1".equals(o.state)) nopay++;
            if ("2".equals(o.state)) noput++;
            if ("3".equals(o.state)) nodispatch++;
        }
        return obj("avatar", st.url(u.avatar.isEmpty() ? "avatar_default" : u.avatar), "nick", s(u.nick),
                "tel", u.tel, "balance", State.money(u.balance), "collect", String.valueOf(collect),
                "coupon", String.valueOf(coupon), "footer", String.valueOf(st.marksOf(st.footprints, u.id).size()),
                "isVip", u.isVip, "expiredDate", s(u.expiredDate), "company", s(u.company),
                "licenseImg", st.url(u.licenseImg), "payee", s(u.payee), "BankAccount", s(u.BankAccount),
                "shareUrl", st.page(st.settings.shareUrl),
                "orderCount", obj("nopay", String.valueOf(nopay), "noput", String.valueOf(noput),
                        "nodispatch", String.valueOf(nodispatch)),
                "name", s(u.name), "isSet", u.payPwd != null ? "1" : "0", "phone", s(u.phone),
                "servePhone", st.settings.servePhone);
    }
}
