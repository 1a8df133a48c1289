// Stand-in for the app's backend: the in-memory data of the stub HTTP server, seeded from seed.json.
package stubserver;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

/**
 * All server data. Public fields so tests can read (and prepare) state directly; the server
 * itself locks on this object while it handles a request.
 */
public class State {
    /** Salt constants exactly as they stand in the app code (the app sends md5(plain + salt)). */
    public static final String LOGIN_SALT = "YOUR_PASSWORD_SALT";
    public static final String PAY_SALT = "PAY_PWD_SALT_PLACEHOLDER";

    // ------------------------------------------------------------------ models

    public static class Settings {
        public String servePhone = "";
        public String minRechargeMoney = "1";
        public String minWithdrawMoney = "10";
        public String latestVersion = "1.0.0";
        public String upgradeTip = "";
        public String upgradeUrl = "";
        public int upgradeMust;
        public int smsCodeTtlSeconds = 300;
        public int pageSize = 10;
        public String shareUrl = "";
    }

    /** Platform category (levels 1-3) or store category (levels 1-2); img only on the last level. */
    public static class Category {
        public String id;
        public String name;
        public String type;
        public String img;
        public List<Category> sub = new ArrayList<>();
    }

    public static class Shop {
        public String id;
        public String name;
        public String avatar;
        public String img;
        public String phone;
        public String freight = "0";
        public String WLScore = "5.0";
        public String PJScore = "5.0";
        public String SHScore = "5.0";
        public int fans;
        public String recommend = "0";
        public String isDelete = "0";
        public List<Category> categories = new ArrayList<>();
    }

    public static class Sku {
        public String skuid;
        public String title;
        public String price;
        public String oldprice;
        public String deposit;
        public int stock;
    }

    public static class Group {
        public long durationSeconds;
        public int soldCount;
        public int totalCount;
    }

    public static class Goods {
        public String id;
        public String storeId;
        public String categoryId;
        public String storeCategoryId;
        public String title;
        public List<String> imgs = new ArrayList<>();
        public String price;
        public String oldprice;
        public String deposit;
        public String type = "1";
        public int stock;
        public String isDelete = "0";
        public String brandInfo;
        public String snName;
        public String modelName;
        public String skuName;
        public String material;
        public boolean sketch;
        public List<Sku> sku = new ArrayList<>();
        public List<String> specialIds = new ArrayList<>();
        public List<String> recommend = new ArrayList<>();
        public Group group;
        /** Group buys end at this time (load time + durationSeconds). */
        public long groupEndMillis;
    }

    public static class Banner {
        public String id;
        public String type;
        public String img;
        public String linkUrl;
    }

    /** Coupon template: "满maxMoney减minMoney", storeId "" = every store. */
    public static class CouponTpl {
        public String id;
        public String title;
        public String minMoney;
        public String maxMoney;
        public String start;
        public String end;
        public String storeId = "";
    }

    public static class UserCoupon {
        public String id;
        public String uid;
        public String templateId;
        public boolean used;
        public String oid;
        public String date;
    }

    public static class Comment {
        public String id;
        public String goodsId;
        public String oid;
        public String uid;
        public String name;
        public String avatar;
        public String score;
        public String content;
        public List<String> imgs = new ArrayList<>();
        public String sku;
        public String date;
    }

    public static class VipPlan {
        public String Id;
        public String Name;
        public String Price;
        public int months = 12;
    }

    public static class City {
        public String id;
        public String name;
        public String p;
        public List<City> sub = new ArrayList<>();
    }

    public static class SalesType {
        public String id;
        public String title;
    }

    public static class User {
        public String id;
        /** login phone */
        public String tel;
        /** login password hash as the app sends it */
        public String pwd;
        /** pay password hash, null = not set */
        public String payPwd;
        /** seed only: plain passwords (documented in seed.json) */
        public String password;
        public String payPassword;
        public String nick = "";
        public String name = "";
        public String company = "";
        public String phone = "";
        public String payee = "";
        public String BankAccount = "";
        public String avatar = "";
        public String licenseImg = "";
        public String cityId = "";
        public String isVip = "0";
        public String expiredDate = "";
        public BigDecimal balance = BigDecimal.ZERO;
        public String wxKey;
        public boolean deleted;
    }

    public static class Address {
        public String id;
        public String uid;
        public String name;
        public String phone;
        public String provinceId = "";
        public String province = "";
        public String cityId = "";
        public String city = "";
        public String detail;
        public String isDefault = "0";
        public boolean deleted;
    }

    public static class CartRow {
        public String scid;
        public String uid;
        public String goodsId;
        public String skuId = "0";
        public int count;
        public String date;
    }

    public static class OrderItem {
        public String goodsId;
        public String skuId = "0";
        public int count;
        public String title;
        public String selectSkuName;
        public String img;
        public String price;
        public String oldprice;
        public String deposit;
    }

    public static class Logistics {
        public String name;
        public String number;
        public String phone;
        public String photo;
    }

    public static class Order {
        public String id;
        public String orderNum;
        public String uid;
        public String storeId;
        /** 1 待付款 2 待发货 3 待收货 4 已完成未评价 5 已评价 6 退款中 7 已退款 8 售后中 9 售后完成 10 已取消 */
        public String state;
        public String prevState;
        public List<OrderItem> items = new ArrayList<>();
        /** seed only: address id the snapshot is taken from */
        public String addressId;
        public Address address;
        public String couponId = "";
        public String couponMoney = "0";
        public String freight;
        public String totalMoney;
        public String payMoney;
        public String remark = "";
        public String createDate;
        public String payDate = "";
        public boolean deleted;
        public boolean judged;
        public String FWScore;
        public String FHScore;
        public Logistics logistics;
    }

    /** Refund (type "1") or after-sale (type "2") record. */
    public static class SalesService {
        public String id;
        public String uid;
        public String oid;
        public String type;
        public String salesType;
        public String remark;
        public String photo = "";
        public String state;
        public String date;
        public String returnno;
    }

    public static class MoneyRecord {
        public String id;
        public String uid;
        public String title;
        public String money;
        public String isIncrease;
        public String date;
    }

    /** Favourite goods, favourite shop or footprint: (uid, target id, date). */
    public static class Mark {
        public String uid;
        public String targetId;
        public String date;
    }

    public static class Withdrawal {
        public String id;
        public String uid;
        public String cardNum;
        public String cardPerson;
        public String cardBank;
        public String cardPhone;
        public String amount;
        public String state;
        public String date;
    }

    public static class VipApplication {
        public String id;
        public String uid;
        public String typeid;
        public String state;
        public String date;
    }

    /** A payment handed out to Alipay or WeChat Pay: an order (target its ids), a recharge or a VIP plan (target its id). */
    public static class Payment {
        public static final String ORDER = "order", RECHARGE = "recharge", VIP = "vip";
        public String id;
        public String uid;
        public String kind;
        public String target;
        public String amount;
        public boolean paid;
    }

    public static class SmsCode {
        public String phone;
        public String purpose;
        public String code;
        public long expireAt;
    }

    /** The shape of seed.json. */
    static class Seed {
        Settings settings;
        List<Category> categories;
        List<Shop> shops;
        List<Goods> goods;
        List<String> homeGoods;
        List<Banner> banners;
        List<Banner> middleBanners;
        List<Banner> middleBanners2;
        List<Banner> middleBanners3;
        List<CouponTpl> coupons;
        List<Comment> comments;
        List<VipPlan> vipPlans;
        List<City> cities;
        List<SalesType> salesTypes;
        List<User> users;
        List<Address> addresses;
        List<UserCoupon> userCoupons;
        List<Order> orders;
        List<MoneyRecord> moneyRecords;
        List<Mark> favGoods;
        List<Mark> favShops;
        List<Mark> footprints;
    }

    // ------------------------------------------------------------------ data

    public Settings settings = new Settings();
    /** first level, each with sub (second) and sub.sub (third) */
    public List<Category> categories = new ArrayList<>();
    public Map<String, Shop> shops = new LinkedHashMap<>();
    public Map<String, Goods> goods = new LinkedHashMap<>();
    public List<String> homeGoods = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Banner> middleBanners = new ArrayList<>();
    public List<Banner> middleBanners2 = new ArrayList<>();
    public List<Banner> middleBanners3 = new ArrayList<>();
    public Map<String, CouponTpl> couponTpls = new LinkedHashMap<>();
    public List<Comment> comments = new ArrayList<>();
    public List<VipPlan> vipPlans = new ArrayList<>();
    public List<City> cities = new ArrayList<>();
    public List<SalesType> salesTypes = new ArrayList<>();
    /** by id */
    public Map<String, User> users = new LinkedHashMap<>();
    public List<Address> addresses = new ArrayList<>();
    public List<UserCoupon> userCoupons = new ArrayList<>();
    public List<CartRow> cart = new ArrayList<>();
    /** by id, in creation order */
    public Map<String, Order> orders = new LinkedHashMap<>();
    public List<SalesService> salesServices = new ArrayList<>();
    public List<MoneyRecord> moneyRecords = new ArrayList<>();
    public List<Mark> favGoods = new ArrayList<>();
    public List<Mark> favShops = new ArrayList<>();
    public List<Mark> footprints = new ArrayList<>();
    public List<Withdrawal> withdrawals = new ArrayList<>();
    public List<VipApplication> vipApplications = new ArrayList<>();
    /** by id */
    public Map<String, Payment> payments = new LinkedHashMap<>();
    /** key phone + "#" + purpose */
    public Map<String, SmsCode> smsCodes = new HashMap<>();
    /** phone -> code sent most recently (any purpose) */
    public Map<String, String> lastSms = new HashMap<>();
    /** stored upload name (as under /img/) -> file */
    public Map<String, java.io.File> uploads = new HashMap<>();

    /** "http://127.0.0.1:PORT/", set by the server once it is bound */
    public String baseNoApi = "http://127.0.0.1/";

    private final AtomicLong ids = new AtomicLong(1000);
    private final Random random = new Random();

    // ------------------------------------------------------------------ loading

    public static State load(InputStream in) throws IOException {
        Seed seed;
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(r, Seed.class);
        }
        State s = new State();
        s.apply(seed);
        return s;
    }

    public static State loadFile(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            return load(in);
        }
    }

    private static <T> List<T> nn(List<T> l) {
        return l == null ? new ArrayList<T>() : l;
    }

    private void apply(Seed seed) {
        if (seed.settings != null) settings = seed.settings;
        categories = nn(seed.categories);
        for (Shop sh : nn(seed.shops)) shops.put(sh.id, sh);
        long now = System.currentTimeMillis();
        for (Goods g : nn(seed.goods)) {
            if (g.group != null) g.groupEndMillis = now + g.group.durationSeconds * 1000L;
            goods.put(g.id, g);
        }
        homeGoods = nn(seed.homeGoods);
        banners = nn(seed.banners);
        middleBanners = nn(seed.middleBanners);
        middleBanners2 = nn(seed.middleBanners2);
        middleBanners3 = nn(seed.middleBanners3);
        for (CouponTpl c : nn(seed.coupons)) couponTpls.put(c.id, c);
        comments = nn(seed.comments);
        vipPlans = nn(seed.vipPlans);
        cities = nn(seed.cities);
        salesTypes = nn(seed.salesTypes);
        for (User u : nn(seed.users)) {
            if (u.password != null) {
                u.pwd = md5(u.password + LOGIN_SALT);
            }
            if (u.payPassword != null) u.payPwd = md5(u.payPassword + PAY_SALT);
            users.put(u.id, u);
        }
        for (Address a : nn(seed.addresses)) {
            fillCity(a, a.cityId);
            addresses.add(a);
        }
        userCoupons = nn(seed.userCoupons);
        for (Order o : nn(seed.orders)) {
            Address a = address(o.uid, o.addressId);
            if (a != null) o.address = copy(a);
            for (OrderItem it : o.items) fillItem(it);
            computeMoney(o);
            orders.put(o.id, o);
        }
        moneyRecords = nn(seed.moneyRecords);
        favGoods = nn(seed.favGoods);
        favShops = nn(seed.favShops);
        footprints = nn(seed.footprints);
    }

    /** Fills an order item's snapshot fields from the goods (and sku). */
    void fillItem(OrderItem it) {
        Goods g = goods.get(it.goodsId);
        if (g == null) return;
        Sku sku = sku(g, it.skuId);
        it.title = g.title;
        it.img = g.imgs.isEmpty() ? "" : g.imgs.get(0);
        it.selectSkuName = sku != null ? sku.title : "";
        it.price = sku != null ? sku.price : g.price;
        it.oldprice = sku != null ? sku.oldprice : g.oldprice;
        it.deposit = sku != null ? sku.deposit : g.deposit;
        if (sku == null) it.skuId = "0";
    }

    /** freight from the shop; total = Σ price×count + freight; pay = Σ deposit×count − coupon + freight. */
    void computeMoney(Order o) {
        Shop sh = shops.get(o.storeId);
        if (o.freight == null) o.freight = sh != null ? sh.freight : "0";
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal pay = BigDecimal.ZERO;
        for (OrderItem it : o.items) {
            total = total.add(dec(it.price).multiply(BigDecimal.valueOf(it.count)));
            pay = pay.add(dec(it.deposit).multiply(BigDecimal.valueOf(it.count)));
        }
        BigDecimal freight = dec(o.freight);
        pay = pay.subtract(dec(o.couponMoney)).add(freight);
        if (pay.signum() < 0) pay = BigDecimal.ZERO;
        o.totalMoney = money(total.add(freight));
        o.payMoney = money(pay);
    }

    // ------------------------------------------------------------------ helpers

    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Lenient decimal: null, "" or junk give 0. */
    public static BigDecimal dec(String s) {
        if (s == null || s.trim().isEmpty()) return BigDecimal.ZERO;
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Absolute image URL: names become http://127.0.0.1:PORT/img/<name>.png, URLs stay. */
    public String url(String nameOrUrl) {
        if (nameOrUrl == null || nameOrUrl.isEmpty()) return "";
        if (nameOrUrl.startsWith("http://") || nameOrUrl.startsWith("https://")) return nameOrUrl;
        return baseNoApi + "img/" + nameOrUrl + (nameOrUrl.contains(".") ? "" : ".png");
    }

    /** Absolute page URL relative to the server root. */
    public String page(String rel) {
        if (rel == null || rel.isEmpty()) return "";
        if (rel.startsWith("http://") || rel.startsWith("https://")) return rel;
        return baseNoApi + (rel.startsWith("/") ? rel.substring(1) : rel);
    }

    // ------------------------------------------------------------------ lookups

    /** The live (not deleted) user with this id, or null. */
    public User user(String id) {
        User u = id == null ? null : users.get(id);
        return u == null || u.deleted ? null : u;
    }

    /** The live user whose login phone is this, or null. */
    public User userByPhone(String phone) {
        for (User u : users.values()) {
            if (!u.deleted && u.tel != null && u.tel.equals(phone)) return u;
        }
        return null;
    }

    public User userByWxKey(String key) {
        for (User u : users.values()) {
            if (!u.deleted && key != null && key.equals(u.wxKey)) return u;
        }
        return null;
    }

    public Sku sku(Goods g, String skuId) {
        if (g == null || skuId == null) return null;
        for (Sku s : g.sku) if (s.skuid.equals(skuId)) return s;
        return null;
    }

    /** Units still available: sku stock, group remainder, or goods stock. */
    public int stock(Goods g, Sku sku) {
        if (sku != null) return sku.stock;
        if ("2".equals(g.type) && g.group != null) return g.group.totalCount - g.group.soldCount;
        if (!g.sku.isEmpty()) {
            int n = 0;
            for (Sku s : g.sku) n += s.stock;
            return n;
        }
        return g.stock;
    }

    /** Changes the stock by delta (negative = sell). */
    void addStock(Goods g, Sku sku, int delta) {
        if (sku != null) sku.stock += delta;
        else if ("2".equals(g.type) && g.group != null) g.group.soldCount -= delta;
        else g.stock += delta;
    }

    /** Group buys: seconds left, 0 when over. */
    public long groupSecondsLeft(Goods g) {
        if (g.group == null) return 0;
        return Math.max(0, (g.groupEndMillis - System.currentTimeMillis()) / 1000);
    }

    public boolean onSale(Goods g) {
        Shop sh = shops.get(g.storeId);
        return "0".equals(g.isDelete) && sh != null && "0".equals(sh.isDelete);
    }

    public Address address(String uid, String id) {
        for (Address a : addresses) {
            if (!a.deleted && a.id.equals(id) && a.uid.equals(uid)) return a;
        }
        return null;
    }

    public List<Address> addressesOf(String uid) {
        List<Address> l = new ArrayList<>();
        for (Address a : addresses) if (!a.deleted && a.uid.equals(uid)) l.add(a);
        return l;
    }

    public Address defaultAddress(String uid) {
        List<Address> l = addressesOf(uid);
        for (Address a : l) if ("1".equals(a.isDefault)) return a;
        return l.isEmpty() ? null : l.get(0);
    }

    static Address copy(Address a) {
        Address c = new Address();
        c.id = a.id;
        c.uid = a.uid;
        c.name = a.name;
        c.phone = a.phone;
        c.provinceId = a.provinceId;
        c.province = a.province;
        c.cityId = a.cityId;
        c.city = a.city;
        c.detail = a.detail;
        c.isDefault = a.isDefault;
        return c;
    }

    /** Sets cityId/city/provinceId/province from the city table (unknown ids keep only the id). */
    void fillCity(Address a, String cityId) {
        a.cityId = cityId == null ? "" : cityId;
        a.city = "";
        a.province = "";
        a.provinceId = "";
        for (City p : cities) {
            if (p.id.equals(cityId)) {
                a.provinceId = p.id;
                a.province = p.name;
                return;
            }
            for (City c : p.sub) {
                if (c.id.equals(cityId)) {
                    a.provinceId = p.id;
                    a.province = p.name;
                    a.city = c.name;
                    return;
                }
            }
        }
    }

    public CartRow cartRow(String uid, String scid) {
        for (CartRow r : cart) if (r.uid.equals(uid) && r.scid.equals(scid)) return r;
        return null;
    }

    public List<CartRow> cartOf(String uid) {
        List<CartRow> l = new ArrayList<>();
        for (CartRow r : cart) if (r.uid.equals(uid)) l.add(r);
        return l;
    }

    public Order order(String id) {
        return orders.get(id);
    }

    /** The user's orders that are not deleted, newest first. */
    public List<Order> ordersOf(String uid) {
        List<Order> l = new ArrayList<>();
        for (Order o : orders.values()) if (!o.deleted && o.uid.equals(uid)) l.add(0, o);
        return l;
    }

    public String balance(String uid) {
        User u = users.get(uid);
        return u == null ? null : money(u.balance);
    }

    public CouponTpl couponTpl(String id) {
        return id == null ? null : couponTpls.get(id);
    }

    /** "0" unused, "1" used, "2" expired. */
    public String couponState(UserCoupon c) {
        if (c.used) return "1";
        CouponTpl t = couponTpls.get(c.templateId);
        if (t == null || (t.end != null && t.end.compareTo(today()) < 0)) return "2";
        return "0";
    }

    public List<UserCoupon> couponsOf(String uid) {
        List<UserCoupon> l = new ArrayList<>();
        for (UserCoupon c : userCoupons) if (c.uid.equals(uid)) l.add(c);
        return l;
    }

    public boolean hasMark(List<Mark> marks, String uid, String target) {
        for (Mark m : marks) if (m.uid.equals(uid) && m.targetId.equals(target)) return true;
        return false;
    }

    public void removeMark(List<Mark> marks, String uid, String target) {
        for (int i = marks.size() - 1; i >= 0; i--) {
            Mark m = marks.get(i);
            if (m.uid.equals(uid) && m.targetId.equals(target)) marks.remove(i);
        }
    }

    public void addMark(List<Mark> marks, String uid, String target) {
        removeMark(marks, uid, target);
        Mark m = new Mark();
        m.uid = uid;
        m.targetId = target;
        m.date = now();
        marks.add(m);
    }

    /** The user's marks, newest first. */
    public List<Mark> marksOf(List<Mark> marks, String uid) {
        List<Mark> l = new ArrayList<>();
        for (Mark m : marks) if (m.uid.equals(uid)) l.add(m);
        l.sort((a, b) -> b.date.compareTo(a.date));
        return l;
    }

    public int fansCount(Shop sh) {
        int n = sh.fans;
        for (Mark m : favShops) if (m.targetId.equals(sh.id) && user(m.uid) != null) n++;
        return n;
    }

    /** Records a payment as started and unpaid. */
    public Payment startPayment(String uid, String kind, String target, BigDecimal amount) {
        Payment p = new Payment();
        p.id = nextId();
        p.uid = uid;
        p.kind = kind;
        p.target = target;
        p.amount = money(amount);
        payments.put(p.id, p);
        return p;
    }

    public void addRecord(String uid, String title, BigDecimal amount, boolean increase) {
        MoneyRecord r = new MoneyRecord();
        r.id = nextId();
        r.uid = uid;
        r.title = title;
        r.money = money(amount);
        r.isIncrease = increase ? "1" : "0";
        r.date = now();
        moneyRecords.add(r);
    }

    /** A VIP whose expiry day has passed becomes "0". */
    public void refreshVip(User u) {
        if ("1".equals(u.isVip) && u.expiredDate != null && u.expiredDate.length() >= 10
                && u.expiredDate.substring(0, 10).compareTo(today()) < 0) {
            u.isVip = "0";
        }
    }

    /** Adds months to the later of today and the current expiry. */
    static String extend(String current, int months) {
        Calendar c = Calendar.getInstance();
        try {
            if (current != null && current.length() >= 10) {
                Date d = new SimpleDateFormat("yyyy-MM-dd").parse(current.substring(0, 10));
                if (d.after(c.getTime())) c.setTime(d);
            }
        } catch (Exception ignored) {
            // keep today
        }
        c.add(Calendar.MONTH, months);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    // ------------------------------------------------------------------ SMS codes

    /** Makes a random 6-digit code for (phone, purpose), prints it and returns it. */
    public String sendCode(String phone, String purpose) {
        SmsCode c = new SmsCode();
        c.phone = phone;
        c.purpose = purpose;
        c.code = String.format("%06d", random.nextInt(1000000));
        c.expireAt = System.currentTimeMillis() + settings.smsCodeTtlSeconds * 1000L;
        smsCodes.put(phone + "#" + purpose, c);
        lastSms.put(phone, c.code);
        System.out.println("[stub-sms] phone=" + phone + " purpose=" + purpose + " code=" + c.code);
        return c.code;
    }

    /** True when the code matches and has not expired. */
    public boolean codeValid(String phone, String purpose, String code) {
        SmsCode c = smsCodes.get(phone + "#" + purpose);
        return c != null && c.code.equals(code) && System.currentTimeMillis() <= c.expireAt;
    }

    public void consumeCode(String phone, String purpose) {
        smsCodes.remove(phone + "#" + purpose);
    }

    /** The code "sent" most recently to that phone (any purpose), or null. */
    public String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }
}
