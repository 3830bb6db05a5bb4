// Backend stand-in (the app's real server can't be had here): a small PNG writer for the
// pictures the stand-in serves (seed images, slide captcha, picture code), with no AWT.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Png {

    // 3x5 digit glyphs, one row per 3 bits
    private static final int[][] DIGITS = {
            {7, 5, 5, 5, 7}, {2, 6, 2, 2, 7}, {7, 1, 7, 4, 7}, {7, 1, 7, 1, 7}, {5, 5, 7, 1, 1},
            {7, 4, 7, 1, 7}, {7, 4, 7, 5, 7}, {7, 1, 1, 1, 1}, {7, 5, 7, 5, 7}, {7, 5, 7, 1, 7}};

    private Png() {
    }

    /**
     * Encodes ARGB pixels (row by row) as an 8-bit RGBA PNG.
     */
    static byte[] encode(int w, int h, int[] argb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + w * 4];
                for (int y = 0; y < h; y++) {
                    row[0] = 0;
                    for (int x = 0; x < w; x++) {
                        int p = argb[y * w + x];
                        row[1 + x * 4] = (byte) (p >> 16);
                        row[2 + x * 4] = (byte) (p >> 8);
                        row[3 + x * 4] = (byte) p;
                        row[4 + x * 4] = (byte) (p >>> 24);
                    }
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 6, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /**
     * A plain picture: the colour with lighter diagonal stripes and a pale band across the middle.
     */
    static int[] picture(int w, int h, int rgb) {
        int[] px = new int[w * h];
        int light = mix(rgb, 0xFFFFFF, 0.18);
        int band = mix(rgb, 0xFFFFFF, 0.55);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = ((x + y) / 24) % 2 == 0 ? rgb : light;
                if (y > h * 2 / 5 && y < h * 3 / 5 && x > w / 6 && x < w * 5 / 6) c = band;
                px[y * w + x] = 0xFF000000 | c;
            }
        }
        return px;
    }

    /**
     * Draws digits in the 3x5 font, each cell scale pixels wide, starting at (left, top).
     */
    static void digits(int[] px, int w, String text, int left, int top, int scale, int rgb) {
        for (int i = 0; i < text.length(); i++) {
            int[] g = DIGITS[text.charAt(i) - '0'];
            int gx = left + i * 4 * scale;
            for (int r = 0; r < 5; r++) {
                for (int c = 0; c < 3; c++) {
                    if ((g[r] >> (2 - c) & 1) == 0) continue;
                    for (int y = 0; y < scale; y++) {
                        for (int x = 0; x < scale; x++) {
                            int py = top + r * scale + y, pxx = gx + c * scale + x;
                            if (pxx >= 0 && pxx < w && py >= 0 && py * w + pxx < px.length) {
                                px[py * w + pxx] = 0xFF000000 | rgb;
                            }
                        }
                    }
                }
            }
        }
    }

    static int mix(int a, int b, double t) {
        int r = (int) (((a >> 16) & 255) * (1 - t) + ((b >> 16) & 255) * t);
        int g = (int) (((a >> 8) & 255) * (1 - t) + ((b >> 8) & 255) * t);
        int bl = (int) ((a & 255) * (1 - t) + (b & 255) * t);
        return (r << 16) | (g << 8) | bl;
    }

    static int parseColor(String hex) {
        return Integer.parseInt(hex.startsWith("#") ? hex.substring(1) : hex, 16);
    }
}
