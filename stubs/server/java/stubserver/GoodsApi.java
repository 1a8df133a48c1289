// Stand-in for the app's backend: browsing endpoints (home, categories, goods lists and detail,
// comments, goods favourites, coupon receipt, shops).
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.text;
import static stubserver.Views.obj;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer.Kind;

final class GoodsApi {
    private GoodsApi() {
    }

    static void register(StubServer s) {
        final State st = s.st();

        s.route("home/Home.aspx", Kind.OBJ, r -> {
            List<Object> group = new ArrayList<>();
            for (State.Goods g : st.goods.values()) {
                if (isRunningGroup(st, g)) {
                    group.add(obj("id", g.id, "img", g.imgs.isEmpty() ? "" : st.url(g.imgs.get(0)),
                            "oldPrice", g.oldprice, "price", g.price));
                }
            }
            List<Object> shops = new ArrayList<>();
            for (State.Shop sh : st.shops.values()) {
                if ("1".equals(sh.recommend) && "0".equals(sh.isDelete)) shops.add(Views.shop(st, sh, null));
            }
            List<Object> goods = new ArrayList<>();
            for (String id : st.homeGoods) {
                State.Goods g = st.goods.get(id);
                if (g != null && st.onSale(g)) goods.add(Views.goodsItem(st, g));
            }
            return obj("banner", banners(st, st.banners), "middelBanner", banners(st, st.middleBanners),
                    "middelBanner2", banners(st, st.middleBanners2), "middelBanner3", banners(st, st.middleBanners3),
                    "group", group, "recommendStore", shops, "goodsList", goods);
        });

        s.route("category/FirstCategory.aspx", Kind.LIST, r -> {
            String type = r.has("type") ? r.p("type") : "1";
            List<Object> l = new ArrayList<>();
            for (State.Category c : st.categories) if (type.equals(c.type)) l.add(Views.category(c));
            return l;
        });

        s.route("category/SecondThirdCategory.aspx", Kind.LIST, r -> {
            List<Object> l = new ArrayList<>();
            for (State.Category c : st.categories) {
                if (c.id.equals(r.p("id"))) for (State.Category sc : c.sub) l.add(Views.categorySecond(st, sc));
            }
            return l;
        });

        s.route("category/GoodsList.aspx", Kind.LIST, r -> {
            String cat = r.p("categoryId");
            String search = r.p("search").trim().toLowerCase(Locale.ROOT);
            List<State.Goods> l = new ArrayList<>();
            for (State.Goods g : st.goods.values()) {
                if (!st.onSale(g)) continue;
                if (!cat.isEmpty() && !inPlatformCategory(st, g, cat)) continue;
                if (!search.isEmpty() && !g.title.toLowerCase(Locale.ROOT).contains(search)) continue;
                l.add(g);
            }
            return items(st, StubServer.page(sort(l, r.p("sequence")), r.page(), s.pageSize(r)));
        });

        s.route("home/SpecialGoodsList.aspx", Kind.LIST, r -> {
            List<State.Goods> l = new ArrayList<>();
            for (State.Goods g : st.goods.values()) {
                if (st.onSale(g) && g.specialIds.contains(r.p("specialId"))) l.add(g);
            }
            return items(st, StubServer.page(l, r.page(), s.pageSize(r)));
        });

        s.route("home/GroupGoodsList.aspx", Kind.LIST, r -> {
            List<State.Goods> l = new ArrayList<>();
            for (State.Goods g : st.goods.values()) if (isRunningGroup(st, g)) l.add(g);
            return items(st, StubServer.page(l, r.page(), s.pageSize(r)));
        });

        s.route("home/GoodsDetail.aspx", Kind.OBJ, r -> {
            State.Goods g = st.goods.get(r.p("gid"));
            if (g == null) throw fail(404, "商品不存在");
            State.User u = r.userOpt();
            if (u != null) st.addMark(st.footprints, u.id, g.id);
            return Views.goodsDetail(st, g, u);
        });

        s.route("home/GoodsJudgeList.aspx", Kind.LIST, r -> {
            List<Object> l = new ArrayList<>();
            for (State.Comment c : StubServer.page(Views.commentsOf(st, r.p("gid")), r.page(), s.pageSize(r))) {
                l.add(Views.comment(st, c));
            }
            return l;
        });

        s.route("home/GoodsCollect.aspx", Kind.STRING, r -> {
            State.User u = r.user();
            State.Goods g = st.goods.get(r.p("gid"));
            if (g == null) throw fail(404, "商品不存在");
            if ("1".equals(r.p("action"))) {
                if (!st.hasMark(st.favGoods, u.id, g.id)) st.addMark(st.favGoods, u.id, g.id);
                return text("收藏成功");
            }
            st.removeMark(st.favGoods, u.id, g.id);
            return text("已取消收藏");
        });

        s.route("home/CouponReceive.aspx", Kind.STRING, r -> {
            State.User u = r.user();
            State.CouponTpl t = st.couponTpl(r.p("cpid"));
            if (t == null) throw fail(404, "优惠券不存在");
            for (State.UserCoupon c : st.couponsOf(u.id)) {
                if (t.id.equals(c.templateId)) return text("已经领取");
            }
            if (t.end != null && t.end.compareTo(State.today()) < 0) throw fail(400, "优惠券已过期");
            State.UserCoupon c = new State.UserCoupon();
            c.id = st.nextId();
            c.uid = u.id;
            c.templateId = t.id;
            c.date = State.now();
            st.userCoupons.add(c);
            return text("领取成功");
        });

        s.route("category/StoreList.aspx", Kind.LIST, r -> {
            String search = r.p("search").trim().toLowerCase(Locale.ROOT);
            boolean recommendOnly = "1".equals(r.p("is_recommend"));
            List<State.Shop> l = new ArrayList<>();
            for (State.Shop sh : st.shops.values()) {
                if (!"0".equals(sh.isDelete)) continue;
                if (recommendOnly && !"1".equals(sh.recommend)) continue;
                if (!search.isEmpty() && !sh.name.toLowerCase(Locale.ROOT).contains(search)) continue;
                l.add(sh);
            }
            List<Object> out = new ArrayList<>();
            for (State.Shop sh : StubServer.page(l, r.page(), s.pageSize(r))) {
                List<Object> goods = new ArrayList<>();
                int count = 0;
                for (State.Goods g : st.goods.values()) {
                    if (!g.storeId.equals(sh.id) || !st.onSale(g)) continue;
                    count++;
                    if (goods.size() < 4) {
                        goods.add(obj("gid", g.id, "gimg", g.imgs.isEmpty() ? "" : st.url(g.imgs.get(0)),
                                "goods_name", g.title));
                    }
                }
                out.add(obj("sid", sh.id, "sname", sh.name, "simg", st.url(sh.avatar),
                        "scount", String.valueOf(count), "goodsList", goods));
            }
            return out;
        });

        s.route("store/MainInfo.aspx", Kind.OBJ, r -> Views.shop(st, shop(st, r.p("sid")), r.userOpt()));

        s.route("store/Collect.aspx", Kind.STRING, r -> {
            State.User u = r.user();
            State.Shop sh = shop(st, r.p("sid"));
            if ("1".equals(r.p("action"))) {
                if (!st.hasMark(st.favShops, u.id, sh.id)) st.addMark(st.favShops, u.id, sh.id);
                return text("关注成功");
            }
            st.removeMark(st.favShops, u.id, sh.id);
            return text("已取消关注");
        });

        s.route("store/GoodsList.aspx", Kind.LIST, r -> {
            State.Shop sh = shop(st, r.p("sid"));
            String cat = r.p("categoryId");
            String search = r.p("search").trim().toLowerCase(Locale.ROOT);
            List<State.Goods> l = new ArrayList<>();
            for (State.Goods g : st.goods.values()) {
                if (!g.storeId.equals(sh.id) || !st.onSale(g)) continue;
                if (!cat.isEmpty() && !inStoreCategory(sh, g, cat)) continue;
                if (!search.isEmpty() && !g.title.toLowerCase(Locale.ROOT).contains(search)) continue;
                l.add(g);
            }
            return items(st, StubServer.page(sort(l, r.p("sequence")), r.page(), s.pageSize(r)));
        });

        s.route("store/Category.aspx", Kind.LIST, r -> {
            List<Object> l = new ArrayList<>();
            for (State.Category c : shop(st, r.p("sid")).categories) l.add(Views.categorySecond(st, c));
            return l;
        });
    }

    static State.Shop shop(State st, String sid) throws StubServer.ApiException {
        State.Shop sh = st.shops.get(sid);
        if (sh == null) throw fail(404, "店铺不存在");
        return sh;
    }

    static boolean isRunningGroup(State st, State.Goods g) {
        return "2".equals(g.type) && g.group != null && st.onSale(g) && st.groupSecondsLeft(g) > 0;
    }

    /** The goods' third-level category, or one of its ancestors, is cat. */
    static boolean inPlatformCategory(State st, State.Goods g, String cat) {
        if (cat.equals(g.categoryId)) return true;
        for (State.Category c1 : st.categories) {
            for (State.Category c2 : c1.sub) {
                for (State.Category c3 : c2.sub) {
                    if (c3.id.equals(g.categoryId)) return cat.equals(c2.id) || cat.equals(c1.id);
                }
            }
        }
        return false;
    }

    /** The goods' store category is cat, or its parent is cat. */
    static boolean inStoreCategory(State.Shop sh, State.Goods g, String cat) {
        if (cat.equals(g.storeCategoryId)) return true;
        for (State.Category c : sh.categories) {
            if (!c.id.equals(cat)) continue;
            for (State.Category sub : c.sub) if (sub.id.equals(g.storeCategoryId)) return true;
        }
        return false;
    }

    /** "1" price ascending, "2" descending, anything else as seeded. */
    static List<State.Goods> sort(List<State.Goods> l, String sequence) {
        Comparator<State.Goods> byPrice = Comparator.comparing((State.Goods g) -> State.dec(g.price));
        if ("1".equals(sequence)) l.sort(byPrice);
        else if ("2".equals(sequence)) l.sort(byPrice.reversed());
        return l;
    }

    static List<Object> items(State st, List<State.Goods> l) {
        List<Object> out = new ArrayList<>();
        for (State.Goods g : l) out.add(Views.goodsItem(st, g));
        return out;
    }

    static List<Object> banners(State st, List<State.Banner> l) {
        List<Object> out = new ArrayList<>();
        for (State.Banner b : l) {
            Map<String, Object> m = obj("id", b.id, "type", b.type, "img", st.url(b.img),
                    "linkUrl", b.linkUrl == null ? "" : b.linkUrl);
            out.add(m);
        }
        return out;
    }
}
