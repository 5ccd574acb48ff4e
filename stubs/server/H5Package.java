// Stand-in for the backend's H5 package releases: a zip built in memory and its release record.
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * One published H5 package: the release fields the update check answers with (shaped after the
 * client's ClientReleaseInfo) and the zip bytes served at {@link #downloadUrl}.
 */
public final class H5Package {

    /** How the zip is laid out; everything but PLAIN and WRAPPED is meant to be refused by the client. */
    public enum Variant {
        /** index.html and manifest.json at the zip root. */
        PLAIN,
        /** The same files inside one top folder (the client flattens it). */
        WRAPPED,
        /** A correct zip, but the release announces a package_sha256 that does not match it. */
        WRONG_SHA256,
        /** A correct package plus an entry named "../escaped.txt" (zip slip). */
        ZIP_SLIP,
        /** index.html only, no manifest.json. */
        NO_MANIFEST
    }

    public static final String PLATFORM = "android";

    public final String versionName;
    public final long versionCode;
    public final long minSupportedVersionCode;
    public final String downloadUrl;
    /** The SHA-256 announced in the update check (the real one unless the variant is WRONG_SHA256). */
    public final String packageSha256;
    /** The SHA-256 of {@link #zip}. */
    public final String actualSha256;
    public final long packageSizeBytes;
    public final String releaseNotes;
    public final long publishedAt;
    public final Variant variant;
    final byte[] zip;

    H5Package(String versionName, long versionCode, Variant variant, String downloadUrl, long publishedAt) {
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.minSupportedVersionCode = 1;
        this.variant = variant;
        this.downloadUrl = downloadUrl;
        this.publishedAt = publishedAt;
        this.zip = buildZip(versionName, versionCode, variant);
        this.actualSha256 = sha256(zip);
        this.packageSha256 = variant == Variant.WRONG_SHA256 ? sha256(("not " + actualSha256).getBytes(StandardCharsets.UTF_8)) : actualSha256;
        this.packageSizeBytes = zip.length;
        this.releaseNotes = "H5 package " + versionName + " (" + versionCode + ")";
    }

    static String manifestJson(String versionName, long versionCode) {
        return "{\n  \"name\": \"live_h5\",\n  \"version\": \"" + versionName + "\",\n  \"version_code\": " + versionCode
                + ",\n  \"entry\": \"index.html\"\n}\n";
    }

    static String indexHtml(String versionName) {
        return "<!DOCTYPE html>\n<html>\n<head><meta charset=\"utf-8\"><title>live</title></head>\n"
                + "<body><div id=\"app\" data-version=\"" + versionName + "\"></div></body>\n</html>\n";
    }

    private static byte[] buildZip(String versionName, long versionCode, Variant variant) {
        String prefix = variant == Variant.WRAPPED ? "live_h5-" + versionName + "/" : "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            if (!prefix.isEmpty()) {
                zip.putNextEntry(new ZipEntry(prefix));
                zip.closeEntry();
            }
            put(zip, prefix + "index.html", indexHtml(versionName));
            if (variant != Variant.NO_MANIFEST) {
                put(zip, prefix + "manifest.json", manifestJson(versionName, versionCode));
            }
            if (variant == Variant.ZIP_SLIP) {
                put(zip, "../escaped.txt", "outside the package directory\n");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    static String sha256(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
