package com.telsalor.brainzorg.server;

import com.telsalor.brainzorg.server.BackendServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.telsalor.brainzorg.server.BackendServer.m;

/** E39-E56: reviews, questions and answers, broadcasts, notifications, news, FAQs, about texts, meetings. */
final class Community {

    private Community() { }

    // ---- reviews: one row per (learner, course, review topic) ----

    static Object reviews(Store s, Req r) {
        int course = r.id("course_id");
        Map<Integer, List<Store.Review>> by = new LinkedHashMap<Integer, List<Store.Review>>();
        List<Store.Review> all = new ArrayList<Store.Review>(s.reviews);
        Collections.sort(all, new Comparator<Store.Review>() {
            public int compare(Store.Review a, Store.Review b) {
                return a.at != b.at ? Long.compare(b.at, a.at) : Integer.compare(a.topic, b.topic);
            }
        });
        for (Store.Review v : all) {
            if (v.course != course) continue;
            if (!by.containsKey(v.learner)) by.put(v.learner, new ArrayList<Store.Review>());
            by.get(v.learner).add(v);
        }
        List<Integer> learners = Api.page(new ArrayList<Integer>(by.keySet()), r.id("PageNumber"), s.pageSize);
        if (learners.isEmpty()) return Api.EMPTY;
        List<Object> data = new ArrayList<Object>();
        int sr = (Math.max(1, r.id("PageNumber")) - 1) * s.pageSize;
        for (int id : learners) {
            List<Store.Review> rows = by.get(id);
            Collections.sort(rows, new Comparator<Store.Review>() {
                public int compare(Store.Review a, Store.Review b) { return Integer.compare(a.topic, b.topic); }
            });
            List<Object> detail = new ArrayList<Object>();
            long latest = 0;
            for (Store.Review v : rows) {
                detail.add(m("LR_LearnerId", id, "LR_Review", v.text, "RT_name", s.named(s.reviewTopics, v.topic)));
                latest = Math.max(latest, v.at);
            }
            Store.Learner l = s.learners.get(id);
            data.add(m("LR_LearnerId", id, "Star", String.format(Locale.US, "%.1f", s.learnerRating(id, course)), "SrNo", ++sr,
                    "Learner_Name", l == null ? "" : l.name, "Postago", Store.relative(latest), "LR_CourseId", course,
                    "Review_Detail_Array", detail));
        }
        return m("data", data);
    }

    static Object reviewTopics(Store s) {
        List<Object> out = new ArrayList<Object>();
        int sr = 0;
        for (Store.Named n : s.reviewTopics) out.add(m("RT_id", n.id, "RT_name", n.name, "srno", ++sr));
        return m("data", out);
    }

    static Object myReviews(Store s, Req r) {
        int learner = r.id("learner_id", "LR_LearnerId"), course = r.id("course_id");
        List<Object> out = new ArrayList<Object>();
        for (Store.Review v : s.reviews)
            if (learner != 0 && v.learner == learner && v.course == course)
                out.add(m("LR_rtid", "" + v.topic, "LR_Review", v.text, "LR_Rating", String.format(Locale.US, "%.1f", v.rating),
                        "LR_CourseId", "" + course, "LR_CourseId1", "" + course, "LR_LearnerId", "" + learner,
                        "rt_name", s.named(s.reviewTopics, v.topic)));
        return out;
    }

    static Object removeReviews(Store s, Req r) {
        int learner = r.id("LR_LearnerId", "learner_id"), course = r.id("course_id");
        if (!s.learners.containsKey(learner)) return Api.status("0", "Unknown learner");
        int n = 0;
        for (Iterator<Store.Review> it = s.reviews.iterator(); it.hasNext(); ) {
            Store.Review v = it.next();
            if (v.learner == learner && v.course == course) { it.remove(); n++; }
        }
        return Api.status("1", n + " review(s) removed");
    }

    static Object addReview(Store s, Req r) {
        int learner = r.id("LR_LearnerId"), course = r.id("course_id"), topic = r.id("LR_rtid");
        if (!s.learners.containsKey(learner)) return m("Status", 0, "Msg", "Please login to review");
        if (!s.courses.containsKey(course) || s.named(s.reviewTopics, topic).isEmpty()) return m("Status", 0, "Msg", "Course or review topic not found");
        double rating;
        try { rating = Double.parseDouble(r.s("LR_Rating").trim()); } catch (NumberFormatException e) { rating = 0; }
        rating = Math.max(0, Math.min(5, rating));
        Store.Review v = null;
        for (Store.Review x : s.reviews) if (x.learner == learner && x.course == course && x.topic == topic) v = x;
        if (v == null) { v = new Store.Review(); v.learner = learner; v.course = course; v.topic = topic; s.reviews.add(v); }
        v.rating = rating;
        v.text = r.text("LR_Review").trim();
        v.at = System.currentTimeMillis();
        return m("Status", 1, "Msg", "Thank you for your review", "status", "1", "msg", "Thank you for your review");
    }

    // ---- questions and broadcasts ----

    static Object addQuestion(Store s, Req r) {
        int learner = r.id("qa_learner_id"), course = r.id("course_id");
        String title = r.text("qa_question_title").trim();
        if (!s.learners.containsKey(learner)) return Api.status("0", "Please login to ask a question");
        if (!s.courses.containsKey(course) || title.length() == 0) return Api.status("0", "Please enter a question");
        for (Store.Question q : s.questions)
            if (q.learner == learner && q.course == course && q.title.equalsIgnoreCase(title)) return Api.status("0", "This question is already added");
        Store.Question q = new Store.Question();
        q.id = ++s.nextId; q.learner = learner; q.course = course; q.title = title;
        q.detail = r.text("qa_question_detail").trim(); q.answer = ""; q.teacher = s.courses.get(course).teacher;
        q.ip = r.text("qa_created_ip"); q.at = System.currentTimeMillis();
        s.questions.add(q);
        return Api.status("1", "Question added");
    }

    static Object questions(Store s, Req r) {
        int course = r.id("course_id");
        List<Store.Question> list = new ArrayList<Store.Question>();
        for (Store.Question q : s.questions) if (q.course == course) list.add(q);
        Collections.sort(list, new Comparator<Store.Question>() {
            public int compare(Store.Question a, Store.Question b) { return Long.compare(b.at, a.at); }
        });
        List<Object> out = new ArrayList<Object>();
        for (Store.Question q : list) {
            Store.Learner l = s.learners.get(q.learner);
            String teacher = "";
            for (Store.Named t : s.teachers) if (t.id == q.teacher && q.answer.length() > 0) teacher = t.extra;
            out.add(m("qa_id", "" + q.id, "qa_question_title", q.title, "qa_question_detail", q.detail,
                    "qa_question_answer", q.answer, "qa_created_date", Store.date(q.at),
                    "LearnerShortName", l == null ? "" : Api.shortName(l.name), "TeacherShortName", teacher));
        }
        return out;
    }

    static Object broadcasts(Store s, Req r) {
        int course = r.id("course_id");
        List<Store.Broadcast> list = new ArrayList<Store.Broadcast>();
        for (Store.Broadcast b : s.broadcasts) if (b.course == course) list.add(b);
        Collections.sort(list, new Comparator<Store.Broadcast>() {
            public int compare(Store.Broadcast a, Store.Broadcast b) { return Long.compare(b.at, a.at); }
        });
        List<Object> out = new ArrayList<Object>();
        for (Store.Broadcast b : list)
            out.add(m("cb_title", b.title, "cb_detail", b.detail, "PostDate", Store.date(b.at), "teacher_name", s.named(s.teachers, b.teacher)));
        return out;
    }

    // ---- notifications: personal (learner id) or for everyone (0), read state per learner ----

    private static List<Store.Notice> visible(Store s, int learner) {
        List<Store.Notice> out = new ArrayList<Store.Notice>();
        if (!s.learners.containsKey(learner)) return out;
        for (Store.Notice n : s.notices) if (n.learner == 0 || n.learner == learner) out.add(n);
        Collections.sort(out, new Comparator<Store.Notice>() {
            public int compare(Store.Notice a, Store.Notice b) { return a.at != b.at ? Long.compare(b.at, a.at) : Integer.compare(b.id, a.id); }
        });
        return out;
    }

    private static Object wrap(List<Object> items) {
        return items.isEmpty() ? Api.EMPTY : m("data", Arrays.asList(m("Notification", items)));
    }

    private static Map<String, Object> notice(Store.Notice n, int learner, int sr) {
        return m("SrNo", sr, "notification_id", "" + n.id, "title", n.title, "detail", n.detail, "type", n.type,
                "type_id", "" + n.typeId, "read_status", n.readBy.contains(learner) ? "1" : "0", "duration", Store.relative(n.at));
    }

    static Object notifications(Store s, Req r) {
        int learner = r.id("learner_Id"), page = r.id("PageNumber"), sr = (Math.max(1, page) - 1) * s.pageSize;
        List<Object> items = new ArrayList<Object>();
        for (Store.Notice n : Api.page(visible(s, learner), page, s.pageSize)) items.add(notice(n, learner, ++sr));
        return wrap(items);
    }

    static Object notification(Store s, Req r) {
        int learner = r.id("learner_Id"), id = r.id("notification_id");
        List<Object> items = new ArrayList<Object>();
        for (Store.Notice n : visible(s, learner)) if (n.id == id) items.add(notice(n, learner, 1));
        return wrap(items);
    }

    static Object markRead(Store s, Req r) {
        int learner = r.id("learner_Id"), id = r.id("notification_id");
        for (Store.Notice n : visible(s, learner))
            if (n.id == id) { n.readBy.add(learner); return Api.status("1", "Marked as read"); }
        return Api.status("0", "Notification not found");
    }

    static Object unreadCount(Store s, Req r) {
        int learner = r.id("learner_Id"), n = 0;
        for (Store.Notice x : visible(s, learner)) if (!x.readBy.contains(learner)) n++;
        return m("data", Arrays.asList(m("Notification", Arrays.asList(m("unread_notifications", "" + n, "Unread_notifications", "" + n)))));
    }

    // ---- content ----

    private static List<Store.News> newsSorted(Store s) {
        List<Store.News> list = new ArrayList<Store.News>(s.news);
        Collections.sort(list, new Comparator<Store.News>() {
            public int compare(Store.News a, Store.News b) { return Long.compare(b.at, a.at); }
        });
        return list;
    }

    private static Map<String, Object> news(Store.News n) {
        return m("News_id", "" + n.id, "News_heading", n.heading, "News_description", n.text, "News_created_date", Store.date(n.at));
    }

    static Object news(Store s) {
        List<Object> out = new ArrayList<Object>();
        for (Store.News n : newsSorted(s)) out.add(news(n));
        return out;
    }

    static Object newsDetail(Store s, Req r) {
        int id = r.id("News_id");
        for (Store.News n : s.news) if (n.id == id) return Arrays.asList(news(n));
        return ""; // the detail screen takes element 0 of any non-empty reply
    }

    static Object faqs(Store s) {
        List<Object> out = new ArrayList<Object>();
        for (Store.Named f : s.faqs) out.add(m("FAQs_id", "" + f.id, "FAQs_question", f.name, "FAQs_answer", f.extra));
        return out;
    }

    static Object info(Store s, Req r) {
        return m("WelcomeVideo", r.media(s.info.get("welcomeVideo")), "WelcomeNote", s.info.get("welcomeNote"),
                "TermCondition", s.info.get("terms"), "PrivacyPolicy", s.info.get("privacy"), "AboutUs", s.info.get("about"));
    }

    // ---- meetings ----

    static Object meetings(Store s) {
        List<Object> out = new ArrayList<Object>();
        int sr = 0;
        for (Store.Meeting x : s.meetings)
            if (x.status == 1) out.add(m("m_id", x.id, "m_name", x.name, "m_detail", x.detail, "m_is_status", x.status, "SR_NO", ++sr));
        return out;
    }

    static Object applyMeeting(Store s, Req r) {
        int id = r.id("meeting_id");
        for (Store.Meeting x : s.meetings) {
            if (x.id != id) continue;
            String url = "";
            if (x.status == 1) {
                s.meetingJoins.add(new String[]{"" + id, r.text("user_id"), r.text("created_ip"), "" + System.currentTimeMillis()});
                url = r.media("meeting/" + id + ".html") + "?user=" + r.id("user_id");
            }
            return Arrays.asList(m("url", url, "Url", url, "URL", url));
        }
        return Api.EMPTY;
    }
}
