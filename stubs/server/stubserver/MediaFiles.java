/*
 * Stand-in for the app's backend (not the real server): makes the tiny media files the replacement server
 * serves (PNG images, WAV audio, PDF documents, the certificate JPEG). Written from the app's calls.
 */
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.imageio.ImageIO;

final class MediaFiles {
    private MediaFiles() {
    }

    static void generate(Store.Media m) {
        String kind = m.kind == null ? "image" : m.kind;
        switch (kind) {
            case "audio":
                m.bytes = wav(Math.max(1, m.duration), m.id);
                m.contentType = "audio/wav";
                m.fileName = "media-" + m.id + ".wav";
                break;
            case "pdf":
                m.bytes = pdf(m.description == null ? "Document " + m.id : m.description);
                m.contentType = "application/pdf";
                m.fileName = "media-" + m.id + ".pdf";
                break;
            default:
                m.bytes = image(m.id, null, "png");
                m.contentType = "image/png";
                m.fileName = "media-" + m.id + ".png";
        }
    }

    /** A small picture in a colour taken from the id; lines of text are drawn on it when fonts are available. */
    static byte[] image(long id, List<String> lines, String format) {
        int w = lines == null ? 64 : 640, h = lines == null ? 64 : 400;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((id * 37 % 360) / 360f, 0.5f, 0.9f)));
        g.fillRect(0, 0, w, h);
        if (lines != null) {
            g.setColor(Color.DARK_GRAY);
            g.drawRect(10, 10, w - 21, h - 21);
            try {
                for (int i = 0; i < lines.size(); i++) g.drawString(lines.get(i), 40, 60 + i * 40);
            } catch (RuntimeException | Error noFonts) {
                // headless machine without fonts: the framed image is still served
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** 8 kHz 8-bit mono PCM tone, seconds long. */
    static byte[] wav(int seconds, long id) {
        int rate = 8000, n = rate * seconds;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + n);
        writeAscii(out, "RIFF"); le(out, 36 + n, 4); writeAscii(out, "WAVE");
        writeAscii(out, "fmt "); le(out, 16, 4); le(out, 1, 2); le(out, 1, 2); le(out, rate, 4); le(out, rate, 4); le(out, 1, 2); le(out, 8, 2);
        writeAscii(out, "data"); le(out, n, 4);
        double freq = 220 + (id % 8) * 55;
        for (int i = 0; i < n; i++) out.write((int) (128 + 60 * Math.sin(2 * Math.PI * freq * i / rate)));
        return out.toByteArray();
    }

    /** A one-page PDF showing text. */
    static byte[] pdf(String text) {
        String safe = text.replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String stream = "BT /F1 18 Tf 40 760 Td (" + safe + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.US_ASCII));
    }

    private static void le(ByteArrayOutputStream out, int v, int bytes) {
        for (int i = 0; i < bytes; i++) out.write((v >> (8 * i)) & 0xff);
    }
}
