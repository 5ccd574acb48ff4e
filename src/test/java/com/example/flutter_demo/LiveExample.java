package com.example.flutter_demo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import support.DartSide;
import support.LiveContainer;
import support.LiveHarness;
import support.RecordingWebView;

/**
 * The example: plays the Flutter engine's part for the app, which cannot run here. It starts the
 * backend (stubs/server, app id "test-app", secret "test-secret"), builds MainActivity under
 * Robolectric, sends the method calls of the file named by -Dexample.calls through the registered
 * channels as Dart would, and prints each reply and each call the app sends back to Dart. A screen
 * the app starts is started as Android would, and its page reported loaded as the WebView engine
 * would; a "bridge" line posts an action into the open container as the page does
 * (NativeBridge.postMessage). Its name matches no test pattern, so the test suite skips it:
 *
 *     mvn -q test -Dtest=LiveExample -Dexample.calls=example/calls.txt
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class LiveExample {
    private static final String[] LISTENED = {"zqf/live", MainActivity.CHANNELS[0]};

    private ActivityController<MainActivity> host;
    private DartSide dart;
    private LiveContainer container;
    private boolean containerFinished;
    private int nextCallbackId;

    @Test
    public void run() throws IOException {
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("example.calls", "example/calls.txt")));
        LiveHarness harness = LiveHarness.start();
        try {
            host = LiveHarness.launch(MainActivity.class);
            dart = new DartSide(host.get().getFlutterEngine());
            for (String channel : LISTENED) {
                dart.listen(channel);
            }
            for (String line : lines) {
                String[] parts = line.trim().split("\\s+", 3);
                if (parts[0].isEmpty() || parts[0].startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line.trim());
                if (parts.length < 2) {
                    System.out.println("< (a line is: CHANNEL METHOD [JSON] or bridge ACTION [JSON])");
                } else if (parts[0].equals("bridge")) {
                    postToPage(parts[1], parts.length > 2 ? parts[2] : "{}");
                } else {
                    callChannel(parts[0], parts[1], parts.length > 2 ? parts[2] : null);
                }
                LiveHarness.idleFor(100);
                printWhatCameBack();
            }
        } finally {
            harness.close();
        }
    }

    private void callChannel(String channel, String method, String json) {
        Object arguments;
        try {
            arguments = json == null ? null : toDart(new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            System.out.println("< (arguments are not JSON: " + e.getMessage() + ")");
            return;
        }
        DartSide.Reply reply = dart.call(channel, method, arguments, 30_000);
        if (reply == null) {
            System.out.println("< (no reply within 15 s)");
        } else if (reply.notImplemented) {
            System.out.println("< not implemented");
        } else if (reply.errorCode != null) {
            System.out.println("< error " + reply.errorCode + ": " + reply.errorMessage);
        } else {
            System.out.println("< " + JSONObject.wrap(reply.value));
        }
        startRequestedScreen();
    }

    private void postToPage(String action, String params) {
        if (container == null || containerFinished) {
            System.out.println("< (no open container: call open first)");
            return;
        }
        String id = String.valueOf(++nextCallbackId);
        container.post(action, params, id);
        JSONObject[] reply = new JSONObject[1];
        LiveHarness.await(() -> (reply[0] = LiveContainer.findReply(id)) != null, 30_000);
        System.out.println(reply[0] == null ? "< (no reply within 15 s)" : "< " + reply[0]);
        startRequestedScreen();
    }

    /**
     * Android's part: a container screen the app asked for is started and the engine loads its
     * page; any other activity asked for (the pay page, a browser) is only printed.
     */
    private void startRequestedScreen() {
        Intent next;
        while ((next = shadowOf(host.get()).peekNextStartedActivity()) != null) {
            String screen = next.getComponent() == null ? "" : next.getComponent().getClassName();
            if (screen.startsWith("com.zb.live.sdk.LiveContainer")) {
                container = LiveContainer.startedFrom(host.get());
                containerFinished = false;
                System.out.println("  started " + next.getComponent().getShortClassName() + ", page loaded: " + container.pageLoaded());
            } else {
                shadowOf(host.get()).getNextStartedActivity();
                System.out.println("  asked Android to start " + next.toUri(0));
            }
        }
    }

    private void printWhatCameBack() {
        for (DartSide.Received call : dart.drain()) {
            System.out.println("  to Dart: " + call.channel + " " + call.method + " " + JSONObject.wrap(call.arguments));
        }
        if (container != null && !containerFinished && container.activity().isFinishing()) {
            containerFinished = true;
            System.out.println("  container screen finished");
        }
    }

    /** JSON values as the standard codec carries them: maps, lists, strings, numbers, booleans. */
    private static Object toDart(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toDart(object.get(key)));
            }
            return map;
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toDart(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
