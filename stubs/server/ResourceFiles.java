// Stand-in for the backend's resource host content: cover/avatar PNGs and gift animation files.
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import javax.imageio.ImageIO;

/** Builds the bytes the resource host serves. */
final class ResourceFiles {

    private ResourceFiles() {
    }

    /** A small PNG: a square in a colour derived from the seed, with a lighter band. */
    static byte[] png(long seed, int size) {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        try {
            float hue = (float) ((seed * 0.618033988749895) % 1.0);
            Color base = Color.getHSBColor(hue, 0.55f, 0.85f);
            g.setColor(base);
            g.fillRect(0, 0, size, size);
            g.setColor(base.brighter());
            g.fillRect(0, size / 3, size, size / 3);
        } finally {
            g.dispose();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (!ImageIO.write(image, "png", out)) {
                throw new IllegalStateException("no PNG writer");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /**
     * An SVGA 2.x file: a zlib-deflated MovieEntity protobuf with version "2.0" and
     * params {viewBoxWidth, viewBoxHeight, fps, frames}, and no sprites.
     */
    static byte[] svga(int width, int height, int fps, int frames) {
        ByteArrayOutputStream params = new ByteArrayOutputStream();
        writeTag(params, 1, 5);
        writeFloat(params, width);
        writeTag(params, 2, 5);
        writeFloat(params, height);
        writeTag(params, 3, 0);
        writeVarint(params, fps);
        writeTag(params, 4, 0);
        writeVarint(params, frames);

        ByteArrayOutputStream movie = new ByteArrayOutputStream();
        byte[] version = "2.0".getBytes(StandardCharsets.UTF_8);
        writeTag(movie, 1, 2);
        writeVarint(movie, version.length);
        movie.write(version, 0, version.length);
        byte[] paramBytes = params.toByteArray();
        writeTag(movie, 2, 2);
        writeVarint(movie, paramBytes.length);
        movie.write(paramBytes, 0, paramBytes.length);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(out, new Deflater(Deflater.BEST_COMPRESSION))) {
            deflater.write(movie.toByteArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** An ISO base media file: an "ftyp" box (isom/mp41) followed by an "mdat" box of the given size. */
    static byte[] mp4(int payloadBytes, long seed) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeBox(out, "ftyp", concat("isom".getBytes(StandardCharsets.US_ASCII), new byte[] {0, 0, 2, 0},
                "isomiso2mp41".getBytes(StandardCharsets.US_ASCII)));
        byte[] payload = new byte[payloadBytes];
        long state = seed;
        for (int i = 0; i < payload.length; i++) {
            state = state * 6364136223846793005L + 1442695040888963407L;
            payload[i] = (byte) (state >>> 56);
        }
        writeBox(out, "mdat", payload);
        return out.toByteArray();
    }

    private static void writeBox(ByteArrayOutputStream out, String type, byte[] body) {
        int size = 8 + body.length;
        out.write(size >>> 24);
        out.write(size >>> 16);
        out.write(size >>> 8);
        out.write(size);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes, 0, typeBytes.length);
        out.write(body, 0, body.length);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    private static void writeTag(ByteArrayOutputStream out, int field, int wireType) {
        writeVarint(out, (field << 3) | wireType);
    }

    private static void writeVarint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    private static void writeFloat(ByteArrayOutputStream out, float value) {
        int bits = Float.floatToIntBits(value);
        out.write(bits);
        out.write(bits >>> 8);
        out.write(bits >>> 16);
        out.write(bits >>> 24);
    }
}
