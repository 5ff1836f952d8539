package com.telsalor.brainzorg.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * /media/: files uploaded through the API (profile photos), generated PDFs (certificates, lecture documents) and pages
 * (course share page, learner page, meeting room), and the placeholder files of stubs/server/media (placeholder.png for every image
 * name the data uses, placeholder.mp4 for every video).
 */
final class Media {

    private Media() { }

    static void serve(BackendServer srv, HttpExchange ex, String name) throws IOException {
        byte[] body = null;
        Store s = srv.store;
        synchronized (s) {
            body = s.media.get(name);
            if (body == null && name.startsWith("doc/") && name.endsWith(".pdf")) {
                Store.Node n = s.items.get(BackendServer.toInt(name.substring(4, name.length() - 4)));
                if (n != null && "P".equals(n.type)) {
                    Store.Course c = s.courses.get(n.courseId);
                    body = pdf(n.name, Arrays.asList("Course: " + c.name, "Teacher: " + s.named(s.teachers, c.teacher),
                            "", "Lecture document of the course.", c.shortDesc));
                }
            }
            if (body == null && name.startsWith("meeting/") && name.endsWith(".html")) {
                int id = BackendServer.toInt(name.substring(8, name.length() - 5));
                for (Store.Meeting m : s.meetings)
                    if (m.id == id)
                        body = html(m.name, "<p>" + esc(m.detail) + "</p><p>The live class opens here at its start time.</p>");
            }
            if (body == null && name.startsWith("learner/") && name.endsWith(".html")) {
                Store.Learner l = s.learners.get(BackendServer.toInt(name.substring(8, name.length() - 5)));
                if (l != null) body = html(l.name, "<p>" + esc(l.headline) + "</p><p>" + esc(l.bio) + "</p>");
            }
            if (body == null && name.startsWith("course/") && name.endsWith(".html")) {
                for (Store.Course c : s.courses.values())
                    if (name.equals("course/" + c.slug + ".html"))
                        body = html(c.name, "<p>" + esc(c.shortDesc) + "</p><p>" + esc(c.longDesc) + "</p>");
            }
        }
        if (body == null && !name.contains("..") && name.length() > 0) {
            File f = new File(srv.mediaDir, name);
            String ext = ext(name);
            if (!f.isFile()) {
                if (ext.equals("png") || ext.equals("jpg") || ext.equals("jpeg") || ext.equals("gif")) f = new File(srv.mediaDir, "placeholder.png");
                else if (ext.equals("mp4") || ext.equals("3gp")) f = new File(srv.mediaDir, "placeholder.mp4");
            }
            if (f.isFile()) body = BackendServer.readFile(f);
        }
        if (body == null) {
            BackendServer.send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(BackendServer.UTF8));
            return;
        }
        String type = type(name, body);
        String range = ex.getRequestHeaders().getFirst("Range");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range != null && range.startsWith("bytes=") && range.indexOf(',') < 0 && body.length > 0) {
            String[] r = range.substring(6).trim().split("-", -1);
            long from, to;
            try {
                if (r[0].length() == 0) { from = Math.max(0, body.length - Long.parseLong(r[1])); to = body.length - 1; }
                else { from = Long.parseLong(r[0]); to = r[1].length() == 0 ? body.length - 1 : Math.min(Long.parseLong(r[1]), body.length - 1); }
            } catch (NumberFormatException e) { from = 0; to = body.length - 1; }
            if (from > to || from >= body.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
                BackendServer.send(ex, 416, type, new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            BackendServer.send(ex, 206, type, Arrays.copyOfRange(body, (int) from, (int) to + 1));
            return;
        }
        BackendServer.send(ex, 200, type, body);
    }

    static String ext(String name) {
        int i = name.lastIndexOf('.');
        return i < 0 ? "" : name.substring(i + 1).toLowerCase(Locale.ROOT);
    }

    private static String type(String name, byte[] body) {
        String e = ext(name);
        if (e.equals("png")) return body.length > 2 && body[0] == (byte) 0xff && body[1] == (byte) 0xd8 ? "image/jpeg" : "image/png";
        if (e.equals("jpg") || e.equals("jpeg")) return "image/jpeg";
        if (e.equals("gif")) return "image/gif";
        if (e.equals("mp4")) return "video/mp4";
        if (e.equals("3gp")) return "video/3gpp";
        if (e.equals("pdf")) return "application/pdf";
        if (e.equals("html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    private static byte[] html(String title, String bodyHtml) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + bodyHtml + "</body></html>")
                .getBytes(BackendServer.UTF8);
    }

    /** A one-page PDF (A5 landscape) with a bold title and lines of text, Helvetica, ASCII only. */
    static byte[] pdf(String title, List<String> lines) {
        StringBuilder c = new StringBuilder();
        c.append("BT /F1 22 Tf 50 340 Td (").append(pdfText(title)).append(") Tj ET\n");
        int y = 300;
        for (String l : lines) {
            c.append("BT /F2 13 Tf 50 ").append(y).append(" Td (").append(pdfText(l)).append(") Tj ET\n");
            y -= 22;
        }
        String stream = c.toString();
        List<String> objs = new ArrayList<String>();
        objs.add("<< /Type /Catalog /Pages 2 0 R >>");
        objs.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        objs.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 420] /Contents 4 0 R"
                + " /Resources << /Font << /F1 5 0 R /F2 6 0 R >> >> >>");
        objs.add("<< /Length " + stream.length() + " >>\nstream\n" + stream + "endstream");
        objs.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica-Bold >>");
        objs.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<Integer>();
        for (int i = 0; i < objs.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objs.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.size() + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format("%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        byte[] b = pdf.toString().getBytes(BackendServer.LATIN1);
        out.write(b, 0, b.length);
        return out.toByteArray();
    }

    private static String pdfText(String s) {
        StringBuilder b = new StringBuilder();
        for (char ch : (s == null ? "" : s).toCharArray()) {
            if (ch == '(' || ch == ')' || ch == '\\') b.append('\\').append(ch);
            else b.append(ch >= 32 && ch < 127 ? ch : '?');
        }
        return b.toString();
    }
}
