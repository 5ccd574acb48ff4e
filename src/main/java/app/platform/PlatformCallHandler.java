/*
 * Routes Flutter method-channel calls to Android platform work, and each instance serves the
 * channel chosen by its kind. Kind 0 turns a volume settings observer on or off, and kind 1 reads
 * or switches the launcher icon by enabling activity aliases. Kind 2 sets the keyboard resize
 * mode, kind 3 reports a channel value read from the installed APK, and kind 4 builds a device
 * identifier and reads or writes files through the activity. Any other kind opens the media
 * picker. Every branch works through the shared MainActivity, whose observingVolume flag and alias
 * map persist across calls.
 */
package app.platform;

import C6.u_2;

import J4.c_2;


import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;

import com.example.flutter_demo.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import app.observer.SettingsObserver;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import app.bootstrap.b5_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlatformCallHandler implements MethodChannel.MethodCallHandler {
    /**
     * Fixed at construction and checked on every call, so one instance answers one channel's
     * method names; an unknown method on that channel gets notImplemented.
     */
    public final int kind;
    /**
     * Every branch reads or changes state on this activity: the observer flag, the window, the
     * package manager, or the file and picker helpers.
     */
    public final MainActivity activity;

    public PlatformCallHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Each case checks the method name itself and replies through result, cast to c_2, with
     * success, error or notImplemented. The media picker branch instead hands result on to the
     * activity.
     */
    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        int index = MainActivity.DEFAULT_INDEX;
        int channelKind = this.kind;
        // Starts true and is cleared on each setIcon path that leaves the aliases untouched, so
        // true is sent only after the enable/disable loop has run.
        boolean iconChanged = true;
        // Stays null unless getCurrentIcon finds a match, so it serves as the null reply for the
        // icon lookup, the blank-icon key and the missing channel.
        String nullName = null;
        MainActivity activity = this.activity;
        switch (channelKind) {
            case 0: {
                Intrinsics.checkNotNullParameter(call, "call");
                if (!Intrinsics.areEqual(call.method, "setListening")) {
                    ((c_2) result).notImplemented();
                    return;
                } else {
                    // Only an explicit Boolean true enables listening; a missing argument, null or
                    // any other value counts as false.
                    boolean enabled = Intrinsics.areEqual(call.argument("enabled"), Boolean.TRUE);
                    boolean listening = activity.observingVolume;
                    SettingsObserver settingsObserver = activity.volumeObserver;
                    // Acting only when the requested state differs from the flag keeps the
                    // observer from being registered twice or unregistered when it was never
                    // registered.
                    if (enabled != listening) {
                        activity.observingVolume = enabled;
                        if (enabled) {
                            activity.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);
                            // Called only on the switch to enabled, right after registration, and
                            // not when listening is turned off.
                            activity.notifyVolumeChanged();
                        } else {
                            activity.getContentResolver().unregisterContentObserver(settingsObserver);
                        }
                    }
                    ((c_2) result).success(null);
                    return;
                }
            }
            case 1: {
                Intrinsics.checkNotNullParameter(call, "call");
                String method = call.method;
                if (method != null) {
                    // Switches on the name's hash and then confirms with equals, because different
                    // strings can share a hash; a failed equals breaks out to notImplemented.
                    switch (method.hashCode()) {
                        case -39366564:
                            if (!method.equals("getCurrentIcon")) {
                                break;
                            } else {
                                PackageManager packageManager = activity.getPackageManager();
                                PackageInfo packageInfo;
                                try {
                                    // GET_ACTIVITIES | MATCH_DISABLED_COMPONENTS
                                    packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 1 | 512);
                                } catch (PackageManager.NameNotFoundException e) {
                                    // A missing own package is rethrown unchecked, so this method
                                    // then sends no reply on the channel.
                                    throw new RuntimeException(e);
                                }
                                ActivityInfo[] activityInfos = packageInfo.activities;
                                if (activityInfos != null) {
                                    int length = activityInfos.length;
                                    for (int position = 0; position < length; position++) {
                                        ActivityInfo aliasInfo = activityInfos[position];
                                        // Only entries with a targetActivity are aliases; the real
                                        // activity has none and is skipped.
                                        if (aliasInfo.targetActivity != null) {
                                            ComponentName componentName = new ComponentName(activity.getPackageName(), aliasInfo.name);
                                            int componentEnabledSetting = packageManager.getComponentEnabledSetting(componentName);
                                            // 1 is COMPONENT_ENABLED_STATE_ENABLED and 0 is
                                            // DEFAULT, where the manifest's enabled flag decides.
                                            // So an alias counts as current if it was enabled
                                            // explicitly or by manifest default.
                                            if (componentEnabledSetting == 1 || (componentEnabledSetting == 0 && aliasInfo.enabled)) {
                                                // The default icon "0" is never reported as the current icon
                                                Map.Entry match = null;
                                                Iterator iterator = MainActivity.getActivityAliases().entrySet().iterator();
                                                while (iterator.hasNext()) {
                                                    Map.Entry entry = (Map.Entry) iterator.next();
                                                    if (Intrinsics.areEqual(entry.getValue(), aliasInfo.name) && !Intrinsics.areEqual(entry.getKey(), "0")) {
                                                        match = entry;
                                                        break;
                                                    }
                                                }
                                                if (match != null) {
                                                    nullName = (String) match.getKey();
                                                }
                                                // Leaves the for loop at the first enabled alias,
                                                // even when its map key is only "0" or it has no
                                                // key, and in those cases the reply is null.
                                                break;
                                            }
                                        }
                                    }
                                }
                                ((c_2) result).success(nullName);
                            }
                            return;
                        case 1158616740:
                            if (!method.equals("isSupported")) {
                                break;
                            } else {
                                ((c_2) result).success(Boolean.TRUE);
                                return;
                            }
                        case 1984654331:
                            if (!method.equals("setIcon")) {
                                break;
                            } else {
                                String iconName = (String) call.argument("iconName");
                                activity.getClass();
                                try {
                                    PackageManager packageManager = activity.getPackageManager();
                                    // Same flags as getCurrentIcon, so disabled aliases are listed
                                    // too and can be turned back on.
                                    PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 1 | 512);
                                    ActivityInfo[] activityInfos = packageInfo.activities;
                                    if (activityInfos != null) {
                                        ArrayList aliases = new ArrayList();
                                        for (ActivityInfo activityInfo : activityInfos) {
                                            if (activityInfo.targetActivity != null) {
                                                aliases.add(activityInfo);
                                            }
                                        }
                                        // With no aliases in the package there is nothing to
                                        // switch, so false is returned.
                                        if (!aliases.isEmpty()) {
                                            // Null, blank or "0" all select the default icon by
                                            // looking up the null key. For example, "  " maps to
                                            // null and "1" stays "1".
                                            String iconKey = (iconName == null || StringsKt.isBlank(iconName) || iconName.equals("0")) ? nullName : iconName;
                                            // A name with no entry in the activity's alias map
                                            // yields null here and ends with false, leaving every
                                            // component as it was.
                                            String targetAlias = (String) MainActivity.getActivityAliases().get(iconKey);
                                            if (targetAlias != null) {
                                                ArrayList aliasNames = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(aliases, 10));
                                                Iterator it = aliases.iterator();
                                                while (it.hasNext()) {
                                                    aliasNames.add(((ActivityInfo) it.next()).name);
                                                }
                                                // The target must be one of the declared aliases
                                                // before anything changes. Without this check the
                                                // loop below would disable every alias and leave no
                                                // enabled launcher entry.
                                                if (kotlin.collections.CollectionsKt.toSet(aliasNames).contains(targetAlias)) {
                                                    // Enable only the chosen alias, disable all others
                                                    Iterator it2 = aliases.iterator();
                                                    while (it2.hasNext()) {
                                                        ActivityInfo aliasInfo = (ActivityInfo) it2.next();
                                                        boolean isTarget = Intrinsics.areEqual(aliasInfo.name, targetAlias);
                                                        ComponentName componentName = new ComponentName(activity.getPackageName(), aliasInfo.name);
                                                        // 1 enables and 2 disables, and the last argument 1
                                                        // is DONT_KILL_APP, so the running app is not killed
                                                        // when components change.
                                                        packageManager.setComponentEnabledSetting(componentName, isTarget ? 1 : 2, 1);
                                                    }
                                                } else {
                                                    iconChanged = false;
                                                }
                                            } else {
                                                iconChanged = false;
                                            }
                                        } else {
                                            iconChanged = false;
                                        }
                                    } else {
                                        iconChanged = false;
                                    }
                                } catch (Exception e) {
                                    // Any failure, including one partway through the loop, reports
                                    // false. Aliases already changed before the failure stay
                                    // changed.
                                    iconChanged = false;
                                }
                                ((c_2) result).success(Boolean.valueOf(iconChanged));
                            }
                            return;
                    }
                }
                ((c_2) result).notImplemented();
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(call, "call");
                if (!Intrinsics.areEqual(call.method, "setSoftInputMode")) {
                    ((c_2) result).notImplemented();
                    return;
                } else {
                    String mode = (String) call.argument("mode");
                    // Only the exact string "nothing" gives ADJUST_NOTHING; any other value,
                    // including a missing mode, gives ADJUST_RESIZE.
                    Window window = activity.getWindow();
                    // SOFT_INPUT_ADJUST_NOTHING or SOFT_INPUT_ADJUST_RESIZE
                    window.setSoftInputMode(Intrinsics.areEqual(mode, "nothing") ? 48 : 16);
                    ((c_2) result).success(null);
                    return;
                }
            }
            case 3: {
                Intrinsics.checkNotNullParameter(call, "call");
                if (!Intrinsics.areEqual(call.method, "getChannel")) {
                    ((c_2) result).notImplemented();
                    return;
                } else {
                    Context applicationContext = activity.getApplicationContext();
                    String sourceDir;
                    try {
                        ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
                        // A missing ApplicationInfo or any throwable leaves sourceDir null, which
                        // the check below turns into a null channel.
                        sourceDir = applicationInfo != null ? applicationInfo.sourceDir : null;
                    } catch (Throwable th) {
                        sourceDir = null;
                    }
                    u_2 channelInfo;
                    // isEmpty covers both null and an empty path, so no File is built from either.
                    if (TextUtils.isEmpty(sourceDir)) {
                        channelInfo = null;
                    } else {
                        // The channel is stored as JSON inside the installed APK
                        File apkFile = new File(sourceDir);
                        HashMap map;
                        try {
                            // A null string from this call means no channel, and null is replied.
                            String raw = b5_2.a(apkFile);
                            if (raw != null) {
                                // The text must be a JSON object. A parse failure or a non-string
                                // value is caught as JSONException, its stack trace is printed and
                                // the reply is null.
                                JSONObject jsonObject = new JSONObject(raw);
                                Iterator keys = jsonObject.keys();
                                map = new HashMap();
                                while (keys.hasNext()) {
                                    String key = keys.next().toString();
                                    // Every key's value is read as a string, so one bad entry
                                    // drops the whole map, not just that key.
                                    map.put(key, jsonObject.getString(key));
                                }
                            } else {
                                map = null;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            map = null;
                        }
                        if (map != null) {
                            String channel = (String) map.get("channel");
                            // The key is removed after its value is read, and the map is not used
                            // again.
                            map.remove("channel");
                            channelInfo = new u_2(channel, 2);
                        } else {
                            channelInfo = null;
                        }
                    }
                    // The reply is field b of the object built from the channel value, or null
                    // when nothing could be read.
                    String channel = channelInfo != null ? channelInfo.b : nullName;
                    ((c_2) result).success(channel);
                    return;
                }
            }
            case 4: {
                // Stays empty unless hashing succeeds, so an empty string is the reply whenever no
                // identifier could be built.
                String deviceId = "";
                Intrinsics.checkNotNullParameter(call, "call");
                String method = call.method;
                if (method != null) {
                    switch (method.hashCode()) {
                        case -439846783:
                            if (!method.equals("getVueDeviceId")) {
                                break;
                            } else {
                                activity.getClass();
                                String androidId;
                                try {
                                    // A null result or an exception both become "", and an empty
                                    // part is left out of the joined input below.
                                    androidId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
                                    if (androidId == null) {
                                        androidId = "";
                                    }
                                } catch (Exception e) {
                                    androidId = "";
                                }
                                String serial;
                                try {
                                    // Build.SERIAL is deprecated and can return a placeholder on
                                    // newer Android versions. Null or an exception becomes "".
                                    serial = Build.SERIAL;
                                    if (serial == null) {
                                        serial = "";
                                    }
                                } catch (Exception e) {
                                    serial = "";
                                }
                                // UUID derived from the lengths of the device build properties
                                String buildUuid;
                                try {
                                    // Each property adds one digit, its length modulo 10. A model
                                    // of 7 characters adds 7 and one of 12 adds 2, so the string
                                    // is a fixed prefix plus eight digits.
                                    StringBuilder builder = new StringBuilder("8545121").append(Build.BOARD.length() % 10).append(Build.BRAND.length() % 10).append(Build.DEVICE.length() % 10).append(Build.HARDWARE.length() % 10).append(Build.ID.length() % 10).append(Build.MODEL.length() % 10).append(Build.PRODUCT.length() % 10);
                                    String buildSerial = Build.SERIAL;
                                    // The high half of the UUID is the digit string's int hash
                                    // widened to long, and the low half is the serial's hash. This
                                    // gives the same UUID on each run for the same build
                                    // properties.
                                    long mostSigBits = builder.append((buildSerial == null ? "" : buildSerial).length() % 10).toString().hashCode();
                                    buildUuid = new UUID(mostSigBits, (buildSerial == null ? "" : buildSerial).hashCode()).toString();
                                    Intrinsics.checkNotNull(buildUuid);
                                } catch (Exception e) {
                                    buildUuid = "";
                                }
                                // Hyphens are removed, turning the 36-character UUID text into 32
                                // characters. An empty buildUuid stays empty.
                                String clean = StringsKt.replace(buildUuid, "-", "", false);
                                StringBuilder sb = new StringBuilder();
                                // The non-empty parts are joined with "|" in a fixed order. For
                                // android_id "abc" and an empty serial, the input is "abc|"
                                // followed by the 32 UUID characters.
                                if (androidId.length() > 0) {
                                    sb.append(androidId);
                                    sb.append("|");
                                }
                                if (serial.length() > 0) {
                                    sb.append(serial);
                                    sb.append("|");
                                }
                                if (clean.length() > 0) {
                                    sb.append(clean);
                                }
                                // If all three parts are empty, nothing is hashed and "" is
                                // returned.
                                if (sb.length() != 0) {
                                    try {
                                        // SHA-1 over the UTF-8 bytes gives a 20-byte digest passed
                                        // to bytesToHex. Any exception is swallowed and "" is
                                        // returned.
                                        MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                                        messageDigest.reset();
                                        String joined = sb.toString();
                                        Intrinsics.checkNotNullExpressionValue(joined, "toString(...)");
                                        byte[] bytes = joined.getBytes(Charsets.UTF_8);
                                        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                                        messageDigest.update(bytes);
                                        byte[] digest = messageDigest.digest();
                                        Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
                                        deviceId = MainActivity.bytesToHex(digest);
                                    } catch (Exception e) {
                                    }
                                }
                                ((c_2) result).success(deviceId);
                            }
                            return;
                        case -162872411:
                            if (!method.equals("writeExternalUuid")) {
                                break;
                            } else {
                                String fileName = (String) call.argument("fileName");
                                String content = (String) call.argument("content");
                                // Both arguments are required, and a missing one is reported as
                                // INVALID_ARGS before any write is tried.
                                if (fileName == null || content == null) {
                                    ((c_2) result).error("INVALID_ARGS", "fileName and content required", null);
                                } else {
                                    try {
                                        // True is sent only when the save returns normally; any
                                        // exception becomes WRITE_ERROR with its message.
                                        activity.saveTextToDownloads(fileName, content);
                                        ((c_2) result).success(Boolean.TRUE);
                                    } catch (Exception e) {
                                        ((c_2) result).error("WRITE_ERROR", e.getMessage(), null);
                                    }
                                }
                                return;
                            }
                        case 1122095412:
                            if (!method.equals("getAndroidId")) {
                                break;
                            } else {
                                ((c_2) result).success(Settings.Secure.getString(activity.getContentResolver(), "android_id"));
                                return;
                            }
                        case 1575873244:
                            if (!method.equals("readExternalUuid")) {
                                break;
                            } else {
                                String fileName = (String) call.argument("fileName");
                                // A missing fileName is rejected up front; a read failure is
                                // reported as READ_ERROR with the exception's message.
                                if (fileName == null) {
                                    ((c_2) result).error("INVALID_ARGS", "fileName required", null);
                                } else {
                                    try {
                                        ((c_2) result).success(activity.readDownloadedFile(fileName));
                                    } catch (Exception e) {
                                        ((c_2) result).error("READ_ERROR", e.getMessage(), null);
                                    }
                                }
                                return;
                            }
                    }
                }
                ((c_2) result).notImplemented();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(call, "call");
                String method = call.method;
                if (Intrinsics.areEqual(method, "pickImages")) {
                    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    Intrinsics.checkNotNullExpressionValue(uri, "EXTERNAL_CONTENT_URI");
                    Integer limit = (Integer) call.argument("limit");
                    // The limit is clamped to 1..3 and defaults to 1. For example, 5 becomes 3, 0
                    // becomes 1 and a missing limit becomes 1.
                    int count = RangesKt.coerceIn(limit != null ? limit.intValue() : 1, 1, 3);
                    activity.openMediaPicker(uri, "image/*", count, (c_2) result);
                    return;
                } else if (!Intrinsics.areEqual(method, "pickVideo")) {
                    ((c_2) result).notImplemented();
                    return;
                } else {
                    Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    Intrinsics.checkNotNullExpressionValue(videoUri, "EXTERNAL_CONTENT_URI");
                    // Videos are always requested one at a time, and no limit argument is read.
                    activity.openMediaPicker(videoUri, "video/*", 1, (c_2) result);
                    return;
                }
            }
        }
    }
}
