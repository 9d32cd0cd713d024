/*
 * Stand-in for the app's own REST backend (the property-management server that URLs.DOMAIN names), which cannot be
 * had: serves every path of com.belrotec.jfc.action.URLs over HTTP on 127.0.0.1, with its state in memory, loaded at
 * start from a seed file (stubs/backend/seed.json), and the uploaded files kept in a temporary folder under /files/.
 */
package com.belrotec.jfc.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import fi.iki.elonen.NanoHTTPD;

/**
 * Replies are {"code":..,"msg":..,"result":..}: 200 ok, 1001 wrong mobile or password, 1002 missing or malformed
 * parameter, 1003 wrong old password, 1004 no data (lists answer an empty list), 1005 refused by the state of the
 * data, 1007 bad token (login again). Every path but the four in OPEN needs a token from login and its mid.
 */
public class BackendServer extends NanoHTTPD {

    static final List<String> OPEN = Arrays.asList("/manager/login", "/app/version", "/app/feedbackapp", "/app/imagepath");

    static final String[] ROOMINFO = {"rid", "roomcode", "roomtype", "roomrent", "procost", "cleancost", "safecost",
            "parkingcost", "liftcost", "greencost", "watercost", "poolwatercost", "powercost", "poolpowercost", "roomarea",
            "roommemo", "roomstatus", "powertotal", "powervalley", "powerpeak", "powerlevel", "meter", "cid", "clientname",
            "contacts", "mobile", "issurrender", "isstay", "isrelease", "listtitle", "areaid", "isrecommend"};

    /** Fields a published listing may change on its room. */
    static final String[] LISTING = {"roomtype", "roomrent", "procost", "cleancost", "safecost", "parkingcost",
            "liftcost", "greencost", "watercost", "poolwatercost", "powercost", "poolpowercost", "roomarea", "roommemo"};

    /** A reply other than 200, thrown by a handler or its helpers. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Handler {
        JSONObject handle(Req r) throws IOException;
    }

    /** One request: its parameters (query, form or multipart), its uploaded parts and the signed-in user. */
    class Req {
        final Map<String, String> parms = new HashMap<>();
        final Map<String, String> files = new HashMap<>();
        JSONObject user;

        /** A required parameter. */
        String p(String key) {
            String v = parms.get(key);
            if (v == null || v.isEmpty()) {
                throw new Fail(1002, "缺少参数：" + key);
            }
            return v;
        }

        String o(String key, String def) {
            String v = parms.get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(o(key, "" + def));
            } catch (NumberFormatException e) {
                throw new Fail(1002, "参数格式错误：" + key);
            }
        }

        /**
         * Copies the uploaded parts named key, or key0, key1, ..., into the files folder and returns their URLs in
         * the order of their index. nanohttpd appends the part's position among the file parts to every file part
         * but the first (imgFiles1 sent second arrives as imgFiles11); with at most ten files the first digit after
         * key is still the index, so the names sort by it.
         */
        List<String> store(String key) throws IOException {
            List<String> parts = new ArrayList<>();
            for (String part : files.keySet()) {
                if (part.startsWith(key) && part.substring(key.length()).matches("\\d*")) {
                    parts.add(part);
                }
            }
            parts.sort(null);
            List<String> urls = new ArrayList<>();
            for (String part : parts) {
                String original = parms.get(part);
                Matcher ext = Pattern.compile("\\.[A-Za-z0-9]{1,5}$").matcher(original == null ? "" : original);
                File file = new File(dir, "f" + (++uploads) + (ext.find() ? ext.group() : ""));
                Files.copy(new File(files.get(part)).toPath(), file.toPath());
                file.deleteOnExit();
                urls.add(url() + "/files/" + file.getName());
            }
            return urls;
        }
    }

    final File seed;
    final Map<String, Handler> routes = new HashMap<>();
    /** Token -> mid of every login still valid. */
    final Map<String, String> tokens = new HashMap<>();
    JSONObject db;
    File dir;
    int uploads;

    /** seedOrNull null: seed.json at the root of the class path, else stubs/backend/seed.json under the working dir. */
    public BackendServer(int port, File seedOrNull) {
        super("127.0.0.1", port);
        seed = seedOrNull;

        // ---- manager
        routes.put("/manager/login", r -> {
            JSONObject u = first("users", "mobile", r.p("mobile"));
            if (u == null || !r.p("password").equals(u.getString("password"))) {
                throw new Fail(1001, "手机号或密码错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, u.getString("mid"));
            JSONObject res = pick(u, "mid", "mobile", "real_name", "workcard", "headphoto", "wxqrcode");
            res.put("accesstoken", token);
            res.put("pendingcount", "" + (rows("notices").size() - readNotices(u).size()));
            return ok("登录成功", res);
        });
        routes.put("/manager/contactslist", r -> {
            String q = r.o("queryvalue", null);
            return page(r, map(filter(rows("users"), u -> has(q, u.getString("real_name"), u.getString("mobile"),
                    u.getString("workcard"))), u -> {
                JSONObject row = pick(u, "mid", "real_name", "mobile");
                row.put("dname", find("divisions", "did", u.getString("did")).getString("dname"));
                return row;
            }));
        });
        routes.put("/manager/myteamlist", r -> page(r, map(team(r.user), u -> pick(u, "mid", "real_name", "mobile"))));
        routes.put("/manager/updatemobile", r -> {
            String mobile = r.p("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new Fail(1005, "手机号格式不正确");
            }
            JSONObject other = first("users", "mobile", mobile);
            if (other != null && other != r.user) {
                throw new Fail(1005, "该手机号已被使用");
            }
            r.user.put("mobile", mobile);
            return ok("手机号修改成功", mobile);
        });
        routes.put("/manager/updatepwd", r -> {
            String old = r.p("oldpassword");
            String password = r.p("password");
            if (!old.equals(r.user.getString("password"))) {
                throw new Fail(1003, "原密码错误");
            }
            r.user.put("password", password);
            String mid = r.user.getString("mid");
            tokens.values().removeIf(mid::equals);
            return ok("密码修改成功，请重新登录", null);
        });

        // ---- property
        routes.put("/property/parklist", r -> page(r, map(rows("parks"),
                p -> pick(p, "parkid", "did", "parkimg", "parkname"))));
        routes.put("/property/divisionlist", r -> list(map(rows("divisions"), d -> {
            JSONObject row = pick(d, "did", "dname");
            row.put("listpark", map(where("parks", "did", d.getString("did")),
                    p -> pick(p, "parkid", "did", "parkname", "parkimg")));
            return row;
        })));
        routes.put("/property/houselist", r -> page(r, map(where("houses", "parkid", r.p("defaultpid")),
                h -> counted(pick(h, "hid", "housename"), rooms("hid", h.getString("hid"))))));
        routes.put("/property/floorlist", r -> page(r, map(where("floors", "hid", r.p("hid")), this::floorRow)));
        routes.put("/property/queryfloorlist", r -> {
            String q = r.o("queryvalue", null);
            String parkid = r.o("parkid", null);
            return page(r, map(filter(rows("floors"), f -> {
                JSONObject h = houseOf(f);
                return (parkid == null || parkid.equals(h.getString("parkid")))
                        && has(q, h.getString("housename") + f.getString("fname"));
            }), this::floorRow));
        });
        routes.put("/property/roomlist", r -> page(r, map(rooms("fid", r.p("fid")),
                room -> pick(room, "rid", "roomcode", "roomstatus", "thumb_path"))));
        routes.put("/property/roominfo", r -> ok(pick(view(room(r)), ROOMINFO)));
        routes.put("/property/rentroominfo", r -> {
            JSONObject room = room(r);
            JSONObject res = pick(view(room), "rid", "roomcode", "cid", "clientname", "contacts", "mobile", "sysremind");
            res.put("rentlist", room.containsKey("rentlist") ? room.get("rentlist") : new JSONArray());
            return ok(res);
        });
        routes.put("/property/reminders", r -> {
            r.p("remindtype");
            JSONObject room = room(r);
            if (!"3".equals(room.getString("roomstatus"))) {
                throw new Fail(1005, "该房间没有欠费");
            }
            room.put("sysremind", "1");
            return ok("催缴提醒已发送", null);
        });
        routes.put("/property/surrenderapply", r -> {
            JSONObject room = room(r);
            if ("2".equals(room.getString("roomstatus"))) {
                throw new Fail(1005, "该房间未出租");
            }
            if ("1".equals(room.getString("issurrender"))) {
                throw new Fail(1005, "已提交过退租申请");
            }
            room.put("issurrender", "1");
            return ok("退租申请已提交", null);
        });
        routes.put("/property/updatehydropower", r -> {
            JSONObject room = room(r);
            String[] keys = {"powertotal", "powervalley", "powerpeak", "powerlevel", "meter"};
            for (String key : keys) {
                r.p(key);
            }
            for (String key : keys) {
                room.put(key, r.p(key));
            }
            room.put("hydropowerimgs", r.store("imgFiles"));
            return ok("水电信息已更新", null);
        });
        routes.put("/property/newlistings", r -> {
            JSONObject room = room(r);
            String title = r.p("listtitle");
            r.p("roomrent");
            find("areas", "id", r.p("areaid"));
            if (!"2".equals(room.getString("roomstatus"))) {
                throw new Fail(1005, "只有空置房间可以发布房源");
            }
            for (String key : LISTING) {
                if (r.parms.containsKey(key)) {
                    room.put(key, r.parms.get(key));
                }
            }
            room.put("listtitle", title);
            room.put("areaid", r.p("areaid"));
            room.put("isrecommend", r.o("isrecommend", "0"));
            List<String> images = r.store("imgFiles");
            if (!images.isEmpty()) {
                room.put("imglist", images);
                room.put("thumb_path", images.get(0));
            }
            return ok("房源发布成功", null);
        });
        routes.put("/property/houseroomlist", r -> {
            JSONArray res = new JSONArray();
            for (JSONObject h : where("houses", "parkid", r.p("parkid"))) {
                JSONArray floors = new JSONArray();
                for (JSONObject f : where("floors", "hid", h.getString("hid"))) {
                    JSONArray vacant = map(filter(rooms("fid", f.getString("fid")),
                            room -> "2".equals(room.getString("roomstatus"))), room -> pick(room, "rid", "roomcode"));
                    if (!vacant.isEmpty()) {
                        JSONObject floor = pick(f, "fid", "fname");
                        floor.put("roomlist", vacant);
                        floors.add(floor);
                    }
                }
                if (!floors.isEmpty()) {
                    JSONObject house = pick(h, "hid", "housename");
                    house.put("floorlist", floors);
                    res.add(house);
                }
            }
            return list(res);
        });

        // ---- listings
        routes.put("/listings/listingslist", r -> {
            int[] n = count(rooms("parkid", r.p("defaultpid")));
            JSONObject res = new JSONObject(true);
            res.put("fromtype1", n[0]);
            res.put("fromtype2", n[1]);
            res.put("fromtype3", n[2]);
            return ok(res);
        });
        routes.put("/listings/querylistingslist", r -> {
            String q = r.o("queryvalue", null);
            String type = r.o("fromtype", "0");
            return page(r, map(filter(rooms("parkid", r.o("defaultpid", null)), room ->
                    ("0".equals(type) || type.equals(room.getString("roomstatus")))
                            && has(q, room.getString("roomcode"), view(room).getString("clientname"),
                            at(room).getString("housename"))), room -> {
                JSONObject row = pick(view(room), "rid", "roomcode", "clientname");
                row.put("fromtype", room.getString("roomstatus"));
                row.put("housename", at(room).getString("housename"));
                return row;
            }));
        });

        // ---- clients
        routes.put("/clients/myclientlist", r -> {
            String member = r.o("memberid", r.user.getString("mid"));
            if (!member.equals(r.user.getString("mid")) && !r.user.getJSONArray("team").contains(member)) {
                throw new Fail(1005, "无权查看该成员的客户");
            }
            String status = r.o("status", null);
            return page(r, map(sorted(filter(where("customers", "mid", member),
                    c -> status == null || status.equals(c.getString("status"))), "createtime", true),
                    c -> pick(c, "cid", "clientname", "contacts", "mobile", "createtime")));
        });
        routes.put("/clients/queryintentionlist", r -> {
            String q = r.o("queryvalue", null);
            return page(r, map(sorted(filter(where("customers", "mid", r.user.getString("mid")),
                    c -> !"3".equals(c.getString("status")) && has(q, c.getString("clientname"), c.getString("contacts"),
                            c.getString("mobile"))), "createtime", true),
                    c -> pick(c, "cid", "clientname", "contacts", "mobile", "createtime")));
        });
        routes.put("/clients/queryclient", r -> {
            String q = r.o("queryvalue", null);
            JSONArray res = map(filter(team(r.user), u -> has(q, u.getString("real_name"), u.getString("mobile"))), u -> {
                JSONObject row = new JSONObject(true);
                row.put("fromid", "1");
                row.put("id", u.getString("mid"));
                row.put("name", u.getString("real_name"));
                row.put("mobile", u.getString("mobile"));
                return row;
            });
            res.addAll(map(filter(where("customers", "mid", r.user.getString("mid")),
                    c -> has(q, c.getString("clientname"), c.getString("contacts"), c.getString("mobile"))), c -> {
                JSONObject row = new JSONObject(true);
                row.put("fromid", "" + (Integer.parseInt(c.getString("status")) + 1));
                row.put("id", c.getString("cid"));
                row.put("name", c.getString("clientname"));
                row.put("mobile", c.getString("mobile"));
                return row;
            }));
            return page(r, res);
        });
        routes.put("/clients/clientinfo", r -> ok(clientInfo(find("customers", "cid", r.p("cid")))));
        routes.put("/clients/newclient", r -> {
            JSONObject c = new JSONObject(true);
            c.put("cid", nextId("customers", "cid"));
            c.put("mid", r.user.getString("mid"));
            c.put("status", "1");
            c.put("clientname", r.p("clientname"));
            c.put("contacts", r.p("contacts"));
            c.put("mobile", r.p("mobile"));
            c.put("industry", find("industries", "id", r.p("industry")).getString("id"));
            c.put("createtime", date(0));
            for (String key : new String[]{"intentionpro", "intentioncity", "intentioncounty"}) {
                c.put(key, r.o(key, ""));
            }
            c.put("intentioninfo", r.o("intentionaddress", ""));
            String min = r.o("demandareamin", null);
            String max = r.o("demandareamax", null);
            c.put("demandarea", min == null || max == null ? "" : min + "-" + max + "㎡");
            t("customers").add(c);
            return ok("添加客户成功", c.getString("cid"));
        });

        // ---- contracts
        routes.put("/contacts/expirecontactlist", r -> {
            String type = r.p("contacttype");
            return page(r, map(sorted(where("contracts", "contacttype", type), "enddate", false), this::contractRow));
        });
        routes.put("/contacts/querycontact", r -> {
            String q = r.o("queryvalue", null);
            List<JSONObject> contracts = sorted(rows("contracts"), "enddate", false).stream().map(this::contractRow)
                    .collect(Collectors.toList());
            return page(r, map(filter(contracts, c -> has(q, c.getString("contractnum"), c.getString("clientname"),
                    c.getString("contacts"), c.getString("mobile"))), c -> c));
        });
        routes.put("/contacts/newcontact", r -> {
            String num = r.p("contractnum");
            String name = r.p("clientname");
            String contacts = r.p("contacts");
            String mobile = r.p("mobile");
            JSONObject room = room(r);
            if (first("contracts", "contractnum", num) != null) {
                throw new Fail(1005, "合同编号已存在");
            }
            if (!"2".equals(room.getString("roomstatus"))) {
                throw new Fail(1005, "该房间已出租，请选择空置房间");
            }
            String cid = r.o("cid", "0");
            JSONObject customer = "0".equals(cid) ? null : find("customers", "cid", cid);
            List<String> images = r.store("imgFile");
            if (images.isEmpty()) {
                throw new Fail(1002, "请上传合同照片");
            }
            if (customer == null) {
                customer = new JSONObject(true);
                customer.put("cid", nextId("customers", "cid"));
                customer.put("mid", r.user.getString("mid"));
                customer.put("clientname", name);
                customer.put("contacts", contacts);
                customer.put("mobile", mobile);
                customer.put("industry", "");
                customer.put("createtime", date(0));
                t("customers").add(customer);
            }
            customer.put("status", "3");
            JSONObject c = new JSONObject(true);
            c.put("id", nextId("contracts", "id"));
            c.put("contractnum", num);
            c.put("cid", customer.getString("cid"));
            c.put("rid", room.getString("rid"));
            c.put("clientname", name);
            c.put("contacts", contacts);
            c.put("mobile", mobile);
            for (String key : new String[]{"leasepro", "leasecity", "leasecounty"}) {
                c.put(key, r.o(key, ""));
            }
            c.put("leaseinfo", r.o("leaseaddress", ""));
            c.put("startdate", date(0));
            c.put("rentstartdate", date(0));
            c.put("enddate", date(1));
            c.put("period", "1年");
            c.put("contacttype", "1");
            c.put("status", "2");
            c.put("mattermemo", "");
            JSONArray imglist = new JSONArray();
            for (String image : images) {
                JSONObject img = new JSONObject();
                img.put("imgpath", image);
                imglist.add(img);
            }
            c.put("imglist", imglist);
            t("contracts").add(c);
            room.put("roomstatus", "1");
            room.put("cid", customer.getString("cid"));
            room.put("issurrender", "0");
            room.put("sysremind", "0");
            room.remove("rentlist");
            return ok("合同添加成功", c.getString("id"));
        });

        // ---- pending
        routes.put("/pending/noticelist", r -> {
            JSONObject reply = page(r, map(sorted(rows("notices"), "createtime", true),
                    n -> pick(n, "id", "title", "content", "createtime")));
            JSONArray read = readNotices(r.user);
            for (Object n : reply.getJSONArray("result")) {
                String id = ((JSONObject) n).getString("id");
                if (!read.contains(id)) {
                    read.add(id);
                }
            }
            return reply;
        });
        routes.put("/pending/feedbacklist", r -> page(r, map(sorted(rows("feedback"), "createtime", true),
                f -> pick(f, "id", "clientname", "title", "fcontent", "createtime", "replycontent", "score"))));
        routes.put("/pending/faultrelist", r -> page(r, map(sorted(rows("faults"), "repairtime", true),
                f -> pick(f, "id", "repairtime", "clientname", "rname", "mobile", "faulttypename", "faultcontent", "imglist"))));
        // The app parses the memo list as FloorModel: fid = memo id, fname = content, housename = alarm time.
        routes.put("/pending/memolist", r -> page(r, map(sorted(where("memos", "mid", r.user.getString("mid")),
                "createtime", true), m -> {
            JSONObject row = new JSONObject(true);
            row.put("fid", m.getString("id"));
            row.put("fname", m.getString("memocontent"));
            row.put("housename", m.getString("memotime"));
            return row;
        })));
        routes.put("/pending/newmemo", r -> {
            JSONObject m = new JSONObject(true);
            m.put("id", nextId("memos", "id"));
            m.put("mid", r.user.getString("mid"));
            m.put("memocontent", r.p("memocontent"));
            m.put("memotime", r.p("memotime"));
            m.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            t("memos").add(m);
            return ok("备忘录添加成功", m.getString("id"));
        });

        // ---- app
        routes.put("/app/version", r -> {
            int have = r.i("versionvalue", -1);
            if (have < 0) {
                throw new Fail(1002, "缺少参数：versionvalue");
            }
            JSONObject v = db.getJSONObject("version");
            if (have >= v.getIntValue("version")) {
                throw new Fail(1004, "当前已是最新版本");
            }
            return ok(pick(v, "version", "versionname", "versiondep", "updateurl"));
        });
        routes.put("/app/industrylist", r -> list(map(rows("industries"), i -> pick(i, "id", "dictname"))));
        routes.put("/app/arealist", r -> list(map(rows("areas"), a -> pick(a, "id", "name"))));
        routes.put("/app/uploadimg", r -> {
            String type = r.p("imgtype");
            String field = "1".equals(type) ? "headphoto" : "2".equals(type) ? "wxqrcode" : null;
            if (field == null) {
                throw new Fail(1002, "参数格式错误：imgtype");
            }
            List<String> images = r.store("imginfo");
            if (images.isEmpty()) {
                throw new Fail(1002, "缺少参数：imginfo");
            }
            r.user.put(field, images.get(0));
            return ok("上传成功", images.get(0));
        });
        routes.put("/app/feedbackapp", r -> {
            JSONObject f = new JSONObject(true);
            f.put("content", r.p("content"));
            f.put("mobile", r.o("mobile", ""));
            f.put("ftype", r.o("ftype", ""));
            f.put("version", r.o("version", ""));
            f.put("createtime", date(0));
            t("appfeedback").add(f);
            return ok("感谢您的反馈", null);
        });
        routes.put("/app/imagepath", r -> {
            String image = db.getJSONObject("imagepath").getString(r.o("imgtype", "1"));
            if (image == null) {
                throw new Fail(1004, "暂无图片");
            }
            return ok(image);
        });
    }

    public String url() {
        return "http://127.0.0.1:" + getListeningPort();
    }

    /** Binds, then loads the seed (its "{base}" becomes url()) and writes the files the seed names. Daemon threads. */
    @Override
    public synchronized void start() throws IOException {
        super.start(SOCKET_READ_TIMEOUT, true);
        dir = Files.createTempDirectory("backend-files").toFile();
        dir.deleteOnExit();
        InputStream in = seed != null ? new FileInputStream(seed) : BackendServer.class.getResourceAsStream("/seed.json");
        if (in == null) {
            in = new FileInputStream("stubs/backend/seed.json");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        db = JSON.parseObject(text.replace("{base}", url()), Feature.OrderedField);
        JSONObject defaults = db.getJSONObject("roomdefaults");
        for (JSONObject room : rows("rooms")) {
            for (String key : defaults.keySet()) {
                room.putIfAbsent(key, defaults.get(key));
            }
        }
        Matcher m = Pattern.compile("\\{base\\}/files/([\\w.-]+)").matcher(text);
        while (m.find()) {
            generate(new File(dir, m.group(1)));
        }
    }

    /** A seed file: a PNG of one colour taken from its name, or else some bytes (the update package). */
    void generate(File file) throws IOException {
        if (file.exists()) {
            return;
        }
        file.deleteOnExit();
        int hash = file.getName().hashCode() & 0x7fffffff;
        if (file.getName().endsWith(".png")) {
            BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((hash % 360) / 360f, 0.45f, 0.85f);
            for (int y = 0; y < 120; y++) {
                for (int x = 0; x < 160; x++) {
                    image.setRGB(x, y, y < 100 ? rgb : 0xffffff);
                }
            }
            ImageIO.write(image, "png", file);
        } else {
            OutputStream out = new FileOutputStream(file);
            for (int i = 0; i < 16384; i++) {
                out.write((i * 31 + hash) & 0xff);
            }
            out.close();
        }
    }

    @Override
    public synchronized Response serve(IHTTPSession session) {
        String path = session.getUri();
        if (path.startsWith("/files/")) {
            File file = new File(dir, path.substring(7));
            try {
                if (file.getParentFile().equals(dir) && file.isFile()) {
                    return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(file.getName()),
                            new FileInputStream(file), file.length());
                }
            } catch (IOException e) {
                // answered as not found below
            }
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "文件不存在");
        }
        Handler handler = routes.get(path);
        if (handler == null) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "application/json; charset=UTF-8",
                    reply(404, "接口不存在：" + path, null).toJSONString());
        }
        JSONObject out;
        Req r = new Req();
        try {
            if (session.getMethod() == Method.POST) {
                // multipart text parts come without a charset; nanohttpd would read them as ASCII
                String type = session.getHeaders().get("content-type");
                if (type != null && !type.contains("charset")) {
                    session.getHeaders().put("content-type", type + "; charset=UTF-8");
                }
                session.parseBody(r.files);
            }
            for (Map.Entry<String, List<String>> e : session.getParameters().entrySet()) {
                r.parms.put(e.getKey(), e.getValue().get(0));
            }
            if (!OPEN.contains(path)) {
                String mid = tokens.get(r.o("accesstoken", ""));
                if (mid == null || !mid.equals(r.parms.get("mid"))) {
                    throw new Fail(1007, "登录已失效，请重新登录");
                }
                r.user = find("users", "mid", mid);
            }
            out = handler.handle(r);
        } catch (Fail f) {
            out = reply(f.code, f.getMessage(), null);
        } catch (IOException | ResponseException | RuntimeException e) {
            out = reply(500, "服务器错误：" + e.getMessage(), null);
        }
        return newFixedLengthResponse(Response.Status.OK, "application/json; charset=UTF-8", out.toJSONString());
    }

    // ---- replies

    static JSONObject reply(int code, String msg, Object result) {
        JSONObject out = new JSONObject(true);
        out.put("code", code);
        out.put("msg", msg);
        out.put("result", result);
        return out;
    }

    static JSONObject ok(Object result) {
        return reply(200, "成功", result);
    }

    static JSONObject ok(String msg, Object result) {
        return reply(200, msg, result);
    }

    /** A whole list: 1004 with an empty list when there is nothing. */
    static JSONObject list(JSONArray rows) {
        return rows.isEmpty() ? reply(1004, "暂无数据", rows) : ok(rows);
    }

    /** One page by pageindex (from 1) and pagesize (12 when absent); an empty page is 1004 with an empty list. */
    static JSONObject page(Req r, JSONArray rows) {
        int index = Math.max(1, r.i("pageindex", 1));
        int size = Math.max(1, r.i("pagesize", 12));
        int from = Math.min((index - 1) * size, rows.size());
        JSONArray part = new JSONArray(new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size()))));
        return part.isEmpty() ? reply(1004, index == 1 ? "暂无数据" : "没有更多数据了", part) : ok(part);
    }

    /** The given fields of a record, "" for the absent ones. */
    static JSONObject pick(JSONObject src, String... keys) {
        JSONObject out = new JSONObject(true);
        for (String key : keys) {
            Object v = src.get(key);
            out.put(key, v == null ? "" : v);
        }
        return out;
    }

    /** True when q is empty or one of the values contains it. */
    static boolean has(String q, String... values) {
        if (q == null || q.isEmpty()) {
            return true;
        }
        for (String v : values) {
            if (v != null && v.contains(q)) {
                return true;
            }
        }
        return false;
    }

    /** Today (years 0) or a year on less one day, yyyy-MM-dd. */
    static String date(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, years);
        if (years > 0) {
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    // ---- state

    JSONArray t(String table) {
        return db.getJSONArray(table);
    }

    List<JSONObject> rows(String table) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : t(table)) {
            out.add((JSONObject) o);
        }
        return out;
    }

    static List<JSONObject> filter(List<JSONObject> rows, Predicate<JSONObject> test) {
        return rows.stream().filter(test).collect(Collectors.toList());
    }

    static JSONArray map(List<JSONObject> rows, Function<JSONObject, Object> f) {
        return rows.stream().map(f).collect(Collectors.toCollection(JSONArray::new));
    }

    static List<JSONObject> sorted(List<JSONObject> rows, String key, boolean newestFirst) {
        Comparator<JSONObject> c = Comparator.comparing(o -> o.getString(key));
        return rows.stream().sorted(newestFirst ? c.reversed() : c).collect(Collectors.toList());
    }

    List<JSONObject> where(String table, String key, String value) {
        return filter(rows(table), o -> value.equals(o.getString(key)));
    }

    JSONObject first(String table, String key, String value) {
        List<JSONObject> found = where(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    JSONObject find(String table, String key, String value) {
        JSONObject o = first(table, key, value);
        if (o == null) {
            throw new Fail(1004, "数据不存在：" + key + "=" + value);
        }
        return o;
    }

    String nextId(String table, String key) {
        int max = 0;
        for (JSONObject o : rows(table)) {
            max = Math.max(max, Integer.parseInt(o.getString(key)));
        }
        return "" + (max + 1);
    }

    JSONObject room(Req r) {
        return find("rooms", "rid", r.p("rid"));
    }

    JSONObject houseOf(JSONObject floor) {
        return find("houses", "hid", floor.getString("hid"));
    }

    /** Where a room is: fid, fname, hid, housename, parkid, parkname. */
    JSONObject at(JSONObject room) {
        JSONObject out = pick(find("floors", "fid", room.getString("fid")), "fid", "fname", "hid");
        out.putAll(pick(houseOf(out), "housename", "parkid"));
        out.putAll(pick(find("parks", "parkid", out.getString("parkid")), "parkname"));
        return out;
    }

    /** The rooms whose fid, hid or parkid (level) is id; all rooms for a null id. */
    List<JSONObject> rooms(String level, String id) {
        return filter(rows("rooms"), room -> id == null || id.equals(at(room).getString(level)));
    }

    /** Let, vacant and arrears counts (roomstatus 1, 2, 3). */
    static int[] count(List<JSONObject> rooms) {
        int[] n = new int[3];
        for (JSONObject room : rooms) {
            n[Integer.parseInt(room.getString("roomstatus")) - 1]++;
        }
        return n;
    }

    static JSONObject counted(JSONObject row, List<JSONObject> rooms) {
        int[] n = count(rooms);
        row.put("leasedcount", "" + n[0]);
        row.put("norentcount", "" + n[1]);
        row.put("rentcount", "" + n[2]);
        return row;
    }

    JSONObject floorRow(JSONObject floor) {
        JSONObject row = pick(floor, "fid", "fname");
        row.put("housename", houseOf(floor).getString("housename"));
        return counted(row, rooms("fid", floor.getString("fid")));
    }

    /** A room with its tenant's clientname, contacts and mobile ("" for none). */
    JSONObject view(JSONObject room) {
        JSONObject out = new JSONObject(true);
        out.putAll(room);
        JSONObject tenant = room.containsKey("cid") ? find("customers", "cid", room.getString("cid")) : new JSONObject();
        out.putAll(pick(tenant, "clientname", "contacts", "mobile"));
        return out;
    }

    List<JSONObject> team(JSONObject user) {
        return filter(rows("users"), u -> user.getJSONArray("team").contains(u.getString("mid")));
    }

    JSONArray readNotices(JSONObject user) {
        if (!user.containsKey("readnotices")) {
            user.put("readnotices", new JSONArray());
        }
        return user.getJSONArray("readnotices");
    }

    JSONObject contractRow(JSONObject c) {
        JSONObject customer = find("customers", "cid", c.getString("cid"));
        JSONObject room = find("rooms", "rid", c.getString("rid"));
        JSONObject where = at(room);
        JSONObject row = pick(c, "id", "contractnum", "cid", "rid", "startdate", "rentstartdate", "enddate", "period",
                "contacttype", "status", "mattermemo", "leaseinfo", "imglist");
        for (String key : new String[]{"clientname", "contacts", "mobile"}) {
            row.put(key, c.containsKey(key) ? c.getString(key) : customer.getString(key));
        }
        row.put("rname", where.getString("parkname") + where.getString("housename") + "-" + room.getString("roomcode"));
        JSONArray images = c.getJSONArray("imglist");
        row.put("defaultimg", images.isEmpty() ? "" : images.getJSONObject(0).getString("imgpath"));
        return row;
    }

    /** A customer with its industry name and the lease of its latest contract ("" where there is none). */
    JSONObject clientInfo(JSONObject c) {
        JSONObject res = pick(c, "cid", "clientname", "contacts", "mobile", "intentioninfo", "demandarea");
        JSONObject industry = first("industries", "id", c.getString("industry"));
        res.put("industryname", industry == null ? "" : industry.getString("dictname"));
        List<JSONObject> contracts = where("contracts", "cid", c.getString("cid"));
        JSONObject contract = contracts.isEmpty() ? new JSONObject() : contracts.get(contracts.size() - 1);
        JSONObject room = contract.containsKey("rid") ? find("rooms", "rid", contract.getString("rid")) : null;
        JSONObject where = room == null ? new JSONObject() : at(room);
        res.put("parkname", where.isEmpty() ? "" : where.getString("parkname"));
        res.put("housewhere", where.isEmpty() ? ""
                : where.getString("housename") + where.getString("fname") + room.getString("roomcode"));
        res.putAll(pick(contract, "leaseinfo", "startdate", "rentstartdate", "enddate", "period", "mattermemo"));
        return res;
    }

    /** Starts a server on the port given (0 or none: any free port), with an optional seed file, and prints its URL. */
    public static void main(String[] args) throws Exception {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? new File(args[1]) : null);
        server.start();
        System.out.println(server.url());
        Thread.currentThread().join();
    }
}
