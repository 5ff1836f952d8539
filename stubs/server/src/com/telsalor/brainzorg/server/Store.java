package com.telsalor.brainzorg.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * In-memory data of the stand-in backend server, loaded from seed.json (see the "_about" lines there for the seeded
 * log-ins: demo@example.com / demo123, asha@example.com / asha123, ravi@example.com / ravi123).
 * Every access goes through the server's dispatcher, which holds this object's monitor (synchronized (store)).
 */
final class Store {

    static final long MIN = 60000L, HOUR = 60 * MIN, DAY = 24 * HOUR;

    static final class Named { int id; String name; String extra; Named(int i, String n, String e) { id = i; name = n; extra = e; } }
    static final class Category { int id, parent; String name, icon; boolean topic; }
    static final class Institute { int id, type; String code, name; }
    static final class Node {
        int id, courseId; String name, type, time = "", file = ""; List<Node> children = new ArrayList<Node>();
    }
    static final class Course {
        int id, topic, fee, cert, level, lang, inst, teacher; long created;
        String name, slug, shortDesc, longDesc, outcomes, req;
        List<Node> sections = new ArrayList<Node>(); List<Node> leaves = new ArrayList<Node>();
    }
    static final class Learner {
        int id, lang, inst; long created;
        String name, email, mobile, password, headline = "", bio = "", image = "", socialType = "", socialId = "",
                socialSecret, createdBy = "", createdIp = "", device = "", fcm = "";
    }
    static final class Enrolment { int id, learner, course; long at; String ip = ""; }
    static final class Bookmark { int id, learner, course, item, seconds; String text, ip = ""; long at; }
    static final class Review { int learner, course, topic; double rating; String text; long at; }
    static final class Question { int id, course, learner, teacher; String title, detail, answer, ip = ""; long at; }
    static final class Broadcast { int id, course, teacher; String title, detail; long at; }
    static final class Notice { int id, learner, typeId; String title, detail, type; long at; Set<Integer> readBy = new HashSet<Integer>(); }
    static final class News { int id; String heading, text; long at; }
    static final class Plan { int id, days; String name, detail, color, amount; }
    static final class Subscription { int id, learner, plan; String status, ip = ""; long start, end; }
    static final class Meeting { int id, status; String name, detail; }
    static final class Otp { String code; long expires; boolean used; }

    final long startedAt = System.currentTimeMillis();
    int latestVersion, minimumVersion, pageSize, popularCount, otpMinutes;
    final List<Named> languages = new ArrayList<Named>(), levels = new ArrayList<Named>(), prices = new ArrayList<Named>(),
            ratingBuckets = new ArrayList<Named>(), durationBuckets = new ArrayList<Named>(), sorts = new ArrayList<Named>(),
            reviewTopics = new ArrayList<Named>(), teachers = new ArrayList<Named>(), faqs = new ArrayList<Named>();
    final Map<Integer, Category> categories = new LinkedHashMap<Integer, Category>(); // categories and topics (topic == true)
    final Map<Integer, Institute> institutes = new LinkedHashMap<Integer, Institute>();
    final Map<Integer, Course> courses = new LinkedHashMap<Integer, Course>();
    final Map<Integer, Node> items = new HashMap<Integer, Node>(); // every curriculum node by id
    final Map<Integer, Learner> learners = new LinkedHashMap<Integer, Learner>();
    final List<Enrolment> enrolments = new ArrayList<Enrolment>();
    final Map<String, Long> wishlist = new LinkedHashMap<String, Long>();  // "learner:course" -> added at
    final Set<String> completions = new HashSet<String>();                // "learner:item"
    final List<long[]> history = new ArrayList<long[]>();                 // {learner, course, item, at}
    final List<Bookmark> bookmarks = new ArrayList<Bookmark>();
    final List<Review> reviews = new ArrayList<Review>();
    final List<Question> questions = new ArrayList<Question>();
    final List<Broadcast> broadcasts = new ArrayList<Broadcast>();
    final List<Notice> notices = new ArrayList<Notice>();
    final List<News> news = new ArrayList<News>();
    final List<String> slider = new ArrayList<String>();
    final Map<String, String> info = new HashMap<String, String>();
    final List<Plan> plans = new ArrayList<Plan>();
    final List<Subscription> subscriptions = new ArrayList<Subscription>();
    final List<Meeting> meetings = new ArrayList<Meeting>();
    final List<String[]> meetingJoins = new ArrayList<String[]>();        // {meeting, user, ip, at}
    final Map<String, Otp> otps = new HashMap<String, Otp>();             // "reg:<mobile>" / "reset:<learner id>"
    final Map<String, byte[]> media = new HashMap<String, byte[]>();      // uploaded and generated files by media name
    final Map<String, String> certificates = new HashMap<String, String>(); // "learner:course" -> media name
    int nextId = 1000;

    Store(File seed) throws Exception {
        Reader r = new InputStreamReader(new FileInputStream(seed), "UTF-8");
        JsonObject s;
        try { s = new JsonParser().parse(r).getAsJsonObject(); } finally { r.close(); }
        JsonObject st = s.getAsJsonObject("settings");
        latestVersion = st.get("latestVersion").getAsInt();
        minimumVersion = st.get("minimumVersion").getAsInt();
        pageSize = st.get("pageSize").getAsInt();
        popularCount = st.get("popularCount").getAsInt();
        otpMinutes = st.get("otpMinutes").getAsInt();
        named(s, "languages", languages); named(s, "levels", levels); named(s, "prices", prices);
        named(s, "ratings", ratingBuckets); named(s, "durations", durationBuckets); named(s, "sorts", sorts);
        named(s, "reviewTopics", reviewTopics); named(s, "teachers", teachers);
        for (JsonElement e : s.getAsJsonArray("categories")) addCategory(e.getAsJsonObject(), false);
        for (JsonElement e : s.getAsJsonArray("topics")) addCategory(e.getAsJsonObject(), true);
        for (JsonElement e : s.getAsJsonArray("institutes")) {
            JsonObject o = e.getAsJsonObject(); Institute i = new Institute();
            i.id = o.get("id").getAsInt(); i.code = str(o, "code"); i.name = str(o, "name"); i.type = o.get("type").getAsInt();
            institutes.put(i.id, i);
        }
        for (JsonElement e : s.getAsJsonArray("courses")) addCourse(e.getAsJsonObject());
        for (JsonElement e : s.getAsJsonArray("learners")) {
            JsonObject o = e.getAsJsonObject(); Learner l = new Learner();
            l.id = o.get("id").getAsInt(); l.name = str(o, "name"); l.email = str(o, "email"); l.mobile = str(o, "mobile");
            l.password = str(o, "password"); l.headline = str(o, "headline"); l.bio = str(o, "bio");
            l.lang = o.get("lang").getAsInt(); l.inst = o.get("inst").getAsInt(); l.image = str(o, "image");
            l.created = ago(str(o, "ago"));
            learners.put(l.id, l);
        }
        for (JsonElement e : s.getAsJsonArray("enrolments")) {
            JsonArray a = e.getAsJsonArray();
            enrol(a.get(0).getAsInt(), a.get(1).getAsInt(), "", ago(a.get(2).getAsString()));
        }
        for (JsonElement e : s.getAsJsonArray("wishlist")) {
            JsonArray a = e.getAsJsonArray();
            wishlist.put(a.get(0).getAsInt() + ":" + a.get(1).getAsInt(), ago(a.get(2).getAsString()));
        }
        for (JsonElement e : s.getAsJsonArray("completions")) {
            JsonArray a = e.getAsJsonArray(); Course c = courseByName(a.get(1).getAsString());
            for (Node n : c.leaves)
                if (a.get(2).getAsString().equals("*") || n.name.equals(a.get(2).getAsString()))
                    completions.add(a.get(0).getAsInt() + ":" + n.id);
        }
        for (JsonElement e : s.getAsJsonArray("bookmarks")) {
            JsonArray a = e.getAsJsonArray(); Course c = courseByName(a.get(1).getAsString());
            Bookmark b = new Bookmark(); b.id = ++nextId; b.learner = a.get(0).getAsInt(); b.course = c.id;
            for (Node n : c.leaves) if (n.name.equals(a.get(2).getAsString())) b.item = n.id;
            b.seconds = a.get(3).getAsInt(); b.text = a.get(4).getAsString(); b.at = ago(a.get(5).getAsString());
            bookmarks.add(b);
        }
        for (JsonElement e : s.getAsJsonArray("reviews")) {
            JsonArray a = e.getAsJsonArray(); Review v = new Review();
            v.learner = a.get(0).getAsInt(); v.course = a.get(1).getAsInt(); v.topic = a.get(2).getAsInt();
            v.rating = a.get(3).getAsDouble(); v.text = a.get(4).getAsString(); v.at = ago(a.get(5).getAsString());
            reviews.add(v);
        }
        for (JsonElement e : s.getAsJsonArray("questions")) {
            JsonObject o = e.getAsJsonObject(); Question q = new Question(); q.id = ++nextId;
            q.course = o.get("course").getAsInt(); q.learner = o.get("learner").getAsInt(); q.teacher = o.get("teacher").getAsInt();
            q.title = str(o, "title"); q.detail = str(o, "detail"); q.answer = str(o, "answer"); q.at = ago(str(o, "ago"));
            questions.add(q);
        }
        for (JsonElement e : s.getAsJsonArray("broadcasts")) {
            JsonObject o = e.getAsJsonObject(); Broadcast b = new Broadcast(); b.id = ++nextId;
            b.course = o.get("course").getAsInt(); b.teacher = o.get("teacher").getAsInt();
            b.title = str(o, "title"); b.detail = str(o, "detail"); b.at = ago(str(o, "ago"));
            broadcasts.add(b);
        }
        for (JsonElement e : s.getAsJsonArray("notifications")) {
            JsonObject o = e.getAsJsonObject(); Notice n = new Notice();
            n.id = o.get("id").getAsInt(); n.learner = o.get("learner").getAsInt(); n.title = str(o, "title");
            n.detail = str(o, "detail"); n.type = str(o, "type"); n.typeId = o.get("typeId").getAsInt(); n.at = ago(str(o, "ago"));
            for (JsonElement x : o.getAsJsonArray("readBy")) n.readBy.add(x.getAsInt());
            notices.add(n);
        }
        int i = 0;
        for (JsonElement e : s.getAsJsonArray("news")) {
            JsonObject o = e.getAsJsonObject(); News n = new News();
            n.id = ++i; n.heading = str(o, "heading"); n.text = str(o, "text"); n.at = ago(str(o, "ago"));
            news.add(n);
        }
        i = 0;
        for (JsonElement e : s.getAsJsonArray("faqs"))
            faqs.add(new Named(++i, e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsString()));
        for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("info").entrySet()) info.put(e.getKey(), e.getValue().getAsString());
        for (JsonElement e : s.getAsJsonArray("slider")) slider.add(e.getAsString());
        for (JsonElement e : s.getAsJsonArray("plans")) {
            JsonObject o = e.getAsJsonObject(); Plan p = new Plan();
            p.id = o.get("id").getAsInt(); p.days = o.get("days").getAsInt(); p.name = str(o, "name");
            p.detail = str(o, "detail"); p.color = str(o, "color"); p.amount = str(o, "amount");
            plans.add(p);
        }
        for (JsonElement e : s.getAsJsonArray("subscriptions")) {
            JsonObject o = e.getAsJsonObject(); Subscription b = new Subscription(); b.id = ++nextId;
            b.learner = o.get("learner").getAsInt(); b.plan = o.get("plan").getAsInt(); b.status = str(o, "status");
            b.start = ago(str(o, "ago")); b.end = b.start + plan(b.plan).days * DAY;
            subscriptions.add(b);
        }
        for (JsonElement e : s.getAsJsonArray("meetings")) {
            JsonObject o = e.getAsJsonObject(); Meeting m = new Meeting();
            m.id = o.get("id").getAsInt(); m.status = o.get("status").getAsInt(); m.name = str(o, "name"); m.detail = str(o, "detail");
            meetings.add(m);
        }
    }

    private static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }

    private static void named(JsonObject s, String key, List<Named> out) {
        for (JsonElement e : s.getAsJsonArray(key)) {
            JsonArray a = e.getAsJsonArray();
            out.add(new Named(a.get(0).getAsInt(), a.get(1).getAsString(), a.size() > 2 ? a.get(2).getAsString() : ""));
        }
    }

    private void addCategory(JsonObject o, boolean topic) {
        Category c = new Category(); c.topic = topic; c.id = o.get("id").getAsInt(); c.name = str(o, "name"); c.icon = str(o, "icon");
        c.parent = topic ? o.get("category").getAsInt() : o.get("parent").getAsInt();
        categories.put(c.id, c);
    }

    private void addCourse(JsonObject o) {
        Course c = new Course();
        c.id = o.get("id").getAsInt(); c.name = str(o, "name"); c.slug = str(o, "slug"); c.topic = o.get("topic").getAsInt();
        c.fee = o.get("fee").getAsInt(); c.cert = o.get("cert").getAsInt(); c.level = o.get("level").getAsInt();
        c.lang = o.get("lang").getAsInt(); c.inst = o.get("inst").getAsInt(); c.teacher = o.get("teacher").getAsInt();
        c.created = ago(str(o, "ago")); c.shortDesc = str(o, "short"); c.longDesc = str(o, "long");
        c.outcomes = str(o, "outcomes"); c.req = str(o, "req");
        int seq = 0; // curriculum ids: course id * 1000 + running number
        for (JsonElement se : o.getAsJsonArray("curriculum")) {
            Node sec = node(c, c.id * 1000 + (++seq), se.getAsJsonObject().get("s").getAsString(), "S");
            c.sections.add(sec);
            for (JsonElement ue : se.getAsJsonObject().getAsJsonArray("u")) {
                Node unit = node(c, c.id * 1000 + (++seq), ue.getAsJsonObject().get("n").getAsString(), "U");
                sec.children.add(unit);
                for (JsonElement ie : ue.getAsJsonObject().getAsJsonArray("i")) {
                    JsonArray a = ie.getAsJsonArray();
                    Node item = node(c, c.id * 1000 + (++seq), a.get(0).getAsString(), a.get(1).getAsString());
                    item.time = a.size() > 2 ? a.get(2).getAsString() : "";
                    item.file = "P".equals(item.type) ? "doc/" + item.id + ".pdf" : "video/" + item.id;
                    unit.children.add(item);
                    c.leaves.add(item);
                }
            }
        }
        courses.put(c.id, c);
    }

    private Node node(Course c, int id, String name, String type) {
        Node n = new Node(); n.id = id; n.courseId = c.id; n.name = name; n.type = type;
        items.put(id, n);
        return n;
    }

    long ago(String s) {
        if (s == null || s.length() < 2) return startedAt;
        long n = Long.parseLong(s.substring(0, s.length() - 1));
        char u = s.charAt(s.length() - 1);
        return startedAt - n * (u == 'd' ? DAY : u == 'h' ? HOUR : MIN);
    }

    // ---- look-ups ----

    Course courseByName(String name) {
        for (Course c : courses.values()) if (c.name.equals(name)) return c;
        throw new IllegalArgumentException("seed: no course " + name);
    }

    Plan plan(int id) { for (Plan p : plans) if (p.id == id) return p; return null; }

    Learner learnerByLogin(String login) {
        if (login == null || login.trim().length() == 0) return null;
        String t = login.trim();
        for (Learner l : learners.values())
            if (t.equalsIgnoreCase(l.email) || (l.mobile != null && l.mobile.length() > 0 && t.equals(l.mobile))) return l;
        return null;
    }

    String named(List<Named> list, int id) { for (Named n : list) if (n.id == id) return n.name; return ""; }

    Enrolment enrolment(int learner, int course) {
        for (Enrolment e : enrolments) if (e.learner == learner && e.course == course) return e;
        return null;
    }

    Enrolment enrol(int learner, int course, String ip, long at) {
        Enrolment e = new Enrolment(); e.id = ++nextId; e.learner = learner; e.course = course; e.ip = ip; e.at = at;
        enrolments.add(e);
        return e;
    }

    boolean inWishlist(int learner, int course) { return wishlist.containsKey(learner + ":" + course); }

    int wishlistCount(int learner) {
        int n = 0;
        for (String k : wishlist.keySet()) if (k.startsWith(learner + ":")) n++;
        return n;
    }

    /** The chain of category ids above a course's topic (topic's category, its parent, ...). */
    List<Integer> categoryChain(Course c) {
        List<Integer> out = new ArrayList<Integer>();
        Category t = categories.get(c.topic);
        int id = t == null ? 0 : t.parent;
        while (id != 0 && categories.containsKey(id) && !out.contains(id)) { out.add(id); id = categories.get(id).parent; }
        return out;
    }

    String categoryName(Course c) { Category t = categories.get(c.topic); Category p = t == null ? null : categories.get(t.parent); return p == null ? "" : p.name; }

    String topicName(Course c) { Category t = categories.get(c.topic); return t == null ? "" : t.name; }

    /** Average of the course's non-zero ratings, and the number of learners who rated it. */
    double rating(int course) {
        double sum = 0; int n = 0;
        for (Review r : reviews) if (r.course == course && r.rating > 0) { sum += r.rating; n++; }
        return n == 0 ? 0 : sum / n;
    }

    int raters(int course) {
        Set<Integer> s = new HashSet<Integer>();
        for (Review r : reviews) if (r.course == course && r.rating > 0) s.add(r.learner);
        return s.size();
    }

    double learnerRating(int learner, int course) {
        double sum = 0; int n = 0;
        for (Review r : reviews) if (r.course == course && r.learner == learner && r.rating > 0) { sum += r.rating; n++; }
        return n == 0 ? 0 : sum / n;
    }

    int enrolCount(int course) { int n = 0; for (Enrolment e : enrolments) if (e.course == course) n++; return n; }

    int completed(int learner, Course c) {
        int n = 0;
        for (Node l : c.leaves) if (completions.contains(learner + ":" + l.id)) n++;
        return n;
    }

    int progress(int learner, Course c) { return c.leaves.isEmpty() ? 0 : 100 * completed(learner, c) / c.leaves.size(); }

    Subscription activeSubscription(int learner) {
        long now = System.currentTimeMillis();
        for (Subscription s : subscriptions)
            if (s.learner == learner && "paid".equals(s.status) && s.start <= now && now < s.end) return s;
        return null;
    }

    static int seconds(String time) {
        if (time == null || time.length() == 0) return 0;
        int t = 0;
        for (String p : time.split(":")) { try { t = t * 60 + Integer.parseInt(p.trim()); } catch (NumberFormatException e) { return 0; } }
        return t;
    }

    int courseSeconds(Course c) { int t = 0; for (Node l : c.leaves) t += seconds(l.time); return t; }

    static String duration(int secs) {
        int m = (secs + 59) / 60;
        return m >= 60 ? (m / 60) + "h " + (m % 60) + "m" : m + "m";
    }

    static String date(long at) { return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date(at)); }

    static String relative(long at) {
        long d = Math.max(0, System.currentTimeMillis() - at);
        if (d < MIN) return "just now";
        if (d < HOUR) return plural(d / MIN, "minute");
        if (d < DAY) return plural(d / HOUR, "hour");
        if (d < 30 * DAY) return plural(d / DAY, "day");
        if (d < 365 * DAY) return plural(d / (30 * DAY), "month");
        return plural(d / (365 * DAY), "year");
    }

    private static String plural(long n, String unit) { return n + " " + unit + (n == 1 ? "" : "s") + " ago"; }
}
