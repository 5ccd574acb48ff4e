/*
 * Drives MainActivity's host channels from a simulated Dart side under Robolectric and checks each
 * reply against the Android state it changes. Each test starts a LiveHarness, launches the
 * activity and wraps its Flutter engine in a DartSide. The DartSide sends method calls and records
 * the calls that come back on listened channels, and tearDown closes the harness. The call and
 * value helpers turn a missing reply or an error code into a test failure. Media-picker tests send
 * without waiting, answer the picker activity through the shadow activity, and only then collect
 * the reply.
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.WindowManager;
import com.example.flutter_demo.MainActivity;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import support.DartSide;
import support.LiveHarness;

/** The host app's channels (PlatformCallHandler kinds 0-5) as Dart calls them on MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HostChannelsTest {
    /**
     * Channel names the tests call; each must equal the name the host registers.
     */
    private static final String VOLUME = "flutter_demo/volume";
    private static final String ICON = "flutter_demo/app_icon";
    private static final String SOFT_INPUT = "flutter_demo/soft_input";
    private static final String INSTALL_CHANNEL = "flutter_demo/install_channel";
    private static final String DEVICE_ID = "flutter_demo/device_id";
    private static final String MEDIA = "flutter_demo/media_picker";

    private LiveHarness harness;
    private MainActivity activity;
    private DartSide dart;

    @Before
    public void setUp() {
        harness = LiveHarness.start();
        activity = LiveHarness.launch(MainActivity.class).get();
        dart = new DartSide(activity.getFlutterEngine());
        // Only the volume channel is listened to, so only its calls back to Dart show up in
        // drain().
        dart.listen(VOLUME);
    }

    @After
    public void tearDown() {
        harness.close();
    }

    /**
     * Fails the test when the call gets no reply at all; an error reply is still returned so tests
     * can check its code.
     */
    private DartSide.Reply call(String channel, String method, Object arguments) {
        DartSide.Reply reply = dart.call(channel, method, arguments);
        assertNotNull("no reply to " + method, reply);
        return reply;
    }

    /**
     * Stricter than call: an error reply fails the test with the reply's text, otherwise the
     * reply's value is returned.
     */
    private Object value(String channel, String method, Object arguments) {
        DartSide.Reply reply = call(channel, method, arguments);
        assertNull(method + " failed: " + reply, reply.errorCode);
        return reply.value;
    }

    @Test
    public void volumeListeningSendsTheMediaVolume() {
        AudioManager audio = activity.getSystemService(AudioManager.class);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // With the music stream at its maximum, enabling listening sends the level as a fraction
        // of the maximum, so Dart receives 1.0 right after the call returns.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        assertNull(value(VOLUME, "setListening", Map.of("enabled", true)));
        assertEquals(1.0, dart.drain().get(0).arguments);

        // The system reports the volume change as a settings change.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // The change is posted by hand on the settings URI, and the main looper is run so that the
        // notification is delivered before draining.
        activity.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        shadowOf(activity.getMainLooper()).idle();
        List<DartSide.Received> changes = dart.drain();
        assertEquals("onVolumeChanged", changes.get(0).method);
        assertEquals(0.0, changes.get(0).arguments);

        // After listening is turned off, the same change sends nothing to Dart.
        assertNull(value(VOLUME, "setListening", Map.of("enabled", false)));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        activity.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(dart.drain().isEmpty());
    }

    @Test
    public void setIconEnablesOnlyTheChosenAlias() {
        PackageManager packages = activity.getPackageManager();
        ComponentName standard = new ComponentName(activity, "com.example.flutter_demo.MainActivityDefault");
        ComponentName first = new ComponentName(activity, "com.example.flutter_demo.MainActivityIcon1");
        // Support is reported, and with no alias icon chosen yet getCurrentIcon gives null.
        assertEquals(true, value(ICON, "isSupported", null));
        assertNull(value(ICON, "getCurrentIcon", null));

        assertEquals(true, value(ICON, "setIcon", Map.of("iconName", "1")));
        assertEquals("1", value(ICON, "getCurrentIcon", null));
        // Choosing "1" enables its alias and disables the default alias.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packages.getComponentEnabledSetting(first));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packages.getComponentEnabledSetting(standard));

        // An icon no alias stands for changes nothing; "0" goes back to the default icon.
        assertEquals(false, value(ICON, "setIcon", Map.of("iconName", "7")));
        assertEquals("1", value(ICON, "getCurrentIcon", null));
        // Going back to "0" re-enables the default alias, and getCurrentIcon returns to null.
        assertEquals(true, value(ICON, "setIcon", Map.of("iconName", "0")));
        assertNull(value(ICON, "getCurrentIcon", null));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packages.getComponentEnabledSetting(standard));
    }

    @Test
    public void setSoftInputModeSetsTheWindowsAdjustMode() {
        assertNull(value(SOFT_INPUT, "setSoftInputMode", Map.of("mode", "nothing")));
        // softInputMode also carries the state bits, so only the adjust bits are compared.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING,
                activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);
        assertNull(value(SOFT_INPUT, "setSoftInputMode", Map.of("mode", "resize")));
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
                activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);
    }

    @Test
    public void getChannelReadsTheChannelWrittenIntoTheApk() throws IOException {
        // Before sourceDir is redirected no channel is found, and the reply is null rather than an
        // error.
        assertNull(value(INSTALL_CHANNEL, "getChannel", null));
        File apk = new File(activity.getCacheDir(), "base.apk");
        Files.write(apk.toPath(), apkWithChannel("{\"channel\":\"store-7\",\"campaign\":\"spring\"}"));
        // getChannel reads whichever file sourceDir names at call time, so repointing it is
        // enough; only the channel field of the JSON comes back.
        activity.getApplicationInfo().sourceDir = apk.getPath();
        assertEquals("store-7", value(INSTALL_CHANNEL, "getChannel", null));
    }

    @Test
    public void deviceIdentifiers() {
        // getAndroidId returns this secure setting as is.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        assertEquals("a1b2c3d4", value(DEVICE_ID, "getAndroidId", null));
        String deviceId = (String) value(DEVICE_ID, "getVueDeviceId", null);
        // The derived id is 40 lowercase hex characters and is the same on a second call, but it
        // changes once the Android ID changes.
        assertTrue(deviceId, deviceId.matches("[0-9a-f]{40}"));
        assertEquals(deviceId, value(DEVICE_ID, "getVueDeviceId", null));
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "e5f6");
        assertFalse(deviceId.equals(value(DEVICE_ID, "getVueDeviceId", null)));
    }

    @Test
    public void externalUuidIsKeptInDownloads() {
        // Nothing is stored yet, so the read gives null rather than an error.
        assertNull(value(DEVICE_ID, "readExternalUuid", Map.of("fileName", "device.uuid")));
        assertEquals(true, value(DEVICE_ID, "writeExternalUuid", Map.of("fileName", "device.uuid", "content", "4f0c-uuid")));
        assertEquals("4f0c-uuid", value(DEVICE_ID, "readExternalUuid", Map.of("fileName", "device.uuid")));
        // Missing content is rejected with INVALID_ARGS; a file name that climbs out with ../
        // fails the write with WRITE_ERROR.
        assertEquals("INVALID_ARGS", call(DEVICE_ID, "writeExternalUuid", Map.of("fileName", "device.uuid")).errorCode);
        assertEquals("WRITE_ERROR", call(DEVICE_ID, "writeExternalUuid", Map.of("fileName", "../x", "content", "c")).errorCode);
    }

    @Test
    public void pickImagesCopiesAtMostThreePickedImages() throws IOException {
        // Four small files stand for four picked images; the limit asked for is 5, yet only three
        // paths come back.
        Uri[] picked = new Uri[4];
        for (int i = 0; i < picked.length; i++) {
            File file = new File(activity.getFilesDir(), "image" + i);
            Files.write(file.toPath(), ("image " + i).getBytes(StandardCharsets.UTF_8));
            picked[i] = Uri.fromFile(file);
        }
        // send does not wait, because the reply only arrives after the picker activity returns; it
        // is collected later through the AtomicReference.
        AtomicReference<DartSide.Reply> reply = dart.send(MEDIA, "pickImages", Map.of("limit", 5));
        ShadowActivity.IntentForResult pick = awaitPickerRequest();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // Image picking asks for several items at once from the external images collection.
        assertTrue(pick.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        // The picked items go back as ClipData in order 0 to 3, the way a multi-select pick
        // returns them.
        ClipData clip = ClipData.newRawUri("picked", picked[0]);
        for (int i = 1; i < picked.length; i++) {
            clip.addItem(new ClipData.Item(picked[i]));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, result);
        // Each path names a copy whose bytes match the picked file at the same index, so order is
        // kept and the fourth item is dropped.
        List<?> paths = (List<?>) awaitReply(reply).value;
        assertEquals(3, paths.size());
        for (int i = 0; i < 3; i++) {
            assertEquals("image " + i, new String(Files.readAllBytes(new File((String) paths.get(i)).toPath()), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void pickVideoPicksOneVideoAndACancelGivesNoPath() {
        AtomicReference<DartSide.Reply> reply = dart.send(MEDIA, "pickVideo", null);
        ShadowActivity.IntentForResult pick = awaitPickerRequest();
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        assertEquals("video/*", pick.intent.getType());
        // Video picking takes a single item, so no multiple-selection extra is set.
        assertFalse(pick.intent.hasExtra(Intent.EXTRA_ALLOW_MULTIPLE));
        // A cancelled pick is answered with an empty list, not an error.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals(List.of(), awaitReply(reply).value);
    }

    private ShadowActivity.IntentForResult awaitPickerRequest() {
        // The one-element array lets the lambda keep the intent it found; the wait gives up after
        // 30 seconds.
        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        assertTrue(LiveHarness.await(() -> (pick[0] = shadowOf(activity).getNextStartedActivityForResult()) != null, 30_000));
        return pick[0];
    }

    private static DartSide.Reply awaitReply(AtomicReference<DartSide.Reply> reply) {
        // Fails on a timeout, or on an error reply with the reply's text as the message.
        assertTrue("no reply", LiveHarness.await(() -> reply.get() != null, 30_000));
        assertNull(reply.get().toString(), reply.get().errorCode);
        return reply.get();
    }

    /**
     * A minimal APK: a ZIP whose central directory is preceded by an APK Signing Block holding
     * the channel JSON as entry 0x71777777, as the packaging step writes it.
     */
    private static byte[] apkWithChannel(String json) throws IOException {
        ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipBytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(new byte[] {3, 0, 8, 0});
            zip.closeEntry();
        }
        byte[] zip = zipBytes.toByteArray();
        // The ZIP has no comment, so its end-of-central-directory record is its last 22 bytes;
        // offset 16 in that record holds where the central directory starts.
        int eocd = zip.length - 22;
        int centralDirectory = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN).getInt(eocd + 16);
        byte[] value = json.getBytes(StandardCharsets.UTF_8);
        // The size counts the pair's length field, the 4-byte id, the value, the repeated size and
        // the 16-byte magic, but not the leading size field. For the 41-byte JSON of the channel
        // test that is 8+4+41+8+16 = 77, and the block takes 85 bytes.
        long blockSize = 8 + 4 + value.length + 8 + 16;
        ByteBuffer block = ByteBuffer.allocate((int) (8 + blockSize)).order(ByteOrder.LITTLE_ENDIAN);
        // Layout: the leading size, then one pair (its length covering id and value, the id, the
        // value), then the size again and the signing-block magic.
        block.putLong(blockSize).putLong(4 + value.length).putInt(0x71777777).put(value)
                .putLong(blockSize).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        ByteBuffer apk = ByteBuffer.allocate(zip.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        // The block is spliced in directly before the central directory, where a reader of the
        // signing block looks for it.
        apk.put(zip, 0, centralDirectory).put(block.array()).put(zip, centralDirectory, zip.length - centralDirectory);
        // Both the EOCD and the central directory moved by the block's length, so the offset at
        // EOCD+16 is rewritten to keep the ZIP readable.
        apk.putInt(block.capacity() + eocd + 16, centralDirectory + block.capacity());
        return apk.array();
    }
}
