/*
 * Bridges the Flutter method channel "zqf/live" to the native LiveSDK, mapping each method name to
 * an SDK call and answering through the channel result. Engine attach creates the channel and
 * stores the context, while the activity callbacks track the foreground activity that the open
 * calls need. initialize merges Dart arguments with manifest meta-data credentials, puts a
 * ChannelCallback into the lazy sdkWrapper and registers a forwarder as the SDK container
 * callback, leaving its reply to InitResultCallback. Failures are reported as success maps with
 * code -1 rather than channel errors.
 */
package app.livesdk

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import app.bridge.InitResultCallback
import app.callback.InitCallback
import app.channel.ChannelCallback
import app.data.prefs.SdkFactory
import app.util.CallbackAdapter
import com.zb.live.sdk.LiveConfig
import com.zb.live.sdk.LiveSDK
import com.zb.live.sdk.LiveTheme
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import kotlin.jvm.internal.Ref

/** Flutter 直播容器桥：把方法通道上的调用转给原生 [LiveSDK]。 */
class LivePlugin : FlutterPlugin, MethodCallHandler, ActivityAware {
    lateinit var channel: MethodChannel
    private var context: Context? = null
    /**
     * Null whenever no activity is attached, including during configuration changes; the open,
     * openRecharge and openBottomTabs branches reject calls in that window.
     */
    private var activity: Activity? = null
    /**
     * Created on first access by the SdkFactory initializer; initialize stores a ChannelCallback
     * in it and engine detach clears it, which also creates it if it was never touched.
     */
    private val sdkWrapper: ChannelHolder by lazy(SdkFactory(1))
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = binding.applicationContext
        channel =
                MethodChannel(binding.binaryMessenger, "zqf/live").also {
                    it.setMethodCallHandler(this)
                }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // 解除容器回调与通道的方法处理器
        sdkWrapper.channel = null
        channel.setMethodCallHandler(null)
        // After this, readBundledConfig returns empty values and initialize answers with the
        // no-context map.
        context = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }

    private data class BundledConfig(val appId: String, val appSecret: String, val debuggable: Boolean)

    /** 读清单 meta-data 里的直播凭证（appId/appSecret/debuggable）。无则全空/false。 */
    private fun readBundledConfig(): BundledConfig {
        val ctx = context ?: return BundledConfig("", "", false)
        val meta =
                try {
                    ctx.packageManager
                            .getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
                            .metaData
                } catch (e: Throwable) {
                    // Any exception while looking up the application info, or a null metaData
                    // bundle, falls back to the same empty config as a missing context.
                    null
                } ?: return BundledConfig("", "", false)
        /**
         * Values are stringified before trimming, so a non-string meta-data entry still reads; a
         * missing key gives an empty string.
         */
        fun ms(key: String): String = meta.get(key)?.toString()?.trim().orEmpty()
        /**
         * For example, a boolean true entry becomes "true" and an integer 1 becomes "1", both
         * enabling debuggable; any other value is false.
         */
        val dbg = ms("com.zqf.live.DEBUGGABLE")
        return BundledConfig(
                appId = ms("com.zqf.live.APP_ID"),
                appSecret = ms("com.zqf.live.APP_SECRET"),
                debuggable = dbg == "1" || dbg.equals("true", ignoreCase = true),
        )
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        try {
            when (call.method) {
                // 能力检测：恒 true
                "isAvailable" -> result.success(true)

                // 读清单内置凭证
                "bundledConfig" -> {
                    val c = readBundledConfig()
                    // Only whether a secret exists is reported; the secret string itself is not
                    // sent back over the channel.
                    result.success(mapOf("appId" to c.appId, "hasSecret" to c.appSecret.isNotEmpty(), "debuggable" to c.debuggable))
                }

                // 初始化 SDK。appId/appSecret/debuggable 先取 Dart 入参（非空），否则用清单内置凭证兜底；hostUid 只取入参。
                "initialize" -> {
                    val ctx = context
                    if (ctx == null) {
                        // Setup failures are answered as success maps with code -1, so Dart has to
                        // inspect code instead of catching a platform error.
                        result.success(mapOf("code" to -1, "message" to "no application context", "data" to null))
                        return
                    }
                    val bundled = readBundledConfig()
                    // An absent or empty argument becomes the manifest value; for example, Dart
                    // passing appId "" while the manifest APP_ID is set uses the manifest one.
                    val appId = call.argument<String>("appId").orEmpty().ifEmpty { bundled.appId }
                    val appSecret = call.argument<String>("appSecret").orEmpty().ifEmpty { bundled.appSecret }
                    // Unlike the strings, an explicit false from Dart is kept; only a missing
                    // argument falls back to the manifest flag.
                    val debuggable = call.argument<Boolean>("debuggable") ?: bundled.debuggable
                    val hostUid = call.argument<String>("hostUid").orEmpty()
                    // appId 或 hostUid 为空 → 直接失败，不初始化
                    if (appId.isEmpty() || hostUid.isEmpty()) {
                        // appSecret may still be empty here and initialization goes on; hostUid
                        // has no manifest fallback, so omitting it always ends here.
                        result.success(mapOf("code" to -1, "message" to "NO_CONFIG: appId / hostUid 不能为空(dart-define 与 manifest meta-data 都没有凭证)", "data" to null))
                        return
                    }
                    // 容器回调经 sdkWrapper 转发
                    sdkWrapper.channel = ChannelCallback(5, this)
                    // A fresh flag for each call, handed to InitResultCallback together with
                    // result; this branch sends no reply itself on the success path, and a missing
                    // dark argument selects the dark theme.
                    val replied = Ref.BooleanRef()
                    val theme = if (call.argument<Boolean>("dark") ?: true) LiveTheme.DARK else LiveTheme.LIGHT
                    LiveSDK.initialize(
                            ctx.applicationContext,
                            LiveConfig(appId, hostUid, appSecret, debuggable),
                            theme,
                            InitCallback(1, InitResultCallback(this, replied, result, 1)),
                    )
                    // Registered after the initialize call, wrapping the same sdkWrapper that
                    // holds the ChannelCallback.
                    LiveSDK.setContainerCallback(LiveCallbackForwarder(sdkWrapper))
                }

                // 打开直播房间（须先 initialize）
                "open" -> {
                    // return result.success(...) both answers and leaves onMethodCall; the
                    // activity check runs before the initialization check, so with neither in
                    // place Dart sees "no foreground activity".
                    val act = activity ?: return result.success(BridgeResult(-1, "no foreground activity").toMap())
                    if (!LiveSDK.isInitialized()) return result.success(BridgeResult(-1, "NOT_INITIALIZED").toMap())
                    LiveSDK.open(act)
                    result.success(BridgeResult(0).toMap())
                }

                // 打开充值中心
                "openRecharge" -> {
                    val act = activity ?: return result.success(BridgeResult(-1, "no foreground activity").toMap())
                    val dark = call.argument<Boolean>("dark") ?: true
                    if (!LiveSDK.isInitialized()) return result.success(BridgeResult(-1, "NOT_INITIALIZED").toMap())
                    LiveSDK.openRecharge(act, if (dark) LiveTheme.DARK else LiveTheme.LIGHT)
                    result.success(BridgeResult(0).toMap())
                }

                // 打开底部 tab 页
                "openBottomTabs" -> {
                    val act = activity ?: return result.success(BridgeResult(-1, "no foreground activity").toMap())
                    if (!LiveSDK.isInitialized()) return result.success(BridgeResult(-1, "NOT_INITIALIZED").toMap())
                    LiveSDK.openBottomTabs(act)
                    result.success(BridgeResult(0).toMap())
                }

                // 查询钱包余额
                "getWalletBalance" -> {
                    // This branch returns without replying; result is handed to
                    // WalletResultCallback inside a CallbackAdapter.
                    LiveSDK.getWalletBalance(CallbackAdapter(9, WalletResultCallback(this, 0, result)))
                }

                // 关闭直播
                "close" -> {
                    LiveSDK.close()
                    result.success(null)
                }

                // 把系统返回交给 SDK，回传其结果
                "handleBack" -> {
                    result.success(LiveSDK.handleBack())
                }

                // 查询 SDK 状态：是否已初始化 / 是否鉴权就绪
                "state" ->
                        result.success(
                                mapOf(
                                        "available" to true,
                                        "initialized" to LiveSDK.isInitialized(),
                                        "authReady" to LiveSDK.isAuthReady(),
                                ),
                        )

                else -> result.notImplemented()
            }
        } catch (e: Throwable) {
            // A Throwable thrown synchronously by any branch, including from LiveSDK calls,
            // becomes a code -1 map whose message joins the exception's simple class name and
            // message, e.g. "IllegalStateException: boom".
            result.success(
                    mapOf(
                            "code" to -1,
                            "message" to "${e.javaClass.simpleName}: ${e.message}",
                            "data" to null,
                    ),
            )
        }
    }
}
