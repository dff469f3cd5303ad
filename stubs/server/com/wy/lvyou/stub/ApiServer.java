/*
 * Stand-in for the app's PHP server, which cannot be had. This is not app code: it is a small
 * local replacement for tests and local runs.
 * It serves the /api/<file>.php?act=... endpoints the app calls, the description and about pages
 * its WebViews load, and one placeholder image for every /uppic/ and /upfile/ path. Every reply
 * is the JSON that ApiResponse reads, {"success":bool,"msg":"...","results":[...]}, with the
 * beans' field names as keys, computed from in-memory tables seeded from /seed.json (stubs/data).
 * GET params come from the query; POST params come from the form body, plus act from the query.
 * Start: java -cp <classes>:<gson.jar>:stubs/data com.wy.lvyou.stub.ApiServer [port]
 */
package com.wy.lvyou.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;

public class ApiServer implements HttpHandler {

    /** Request parameters; a missing one reads as "" or 0. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        String host;

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** "file.php?act" → handler; a handler returns a JsonObject reply or an HTML String. */
    private final Map<String, Function<Req, Object>> acts = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final byte[] png;
    private int nextId = 1000;

    public static void main(String[] args) throws IOException, InterruptedException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ApiServer on http://127.0.0.1:" + server.getAddress().getPort());
        Thread.currentThread().join();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port (see getAddress().getPort()). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new ApiServer());
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "ApiServer");
            t.setDaemon(true);
            return t;
        }));
        // Started from a daemon thread, so the dispatcher thread it makes is a daemon too and a test
        // JVM can exit while the server runs.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return server;
    }

    ApiServer() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/seed.json")) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                List<JsonObject> rows = t(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                    nextId = Math.max(nextId, in(row.getAsJsonObject(), "id") + 1);
                }
            }
        }
        try (InputStream in = ApiServer.class.getResourceAsStream("/placeholder.png")) {
            png = readAll(in);
        }
        userActs();
        catalogActs();
        orderActs();
        otherActs();
    }

    // ------------------------------------------------------------------ users, addresses, banks

    private void userActs() {
        on("tuan2.php", "login", r -> {
            JsonObject u = account(r.s("uid"));
            if (r.s("uid").isEmpty() || r.s("pw").isEmpty()) return fail("请输入账号和密码");
            if (u == null) return fail("账号不存在");
            if (!str(u, "pw").equals(r.s("pw"))) return fail("密码错误");
            return ok("登录成功", one(pub(u)));
        });
        on("tuan2.php", "register", r -> {
            String phone = r.s("phone");
            if (!phone.matches("1\\d{10}")) return fail("请输入正确的手机号");
            if (r.s("pwd").isEmpty()) return fail("请输入密码");
            if (account(phone) != null) return fail("该手机号已注册");
            JsonObject u = new JsonObject();
            u.addProperty("uid", phone);
            u.addProperty("pw", r.s("pwd"));
            u.addProperty("name", r.s("uname").isEmpty() ? phone : r.s("uname"));
            u.addProperty("ph", phone);
            u.addProperty("address", r.s("address"));
            u.addProperty("company", r.s("company"));
            u.addProperty("pic", r.s("pic"));
            u.addProperty("zscore", "0");
            u.addProperty("mendianid", 0);
            return ok("注册成功", one(pub(add("users", u))));
        });
        on("address2.php", "findpwd", r -> {
            JsonObject u = account(r.s("uid"));
            if (u == null) return fail("账号不存在");
            if (r.s("pw").isEmpty()) return fail("请输入新密码");
            u.addProperty("pw", r.s("pw"));
            return ok("密码已重置", none());
        });
        on("address2.php", "change-pw", r -> {
            JsonObject u = byId("users", r.i("pid"));
            if (u == null) return fail("用户不存在");
            if (!str(u, "pw").equals(r.s("opw"))) return fail("旧密码不正确");
            if (r.s("npw").isEmpty()) return fail("请输入新密码");
            u.addProperty("pw", r.s("npw"));
            return ok("修改成功", none());
        });
        on("address2.php", "change", r -> {
            JsonObject u = byId("users", r.i("uid"));
            if (u == null) return fail("请先登录");
            if (r.s("name").isEmpty() || r.s("mobile").isEmpty()) return fail("请输入姓名和手机号");
            u.addProperty("name", r.s("name"));
            u.addProperty("ph", r.s("mobile"));
            u.addProperty("address", r.s("address"));
            return ok("修改成功", one(pub(u)));
        });
        Function<Req, Object> getuser = r -> {
            JsonObject u = byId("users", r.i("uid"));
            return u == null ? fail("用户不存在") : ok("", one(pub(u)));
        };
        on("tuan2.php", "getuser", getuser);
        on("address2.php", "getuser", getuser);

        on("address2.php", "list", r -> ok("", where("address", o -> in(o, "uid") == r.i("uid"))));
        on("address2.php", "address", r -> saveAddress(r, new JsonObject()));
        on("address2.php", "addressmod", r -> {
            JsonObject a = byId("address", r.i("id"));
            return a == null || in(a, "uid") != r.i("uid") ? fail("地址不存在") : saveAddress(r, a);
        });
        on("tuan2.php", "getbanks", r -> ok("", where("banks", o -> in(o, "uid") == r.i("uid"))));
        on("tuan2.php", "postbank", r -> {
            if (byId("users", r.i("uid")) == null) return fail("请先登录");
            String[] keys = {"uname", "bank", "bankno", "bankarea", "bankbranch"};
            for (String k : keys) if (r.s(k).isEmpty()) return fail("请填写完整的银行卡信息");
            List<JsonObject> mine = where("banks", o -> in(o, "uid") == r.i("uid"));
            JsonObject b = mine.isEmpty() ? add("banks", new JsonObject()) : mine.get(0);
            b.addProperty("uid", r.i("uid"));
            for (String k : keys) b.addProperty(k, r.s(k));
            return ok("保存成功", one(b));
        });
    }

    private JsonObject saveAddress(Req r, JsonObject a) {
        if (byId("users", r.i("uid")) == null) return fail("请先登录");
        if (r.s("uname").isEmpty()) return fail("请输入收货人");
        if (r.s("mobile").isEmpty()) return fail("请输入手机号");
        boolean isNew = !a.has("id");
        for (String k : new String[]{"uname", "mobile", "address", "address2"}) a.addProperty(k, r.s(k));
        a.addProperty("uid", r.i("uid"));
        return ok(isNew ? "添加成功" : "修改成功", one(isNew ? add("address", a) : a));
    }

    // ------------------------------------------------------------- routes, products, cars, news

    private void catalogActs() {
        on("tuan2.php", "listproducthot", r -> ok("", where("xianlu", o -> in(o, "hot") == r.i("flag"))));
        on("tuan2.php", "listproducthot2", r -> ok("", where("product", o -> in(o, "hot") == r.i("flag"))));
        on("tuan2.php", "listproducthot3", r -> ok("", where("car", o -> in(o, "hot") == r.i("flag"))));
        on("tuan2.php", "listproduct", r -> ok("", catalog(r, "product", 1)));
        on("tuan2.php", "listxianlu", r -> ok("", catalog(r, "xianlu", 2)));
        on("tuan2.php", "viewproduct", r -> {
            JsonObject p = byId("product", r.i("id"));
            return p == null ? fail("商品不存在") : ok("", one(withCang(p, r.i("uid"), 1)));
        });
        on("tuan2.php", "viewxianlu", r -> {
            JsonObject x = byId("xianlu", r.i("id"));
            if (x == null) return fail("线路不存在");
            x = withCang(x, r.i("uid"), 2);
            x.addProperty("rows", where("pingjia", o -> in(o, "xid") == r.i("id")).size());
            return ok("", one(x));
        });
        on("tuan2.php", "viewcar", r -> {
            JsonObject c = byId("car", r.i("id"));
            return c == null ? fail("车辆不存在") : ok("", one(c));
        });
        on("tuan2.php", "carlist", r -> ok("", page(where("car", o -> eq(o, "cid", r.i("cid"))
                && like(o, "title", r.s("k")) && city(o, r.s("c"))), r)));
        on("tuan2.php", "flclass", r -> {
            JsonObject x = byId("xianlu", r.i("id"));
            if (x == null) return fail("线路不存在");
            List<JsonObject> dates = new ArrayList<>();
            dates.add(date(0, "", "请选择出行日期"));
            int n = 1;
            for (JsonElement d : x.getAsJsonArray("godates")) dates.add(date(n++, d.getAsString(), d.getAsString()));
            return ok("", dates);
        });

        on("tuan2.php", "shoucang", r -> {
            String err = favCheck(r, r.i("type"));
            if (err != null) return fail(err);
            boolean has = fav(r.i("uid"), r.i("type"), r.i("id")) != null;
            if (r.i("flag") == 1) {
                if (!has) addFav(r.i("uid"), r.i("type"), r.i("id"));
                return ok("收藏成功", none());
            }
            if (r.i("flag") == 2) {
                t("favs").remove(fav(r.i("uid"), r.i("type"), r.i("id")));
                return ok("取消收藏", none());
            }
            return fail("参数错误");
        });
        on("tuan2.php", "setcang", r -> {
            String err = favCheck(r, r.i("type"));
            if (err != null) return fail(err);
            JsonObject f = fav(r.i("uid"), r.i("type"), r.i("id"));
            if (f != null) {
                t("favs").remove(f);
                return ok("取消收藏", none());
            }
            addFav(r.i("uid"), r.i("type"), r.i("id"));
            return ok("收藏成功", none());
        });
        on("tuan2.php", "shoucangdel", r -> {
            // typeid: 1 a product, 0 a route (stored as kind 1 and 2, as shoucang's type).
            JsonObject f = fav(r.i("uid"), r.i("typeid") == 1 ? 1 : 2, r.i("id"));
            if (f == null) return fail("收藏不存在");
            t("favs").remove(f);
            return ok("删除成功", none());
        });

        on("tuan2.php", "newslist", r -> ok("", page(newest(where("news", o -> eq(o, "cid", r.i("cid"))
                && like(o, "title", r.s("k")) && city(o, r.s("c")))), r), n -> newsOut(n, r)));
        on("tuan2.php", "viewnewsdetail", r -> {
            JsonObject n = byId("news", r.i("id"));
            return n == null ? fail("文章不存在") : ok("", one(newsOut(n, r)));
        });
        on("tuan2.php", "wendalist", r -> ok("", page(where("wenda", o -> eq(o, "cid", r.i("cid"))
                && like(o, "title", r.s("k")) && city(o, r.s("c"))), r)));
        on("tuan2.php", "pingjialist", r -> ok("", page(newest(where("pingjia", o -> eq(o, "cid", r.i("cid"))
                && eq(o, "xid", r.i("xid")) && eq(o, "uid", r.i("uid")) && like(o, "content", r.s("k")))), r)));
        on("index2.php", "config", r -> {
            JsonObject c = new JsonObject();
            List<String> urls = new ArrayList<>(), types = new ArrayList<>(), notes = new ArrayList<>();
            List<JsonObject> ads = t("ads");
            for (int i = 0; i < 5; i++) {
                c.addProperty("ad" + (i + 1), i < ads.size() ? r.host + "/uppic/" + str(ads.get(i), "pic") : "");
            }
            for (JsonObject a : ads) {
                urls.add(r.host + str(a, "url"));
                types.add(str(a, "adtype"));
            }
            for (JsonObject n : newest(where("news", o -> in(o, "cid") == 1))) notes.add(str(n, "title"));
            c.addProperty("adurl", String.join("|", urls));
            c.addProperty("adtype", String.join("|", types));
            c.addProperty("returnurl", String.join("|", notes));
            return ok("", one(c));
        });

        on("tuan2.php", "viewinfo", r -> html(byId("product", r.i("id"))));
        on("tuan2.php", "viewxlinfo", r -> html(byId("xianlu", r.i("id"))));
        on("tuan2.php", "viewcarinfo", r -> html(byId("car", r.i("id"))));
    }

    /** Products (kind 1) or routes (kind 2): flag 1 lists uid's favourites, flag > 1 the rows with that flag. */
    private List<JsonObject> catalog(Req r, String table, int kind) {
        int uid = r.i("uid"), flag = r.i("flag");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : t(table)) {
            if (flag == 1 ? fav(uid, kind, in(o, "id")) == null : flag > 1 && in(o, "flag") != flag) continue;
            // The favourites tab sends its caption as keyword, so k only narrows the full lists.
            if (flag != 1 && !like(o, "title", r.s("k"))) continue;
            if (eq(o, "sid", r.i("sid")) && eq(o, "cid", r.i("cid")) && (r.s("s").isEmpty() || str(o, "s").equals(r.s("s")))
                    && city(o, r.s("c")) && city(o, r.s("cn"))) {
                out.add(withCang(o, uid, kind));
            }
        }
        return page(out, r);
    }

    private String favCheck(Req r, int kind) {
        if (byId("users", r.i("uid")) == null) return "请先登录";
        if (byId(kind == 2 ? "xianlu" : "product", r.i("id")) == null) return "内容不存在";
        return null;
    }

    private JsonObject fav(int uid, int kind, int id) {
        for (JsonObject f : t("favs")) {
            if (in(f, "uid") == uid && in(f, "kind") == kind && in(f, "pid") == id) return f;
        }
        return null;
    }

    private void addFav(int uid, int kind, int id) {
        JsonObject f = new JsonObject();
        f.addProperty("uid", uid);
        f.addProperty("kind", kind);
        f.addProperty("pid", id);
        add("favs", f);
    }

    private JsonObject withCang(JsonObject o, int uid, int kind) {
        JsonObject c = o.deepCopy();
        c.addProperty("iscang", fav(uid, kind, in(o, "id")) != null ? 1 : 0);
        return c;
    }

    private JsonObject newsOut(JsonObject n, Req r) {
        JsonObject c = n.deepCopy();
        c.addProperty("pic", r.host + "/uppic/" + str(n, "pic"));
        return c;
    }

    private static JsonObject date(int id, String addtime, String title) {
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("addtime", addtime);
        d.addProperty("title", title);
        return d;
    }

    // ------------------------------------------------------------------------------ orders

    private void orderActs() {
        on("tuan2.php", "order", r -> {
            JsonObject u = byId("users", r.i("uid"));
            if (u == null) return fail("请先登录");
            String[] ids = r.s("zids").split(","), nums = r.s("znums").split(",");
            JsonArray items = new JsonArray();
            double price = 0;
            String title = "";
            for (int k = 0; k < ids.length && !ids[k].isEmpty(); k++) {
                JsonObject p = byId("product", parse(ids[k]));
                int num = k < nums.length ? parse(nums[k]) : 0;
                if (p == null || num <= 0) return fail("商品不存在或数量有误");
                JsonObject it = new JsonObject();
                it.addProperty("pid", in(p, "id"));
                it.addProperty("num", num);
                items.add(it);
                price += num(p, "price") * num;
                if (title.isEmpty()) title = str(p, "title");
            }
            if (items.size() == 0) return fail("购物车为空");
            JsonObject a = byId("address", r.i("rid"));
            if (a == null || in(a, "uid") != r.i("uid")) return fail("请选择收货地址");
            JsonObject q = coupon(r.i("uid"), r.i("coupon_id"));
            if (r.i("coupon_id") > 0 && q == null) return fail("优惠券不可用");
            double c = q == null ? 0 : num(q, "price");
            JsonObject o = new JsonObject();
            o.addProperty("uid", r.i("uid"));
            o.add("items", items);
            o.addProperty("price", String.valueOf(round(price)));
            o.addProperty("cprice", String.valueOf(round(c)));
            o.addProperty("zprice", round(Math.max(0, price - c)));
            o.addProperty("addtime", now("yyyy-MM-dd HH:mm:ss"));
            o.addProperty("tflag", 0);
            o.addProperty("paymet", r.i("paymet"));
            o.addProperty("uname", str(a, "uname"));
            o.addProperty("rid", in(a, "id"));
            o.addProperty("coupon_id", r.i("coupon_id"));
            o.addProperty("xtitle", title);
            setFlag(add("orders", o), 0);
            o.addProperty("ordernum", now("yyyyMMddHHmmss") + in(o, "id"));
            if (q != null) q.addProperty("used", 1);
            return ok("下单成功", one(orderOut(o)));
        });
        on("tuan2.php", "orderslist", r -> ok("", page(newest(where("orders", o -> in(o, "uid") == r.i("uid")
                && (r.i("flag") == 1 ? in(o, "flag") < 4 : r.i("flag") != 2 || in(o, "flag") >= 4))), r), this::orderOut));
        on("tuan2.php", "ordersview", r -> {
            JsonObject o = byId("orders", r.i("id"));
            return o == null ? fail("订单不存在") : ok("", one(orderOut(o)));
        });

        on("tuan2.php", "postYuyue", r -> {
            if (byId("users", r.i("uid")) == null) return fail("请先登录");
            JsonObject x = byId("xianlu", r.i("id"));
            if (x == null) return fail("线路不存在");
            if (r.s("addtime").isEmpty()) return fail("请选择出行日期");
            List<JsonObject> people = new ArrayList<>();
            for (String id : r.s("zid").split(",")) {
                if (id.isEmpty()) continue;
                JsonObject p = byId("renyuan", parse(id));
                if (p == null || in(p, "uid") != r.i("uid")) return fail("出行人员不存在");
                people.add(p);
            }
            if (people.isEmpty()) return fail("请选择人员");
            JsonObject q = coupon(r.i("uid"), r.i("cid"));
            if (r.i("cid") > 0 && q == null) return fail("优惠券不可用");
            double t = num(x, "price"), c = q == null ? 0 : num(q, "price");
            JsonObject o = new JsonObject();
            o.addProperty("uid", r.i("uid"));
            o.addProperty("xid", in(x, "id"));
            o.addProperty("nump", String.valueOf(people.size()));
            o.addProperty("status", 0);
            o.addProperty("pay_type", r.i("ztype"));
            o.addProperty("pid", 0);
            o.addProperty("r_status_num", 1);
            o.addProperty("ordertime", now("yyyy-MM-dd HH:mm:ss"));
            o.addProperty("go_time", r.s("addtime"));
            o.addProperty("t_price", String.valueOf(round(t)));
            o.addProperty("c_price", String.valueOf(round(c)));
            o.addProperty("s_price", round(Math.max(0, t - c)));
            o.addProperty("go_content", str(x, "go_content"));
            add("ordersxl", o);
            o.addProperty("ordernum", "XL" + now("yyyyMMddHHmmss") + in(o, "id"));
            for (JsonObject p : people) {
                JsonObject f = new JsonObject();
                f.addProperty("oid", in(o, "id"));
                f.addProperty("uid", r.i("uid"));
                f.addProperty("name", str(p, "uname"));
                f.addProperty("ph", str(p, "utel"));
                f.addProperty("unum", str(p, "unum"));
                add("family", f);
            }
            if (q != null) q.addProperty("used", 1);
            return ok("预约成功", one(xlOut(o)));
        });
        on("tuan2.php", "ordersxllist", r -> ok("", page(newest(where("ordersxl", o -> in(o, "uid") == r.i("uid")
                && (r.i("flag") == 1 ? in(o, "status") < 2 : r.i("flag") != 2 || in(o, "status") >= 2))), r), this::xlOut));
        on("tuan2.php", "ordersxlview", r -> {
            JsonObject o = byId("ordersxl", r.i("id"));
            return o == null ? fail("订单不存在") : ok("", one(xlOut(o)));
        });
        on("tuan2.php", "familylist", r -> ok("", page(where("family", o -> in(o, "oid") == r.i("oid")
                && eq(o, "uid", r.i("uid"))), r)));
        on("tuan2.php", "orderschelist", r -> ok("", page(newest(where("ordersche", o -> in(o, "uid") == r.i("uid")
                && (r.i("flag") == 1 ? in(o, "status") == 0 : r.i("flag") != 2 || in(o, "status") != 0))), r)));
        on("address2.php", "ordersxmview", r -> {
            JsonObject o = byId("ordersxm", r.i("id"));
            return o == null ? fail("订单不存在") : ok("", one(o));
        });

        on("tuan2.php", "setorder", r -> {
            JsonObject o = byId("orders", r.i("id")), x = byId("ordersxl", r.i("id"));
            if (r.i("flag") < 0 || r.i("flag") > 4) return fail("参数错误");
            if (o != null) setFlag(o, r.i("flag"));
            else if (x != null) x.addProperty("status", r.i("flag") == 4 ? 3 : r.i("flag"));
            else return fail("订单不存在");
            return ok("操作成功", none());
        });
        on("tuan2.php", "tuiorder", r -> {
            JsonObject o = byId("orders", r.i("id")), x = byId("ordersxl", r.i("id"));
            if (o != null) {
                if (in(o, "tflag") >= 1) return fail("已申请退货");
                if (in(o, "flag") == 0) return fail("订单未付款");
                o.addProperty("tflag", 1);
                o.addProperty("orderstate", "退货审核中");
            } else if (x != null) {
                if (in(x, "r_status_num") != 1) return fail("已申请退款");
                x.addProperty("r_status_num", 2);
            } else {
                return fail("订单不存在");
            }
            return ok("申请成功，等待客服确认", none());
        });
        on("tuan2.php", "delorder", r -> {
            for (String table : new String[]{"orders", "ordersxl", "ordersche"}) {
                JsonObject o = byId(table, r.i("id"));
                if (o == null) continue;
                boolean paid = table.equals("orders") ? in(o, "flag") > 0 : table.equals("ordersxl") && in(o, "status") % 2 == 1;
                if (paid) return fail("已付款的订单不能删除");
                t(table).remove(o);
                return ok("删除成功", none());
            }
            return fail("订单不存在");
        });
        on("tuan2.php", "postgadd2", r -> {
            if (byId("users", r.i("uid")) == null) return fail("请先登录");
            JsonObject x = byId("ordersxl", r.i("id"));
            if (x == null || in(x, "uid") != r.i("uid")) return fail("订单不存在");
            if (r.s("content").isEmpty()) return fail("请输入内容");
            if (byId("reasons", r.i("tid")) == null) return fail("请选择退款原因");
            if (in(x, "r_status_num") != 1) return fail("该订单已申请退款");
            JsonObject f = new JsonObject();
            f.addProperty("uid", r.i("uid"));
            f.addProperty("oid", in(x, "id"));
            f.addProperty("tid", r.i("tid"));
            f.addProperty("ordernum", str(x, "ordernum"));
            f.addProperty("content", r.s("content"));
            f.addProperty("fbtime", now("yyyy-MM-dd HH:mm:ss"));
            add("refund", f);
            x.addProperty("r_status_num", 2);
            return ok("提交成功，等待审核", one(f));
        });
        on("tuan2.php", "newslist2", r -> ok("", page(newest(where("refund", o -> eq(o, "uid", r.i("uid"))
                && eq(o, "tid", r.i("cid")))), r)));
        on("tuan2.php", "flclass2", r -> ok("", t("reasons")));
        on("tuan2.php", "postpinglun", r -> {
            if (byId("users", r.i("uid")) == null) return fail("请先登录");
            JsonObject x = byId("ordersxl", r.i("oid"));
            if (x == null || in(x, "uid") != r.i("uid")) return fail("订单不存在");
            if (r.d("rate") <= 0) return fail("请进行评星");
            if (r.s("comment").isEmpty()) return fail("请输入评价内容");
            if (in(x, "pid") > 0) return fail("该订单已评价");
            JsonObject route = byId("xianlu", in(x, "xid"));
            JsonObject p = new JsonObject();
            p.addProperty("uid", r.i("uid"));
            p.addProperty("oid", in(x, "id"));
            p.addProperty("xid", in(x, "xid"));
            p.addProperty("title", route == null ? "" : str(route, "title"));
            p.addProperty("pic", r.s("picpath"));
            p.addProperty("content", r.s("comment"));
            p.addProperty("fraction", String.valueOf(r.d("rate")));
            p.addProperty("time", now("yyyy-MM-dd HH:mm:ss"));
            x.addProperty("pid", in(add("pingjia", p), "id"));
            return ok("评价成功", one(p));
        });
        on("tuan2.php", "eva_del", r -> {
            // Reviews and refund requests (whose rows delete through the same act) have distinct ids.
            for (String table : new String[]{"pingjia", "refund"}) {
                JsonObject o = byId(table, r.i("id"));
                if (o != null && in(o, "uid") == r.i("uid")) {
                    t(table).remove(o);
                    return ok("删除成功", none());
                }
            }
            return fail("记录不存在");
        });
    }

    private static final String[] ORDER_STATES = {"待付款", "待发货", "已发货", "退货中", "已完成"};
    private static final String[] XL_STATES = {"待付款", "已付款", "已取消", "已完成"};

    private void setFlag(JsonObject o, int flag) {
        o.addProperty("flag", flag);
        o.addProperty("orderstate", in(o, "tflag") >= 1 ? "退货审核中" : ORDER_STATES[flag]);
        o.addProperty("zhifustate", flag > 0 ? "已支付" : "未支付");
    }

    private JsonObject orderOut(JsonObject o) {
        JsonObject c = o.deepCopy();
        JsonArray products = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject p = byId("product", in(e.getAsJsonObject(), "pid"));
            if (p == null) continue;
            p = p.deepCopy();
            p.addProperty("num", String.valueOf(in(e.getAsJsonObject(), "num")));
            products.add(p);
        }
        c.add("products", products);
        if (!c.has("orderstate")) setFlag(c, in(o, "flag"));
        if (!c.has("xtitle")) c.addProperty("xtitle", products.size() > 0 ? str(products.get(0).getAsJsonObject(), "title") : "");
        return c;
    }

    private JsonObject xlOut(JsonObject o) {
        JsonObject c = o.deepCopy();
        JsonObject x = byId("xianlu", in(o, "xid"));
        JsonArray xianlus = new JsonArray();
        if (x != null) {
            x = x.deepCopy();
            x.addProperty("ordertime", str(o, "go_time"));
            xianlus.add(x);
            for (String k : new String[]{"xl_title", "xtitle"}) c.addProperty(k, str(x, "title"));
            for (String k : new String[]{"xl_pic", "xpic"}) c.addProperty(k, str(x, "pic"));
        }
        c.add("xianlus", xianlus);
        c.addProperty("status_str", XL_STATES[in(o, "status")]);
        int pt = in(o, "pay_type");
        c.addProperty("pay_type_str", pt == 5 ? "支付宝支付" : pt == 6 ? "微信支付" : "未支付");
        int rs = in(o, "r_status_num");
        c.addProperty("r_status_str", rs == 1 ? "申请退款" : rs == 2 ? "退款审核中" : "已退款");
        return c;
    }

    /** An unused coupon of uid, or null. */
    private JsonObject coupon(int uid, int id) {
        JsonObject q = byId("youhuiquan", id);
        return q != null && in(q, "uid") == uid && in(q, "used") == 0 ? q : null;
    }

    // --------------------------------------------------- travellers, coupons, vehicles, pages

    private void otherActs() {
        on("tuan2.php", "renyuanlist", r -> ok("", where("renyuan", o -> in(o, "uid") == r.i("uid"))));
        on("tuan2.php", "renyuan", r -> saveRenyuan(r, new JsonObject()));
        on("tuan2.php", "renyuanmod", r -> {
            JsonObject p = byId("renyuan", r.i("id"));
            return p == null || in(p, "uid") != r.i("uid") ? fail("人员不存在") : saveRenyuan(r, p);
        });
        on("tuan2.php", "renyuandel", r -> {
            JsonObject p = byId("renyuan", r.i("id"));
            if (p == null) return fail("人员不存在");
            t("renyuan").remove(p);
            return ok("删除成功", one(p));
        });

        on("tuan2.php", "youhuiquanlist", r -> ok("", page(where("youhuiquan", o -> in(o, "uid") == r.i("uid")
                && in(o, "used") == 0 && like(o, "title", r.s("k"))), r)));
        on("tuan2.php", "setyouhuiquan", r -> {
            JsonObject q = byId("youhuiquan", r.i("id"));
            if (q == null || in(q, "used") != 0) return fail("优惠券不可用");
            q.addProperty("used", 1);
            return ok("使用成功", one(q));
        });
        on("tuan2.php", "postCommon", r -> {
            if (byId("users", r.i("uid")) == null) return fail("请先登录");
            if (r.i("stype") != 5) return fail("参数错误");
            for (JsonObject h : t("hongbao")) {
                if (in(h, "uid") == r.i("uid") && in(h, "pid") == r.i("id")) return fail("您已领取过该红包");
            }
            JsonObject h = new JsonObject();
            h.addProperty("uid", r.i("uid"));
            h.addProperty("pid", r.i("id"));
            add("hongbao", h);
            int amount = in(t("config").get(0), "hongbao");
            JsonObject q = new JsonObject();
            q.addProperty("uid", r.i("uid"));
            q.addProperty("title", "红包券");
            q.addProperty("price", amount);
            q.addProperty("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30L * 86400000L)));
            q.addProperty("used", 0);
            add("youhuiquan", q);
            JsonObject res = new JsonObject();
            res.addProperty("id", in(q, "id"));
            res.addProperty("content", "恭喜获得" + amount + "元红包");
            return ok("领取成功", one(res));
        });

        on("tuan2.php", "postyouhui", r -> {
            if (byId("users", r.i("uid")) == null) return fail("请先登录");
            if (r.s("yhmoban").isEmpty()) return fail("请选择优惠券模板");
            if (r.d("price") <= 0) return fail("请输入优惠券价格");
            if (r.s("shuoming").isEmpty()) return fail("请输入优惠券说明");
            JsonObject y = new JsonObject();
            for (String k : new String[]{"spggsel", "yhmoban", "price", "shuoming", "yxdate"}) y.addProperty(k, r.s(k));
            y.addProperty("uid", r.i("uid"));
            y.addProperty("flag", 0);
            add("youhui", y).addProperty("bid", in(y, "id"));
            return ok("发布成功", one(y));
        });
        on("tuan2.php", "modyouhui", r -> {
            JsonObject y = byId("youhui", r.i("id"));
            if (y == null || in(y, "flag") != 0) return fail("优惠券不可用");
            y.addProperty("flag", 1);
            return ok("已使用", one(y));
        });
        on("tuan2.php", "zhuanyouhui", r -> {
            JsonObject y = byId("youhui", r.i("id"));
            if (y == null || in(y, "flag") != 0) return fail("优惠券不可用");
            JsonObject to = null;
            for (JsonObject u : t("users")) if (str(u, "ph").equals(r.s("tel"))) to = u;
            if (to == null) return fail("该手机号未注册");
            y.addProperty("uid", in(to, "id"));
            return ok("转赠成功", one(y));
        });

        on("cheliang2.php", "cheliangadd", r -> {
            if (byId("users", r.i("uid")) == null) return fail("请先登录");
            if (r.s("owner").isEmpty() || r.s("chehao").isEmpty()) return fail("请输入车主和车牌号");
            JsonObject c = r.i("id") > 0 ? byId("cheliang", r.i("id")) : new JsonObject();
            if (c == null || (r.i("id") > 0 && in(c, "uid") != r.i("uid"))) return fail("车辆不存在");
            for (String k : new String[]{"owner", "chehao", "model", "chesbdh", "enginenum", "chepicpath", "jzpicpath"}) {
                c.addProperty(k, r.s(k));
            }
            c.addProperty("uid", r.i("uid"));
            if (r.i("id") == 0) add("cheliang", c);
            return ok("保存成功", one(c));
        });
        on("tuan2.php", "listshangkan", r -> ok("", page(newest(where("shangkan", o -> eq(o, "gid", r.i("gid")))), r)));
    }

    private JsonObject saveRenyuan(Req r, JsonObject p) {
        if (byId("users", r.i("uid")) == null) return fail("请先登录");
        if (r.s("uname").isEmpty()) return fail("请输入姓名");
        if (r.s("utel").isEmpty()) return fail("请输入手机号码");
        if (r.s("unum").isEmpty()) return fail("请输入身份证号");
        boolean isNew = !p.has("id");
        for (String k : new String[]{"uname", "utel", "unum"}) p.addProperty(k, r.s(k));
        p.addProperty("uid", r.i("uid"));
        if (isNew) p.addProperty("typesname", "成人");
        return ok(isNew ? "添加成功" : "修改成功", one(isNew ? add("renyuan", p) : p));
    }

    private String html(JsonObject o) {
        return o == null ? null : page(str(o, "title"), str(o, "content"));
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    // ------------------------------------------------------------------------- plumbing

    private void on(String file, String act, Function<Req, Object> handler) {
        acts.put(file + "?" + act, handler);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.host = "http://" + ex.getRequestHeaders().getFirst("Host");
            parse(ex.getRequestURI().getRawQuery(), r.p);
            if ("POST".equals(ex.getRequestMethod())) parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), r.p);
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/uppic/") || path.startsWith("/upfile/")) {
                send(ex, 200, "image/png", png);
                return;
            }
            String json = null, html = null;
            synchronized (this) {
                Object reply = null;
                if (path.equals("/mobile/aboutus.php")) {
                    JsonObject p = byId("pages", r.p.containsKey("id") ? r.i("id") : 1);
                    reply = p == null ? null : page(str(p, "title"), "<h3>" + str(p, "title") + "</h3>" + str(p, "content"));
                } else if (path.startsWith("/api/") && acts.containsKey(path.substring(5) + "?" + r.s("act"))) {
                    reply = acts.get(path.substring(5) + "?" + r.s("act")).apply(r);
                }
                if (reply instanceof JsonObject) json = gson.toJson(reply);
                else html = (String) reply;
            }
            if (json != null) {
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else if (html != null) {
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/html; charset=utf-8", page("404", "页面不存在").getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private List<JsonObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    private JsonObject add(String table, JsonObject o) {
        o.addProperty("id", nextId++);
        t(table).add(o);
        return o;
    }

    private JsonObject byId(String table, int id) {
        for (JsonObject o : t(table)) if (in(o, "id") == id) return o;
        return null;
    }

    /** The user whose account name or phone is the given text. */
    private JsonObject account(String name) {
        for (JsonObject u : t("users")) if (str(u, "uid").equals(name) || str(u, "ph").equals(name)) return u;
        return null;
    }

    /**
     * A user as the app sees it: no password, ordernums = the placeholder "请选择广告", then the user's shop order
     * numbers, joined by "|".
     */
    private JsonObject pub(JsonObject u) {
        JsonObject c = u.deepCopy();
        c.remove("pw");
        List<String> nums = new ArrayList<>(Collections.singletonList("请选择广告"));
        for (JsonObject o : where("orders", o -> in(o, "uid") == in(u, "id"))) nums.add(str(o, "ordernum"));
        c.addProperty("ordernums", String.join("|", nums));
        return c;
    }

    private List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : t(table)) if (test.test(o)) out.add(o);
        return out;
    }

    private static List<JsonObject> newest(List<JsonObject> rows) {
        Collections.reverse(rows);
        return rows;
    }

    /** Page pageIndex (from 1) of PageSize rows; without a PageSize, all rows. */
    private static List<JsonObject> page(List<JsonObject> rows, Req r) {
        int size = r.i("PageSize"), from = (Math.max(r.i("pageIndex"), 1) - 1) * size;
        if (size <= 0) return rows;
        return from >= rows.size() ? new ArrayList<JsonObject>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** A filter value of 0 matches every row, and so does a row without that field. */
    private static boolean eq(JsonObject o, String k, int v) {
        return v == 0 || !o.has(k) || in(o, k) == v;
    }

    private static boolean like(JsonObject o, String k, String needle) {
        return needle.isEmpty() || str(o, k).contains(needle);
    }

    /** Rows without a city are offered in every city. */
    private static boolean city(JsonObject o, String c) {
        return c.isEmpty() || str(o, "city").isEmpty() || str(o, "city").contains(c) || c.contains(str(o, "city"));
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int in(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || !e.isJsonPrimitive() ? 0 : parse(e.getAsString());
    }

    private static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int parse(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static JsonObject ok(String msg, List<JsonObject> rows) {
        return ok(msg, rows, o -> o);
    }

    private static JsonObject ok(String msg, List<JsonObject> rows, Function<JsonObject, JsonObject> out) {
        JsonObject res = new JsonObject();
        res.addProperty("success", true);
        res.addProperty("msg", msg);
        JsonArray arr = new JsonArray();
        for (JsonObject o : rows) arr.add(out.apply(o));
        res.add("results", arr);
        return res;
    }

    private static JsonObject fail(String msg) {
        JsonObject res = new JsonObject();
        res.addProperty("success", false);
        res.addProperty("msg", msg);
        res.add("results", new JsonArray());
        return res;
    }

    private static List<JsonObject> one(JsonObject o) {
        return Collections.singletonList(o);
    }

    private static List<JsonObject> none() {
        return Collections.emptyList();
    }
}
