package com.zb.live.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sdk.runtime.SdkRuntime;
import support.LiveHarness;

/** LiveSDK.getWalletBalance against the backend's wallets. */
@RunWith(RobolectricTestRunner.class)
public class WalletBalanceTest {
    private LiveHarness harness;

    @Before
    public void setUp() {
        harness = LiveHarness.start();
    }

    @After
    public void tearDown() {
        harness.close();
    }

    /** Asks for the balance and returns "code message diamond/debt", checking it came on the main thread. */
    private static String walletBalance() {
        AtomicReference<String> result = new AtomicReference<>();
        LiveSDK.getWalletBalance((code, message, balance) -> {
            assertTrue(LiveHarness.onMainThread());
            result.set(code + " " + message + " " + balance.getDiamond() + "/" + balance.getDiamondDebt());
        });
        assertTrue(LiveHarness.await(() -> result.get() != null, 30_000));
        return result.get();
    }

    @Test
    public void balanceReachesTheCallback() {
        harness.server.setWallet("wallet-user", 250, 40);
        harness.initialize(new LiveConfig(LiveHarness.APP_ID, "wallet-user", LiveHarness.APP_SECRET, false));

        assertEquals("0 ok 250/40", walletBalance());
    }

    @Test
    public void unknownUserGetsAnEmptyBalanceAndStaysUnregistered() throws Exception {
        harness.initialize(new LiveConfig(LiveHarness.APP_ID, "new-wallet-user", LiveHarness.APP_SECRET, true));

        // The wallet read logs in with auto_register=false: the server refuses, the failure is 0/0.
        assertEquals("0 ok 0/0", walletBalance());
        assertNull(harness.server.wallet("new-wallet-user"));

        // The program's own log-in (as the container does it) registers the user; the wallet then reads.
        LiveHarness.offMain(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> SdkRuntime.auth.ensureValidAccessToken(null, continuation)), 30_000);
        assertEquals("0 ok " + server.LiveServer.WELCOME_DIAMONDS + "/0", walletBalance());
    }
}
