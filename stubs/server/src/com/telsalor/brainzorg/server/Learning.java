package com.telsalor.brainzorg.server;

import com.telsalor.brainzorg.server.BackendServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.telsalor.brainzorg.server.BackendServer.m;

/** E27-E38: progress, completion and watch history, certificates, bookmarks, enrolment, wishlist, my courses,
 *  subscription plans. Billing is not available here: a plan chosen in the app is recorded as requested, unpaid. */
final class Learning {

    private Learning() { }

    static Object progress(Store s, Req r) {
        Store.Course c = s.courses.get(r.id("CourseId", "course_id"));
        int learner = r.id("LearnerId", "learner_id");
        int total = c == null ? 0 : c.leaves.size(), done = c == null || learner == 0 ? 0 : s.completed(learner, c);
        return Arrays.asList(m("TotalUnit", "" + total, "TotalUnitComplete", "" + done,
                "ProgressPer", "" + (total == 0 ? 0 : 100 * done / total)));
    }

    /** The item named by lc_curriculumId, if the learner is enrolled in its course (lc_courseId is not relied on:
     *  the history call sends a course name there). */
    private static String itemCheck(Store s, Req r) {
        Store.Learner l = s.learners.get(r.id("lc_learnerId"));
        Store.Node n = s.items.get(r.id("lc_curriculumId"));
        if (l == null) return "Unknown learner";
        if (n == null || !n.children.isEmpty() || "S".equals(n.type) || "U".equals(n.type)) return "Unknown lecture";
        if (s.enrolment(l.id, n.courseId) == null) return "Not enrolled in this course";
        return null;
    }

    static Object complete(Store s, Req r) {
        String err = itemCheck(s, r);
        if (err != null) return Arrays.asList(Api.status("0", err));
        s.completions.add(r.id("lc_learnerId") + ":" + r.id("lc_curriculumId"));
        return Arrays.asList(Api.status("1", "Completed"));
    }

    static Object history(Store s, Req r) {
        String err = itemCheck(s, r);
        if (err != null) return Arrays.asList(Api.status("0", err));
        Store.Node n = s.items.get(r.id("lc_curriculumId"));
        s.history.add(new long[]{r.id("lc_learnerId"), n.courseId, n.id, System.currentTimeMillis()});
        return Arrays.asList(Api.status("1", "History saved"));
    }

    static Object certificate(Store s, Req r) {
        Store.Course c = s.courses.get(r.id("Course_id", "course_id"));
        Store.Learner l = s.learners.get(r.id("Learner_id", "learner_id"));
        String msg = null;
        if (c == null || l == null) msg = "Course or learner not found";
        else if (c.cert != 1) msg = "This course has no certificate";
        else if (s.enrolment(l.id, c.id) == null) msg = "Not enrolled in this course";
        else if (c.leaves.isEmpty() || s.completed(l.id, c) < c.leaves.size()) msg = "Complete the course to get the certificate";
        if (msg != null) return m("msg", msg, "status", "0");
        String key = l.id + ":" + c.id, name = s.certificates.get(key);
        if (name == null) {
            name = "cert/BZ-CERT-" + l.id + "-" + c.id + ".pdf";
            s.media.put(name, Media.pdf("Certificate of Completion", Arrays.asList("This certifies that", "    " + l.name,
                    "has completed the course", "    " + c.name, "", "Teacher: " + s.named(s.teachers, c.teacher),
                    "Date: " + Store.date(System.currentTimeMillis()), "Certificate no. BZ-" + l.id + "-" + c.id)));
            s.certificates.put(key, name);
        }
        return m("URL", r.media(name), "msg", "Certificate ready", "status", "1");
    }

    static Object addBookmark(Store s, Req r) {
        Store.Learner l = s.learners.get(r.id("bm_learner_id"));
        Store.Node n = s.items.get(r.id("bm_curriculum_id"));
        String text = r.text("bm_bookmark_Text").trim();
        int secs = Math.max(0, r.id("bm_videoTime"));
        if (l == null) return Arrays.asList(Api.status("0", "Please login to add bookmarks"));
        if (n == null || !"V".equals(n.type) || r.id("bm_course_id") == 0) return Arrays.asList(Api.status("0", "Play a lecture to bookmark it"));
        for (Store.Bookmark b : s.bookmarks)
            if (b.learner == l.id && b.item == n.id && b.seconds == secs && b.text.equals(text))
                return Arrays.asList(Api.status("1", "Bookmark added"));
        Store.Bookmark b = new Store.Bookmark();
        b.id = ++s.nextId; b.learner = l.id; b.course = n.courseId; b.item = n.id; b.seconds = secs; b.text = text;
        b.ip = r.text("bm_created_ip"); b.at = System.currentTimeMillis();
        s.bookmarks.add(b);
        return Arrays.asList(Api.status("1", "Bookmark added"));
    }

    static Object bookmarks(Store s, Req r) {
        int learner = r.id("learner_id"), item = r.id("curriculum_id");
        List<Store.Bookmark> mine = new ArrayList<Store.Bookmark>();
        for (Store.Bookmark b : s.bookmarks) if (learner != 0 && b.learner == learner && (item == 0 || b.item == item)) mine.add(b);
        Collections.sort(mine, new Comparator<Store.Bookmark>() {
            public int compare(Store.Bookmark a, Store.Bookmark b) {
                return a.item != b.item ? Integer.compare(a.item, b.item) : Integer.compare(a.seconds, b.seconds);
            }
        });
        List<Object> out = new ArrayList<Object>();
        for (Store.Bookmark b : mine)
            out.add(m("bm_id", "" + b.id, "bm_bookmark_text", b.text, "bm_videotime", "" + b.seconds,
                    "bm_curriculum_id", "" + b.item, "PostedTime", Store.relative(b.at)));
        return out;
    }

    static Object enrol(Store s, Req r) {
        Store.Learner l = s.learners.get(r.id("Enroll_Learner_Id"));
        Store.Course c = s.courses.get(r.id("Enroll_Course_Id"));
        if (l == null) return Api.status("0", "Please login to enrol");
        if (c == null) return Api.status("0", "Course not found");
        if (s.enrolment(l.id, c.id) != null) return Api.status("0", "You are already enrolled in this course");
        if (c.fee > 0 && s.activeSubscription(l.id) == null) return Api.status("2", "Please subscribe to enrol in this paid course");
        s.enrol(l.id, c.id, r.text("Enroll_Created_Ip"), System.currentTimeMillis());
        Store.Notice n = new Store.Notice();
        n.id = ++s.nextId; n.learner = l.id; n.type = "Course"; n.typeId = c.id; n.at = System.currentTimeMillis();
        n.title = "Enrolled in " + c.name;
        n.detail = "<p>You are now enrolled in <b>" + Media.esc(c.name) + "</b>. Happy learning!</p>";
        s.notices.add(n);
        return Api.status("1", "Course enrolled successfully");
    }

    static Object toggleWishlist(Store s, Req r) {
        Store.Learner l = s.learners.get(r.id("wm_Learner_Id"));
        Store.Course c = s.courses.get(r.id("wm_Course_Id"));
        if (l == null || c == null) return Api.status("0", l == null ? "Please login to use the wishlist" : "Course not found");
        String key = l.id + ":" + c.id;
        Map<String, Object> o;
        if (s.wishlist.remove(key) != null) o = Api.status("0", "Removed from wishlist");
        else {
            s.wishlist.put(key, System.currentTimeMillis());
            o = Api.status("1", "Added to wishlist");
        }
        o.put("WishlistCount", "" + s.wishlistCount(l.id));
        return o;
    }

    static Object wishlist(Store s, final Req r) {
        final int learner = r.id("learner_id", "Learner_Id");
        String q = r.text("search").trim();
        List<Store.Course> all = new ArrayList<Store.Course>();
        final List<Long> at = new ArrayList<Long>();
        for (Map.Entry<String, Long> e : s.wishlist.entrySet()) {
            String[] k = e.getKey().split(":");
            Store.Course c = s.courses.get(BackendServer.toInt(k[1]));
            if (learner != 0 && BackendServer.toInt(k[0]) == learner && c != null && Api.matches(s, c, q)) {
                // newest first
                int i = 0;
                while (i < at.size() && at.get(i) >= e.getValue()) i++;
                all.add(i, c);
                at.add(i, e.getValue());
            }
        }
        int page = r.id("PageNumber"), sr = (Math.max(1, page) - 1) * s.pageSize;
        List<Object> out = new ArrayList<Object>();
        for (Store.Course c : Api.page(all, page, s.pageSize)) out.add(Api.courseRow(s, r, c, learner, ++sr));
        return out.isEmpty() ? Api.EMPTY : out;
    }

    static Object enrolled(Store s, Req r) {
        int learner = r.id("learner_id", "Learner_Id");
        String q = r.text("search").trim();
        List<Store.Enrolment> mine = new ArrayList<Store.Enrolment>();
        for (Store.Enrolment e : s.enrolments)
            if (learner != 0 && e.learner == learner && Api.matches(s, s.courses.get(e.course), q)) mine.add(e);
        Collections.sort(mine, new Comparator<Store.Enrolment>() {
            public int compare(Store.Enrolment a, Store.Enrolment b) { return Long.compare(b.at, a.at); }
        });
        int page = r.id("PageNumber"), sr = (Math.max(1, page) - 1) * s.pageSize;
        List<Object> out = new ArrayList<Object>();
        for (Store.Enrolment e : Api.page(mine, page, s.pageSize)) {
            Store.Course c = s.courses.get(e.course);
            out.add(m("SrNo", ++sr, "Enroll_Id", e.id, "COURSE_ID", c.id, "COURSE_NAME", c.name,
                    "COURSE_IMAGE", Api.courseImage(r, c), "COURSE_SHORT_DESCRIPTION", c.shortDesc,
                    "COURSE_URL", Api.coursePage(r, c), "COURSE_URL_NAME", c.slug, "CATEGORY_NAME", s.categoryName(c),
                    "TOPIC_NAME", s.topicName(c), "COURSE_COMMERCIAL", c.fee > 0 ? 1 : 0, "COURSE_PRISE", c.fee,
                    "CoursePrice", "" + c.fee, "CoursePriceTitle", c.fee > 0 ? "Paid" : "Free",
                    "RatingStar", Api.stars(s.rating(c.id)), "Course_Complite", "" + s.progress(learner, c),
                    "COURSE_IS_CERTIFICATE", c.cert));
        }
        return out.isEmpty() ? Api.EMPTY : out;
    }

    static Object plans(Store s) {
        List<Object> out = new ArrayList<Object>();
        long now = System.currentTimeMillis();
        for (Store.Plan p : s.plans)
            out.add(m("sp_id", p.id, "sp_name", p.name, "sp_package_days", p.days, "sp_valid_from_date", Store.date(now),
                    "sp_valid_to_date", Store.date(now + p.days * Store.DAY), "sp_detail", p.detail,
                    "sp_color_code", p.color, "Amount", p.amount));
        return out;
    }

    /** Records the chosen plan as requested; it becomes active only through a payment, which this server cannot take. */
    static Object subscribe(Store s, Req r) {
        Store.Learner l = s.learners.get(r.id("ls_learner_id"));
        Store.Plan p = s.plan(r.id("ls_subscribe_id"));
        String st = "1", msg;
        Store.Subscription active = l == null ? null : s.activeSubscription(l.id);
        if (l == null) { st = "0"; msg = "Please login to subscribe"; }
        else if (p == null) { st = "0"; msg = "Plan not found"; }
        else if (active != null) msg = "You already have an active subscription till " + Store.date(active.end);
        else {
            Store.Subscription req = null;
            for (Store.Subscription x : s.subscriptions) if (x.learner == l.id && x.plan == p.id && "requested".equals(x.status)) req = x;
            if (req == null) {
                req = new Store.Subscription();
                req.id = ++s.nextId; req.learner = l.id; req.plan = p.id; req.status = "requested";
                req.ip = r.text("ls_created_ip"); req.start = System.currentTimeMillis();
                s.subscriptions.add(req);
            }
            msg = "Your request for the " + p.name + " plan (INR " + p.amount + ") is recorded. It becomes active once the payment is received.";
        }
        return Arrays.asList(m("status", st, "Column1", msg));
    }
}
