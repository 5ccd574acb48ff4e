/*
 * Writes SDK diagnostics to the Android log under the tags LiveSDK and LiveSDK.HTTP, gated by the
 * shared enabled flag. Text goes through safeStringify, which wraps stringify so that a value
 * whose formatting throws prints as <unprintable> instead of failing the caller. stringify
 * recurses into nested values through ValueFormatter and ArrayFormatter.
 */
package app.player.log;

import core.ResultUtils;

import collections.CollectionJoiner;
import collections.IterablesKt;

import android.util.Log;

import java.lang.reflect.Array;
import java.util.Map;

import kotlin.collections.builders.ListBuilder;

import app.bootstrap.CoroutineUtil;

import app.codec.IndexRanges;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import text.StringUtils;

public final class LiveSdkLog {
    /**
     * Process-wide switch read on every call; volatile so a change on one thread is seen by
     * logging on others.
     */
    public static volatile boolean enabled = false;

    /**
     * Builds "[tag] message" and, given a throwable, appends its cause chain; IOException("boom")
     * caused by an IllegalStateException with a blank message yields "[Net] failed (IOException:
     * boom <- IllegalStateException)".
     */
    public static String formatMessage(String str, String str2, Throwable th) {
        String sb = safeStringify("[" + str + "] " + str2);
        if (th == null) {
            return sb;
        }
        // Collects at most four levels of the cause chain.
        ListBuilder causes = new ListBuilder(10);
        // Four passes at most; once the chain ends th stays null and later passes add nothing, so
        // deeper causes are cut off.
        for (int depth = 0; depth < 4; depth++) {
            if (th != null) {
                String message = th.getMessage();
                if (message == null || StringUtils.isBlank(message)) {
                    message = null;
                }
                causes.add(message == null ? th.getClass().getSimpleName()
                        : th.getClass().getSimpleName() + ": " + message);
                th = th.getCause();
            }
        }
        String causeChain = CollectionJoiner.joinToString(IterablesKt.build(causes), " <- ", null, null, null, 62);
        // A non-null throwable always adds an entry, but a simple class name can be empty, so the
        // parenthesised suffix is skipped when the joined text is blank.
        if (StringUtils.isBlank(causeChain)) {
            return sb;
        }
        return sb + " (" + causeChain + ")";
    }

    public static void logDebug(String str, String str2) {
        // The message null check runs before the enabled test, so a null message fails even while
        // logging is off.
        Intrinsics.checkNotNullParameter(str2, "message");
        if (!enabled) {
            return;
        }
        Log.d("LiveSDK", safeStringify("[" + str + "] " + str2));
    }

    public static void logError(String str, String str2, Throwable th) {
        Intrinsics.checkNotNullParameter(str2, "message");
        // Unlike the other methods, errors are still logged when disabled; only the throwable, and
        // with it the cause chain, is dropped.
        if (!enabled) {
            th = null;
        }
        Log.e("LiveSDK", formatMessage(str, str2, th));
    }

    public static void logHttpError(Integer num, String str, String str2, String str3, Object obj, long j) {
        if (!enabled) {
            return;
        }
        // A missing status prints as "-"; j = 120 appends " 120ms", while a negative j such as -1
        // drops the timing.
        String valueOf = num == null ? "-" : String.valueOf(num);
        Log.e("LiveSDK.HTTP", "✕ " + valueOf + " " + str + " " + safeStringify(str2) + (j >= 0 ? " " + j + "ms" : "") + "\n" + ("error=" + (str3 == null ? "-" : str3) + "\nresponse=" + safeStringify(obj)));
    }

    public static void logHttpRequest(String str, String str2, JSONObject jSONObject, JSONObject jSONObject2) {
        if (!enabled) {
            return;
        }
        Log.d("LiveSDK.HTTP", "→ " + str + " " + safeStringify(str2) + "\n" + ("query=" + safeStringify(jSONObject) + "\nbody=" + safeStringify(jSONObject2)));
    }

    public static void logHttpResponse(int i, String str, String str2, JSONObject jSONObject, long j) {
        if (!enabled) {
            return;
        }
        Log.d("LiveSDK.HTTP", "← " + i + " " + str + " " + safeStringify(str2) + (j >= 0 ? " " + j + "ms" : "") + "\n" + ("response=" + safeStringify(jSONObject)));
    }

    public static void logInfo(String str, String str2) {
        Intrinsics.checkNotNullParameter(str2, "message");
        if (!enabled) {
            return;
        }
        Log.i("LiveSDK", safeStringify("[" + str + "] " + str2));
    }

    public static String safeStringify(Object obj) {
        Object createFailure;
        try {
            createFailure = stringify(obj);
        } catch (Throwable th) {
            // Any Throwable, including one thrown by a toString or by deep recursion, becomes a
            // failure result instead of escaping.
            createFailure = CoroutineUtil.createFailure(th);
        }
        Object obj2 = createFailure;
        return (String) (ResultUtils.exceptionOrNull(obj2) != null ? "<unprintable>" : obj2);
    }

    public static String stringify(Object obj) {
        if (obj == null ? true : obj.equals(JSONObject.NULL)) {
            return "null";
        }
        if (obj instanceof JSONObject) {
            String jSONObject = ((JSONObject) obj).toString();
            Intrinsics.checkNotNullExpressionValue(jSONObject, "toString(...)");
            return jSONObject;
        } else if (obj instanceof JSONArray) {
            String jSONArray = ((JSONArray) obj).toString();
            Intrinsics.checkNotNullExpressionValue(jSONArray, "toString(...)");
            return jSONArray;
        } else if (obj instanceof Map) {
            // Map entries print as key=value inside braces with each value stringified again, so
            // nested maps and lists recurse.
            return CollectionJoiner.joinToString(((Map) obj).entrySet(), null, "{", "}", ValueFormatter.ENTRY_FORMATTER, 25);
        } else {
            if (obj instanceof Iterable) {
                return CollectionJoiner.joinToString((Iterable) obj, null, "[", "]", ValueFormatter.VALUE_FORMATTER, 25);
            }
            if (obj instanceof CharSequence) {
                return obj.toString();
            }
            if (obj.getClass().isArray()) {
                // Arrays, primitive ones included, are walked by index from 0 to length minus one,
                // each element formatted by ArrayFormatter kind 0.
                String tSuffix2 = CollectionJoiner.joinToString(IndexRanges.until(0, Array.getLength(obj)), null, "[", "]", new ArrayFormatter(0, obj), 25);
                return tSuffix2;
            }
            return obj.toString();
        }
    }

    public static void logWarning(String str, String str2, Throwable th) {
        Intrinsics.checkNotNullParameter(str2, "message");
        if (!enabled) {
            return;
        }
        Log.w("LiveSDK", formatMessage(str, str2, th));
    }

    // region short names used by callers

    public static void logWarning(String tag, String message) {
        // Everything below forwards unchanged; the two-argument warning variants pass a null
        // throwable, so no cause chain is added.
        logWarning(tag, message, null);
    }

    public static void i(String tag, String message) {
        logInfo(tag, message);
    }

    public static void info(String tag, String message) {
        logInfo(tag, message);
    }

    public static void d(String tag, String message) {
        logDebug(tag, message);
    }

    public static void debug(String tag, String message) {
        logDebug(tag, message);
    }

    public static void w(String tag, String message) {
        logWarning(tag, message, null);
    }

    public static void w(String tag, String message, Throwable th) {
        logWarning(tag, message, th);
    }

    public static void warn(String tag, String message, Throwable th) {
        logWarning(tag, message, th);
    }

    public static void e(String tag, String message, Throwable th) {
        logError(tag, message, th);
    }

    public static void error(String tag, String message, Throwable th) {
        logError(tag, message, th);
    }

    /**
     * A trace line made safe to print; see safeStringify.
     */
    public static String format(String message) {
        // format, formatMessage(String) and alignMessage behave identically: no tag prefix, only
        // the safe conversion.
        return safeStringify(message);
    }

    public static String formatMessage(String message) {
        return safeStringify(message);
    }

    public static String alignMessage(String message) {
        return safeStringify(message);
    }

    // endregion
}
