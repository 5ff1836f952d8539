package com.telsalor.brainzorg.server;

import com.telsalor.brainzorg.server.BackendServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.telsalor.brainzorg.server.BackendServer.m;

/** E11-E26: slider, category tree, course lists (popular, filtered, searched), facets, sort options, institutes,
 *  languages, course details, content summary and curriculum. */
final class Catalogue {

    private Catalogue() { }

    static Object slider(Store s, Req r) {
        List<Object> out = new ArrayList<Object>();
        for (String img : s.slider) out.add(m("Slider_img", r.media(img)));
        return out;
    }

    private static List<Store.Category> children(Store s, int parent) {
        List<Store.Category> out = new ArrayList<Store.Category>();
        for (Store.Category c : s.categories.values()) if (c.parent == parent && !(parent == 0 && c.topic)) out.add(c);
        return out;
    }

    static Object categoryData(Store s, Req r) {
        List<Object> out = new ArrayList<Object>();
        int id = r.id("category_id");
        if (id != 0 && (!s.categories.containsKey(id) || s.categories.get(id).topic)) return out;
        for (Store.Category c : children(s, id))
            out.add(m("Category_ID", "" + c.id, "Category_Name", c.name, "CATEGORY_ICON", r.media(c.icon),
                    "Is_topic", c.topic ? "1" : "0", "Topic_Id", c.topic ? "" + c.id : "0",
                    "category_has_child", !c.topic && !children(s, c.id).isEmpty() ? "1" : "0"));
        return out;
    }

    static Object subCategories(Store s, Req r) {
        List<Object> out = new ArrayList<Object>();
        int id = r.id("category_id");
        Store.Category parent = s.categories.get(id);
        if (parent == null || parent.topic) return out;
        for (Store.Category c : children(s, id))
            out.add(m("Sub_Category_ID", "" + c.id, "Sub_Category_Name", c.name, "Is_topic", c.topic ? "1" : "0",
                    "Sub_Category_Icon", r.media(c.icon), "Parent_Category_ID", "" + parent.id, "Parent_Category_Name", parent.name));
        return out;
    }

    static Object tree(Store s, Req r) {
        List<Object> out = new ArrayList<Object>();
        for (Store.Category c : children(s, 0))
            out.add(m("CATEGORY_ID", "" + c.id, "CATEGORY_NAME", c.name, "SUB_CATEGORY_DETAIL_ARRAY", subTree(s, c.id)));
        return out;
    }

    private static List<Object> subTree(Store s, int parent) {
        List<Object> out = new ArrayList<Object>();
        for (Store.Category c : children(s, parent))
            out.add(m("SUB_CATEGORY_ID", "" + c.id, "SUB_CATEGORY_NAME", c.name, "TOPIC_ID", c.topic ? "" + c.id : "0",
                    "SUB_SUB_CATEGORY_DETAIL_ARRAY", c.topic ? new ArrayList<Object>() : subTree(s, c.id)));
        return out;
    }

    // ---- course lists ----

    /** Sort ids of GET_ALL_SORT_BY_LIST: 1 newest, 2 price up, 3 price down, 4 rating, 5 popularity; else catalogue order. */
    private static void sort(final Store s, List<Store.Course> list, final int by) {
        Collections.sort(list, new Comparator<Store.Course>() {
            public int compare(Store.Course a, Store.Course b) {
                int c = 0;
                if (by == 1) c = Long.compare(b.created, a.created);
                else if (by == 2) c = Integer.compare(a.fee, b.fee);
                else if (by == 3) c = Integer.compare(b.fee, a.fee);
                else if (by == 4) c = Double.compare(s.rating(b.id), s.rating(a.id));
                else if (by == 5) {
                    c = Integer.compare(s.enrolCount(b.id), s.enrolCount(a.id));
                    if (c == 0) c = Double.compare(s.rating(b.id), s.rating(a.id));
                }
                return c != 0 ? c : Integer.compare(a.id, b.id);
            }
        });
    }

    private static List<Object> rows(Store s, Req r, List<Store.Course> all, int page, int learner) {
        List<Object> out = new ArrayList<Object>();
        int sr = (Math.max(1, page) - 1) * s.pageSize;
        for (Store.Course c : Api.page(all, page, s.pageSize)) out.add(Api.courseRow(s, r, c, learner, ++sr));
        return out;
    }

    static Object popular(Store s, Req r) {
        List<Store.Course> all = new ArrayList<Store.Course>(s.courses.values());
        sort(s, all, 5);
        List<Object> out = new ArrayList<Object>();
        int learner = r.id("Learner_Id");
        for (Store.Course c : all.subList(0, Math.min(all.size(), s.popularCount))) out.add(Api.courseRow(s, r, c, learner, out.size() + 1));
        return out;
    }

    private static boolean any(List<Integer> wanted, List<Integer> have) {
        for (int w : wanted) if (have.contains(w)) return true;
        return false;
    }

    /** Does the course pass the filters (empty list = no filter)? */
    private static boolean passes(Store s, Store.Course c, List<Integer> cats, List<Integer> topics, List<Integer> langs,
                                  List<Integer> levels, List<Integer> prices, String institute) {
        if (!cats.isEmpty() && !any(cats, s.categoryChain(c))) return false;
        if (!topics.isEmpty() && !topics.contains(c.topic)) return false;
        if (!langs.isEmpty() && !langs.contains(c.lang)) return false;
        if (!levels.isEmpty() && !levels.contains(c.level)) return false;
        if (!prices.isEmpty() && !prices.contains(c.fee > 0 ? 2 : 1)) return false;
        if (institute.length() > 0) {
            Store.Institute in = s.institutes.get(c.inst);
            if (in == null || !in.code.equalsIgnoreCase(institute)) return false;
        }
        return true;
    }

    static Object courseList(Store s, Req r) {
        String inst = r.text("Institute").trim();
        if (inst.equals("0")) inst = "";
        List<Store.Course> all = new ArrayList<Store.Course>();
        for (Store.Course c : s.courses.values())
            if (passes(s, c, r.ids("category"), r.ids("topic_id"), r.ids("language"), r.ids("CourseLevel"), r.ids("PaidOrFree"), inst))
                all.add(c);
        sort(s, all, r.id("Sortby"));
        List<Object> out = rows(s, r, all, r.id("PageNumber"), r.id("learner_id", "Learner_Id"));
        return out.isEmpty() ? Api.EMPTY : out;
    }

    static Object search(Store s, Req r) {
        String q = r.text("search").trim();
        List<Store.Course> all = new ArrayList<Store.Course>();
        for (Store.Course c : s.courses.values()) if (Api.matches(s, c, q)) all.add(c);
        List<Object> out = rows(s, r, all, r.id("PageNumber"), r.id("Learner_Id", "learner_id"));
        return out.isEmpty() ? Api.EMPTY : out;
    }

    // ---- facets ----

    static Map<String, Object> facetLists(List<Object> cat, List<Object> topic, List<Object> level, List<Object> price,
                                          List<Object> lang, List<Object> rating, List<Object> duration) {
        // the app's FilterPojo is rebuilt from its getters; the lists are also given under lower-case names
        return m("Category", cat, "Topic", topic, "Level", level, "Price", price, "Language", lang, "Ratings", rating,
                "Duration", duration, "category", cat, "topic", topic, "level", level, "price", price,
                "language", lang, "ratings", rating, "duration", duration);
    }

    private static List<Object> items(List<Store.Named> all, List<Integer> only) {
        List<Object> out = new ArrayList<Object>();
        for (Store.Named n : all) if (only == null || only.contains(n.id)) out.add(m("id", n.id, "name", n.name));
        return out;
    }

    /** GET_ALL_FILTER_DATA (all values) or get_SubCategoryFilter_API (values narrowed to the current selection). */
    static Object facets(Store s, Req r, boolean narrowed) {
        List<Object> cats = new ArrayList<Object>(), topics = new ArrayList<Object>();
        List<Integer> sc = r.ids("category"), st = r.ids("topic", "topic_id"), sl = r.ids("language"),
                sv = r.ids("CourseLevel"), sp = r.ids("PaidOrFree");
        for (Store.Category c : s.categories.values()) {
            if (!c.topic) { cats.add(m("id", c.id, "name", c.name)); continue; }
            List<Integer> chain = new ArrayList<Integer>();
            for (int p = c.parent; p != 0 && s.categories.containsKey(p) && !chain.contains(p); p = s.categories.get(p).parent) chain.add(p);
            if (!narrowed || sc.isEmpty() || any(sc, chain) || st.contains(c.id)) topics.add(m("id", c.id, "name", c.name));
        }
        if (!narrowed)
            return m("data", Arrays.asList(facetLists(cats, topics, items(s.levels, null), items(s.prices, null),
                    items(s.languages, null), items(s.ratingBuckets, null), items(s.durationBuckets, null))));
        List<Integer> levels = new ArrayList<Integer>(sv), prices = new ArrayList<Integer>(sp), langs = new ArrayList<Integer>(sl);
        List<Integer> none = new ArrayList<Integer>();
        for (Store.Course c : s.courses.values()) {
            if (passes(s, c, sc, st, sl, none, sp, "")) levels.add(c.level);
            if (passes(s, c, sc, st, sl, sv, none, "")) prices.add(c.fee > 0 ? 2 : 1);
            if (passes(s, c, sc, st, none, sv, sp, "")) langs.add(c.lang);
        }
        return m("data", Arrays.asList(facetLists(cats, topics, items(s.levels, levels), items(s.prices, prices),
                items(s.languages, langs), items(s.ratingBuckets, null), items(s.durationBuckets, null))));
    }

    static Object sorts(Store s) {
        List<Object> out = new ArrayList<Object>();
        for (Store.Named n : s.sorts) out.add(m("id", n.id, "Sortby", n.name, "status", "1"));
        return m("data", Arrays.asList(m("SortBy", out)));
    }

    static Object institutes(Store s, Req r) {
        int type = r.id("type");
        List<Object> out = new ArrayList<Object>();
        for (Store.Institute in : s.institutes.values()) {
            if (in.type != type) continue;
            int n = 0; double sum = 0; int rated = 0;
            for (Store.Course c : s.courses.values()) {
                if (c.inst != in.id) continue;
                n++;
                for (Store.Review v : s.reviews) if (v.course == c.id && v.rating > 0) { sum += v.rating; rated++; }
            }
            out.add(m("Institute_id", "" + in.id, "Institute_name", in.name, "Institute_code", in.code,
                    "TotalCourse", "" + n, "StarRating", String.format(Locale.US, "%.1f", rated == 0 ? 0 : sum / rated)));
        }
        return out;
    }

    static Object languages(Store s) {
        List<Object> out = new ArrayList<Object>();
        for (Store.Named n : s.languages) out.add(m("Language_id", "" + n.id, "Language_name", n.name));
        return out;
    }

    // ---- one course ----

    static Object courseDetail(Store s, Req r) {
        Store.Course c = s.courses.get(r.id("course_id"));
        List<Object> out = new ArrayList<Object>();
        if (c == null) return out;
        int learner = r.id("lerner_id", "learner_id");
        String enrolled = learner != 0 && s.enrolment(learner, c.id) != null ? "1" : "0";
        String wish = learner != 0 && s.inWishlist(learner, c.id) ? "1" : "0";
        int docs = 0;
        for (Store.Node n : c.leaves) if ("P".equals(n.type)) docs++;
        String include = "[On demand video][" + Store.duration(s.courseSeconds(c)) + "],[Downloadable resources][" + docs
                + "],[Certificate of completion][" + (c.cert == 1 ? "Yes" : "No") + "],[Access on mobile and TV][Yes],[Full lifetime access][Yes]";
        out.add(m("Course_Id", "" + c.id, "Course_name", c.name, "Course_image", Api.courseImage(r, c), "Course_fee", "" + c.fee,
                "Course_is_certificate", "" + c.cert, "Course_short_description", c.shortDesc,
                "Course_long_description", c.longDesc, "Course_outcomes", c.outcomes, "Course_requirement", c.req,
                "Course_Include", include, "Course_url_name", c.slug, "Enrolled_status", enrolled, "IsEnroll", enrolled,
                "Iswishlist", wish, "wish_list_status", wish, "Language_name", s.named(s.languages, c.lang),
                "Level_name", s.named(s.levels, c.level), "RatingStar", Api.stars(s.rating(c.id)),
                "Total_Rate", "" + s.raters(c.id), "teacher_name", s.named(s.teachers, c.teacher),
                "vedio_url", r.media("preview/" + c.slug + ".mp4")));
        return out;
    }

    static Object unitDetail(Store s, Req r) {
        Store.Course c = s.courses.get(r.id("course_id"));
        int learner = r.id("learner_Id"), videos = 0, docs = 0;
        boolean reviewed = false;
        if (c != null) {
            for (Store.Node n : c.leaves) if ("P".equals(n.type)) docs++; else videos++;
            for (Store.Review v : s.reviews) if (learner != 0 && v.learner == learner && v.course == c.id) reviewed = true;
        }
        double mine = c == null ? 0 : s.learnerRating(learner, c.id);
        return Arrays.asList(m("TotalVideo", videos, "TotalDoc", docs, "TotalDuration", Store.duration(c == null ? 0 : s.courseSeconds(c)),
                "UserRatingStar", mine > 0 ? String.format(Locale.US, "%.1f", mine) : "0", "IsRating", reviewed ? "1" : "0"));
    }

    static Object curriculum(Store s, Req r) {
        Store.Course c = s.courses.get(r.id("course_id"));
        List<Object> out = new ArrayList<Object>();
        if (c == null) return out;
        int learner = r.id("Learner_id");
        for (Store.Node n : c.sections) out.add(node(s, r, n, learner));
        return out;
    }

    static Object curriculumChildren(Store s, Req r) {
        Store.Course c = s.courses.get(r.id("course_id"));
        List<Object> out = new ArrayList<Object>();
        if (c == null) return out;
        int parent = r.id("parent_id"), learner = r.id("Learner_id");
        Store.Node p = s.items.get(parent);
        List<Store.Node> kids = parent == 0 ? c.sections : p != null && p.courseId == c.id ? p.children : new ArrayList<Store.Node>();
        for (Store.Node n : kids) out.add(node(s, r, n, learner));
        return out;
    }

    private static boolean done(Store s, Store.Node n, int learner) {
        if (n.children.isEmpty()) return learner != 0 && s.completions.contains(learner + ":" + n.id);
        for (Store.Node k : n.children) if (!done(s, k, learner)) return false;
        return true;
    }

    /** CurriculumTree node (api.md §3.5): section / unit with children, or a video / PDF item. */
    private static Map<String, Object> node(Store s, Req r, Store.Node n, int learner) {
        Map<String, Object> o = m("CURRICULUM_ID", "" + n.id, "COURSE_ID", "" + n.courseId,
                "CURRICULUM_SECTION_UNIT_NAME", n.name, "CURRICULUM_TYPE", n.type, "CURRICULUM_TEXT", "");
        boolean item = "V".equals(n.type) || "P".equals(n.type);
        if (item) {
            boolean pdf = "P".equals(n.type);
            String v360 = r.media(pdf ? n.file : n.file + "_360.mp4"), v480 = r.media(pdf ? n.file : n.file + "_480.mp4"),
                    v720 = r.media(pdf ? n.file : n.file + "_720.mp4");
            o.put("CURRICULUM_FILE_NAME", v480);
            o.put("CURRICULUM_FILE_NAME_360", v360);
            o.put("CURRICULUM_FILE_NAME_480", v480);
            o.put("CURRICULUM_FILE_NAME_720", v720);
            o.put("CURRICULUM_VIDEO_TIME", n.time);
            o.put("Curriculum_is_complete", done(s, n, learner) ? "1" : "0");
            o.put("CURRICULUM_VIDEO_ARRAY", Arrays.asList(m("_360p", v360, "_480p", v480, "_720p", v720)));
            o.put("CURRICULUM_DETAIL_ARRAY", new ArrayList<Object>());
        } else {
            List<Object> kids = new ArrayList<Object>();
            for (Store.Node k : n.children) kids.add(node(s, r, k, learner));
            o.put("CURRICULUM_FILE_NAME", "");
            o.put("CURRICULUM_VIDEO_TIME", "");
            o.put("Curriculum_is_complete", done(s, n, learner) ? "1" : "0");
            o.put("TotalSection", "" + n.children.size());
            o.put("CURRICULUM_DETAIL_ARRAY", kids);
        }
        return o;
    }
}
