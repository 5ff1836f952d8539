package com.telsalor.brainzorg.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the app's backend web API (api.md, E01-E56), run on 127.0.0.1 for the app's tests and for manual runs:
 * {@code java -Dbrainzorg.port=8765 -cp <test classes>:<gson.jar> com.telsalor.brainzorg.server.BackendServer}.
 * The API is served under /api/&lt;name&gt;, media (images, videos, PDFs, pages) under /media/.
 * Settings (system properties): brainzorg.port (8765), brainzorg.secret (the secret GET_API_KEY accepts, default the
 * literal the app sends), brainzorg.seed (path of seed.json), brainzorg.media (media folder),
 * brainzorg.version.latest / brainzorg.version.minimum (override the seed's app versions, read on every check).
 * <p>The JDK's HttpServer answers 400 to a request target java.net.URI rejects (a stray %, raw | " { } and the like),
 * which the app sends unescaped in user text. So the public port is a small relay that percent-escapes such bytes in
 * the request line and passes everything else through to the HttpServer on an internal port.
 */
public final class BackendServer {

    static final Charset UTF8 = Charset.forName("UTF-8"), LATIN1 = Charset.forName("ISO-8859-1");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<Integer, BackendServer> RUNNING = new HashMap<Integer, BackendServer>();

    /** Every api_name the app looks up (api.md §2) and the ones suggested for the declared-only calls. */
    static final List<String> KEY_NAMES = Arrays.asList("Check_Login_Details", "SocialMediaLogin",
            "Update_LearnerMobile_Id_API", "check_version_api", "Insert_registration_otp_API", "Insert_Learner_Details",
            "GET_FORGOT_PASSWORD_DETAILS_API", "Update_LearnerAccountDetail_API", "Get_slider_API", "Get_category_data",
            "GET_POPULAR_COURSE_LIST_API", "GET_COURSE_LIST_API", "SEARCH_COURSES_API", "GET_ALL_FILTER_DATA",
            "get_SubCategoryFilter_API", "GET_ALL_SORT_BY_LIST", "GetInstituteData_API", "GetLanguage_API",
            "GET_COURSE_DETAILS_BY_COURSE_ID_API", "Get_Course_unit_detail_API",
            "GET_ALL_COURSE_CURRICULUM_AND_CURRICULUM_WISE_SUB_CURRICULUMS_API", "Get_Course_Progress_API",
            "insert_Learner_wise_Curriculum_API", "insert_Learner_wise_Curriculum_history_API", "GET_CERTIFICATE_DETAIL",
            "Insert_BZ_Course_bookmark_master_api", "get_bookmarks_detail_Api", "AddEnroll_API", "AddWishlist_API",
            "Get_WishlistDetailCourse_API", "Get_MyEnrollcourse_API", "Get_subscribe_package_API",
            "Insert_Learner_Wise_Subscribe_package_API", "GET_COURSE_RATING_REVIEW_LIST_API", "Get_Review_Topic_Data_API",
            "get_learner_rating_review_detail_api", "remove_Learner_Rating_review_API", "Add_Learner_Rating_Review_API",
            "INSERT_COURSE_QUESTION_AND_ANSWER_API", "Get_Brodcast_API", "GET_LEARNER_WISE_ALL_NOTIFICATION_DETAILS_API",
            "GET_NOTIFICATION_DETAILS_BY_NOTIFICATION_ID_API", "UPDATE_NOTIFICATION_READ_STATUS_API",
            "GET_COUNT_OF_UNREAD_NOTIFICATIONS_API", "Get_News_API", "Get_News_Detail_API", "get_faq_API",
            "Get_Brainzorg_info", "GET_PASSWORD_VERIFICATION_STATUS_API", "Get_Sub_Categories_Data",
            "Get_All_Categories_and_Category_Wise_Sub_Categories_Topic_Details", "GET_COURSE_CURRICULUM_DETAIL_API");

    /** Paths served under /api/ (path == api_name, except the Q&A list and the two meeting calls). */
    static final Map<String, String> ROUTES = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    static {
        for (String n : KEY_NAMES) ROUTES.put(n, n);
        for (String n : new String[]{"GET_API_KEY", "Get_Question_Answer_List_API", "Get_Meeting_List", "Apply_meeting"}) ROUTES.put(n, n);
    }

    final int port;
    final String base;
    final String secret;
    final Store store;
    final File mediaDir;
    final Map<String, String> keys = new LinkedHashMap<String, String>();
    final Set<String> issued = new HashSet<String>();
    /** Client connections taken by the relay; closed on stop, so that clients do not reuse a kept-alive one. */
    private final Set<Socket> clients = java.util.Collections.synchronizedSet(new HashSet<Socket>());
    private final ExecutorService pool;
    private final HttpServer http;
    private final ServerSocket front;
    private Thread other, own;
    private static final String ACCEPTOR = "brainzorg-server-accept-";

    private BackendServer(int port) throws Exception {
        store = new Store(locate(System.getProperty("brainzorg.seed"), "seed.json"));
        mediaDir = locate(System.getProperty("brainzorg.media"), "media");
        secret = System.getProperty("brainzorg.secret", "YOUR_API_SECRET_KEY");
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        for (String n : KEY_NAMES) {
            StringBuilder k = new StringBuilder("BZ");
            for (byte b : md.digest((secret + "|" + n).getBytes(UTF8))) k.append(String.format("%02x", b & 0xff));
            keys.put(n, k.substring(0, 26));
            issued.add(k.substring(0, 26));
        }
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) { Thread t = new Thread(r, "brainzorg-server"); t.setDaemon(true); return t; }
        });
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        front = new ServerSocket();
        front.setReuseAddress(true);
        front.bind(new InetSocketAddress(lo, port), 100);
        this.port = front.getLocalPort();
        base = "http://127.0.0.1:" + this.port + "/";
        // without TCP_NODELAY the HttpServer's separate header and body writes wait on delayed ACKs (~40 ms a call)
        if (System.getProperty("sun.net.httpserver.nodelay") == null) System.setProperty("sun.net.httpserver.nodelay", "true");
        http = HttpServer.create(new InetSocketAddress(lo, 0), 100);
        http.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException { serve(ex); }
        });
        http.setExecutor(pool);
        http.start();
        final int target = http.getAddress().getPort();
        front.setSoTimeout(250);
        // The acceptor's name marks the port as served: a copy of this class in another class loader (each Robolectric
        // sandbox has its own) finds the thread by name and stops the server by interrupting it.
        Thread acceptor = new Thread(new Runnable() {
            public void run() {
                while (!front.isClosed() && !Thread.currentThread().isInterrupted()) {
                    try {
                        final Socket c = front.accept();
                        clients.add(c);
                        pool.execute(new Runnable() { public void run() { relay(c, target); } });
                    } catch (SocketTimeoutException e) {
                        // check for an interrupt
                    } catch (IOException e) {
                        if (front.isClosed()) return;
                    }
                }
                if (!front.isClosed()) stop();
            }
        }, ACCEPTOR + this.port);
        acceptor.setDaemon(true);
        acceptor.start();
        own = acceptor;
    }

    /** A handle on a server that a copy of this class in another class loader runs on that port. */
    private BackendServer(int port, Thread acceptor) {
        this.port = port;
        base = "http://127.0.0.1:" + port + "/";
        secret = null; store = null; mediaDir = null; pool = null; http = null; front = null;
        other = acceptor;
    }

    private static Thread acceptorOf(int port) {
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.isAlive() && t.getName().equals(ACCEPTOR + port)) return t;
        return null;
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port), or returns the one already running there. */
    public static synchronized BackendServer start(int port) {
        BackendServer s = RUNNING.get(port);
        if (s != null) return s;
        Thread t = port == 0 ? null : acceptorOf(port);
        if (t != null) {
            s = new BackendServer(port, t);
            RUNNING.put(port, s);
            return s;
        }
        try {
            s = new BackendServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("brainzorg server could not start on port " + port, e);
        }
        RUNNING.put(port, s);
        RUNNING.put(s.port, s);
        return s;
    }

    public synchronized void stop() {
        synchronized (BackendServer.class) {
            RUNNING.values().removeAll(java.util.Collections.singleton(this));
        }
        if (other != null) {
            other.interrupt();
            try { other.join(5000); } catch (InterruptedException ignored) { }
            return;
        }
        try { front.close(); } catch (IOException ignored) { }
        synchronized (clients) { for (Socket c : clients) close(c); }
        http.stop(0);
        pool.shutdownNow();
        // a restart on this port must not take the ending acceptor, found by its name, for a running server
        if (Thread.currentThread() != own) try { own.join(5000); } catch (InterruptedException ignored) { }
    }

    public int getPort() { return port; }

    public static void main(String[] args) {
        BackendServer s = start(Integer.getInteger("brainzorg.port", 8765));
        System.out.println("BrainZorg stand-in server: API " + s.base + "api/ , media " + s.base + "media/");
    }

    private static File locate(String prop, String name) {
        if (prop != null) return new File(prop);
        // the working directory or one above it, else where the classes were loaded from (target/test-classes)
        List<File> starts = new ArrayList<File>();
        starts.add(new File(System.getProperty("user.dir")).getAbsoluteFile());
        try {
            starts.add(new File(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) { }
        for (File dir : starts)
            for (File d = dir; d != null; d = d.getParentFile()) {
                File f = new File(d, "stubs/server/" + name);
                if (f.exists()) return f;
            }
        return new File("stubs/server/" + name);
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/api/")) api(ex, decode(path.substring(5), false));
            else if (path.startsWith("/media/")) Media.serve(this, ex, decode(path.substring(7), false));
            else send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(UTF8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", "Server error".getBytes(UTF8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        String name = ROUTES.get(path);
        if (name == null) {
            send(ex, 404, "application/json; charset=utf-8", "{\"status\":\"0\",\"msg\":\"Unknown API\"}".getBytes(UTF8));
            return;
        }
        Req r = new Req(base);
        r.parse(ex.getRequestURI().getRawQuery(), false);
        r.post = "POST".equalsIgnoreCase(ex.getRequestMethod());
        if (r.post) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            copy(ex.getRequestBody(), b, Long.MAX_VALUE);
            r.parse(new String(b.toByteArray(), LATIN1), true);
        }
        Object out;
        synchronized (store) {
            boolean open = name.equals("GET_API_KEY") || name.equals("Get_Meeting_List") || name.equals("Apply_meeting");
            if (!open && !issued.contains(r.s("S_Key"))) {
                System.out.println("brainzorg server: refused " + name + " (unknown S_Key '" + r.s("S_Key") + "')");
                out = Api.deny(name, r);
            } else {
                try {
                    out = Api.call(this, name, r);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    out = Api.deny(name, r);
                }
            }
        }
        byte[] body = (out instanceof String ? (String) out : GSON.toJson(out)).getBytes(UTF8);
        send(ex, 200, "application/json; charset=utf-8", body);
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", type);
        h.set("Cache-Control", "no-cache, no-store");
        h.set("Pragma", "no-cache");
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(code, body.length == 0 || head ? -1 : body.length);
        if (!head && body.length > 0) {
            OutputStream o = ex.getResponseBody();
            o.write(body);
            o.flush();
        }
    }

    static void copy(InputStream in, OutputStream out, long max) throws IOException {
        byte[] buf = new byte[8192];
        long left = max;
        int n;
        while (left > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, left))) > 0) {
            out.write(buf, 0, n);
            left -= n;
        }
    }

    /** Percent-decoding only ('+' kept unless form), lenient: a malformed escape stays as its raw text. */
    static String decode(String s, boolean form) {
        if (s == null) return "";
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && hex(s, i + 1) && hex(s, i + 2)) {
                b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else if (c == '+' && form) {
                b.write(' ');
            } else if (c < 256) {
                b.write(c); // raw bytes arrive as ISO-8859-1 chars
            } else {
                byte[] u = String.valueOf(c).getBytes(UTF8);
                b.write(u, 0, u.length);
            }
        }
        return new String(b.toByteArray(), UTF8);
    }

    private static boolean hex(String s, int i) { return i < s.length() && Character.digit(s.charAt(i), 16) >= 0; }

    // ---------------------------------------------------------------- relay in front of HttpServer

    private static final String KEEP = "-._~!$&'()*+,;=:@/?";

    private void relay(Socket c, int target) {
        Socket u = null;
        try {
            u = new Socket(InetAddress.getByName("127.0.0.1"), target);
            u.setTcpNoDelay(true);
            c.setTcpNoDelay(true);
            final Socket cs = c, us = u;
            final InputStream ui = u.getInputStream();
            final OutputStream co = c.getOutputStream();
            pool.execute(new Runnable() {
                public void run() {
                    try { copy(ui, co, Long.MAX_VALUE); } catch (IOException ignored) { } finally { close(cs); close(us); }
                }
            });
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = u.getOutputStream();
            byte[] head;
            while ((head = readHead(in)) != null) {
                String h = new String(head, LATIN1);
                int eol = h.indexOf('\n');
                String line = h.substring(0, eol).replace("\r", "");
                out.write((fixRequestLine(line) + h.substring(eol + 1)).getBytes(LATIN1));
                String lower = h.toLowerCase(Locale.ROOT);
                if (lower.contains("transfer-encoding: chunked")) copyChunked(in, out);
                else copy(in, out, contentLength(lower));
                out.flush();
            }
            u.shutdownOutput();
        } catch (IOException e) {
            close(c);
            close(u);
        }
    }

    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int last4 = 0, ch;
        while ((ch = in.read()) >= 0) {
            if (b.size() == 0 && (ch == '\r' || ch == '\n')) continue; // stray line breaks between requests
            b.write(ch);
            last4 = (last4 << 8) | ch;
            if ((last4 & 0xffffffff) == 0x0d0a0d0a || (last4 & 0xffff) == 0x0a0a) return b.toByteArray();
            if (b.size() > 1 << 20) throw new IOException("request head too long");
        }
        return null;
    }

    private static long contentLength(String lowerHead) {
        int i = lowerHead.indexOf("\ncontent-length:");
        if (i < 0) return 0;
        int e = lowerHead.indexOf('\n', i + 1);
        try { return Long.parseLong(lowerHead.substring(i + 16, e < 0 ? lowerHead.length() : e).trim()); }
        catch (NumberFormatException x) { return 0; }
    }

    private static void copyChunked(InputStream in, OutputStream out) throws IOException {
        while (true) {
            String size = readLine(in);
            out.write((size + "\r\n").getBytes(LATIN1));
            int semi = size.indexOf(';');
            long n = Long.parseLong((semi < 0 ? size : size.substring(0, semi)).trim(), 16);
            if (n == 0) {
                String t;
                do { t = readLine(in); out.write((t + "\r\n").getBytes(LATIN1)); } while (t.length() > 0);
                return;
            }
            copy(in, out, n);
            out.write((readLine(in) + "\r\n").getBytes(LATIN1));
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder s = new StringBuilder();
        int ch;
        while ((ch = in.read()) >= 0 && ch != '\n') if (ch != '\r') s.append((char) ch);
        if (ch < 0) throw new IOException("connection closed");
        return s.toString();
    }

    static String fixRequestLine(String line) {
        int a = line.indexOf(' '), z = line.lastIndexOf(' ');
        if (a < 0 || z <= a || !line.startsWith("HTTP/", z + 1)) return line + "\r\n";
        String t = line.substring(a + 1, z);
        StringBuilder s = new StringBuilder(line.substring(0, a + 1));
        for (int i = 0; i < t.length(); i++) {
            char c = t.charAt(i);
            if (c == '%') s.append(hex(t, i + 1) && hex(t, i + 2) ? "%" : "%25");
            else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || KEEP.indexOf(c) >= 0) s.append(c);
            else s.append(String.format("%%%02X", c & 0xff));
        }
        return s.append(line.substring(z)).append("\r\n").toString();
    }

    static void close(Socket s) { if (s != null) try { s.close(); } catch (IOException ignored) { } }

    // ---------------------------------------------------------------- request parameters

    /** Query (and form) parameters, looked up case-insensitively; the first occurrence of a name wins. */
    static final class Req {
        final Map<String, String> p = new HashMap<String, String>();
        final String base;
        boolean post;

        Req(String base) { this.base = base; }

        void parse(String raw, boolean form) {
            if (raw == null) return;
            for (String pair : raw.split("&")) {
                if (pair.length() == 0) continue;
                int e = pair.indexOf('=');
                String k = decode(e < 0 ? pair : pair.substring(0, e), form).trim().toLowerCase(Locale.ROOT);
                if (k.length() > 0 && !p.containsKey(k)) p.put(k, e < 0 ? "" : decode(pair.substring(e + 1), form));
            }
        }

        /** The raw value of the first of these names that is present, else "". */
        String s(String... names) {
            for (String n : names) { String v = p.get(n.toLowerCase(Locale.ROOT)); if (v != null) return v; }
            return "";
        }

        /** Text value with the literal "null" read as absent. */
        String text(String... names) { String v = s(names); return "null".equals(v.trim()) ? "" : v; }

        /** Integer id; "", "0", "null" and anything non-numeric read as 0 (absent / guest). */
        int id(String... names) { return toInt(s(names)); }

        /** Comma-separated id list, without 0 / null / empty entries. */
        List<Integer> ids(String... names) {
            List<Integer> out = new ArrayList<Integer>();
            for (String x : s(names).split(",")) { int v = toInt(x); if (v != 0 && !out.contains(v)) out.add(v); }
            return out;
        }

        String media(String name) {
            if (name == null || name.length() == 0) return "";
            return name.startsWith("http://") || name.startsWith("https://") ? name : base + "media/" + name;
        }
    }

    static int toInt(String s) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return 0; }
    }

    /** JSON object builder: m("a", 1, "b", "x"). */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> o = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static byte[] readFile(File f) throws IOException { return Files.readAllBytes(f.toPath()); }
}
