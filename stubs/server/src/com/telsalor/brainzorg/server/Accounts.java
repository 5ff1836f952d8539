package com.telsalor.brainzorg.server;

import com.telsalor.brainzorg.server.BackendServer.Req;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static com.telsalor.brainzorg.server.BackendServer.m;

/** E01-E10: service keys, log-in (password and social), device registration, version check, registration with OTP,
 *  password reset with OTP, profile / password / photo update. OTPs go to the log (no SMS gateway). */
final class Accounts {

    private Accounts() { }

    private static final SecureRandom RANDOM = new SecureRandom();

    static Object keys(BackendServer srv, Req r) {
        if (!srv.secret.equals(r.s("S_Key"))) {
            System.out.println("brainzorg server: GET_API_KEY refused (wrong service secret)");
            return Api.EMPTY;
        }
        List<Object> out = new ArrayList<Object>();
        for (Map.Entry<String, String> k : srv.keys.entrySet()) out.add(m("api_name", k.getKey(), "api_key", k.getValue()));
        return out;
    }

    static Object login(Store s, Req r) {
        String pwd = r.s("learner_password");
        Store.Learner l = s.learnerByLogin(r.s("learner_email"));
        if (l == null || pwd.length() == 0 || !(pwd.equals(l.password) || pwd.equals(l.socialSecret)))
            return Api.loginFailed("Invalid username or password");
        return Api.profile(s, r, l, pwd, "Login successful");
    }

    static Object social(Store s, Req r) {
        String email = r.text("email").trim(), sid = r.text("SocialMeadiaid").trim(), type = r.text("SocialType").trim();
        Store.Learner l = email.length() > 0 ? s.learnerByLogin(email) : null;
        if (l == null && sid.length() > 0)
            for (Store.Learner x : s.learners.values()) if (sid.equals(x.socialId) && type.equalsIgnoreCase(x.socialType)) l = x;
        if (l == null) {
            if (email.length() == 0) return Api.loginFailed("No e-mail address from the social account");
            l = new Store.Learner();
            l.id = newLearnerId(s);
            String name = r.text("name").trim();
            l.name = name.length() > 0 ? name : email.substring(0, Math.max(1, email.indexOf('@')));
            l.email = email;
            l.mobile = "";
            l.created = System.currentTimeMillis();
            l.createdIp = r.s("ip");
            s.learners.put(l.id, l);
        }
        if (l.socialId.length() == 0 && sid.length() > 0) { l.socialId = sid; l.socialType = type; }
        if (l.socialType.length() == 0) l.socialType = type;
        if (l.socialSecret == null) l.socialSecret = "s" + token(20);
        String photo = savePhoto(s, l, r.s("Learner_photo"));
        if (photo != null && l.image.length() == 0) l.image = photo;
        return Api.profile(s, r, l, l.socialSecret, "Login successful");
    }

    static Object device(Store s, Req r) {
        Store.Learner l = s.learners.get(r.id("Learner_id"));
        if (l == null) return Api.status("0", "Unknown learner");
        l.device = r.text("Learner_Mobile_id");
        l.fcm = r.text("Learner_FCM_id");
        return Api.status("1", "Device registered");
    }

    static Object version(Store s, Req r) {
        int v = r.id("version");
        int latest = Integer.getInteger("brainzorg.version.latest", s.latestVersion);
        int min = Integer.getInteger("brainzorg.version.minimum", s.minimumVersion);
        // a missing or unreadable version code is not compared
        int st = v <= 0 ? 0 : v < min ? 2 : v < latest ? 1 : 0;
        String msg = st == 2 ? "This version is no longer supported. Please update the app."
                : st == 1 ? "A new version of the app is available." : "The app is up to date.";
        return m("status", st, "Status", st, "msg", msg, "Msg", msg);
    }

    static Object registrationOtp(Store s, Req r) {
        String mobile = r.text("mobileno").trim();
        String msg = null;
        if (!mobile.matches("\\d{10}")) msg = "Please enter a valid 10 digit mobile number";
        else for (Store.Learner l : s.learners.values()) if (mobile.equals(l.mobile)) msg = "Mobile number already registered";
        if (msg != null) return Arrays.asList(m("Mobileno", mobile, "OTP", "", "Mag", msg, "Status", "0"));
        sendOtp(s, "reg:" + mobile, mobile);
        return Arrays.asList(m("Mobileno", mobile, "OTP", "", "Mag", "OTP sent to " + mobile, "Status", "1"));
    }

    static Object register(Store s, Req r) {
        String name = r.text("learner_full_name").trim(), mobile = r.text("learner_mobile").trim(),
                email = r.text("learner_email").trim(), pwd = r.s("learner_password"), otp = r.s("opt").trim();
        String msg = null;
        if (name.length() == 0 || email.length() == 0 || pwd.length() == 0 || mobile.length() == 0) msg = "Please fill in every field";
        else if (!otpValid(s, "reg:" + mobile, otp)) msg = "Invalid or expired OTP";
        else if (s.learnerByLogin(email) != null) msg = "E-mail address already registered";
        else if (s.learnerByLogin(mobile) != null) msg = "Mobile number already registered";
        if (msg != null) return Api.status("0", msg);
        s.otps.get("reg:" + mobile).used = true;
        Store.Learner l = new Store.Learner();
        l.id = newLearnerId(s);
        l.name = name; l.email = email; l.mobile = mobile; l.password = pwd;
        l.createdBy = r.text("learner_created_by"); l.createdIp = r.text("learner_created_ip");
        l.created = System.currentTimeMillis();
        s.learners.put(l.id, l);
        return Api.status("1", "Registration successful. Please log in.");
    }

    static Object forgotPassword(Store s, Req r) {
        String who = r.text("email_or_mob").trim();
        Store.Learner l = s.learnerByLogin(who);
        if (l == null) return forgot(who, "0", "No account with this e-mail address or mobile number");
        sendOtp(s, "reset:" + l.id, who);
        return forgot(who, "1", "OTP sent");
    }

    /** Checks the reset OTP; on success the learner gets a new password, sent the same way as the OTP (the log). */
    static Object verifyResetOtp(Store s, Req r) {
        String who = r.text("email_or_mob").trim();
        Store.Learner l = s.learnerByLogin(who);
        if (l == null || !otpValid(s, "reset:" + l.id, r.s("otp_no").trim())) return forgot(who, "0", "Invalid or expired OTP");
        s.otps.get("reset:" + l.id).used = true;
        l.password = token(8);
        System.out.println("New password for " + who + ": " + l.password);
        return forgot(who, "1", "OTP verified. Your new password has been sent to you.");
    }

    private static Map<String, Object> forgot(String who, String st, String msg) {
        return m("email_mob", who, "otp_no", "", "status", st, "status1", st, "status_msg", msg, "Status", st, "msg", msg);
    }

    /** Type 1 profile details, 2 change password, 3 profile photo (POST form; the declared GET variant gets an array). */
    static Object updateAccount(Store s, Req r) {
        Store.Learner l = s.learners.get(r.id("Learner_id"));
        String st = "0", msg;
        int type = r.id("Type");
        if (l == null) msg = "Learner not found";
        else if (type == 1) {
            String name = r.text("Learner_Name").trim();
            if (name.length() > 0) l.name = name;
            if (r.p.containsKey("learner_head_line") && !"null".equals(r.s("Learner_head_line"))) l.headline = r.s("Learner_head_line").trim();
            if (r.p.containsKey("learner_biography") && !"null".equals(r.s("Learner_Biography"))) l.bio = r.s("Learner_Biography").trim();
            int lang = r.id("Learner_default_language"), inst = r.id("Learner_Institute_id");
            if (lang > 0 && !s.named(s.languages, lang).isEmpty()) l.lang = lang;
            if (inst > 0 && s.institutes.containsKey(inst)) l.inst = inst;
            st = "1"; msg = "Profile updated successfully";
        } else if (type == 2) {
            String old = r.s("Learner_Oldpassword").trim(), pwd = r.s("Learner_password").trim();
            String current = l.password != null ? l.password : l.socialSecret;
            if (!old.equals(current)) msg = "Old password is incorrect";
            else if (pwd.length() == 0) msg = "Please enter a new password";
            else { l.password = pwd; st = "1"; msg = "Password changed successfully"; }
        } else if (type == 3) {
            String photo = savePhoto(s, l, r.s("Learner_photo"));
            if (photo == null) msg = "The photo could not be read";
            else { l.image = photo; st = "1"; msg = "Profile photo updated"; }
        } else msg = "Unknown update type";
        Map<String, Object> o = Api.status(st, msg);
        if (l != null) {
            o.put("Learner_photo", r.media(l.image));
            o.put("Learner_Name", l.name);
            o.put("Learner_head_line", l.headline);
            o.put("Learner_Biography", l.bio);
            o.put("Learner_default_language", "" + l.lang);
            o.put("Learner_Institute_id", "" + l.inst);
        }
        return r.post ? o : Arrays.asList(o);
    }

    // ---- helpers ----

    private static int newLearnerId(Store s) {
        int id = 0;
        for (int k : s.learners.keySet()) id = Math.max(id, k);
        return id + 1;
    }

    private static void sendOtp(Store s, String key, String to) {
        Store.Otp o = new Store.Otp();
        o.code = String.format("%06d", RANDOM.nextInt(1000000));
        o.expires = System.currentTimeMillis() + s.otpMinutes * Store.MIN;
        s.otps.put(key, o);
        System.out.println("OTP for " + to + ": " + o.code);
    }

    private static boolean otpValid(Store s, String key, String code) {
        Store.Otp o = s.otps.get(key);
        return o != null && !o.used && System.currentTimeMillis() < o.expires && o.code.equals(code);
    }

    /** Decodes a Base64 image (line breaks allowed), stores it as a media file, returns its media name (null if none). */
    private static String savePhoto(Store s, Store.Learner l, String base64) {
        if (base64 == null || base64.trim().length() == 0) return null;
        byte[] img;
        // a '+' that reached us unescaped in a form body arrives as a space; Base64 itself has no spaces
        try { img = Base64.getMimeDecoder().decode(base64.trim().replace(' ', '+')); } catch (IllegalArgumentException e) { return null; }
        boolean jpg = img.length > 3 && img[0] == (byte) 0xff && img[1] == (byte) 0xd8;
        boolean png = img.length > 8 && img[0] == (byte) 0x89 && img[1] == 'P' && img[2] == 'N' && img[3] == 'G';
        if (!jpg && !png) return null;
        String ext = jpg ? ".jpg" : ".png";
        String name = "learner/" + l.id + "_" + (++s.nextId) + ext;
        s.media.put(name, img);
        return name;
    }

    static String token(int n) {
        String a = "abcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(a.charAt(RANDOM.nextInt(a.length())));
        return b.toString();
    }
}
