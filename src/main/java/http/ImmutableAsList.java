/*
 * Runs one H5 package update. It reads the API base and asks the server for the latest release. If
 * that release is newer and not already installed with the same code, it downloads the zip to a
 * .part file, renames it and hands it to the installer. The fields are cast to their roles on
 * every call, so each must hold its type first. An IOException on the first request runs the
 * failure hook and allows at most one retry on a changed base.
 */
package http;

import app.bundle.DispatchHolder;
import app.domain.ClientReleaseInfo;
import app.live.LiveRuntime;
import app.player.log.LiveSdkLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;

import manifest.ManifestInfo;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.runtime.CoordinatorAction;

import update.UpdateResult;

/**
 * Two roles share this class. PackageRuntime.newBuilder fills it as an okhttp3.Request.Builder's
 * state (url, method, headers, body, tags). The package runtime (kind 4) fills it as the H5
 * package updater: url supplies the active API base, method is the package store (LiveRuntime),
 * headers the installer (DispatchHolder), body the hook run after a failed check, and tags the
 * HTTP client (ExitAction).
 */
public final class ImmutableAsList {
    public static final String LATEST_PATH = "/user/api/v1/client/h5-package/latest";

    public final int kind;
    public Object url;
    public Object method;
    public Object headers;
    public Object body;
    public Object tags;

    public ImmutableAsList(int kind) {
        this.kind = kind;
    }

    /**
     * Asks the server for the latest package. Returns null when there is nothing newer than
     * currentCode; otherwise downloads the zip, checks its package_sha256, installs it under
     * packages/ and returns its version. Every failure throws, and the current package stays.
     */
    public UpdateResult fetchUpdate(String currentVersion, long currentCode)
            throws IOException, JSONException, NoSuchAlgorithmException {
        // A null url reaches apiBase and fails there as an IOException; a null body just skips the
        // hook.
        CoordinatorAction baseSupplier = (CoordinatorAction) this.url;
        CoordinatorAction failureHook = (CoordinatorAction) this.body;
        LiveRuntime store = (LiveRuntime) this.method;
        DispatchHolder installer = (DispatchHolder) this.headers;
        ExitAction client = (ExitAction) this.tags;

        // The first base is kept so the retry path can tell whether the router actually moved.
        String base = apiBase(baseSupplier);
        JSONObject data;
        try {
            data = requestLatest(client, base, currentVersion, currentCode);
        } catch (IOException e) {
            // One retry, and only when the router offers another base after the failure.
            if (failureHook != null) {
                // The hook runs before the base is read again, giving the supplier its chance to
                // return a different base.
                failureHook.invoke();
            }
            String retryBase = apiBase(baseSupplier);
            // Same base: the original exception is rethrown and no second request is made.
            if (retryBase.equals(base)) {
                throw e;
            }
            LiveSdkLog.logWarning("PackageUpdater", "update check failed on " + base + ", retry on " + retryBase, e);
            // A failure here propagates; there is no third attempt.
            data = requestLatest(client, retryBase, currentVersion, currentCode);
        }
        // A missing data object or a missing has_update flag both mean no update.
        if (data == null || !data.optBoolean("has_update", false)) {
            return null;
        }
        // Absent fields take the defaults shown; an empty version_name or a version_code of 0 is
        // then rejected below.
        ClientReleaseInfo release = new ClientReleaseInfo(
                data.optString("platform", "android"),
                data.optString("version_name", ""),
                data.optLong("version_code", 0L),
                data.optLong("min_supported_version_code", 0L),
                data.optString("download_url", ""),
                data.optString("package_sha256", ""),
                data.optLong("package_size_bytes", 0L),
                data.optString("release_notes", ""),
                data.optLong("published_at", 0L));
        String version = release.versionName.trim();
        // With currentCode 12, a server code of 12 returns null, while 13 with name 1.3 goes on to
        // install.
        if (version.isEmpty() || release.versionCode <= currentCode) {
            LiveSdkLog.logInfo("PackageUpdater", "no newer package (server version=" + version + " code="
                    + release.versionCode + ", current code=" + currentCode + ")");
            return null;
        }
        // An installed version whose manifest code matches skips the download; a different code is
        // downloaded and installed over it.
        if (store.isVersionInstalled(version)) {
            ManifestInfo installed = installer.loadManifest(version);
            if (installed.code == release.versionCode) {
                LiveSdkLog.logInfo("PackageUpdater", "package already installed version=" + version);
                return new UpdateResult(version, installed.code);
            }
        }
        // HttpUrl.parse gives null for relative or malformed text, and plain http is refused, so
        // only an absolute https URL is fetched.
        HttpUrl downloadUrl = HttpUrl.parse(release.downloadUrl.trim());
        if (downloadUrl == null || !downloadUrl.isHttps()) {
            throw new IOException("package download_url must be an absolute https URL: " + release.downloadUrl);
        }
        // The mkdirs result is not checked; a missing directory surfaces when the download opens
        // its file.
        File downloads = (File) store.second;
        downloads.mkdirs();
        String fileName = LiveRuntime.sanitizeFileName(version) + ".zip";
        File zip = new File(downloads, fileName);
        // The stream goes to the .part name, so an interrupted download never sits under the final
        // zip name.
        File partial = new File(downloads, fileName + ".part");
        try {
            download(client, downloadUrl, partial, release.packageSizeBytes);
            // Any leftover zip from an earlier run is cleared so the rename has a free target.
            zip.delete();
            if (!partial.renameTo(zip)) {
                throw new IOException("cannot move download into place: " + zip);
            }
            installer.installZipPackage(version, zip, release.packageSha256.trim());
        } finally {
            // Both files are removed whether the install succeeded or threw, so the downloads
            // directory keeps no zip.
            partial.delete();
            zip.delete();
        }
        // The returned code is read from the installed manifest, not taken from the server's
        // version_code.
        ManifestInfo installed = installer.loadManifest(version);
        LiveSdkLog.logInfo("PackageUpdater", "package downloaded version=" + version + " code=" + installed.code
                + " notes=" + release.releaseNotes);
        return new UpdateResult(version, installed.code);
    }

    private static String apiBase(CoordinatorAction supplier) throws IOException {
        Object value = supplier == null ? null : supplier.invoke();
        // A null supplier or null value becomes empty and fails below as an IOException, the same
        // as a failed check.
        String base = value == null ? "" : value.toString().trim();
        // Every trailing slash is stripped, so a base ending in two slashes loses both before the
        // path is appended.
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        if (base.isEmpty()) {
            throw new IOException("no API base for the package update check");
        }
        return base;
    }

    /**
     * GET LATEST_PATH on base, without a token. Returns the reply's data object.
     */
    private static JSONObject requestLatest(ExitAction client, String base, String currentVersion, long currentCode)
            throws IOException, JSONException {
        HttpUrl baseUrl = HttpUrl.parse(base);
        if (baseUrl == null) {
            throw new IOException("bad API base: " + base);
        }
        // The leading slash is dropped because addPathSegments appends to the base's own path,
        // which is kept in front.
        HttpUrl url = baseUrl.newBuilder()
                .addPathSegments(LATEST_PATH.substring(1))
                .addQueryParameter("platform", "android")
                .addQueryParameter("version", currentVersion == null ? "" : currentVersion)
                .addQueryParameter("version_code", String.valueOf(currentCode))
                .build();
        Request request = new Request.Builder().url(url).get().header("Accept", "application/json").build();
        // try-with-resources closes the response, and with it the body, on every path.
        try (Response response = client.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            String text = responseBody == null ? "" : responseBody.string();
            if (!response.isSuccessful()) {
                throw new IOException("update check HTTP " + response.code() + " " + url.encodedPath());
            }
            // Text that is not JSON throws JSONException, which the caller's retry does not catch.
            JSONObject envelope = new JSONObject(text);
            // A reply with no code counts as -1 and is treated as a failure.
            int code = envelope.optInt("code", -1);
            if (code != 0) {
                throw new IOException("update check code=" + code + " message=" + envelope.optString("message"));
            }
            // optJSONObject gives null when data is absent or not an object, which fetchUpdate
            // reads as no update.
            return envelope.optJSONObject("data");
        }
    }

    private static void download(ExitAction client, HttpUrl url, File target, long expectedSize) throws IOException {
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            if (!response.isSuccessful() || responseBody == null) {
                throw new IOException("package download HTTP " + response.code());
            }
            long written = 0L;
            // FileOutputStream truncates any existing target, so a stale .part file is
            // overwritten.
            try (InputStream in = responseBody.byteStream(); FileOutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                // The loop ends when read returns -1 at end of stream.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                    written += read;
                }
            }
            // The size is checked only when the server gave a positive size; with 1000 expected
            // and 998 written it throws, and the caller's finally removes the partial file.
            if (expectedSize > 0L && written != expectedSize) {
                throw new IOException("package size mismatch expected=" + expectedSize + " actual=" + written);
            }
        }
    }
}
