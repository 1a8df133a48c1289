// Stand-in for the app's backend: "Mine" endpoints (favourites, footprints, coupons, balance,
// records, withdraw, VIP plans and VIP payment from the balance; Alipay and WeChat Pay are in PayApi).
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.text;
import static stubserver.Views.obj;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.ApiException;
import stubserver.StubServer.Kind;
import stubserver.StubServer.Req;

final class AccountApi {
    private AccountApi() {
    }

    static void register(StubServer s) {
        final State st = s.st();

        // ---------------------------------------------------------------- favourites, footprints

        s.route("account/CollectGoodsList.aspx", Kind.LIST, r -> goodsMarks(s, st, r, st.favGoods));

        s.route("account/DeleteCollectGoods.aspx", Kind.STRING, r -> {
            State.User u = r.user();
            for (String id : r.p("ids").split(",")) st.removeMark(st.favGoods, u.id, id.trim());
            return text("删除成功");
        });

        s.route("account/CollectStoreList.aspx", Kind.LIST, r -> {
            State.User u = r.user();
            List<Object> out = new ArrayList<>();
            for (State.Mark m : StubServer.page(st.marksOf(st.favShops, u.id), r.page(), s.pageSize(r))) {
                State.Shop sh = st.shops.get(m.targetId);
                if (sh != null) out.add(Views.shop(st, sh, u));
            }
            return out;
        });

        s.route("account/RemoveCollectStore.aspx", Kind.STRING, r -> {
            State.User u = r.user();
            for (String id : r.p("ids").split(",")) st.removeMark(st.favShops, u.id, id.trim());
            return text("删除成功");
        });

        s.route("account/FooterGoodsList.aspx", Kind.LIST, r -> goodsMarks(s, st, r, st.footprints));

        s.route("account/ClearGoodsFooter.aspx", Kind.OBJ, r -> {
            State.User u = r.user();
            st.footprints.removeIf(m -> m.uid.equals(u.id));
            return ok(obj(), "足迹已清空");
        });

        // ---------------------------------------------------------------- coupons

        s.route("account/CouponList.aspx", Kind.LIST, r -> {
            State.User u = r.user();
            String type = r.has("type") ? r.p("type") : "0";
            List<State.UserCoupon> l = new ArrayList<>();
            for (State.UserCoupon c : st.couponsOf(u.id)) if (type.equals(st.couponState(c))) l.add(0, c);
            List<Object> out = new ArrayList<>();
            for (State.UserCoupon c : StubServer.page(l, r.page(), s.pageSize(r))) {
                State.CouponTpl t = st.couponTpl(c.templateId);
                if (t != null) out.add(Views.coupon(t, c.id, false));
            }
            return out;
        });

        // ---------------------------------------------------------------- balance

        s.route("account/balance/MyBalance.aspx", Kind.OBJ, r -> obj("balance", State.money(r.user().balance),
                "minRechargeMoney", st.settings.minRechargeMoney, "minWithdrawMoney", st.settings.minWithdrawMoney));

        s.route("account/balance/RecordList.aspx", Kind.LIST, r -> {
            State.User u = r.user();
            List<State.MoneyRecord> l = new ArrayList<>();
            for (State.MoneyRecord m : st.moneyRecords) if (m.uid.equals(u.id)) l.add(m);
            l.sort((a, b) -> b.date.compareTo(a.date));
            List<Object> out = new ArrayList<>();
            for (State.MoneyRecord m : StubServer.page(l, r.page(), s.pageSize(r))) {
                out.add(obj("date", m.date, "isIncrease", m.isIncrease, "money", m.money, "title", m.title));
            }
            return out;
        });

        s.route("account/balance/ApplyWithdraw.aspx", Kind.STRING, r -> {
            State.User u = r.user();
            if (!r.has("cardNum") || !r.has("cardPerson") || !r.has("cardBank") || !r.has("cardPhone")) {
                throw fail(400, "请填写完整的银行卡信息");
            }
            BigDecimal amount = State.dec(r.p("withdraw"));
            if (amount.signum() <= 0) throw fail(400, "提现金额不正确");
            BigDecimal min = State.dec(st.settings.minWithdrawMoney);
            if (amount.compareTo(min) < 0) throw fail(400, "提现金额不能低于" + min.toPlainString() + "元");
            if (amount.compareTo(u.balance) > 0) throw fail(400, "余额不足");
            u.balance = u.balance.subtract(amount);
            st.addRecord(u.id, "提现", amount, false);
            State.Withdrawal w = new State.Withdrawal();
            w.id = st.nextId();
            w.uid = u.id;
            w.cardNum = r.p("cardNum");
            w.cardPerson = r.p("cardPerson");
            w.cardBank = r.p("cardBank");
            w.cardPhone = r.p("cardPhone");
            w.amount = State.money(amount);
            w.state = "审核中";
            w.date = State.now();
            st.withdrawals.add(w);
            return text("提现申请已提交");
        });

        // ---------------------------------------------------------------- VIP

        s.route("tool/VipConfig.aspx", Kind.LIST, r -> {
            List<Object> l = new ArrayList<>();
            for (State.VipPlan p : st.vipPlans) l.add(obj("Id", p.Id, "Name", p.Name, "Price", p.Price));
            return l;
        });

        s.route("tool/Offline.aspx", Kind.STRING, r -> {
            State.User u = r.user();
            State.VipPlan p = plan(st, r);
            State.VipApplication a = new State.VipApplication();
            a.id = st.nextId();
            a.uid = u.id;
            a.typeid = p.Id;
            a.state = "待审核";
            a.date = State.now();
            st.vipApplications.add(a);
            return text("已提交线下支付申请，请联系客服完成付款");
        });

        s.route("tool/OnlineBalance.aspx", Kind.OBJ, r -> {
            State.User u = r.user();
            State.VipPlan p = plan(st, r);
            OrderApi.checkPayPwd(u, r.p("payPwd"));
            BigDecimal price = State.dec(p.Price);
            if (u.balance.compareTo(price) < 0) throw fail(400, "余额不足");
            u.balance = u.balance.subtract(price);
            st.addRecord(u.id, "开通会员（" + p.Name + "）", price, false);
            u.expiredDate = State.extend("1".equals(u.isVip) ? u.expiredDate : null, p.months);
            u.isVip = "1";
            return ok(obj("payState", "1", "paySuccessDate", State.now(), "payMoney", State.money(price)), "支付成功");
        });
    }

    /** Goods favourites or footprints as GoodBean rows with their date, newest first. */
    static List<Object> goodsMarks(StubServer s, State st, Req r, List<State.Mark> marks) throws ApiException {
        State.User u = r.user();
        List<Object> out = new ArrayList<>();
        for (State.Mark m : StubServer.page(st.marksOf(marks, u.id), r.page(), s.pageSize(r))) {
            State.Goods g = st.goods.get(m.targetId);
            if (g == null) continue;
            Map<String, Object> row = Views.goodsItem(st, g);
            row.put("date", m.date);
            if (marks == st.favGoods) row.put("isCollection", "1");
            out.add(row);
        }
        return out;
    }

    /** The VIP plan named by typeid (also typeId or id). */
    static State.VipPlan plan(State st, Req r) throws ApiException {
        for (String key : Arrays.asList("typeid", "typeId", "id")) {
            if (!r.has(key)) continue;
            for (State.VipPlan p : st.vipPlans) if (p.Id.equals(r.p(key))) return p;
        }
        throw fail(404, "会员类型不存在");
    }
}
