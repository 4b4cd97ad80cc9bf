// Replacement for the app's server (which can't be had): a small HTTP server on this
// machine with its own store, for the start command and the tests.
package appserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

public final class AppServer {
    public final Store store;
    private final HttpServer http;
    private static final Gson G = new Gson();
    private static final Random R = new Random();

    private AppServer(Store s, HttpServer h) { store = s; http = h; }

    public static AppServer start(int port) throws IOException {
        String js = new String(Files.readAllBytes(Paths.get("stubs/server/appserver/data.json")), StandardCharsets.UTF_8);
        Store s = G.fromJson(js, Store.class);
        HttpServer h = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        AppServer a = new AppServer(s, h);
        h.createContext("/", a::handle);
        h.start();
        return a;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        AppServer a = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("server on http://127.0.0.1:" + a.port() + "/");
    }

    @SuppressWarnings("serial")
    static class Fail extends RuntimeException {
        final int code;
        Fail(int c, String m) { super(m); code = c; }
    }

    void handle(HttpExchange ex) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            Scanner sc = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
            if (sc.hasNext()) parse(sc.next(), p);
            String path = ex.getRequestURI().getPath();
            Object d;
            synchronized (store) {
                d = path.startsWith("/wzhuanApp/") ? route(path.substring(11), p) : null;
            }
            if (d == null) throw new Fail(404, "not found");
            out.put("code", 0);
            out.put("msg", "ok");
            out.put("data", d);
        } catch (RuntimeException e) {
            boolean f = e instanceof Fail;
            out.put("code", f ? ((Fail) e).code : 500);
            out.put("msg", f ? e.getMessage() : e.toString());
        }
        byte[] r = G.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, r.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(r); }
    }

    static void parse(String s, Map<String, String> p) throws UnsupportedEncodingException {
        if (s != null) for (String kv : s.split("&")) {
            String[] a = kv.split("=", 2);
            p.put(URLDecoder.decode(a[0], "UTF-8"), a.length > 1 ? URLDecoder.decode(a[1], "UTF-8") : "");
        }
    }

    static int num(Map<String, String> p, String k, int def) {
        String v = p.get(k);
        return v == null || v.trim().isEmpty() ? def : Integer.parseInt(v.trim());
    }

    User byPhone(String ph) {
        for (User u : store.users) if (ph != null && ph.equals(u.phone)) return u;
        return null;
    }

    User byId(int id) {
        for (User u : store.users) if (u.id == id) return u;
        return null;
    }

    List<User> apprentices(int id) {
        List<User> l = new ArrayList<>();
        for (User u : store.users) if (u.masterid == id) l.add(u);
        l.sort((x, y) -> Integer.compare(x.id, y.id));
        return l;
    }

    static JsonObject pub(User u) {
        JsonObject o = G.toJsonTree(u).getAsJsonObject();
        o.remove("password");
        return o;
    }

    static Map<String, Object> brief(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("phone", u.phone);
        m.put("nickName", u.nickName);
        m.put("income", u.income);
        return m;
    }

    User auth(Map<String, String> p) {
        String id = p.containsKey("uid") ? p.get("uid") : p.get("userId");
        User u = null;
        try { u = id == null ? null : byId(Integer.parseInt(id.trim())); } catch (NumberFormatException e) { }
        if (u == null || u.token == null || !u.token.equals(p.get("token"))) throw new Fail(800, "登录已失效，请重新登录");
        return u;
    }

    void checkCode(Map<String, String> p) {
        String c = p.get("code");
        if (c == null || !c.equals(store.codes.get(p.get("phone")))) throw new Fail(1, "验证码错误");
    }

    Object route(String r, Map<String, String> p) {
        String phone = p.get("phone");
        User u;
        Map<String, Object> m = new LinkedHashMap<>();
        switch (r) {
            case "user/sendPhoneCode":
                String c = String.format("%06d", R.nextInt(1000000));
                store.codes.put(phone, c);
                System.out.println("[sms] " + phone + " " + c);
                m.put("phone", phone);
                return m;
            case "user/register":
                checkCode(p);
                if (byPhone(phone) != null) throw new Fail(1, "该手机号已注册");
                u = new User();
                for (User x : store.users) u.id = Math.max(u.id, x.id);
                u.id++;
                u.phone = phone;
                u.password = p.get("password");
                u.token = UUID.randomUUID().toString();
                u.avatarUrl = "";
                store.users.add(u);
                store.codes.remove(phone);
                return pub(u);
            case "user/resetPassword":
                checkCode(p);
                u = byPhone(phone);
                if (u == null) throw new Fail(1, "该手机号未注册");
                u.password = p.get("password");
                u.token = UUID.randomUUID().toString();
                store.codes.remove(phone);
                return pub(u);
            case "user/login":
                u = byPhone(phone);
                if (u == null || u.password == null || !u.password.equals(p.get("password"))) throw new Fail(1, "手机号或密码错误");
                u.token = UUID.randomUUID().toString();
                return pub(u);
            case "apprentice/howMakeMoney":
                return store.rules;
            case "article/list":
                List<Article> al = new ArrayList<>();
                int t = num(p, "type", 0);
                for (Article a : store.articles) if (a.type == t) al.add(a);
                return al;
        }
        switch (r) {
            case "user/getUserInfor":
                return pub(auth(p));
            case "user/extInfo":
                auth(p);
                return store.ext;
            case "user/guide":
                auth(p);
                return store.guide;
            case "user/listApprentices":
                u = auth(p);
                List<User> ap = apprentices(num(p, "id", u.id));
                int no = Math.max(1, num(p, "pageNo", 1)), sz = Math.max(1, num(p, "pageSize", 10));
                List<Object> dl = new ArrayList<>();
                for (int i = (no - 1) * sz; i < ap.size() && i < no * sz; i++) dl.add(brief(ap.get(i)));
                m.put("dataList", dl);
                return m;
            case "apprentice/aprenticeProfit":
                u = auth(p);
                double sum = 0;
                List<Object> us = new ArrayList<>();
                for (User a : apprentices(u.id)) {
                    sum += a.income;
                    Map<String, Object> b = brief(a);
                    b.put("apprenticeCount", apprentices(a.id).size());
                    us.add(b);
                }
                m.put("map", Collections.singletonMap("apprenticePrice", String.valueOf(sum)));
                m.put("users", us);
                return m;
            case "apprentice/moneyItems":
                u = auth(p);
                m.put("unPaidMoney", u.unPaidMoney);
                m.put("paidMoney", u.paidMoney);
                return m;
            case "apprentice/getApprentUrl":
                auth(p);
                m.put("url", store.inviteUrl);
                return m;
            case "article/recordShare":
                u = auth(p);
                Share s = new Share();
                s.userId = u.id;
                s.id = num(p, "id", 0);
                s.channel = num(p, "channel", 0);
                s.type = num(p, "type", 0);
                store.shares.add(s);
                return m;
            case "user/incomeRecords":
                u = auth(p);
                List<Income> il = new ArrayList<>();
                int ty = num(p, "type", 0);
                for (Income i : store.incomes) if (i.userId == u.id && i.type == ty) il.add(i);
                return il;
            case "user/feedback":
                u = auth(p);
                String ct = p.get("content");
                if (ct == null || ct.trim().isEmpty()) throw new Fail(1, "反馈内容不能为空");
                Feedback f = new Feedback();
                f.userId = u.id;
                f.content = ct;
                store.feedback.add(f);
                return m;
        }
        return null;
    }

    public static class Store {
        public List<User> users = new ArrayList<>();
        public List<Article> articles = new ArrayList<>();
        public List<Income> incomes = new ArrayList<>();
        public List<Share> shares = new ArrayList<>();
        public List<Feedback> feedback = new ArrayList<>();
        public Map<String, String> codes = new HashMap<>();
        public Ext ext;
        public List<Guide> guide = new ArrayList<>();
        public Rules rules;
        public String inviteUrl;
    }

    public static class User {
        public int id;
        public String phone, password, token, nickName, avatarUrl, openid;
        public int masterid;
        public double balance, income, todayIncome, unPaidMoney, paidMoney;
    }

    public static class Article { public int id, type; public String title, url, desc, image; public double price; }

    public static class Income { public int id, userId, type; public String title, time; public double money; }

    public static class Share { public int userId, id, channel, type; }

    public static class Feedback { public int userId; public String content; }

    public static class Ext { public String incomeGuide, contactWe, activi, banner; }

    public static class Guide { public String text, buttonText; }

    public static class Rules { public String profit, tribute, one, two; }
}
