/*
 * Checks how PackageRuntime handles the H5 package. It covers the bundled install on the first
 * initialize, the silent update from the test server that moves the entry URL, and updates that
 * are refused or unwrapped. Each test starts a LiveHarness whose server publishes packages and
 * inspects the install folder under the app's files. A runtime built afterwards reads the state
 * that earlier ones wrote.
 */
package app.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sdk.runtime.SdkRuntime;
import server.H5Package;
import support.LiveHarness;

/** The H5 package: bundled install on first run, the silent update, and the packages it refuses. */
@RunWith(RobolectricTestRunner.class)
public class PackageUpdateTest {
    private LiveHarness harness;
    private File packages;

    @Before
    public void setUp() {
        harness = LiveHarness.start();
        packages = new File(LiveHarness.app().getFilesDir(), "live_runtime/packages");
    }

    @After
    public void tearDown() {
        harness.close();
    }

    private String entryOf(String version) {
        // The entry URL expected for an installed version: a file URL to its index.html.
        return "file://" + new File(packages, version + "/index.html").getAbsolutePath();
    }

    /** A package runtime as initialize builds it, asking the server's API host for updates. */
    private static PackageRuntime newRuntime() {
        // The API host is fixed, and the second supplier always answers null.
        return new PackageRuntime(LiveHarness.app(), () -> "https://staging.example", () -> null);
    }

    @Test
    public void initializeInstallsBundledPackageThenSilentUpdateMovesEntry() {
        assertEquals("true:null", harness.initialize());

        // The server holds 1.1.0 (code 2); the assets bundle 1.0.0 (code 1).
        assertTrue(LiveHarness.await(() -> SdkRuntime.INSTANCE.getPackages().ensureEntryUrl().equals(entryOf("1.1.0")), 30_000));
        assertTrue(new File(packages, "1.0.0/manifest.json").isFile());
        SharedPreferences state = LiveHarness.app().getSharedPreferences("live_runtime_state", 0);
        // After the update the saved state holds the new version and code and keeps the bundled
        // version as previous; the bundled files stay on disk.
        assertEquals("1.1.0", state.getString("current_version", null));
        assertEquals(2L, state.getLong("current_version_code", 0L));
        assertEquals("1.0.0", state.getString("previous_version", null));
    }

    @Test
    public void refusedPackagesKeepCurrentPackage() {
        // A first runtime installs 1.1.0; a second one built afterwards must find it from the
        // saved state.
        newRuntime().startSilentUpdate();
        PackageRuntime runtime = newRuntime();
        assertEquals(entryOf("1.1.0"), runtime.ensureEntryUrl());

        // A higher version with a bad checksum is not installed: the entry stays on 1.1.0, checked
        // right after the call with no wait, and no version folder is left.
        harness.server.publishH5Package("1.2.0", 3, H5Package.Variant.WRONG_SHA256);
        runtime.startSilentUpdate();
        assertEquals(entryOf("1.1.0"), runtime.ensureEntryUrl());
        assertFalse(new File(packages, "1.2.0").exists());

        // A package whose entries point outside its folder is refused too: nothing is written
        // beside the packages, no version folder remains, and a fresh runtime still sees 1.1.0.
        harness.server.publishH5Package("1.3.0", 4, H5Package.Variant.ZIP_SLIP);
        runtime.startSilentUpdate();
        assertEquals(entryOf("1.1.0"), runtime.ensureEntryUrl());
        assertFalse(new File(packages, "escaped.txt").exists());
        assertFalse(new File(packages, "1.3.0").exists());
        assertEquals(entryOf("1.1.0"), newRuntime().ensureEntryUrl());
    }

    @Test
    public void wrappedPackageIsUnwrapped() {
        // The wrapped variant's files are moved up, so manifest.json sits directly in the version
        // folder.
        harness.server.publishH5Package("1.2.0", 3, H5Package.Variant.WRAPPED);
        PackageRuntime runtime = newRuntime();
        runtime.startSilentUpdate();
        assertEquals(entryOf("1.2.0"), runtime.ensureEntryUrl());
        assertTrue(new File(packages, "1.2.0/manifest.json").isFile());
    }
}
