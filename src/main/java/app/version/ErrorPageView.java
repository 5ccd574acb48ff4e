/*
 * Builds a full-size error panel inside the host view group and keeps it hidden until a failed
 * load needs it. The panel holds a title, a reload button, a back button that runs the close
 * action, and a version label. showVersion marks the page as loaded and drops everything queued on
 * mainHandler. It then fills the label from the versionInfo supplier and shows the panel through
 * setVisible, which also passes the new visibility to onVisibilityChanged. TimeoutChecker reads
 * generation and loaded to decide whether to show this page.
 */
package app.version;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.live.anim.ActionClickListener;
import app.live.container.LiveEventHandler;
import app.live.container.RoomFragmentAction;

import manifest.ManifestEntry;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class ErrorPageView {
    public final RoomFragmentAction onBack;
    public final LiveEventHandler onReload;
    public final LiveEventHandler onVisibilityChanged;
    public final RoomFragmentAction versionInfo;
    public final ViewGroup host;
    public final Context context;
    public final LinearLayout container;
    public final TextView versionView;
    public final Button reloadButton;
    /**
     * Bound to the main looper. showVersion removes every pending callback and message posted
     * through this handler.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String pageUrl = "";
    /**
     * A TimeoutChecker acts only when its expected value still equals this counter.
     */
    public int generation;
    /**
     * Starts true, so a TimeoutChecker does nothing until this is set to false.
     */
    public boolean loaded = true;
    public boolean loading;

    /**
     创建异常页面视图并附加到容器视图。
     */
    public ErrorPageView(ViewGroup host, boolean dark, RoomFragmentAction versionInfo, LiveEventHandler onReload, RoomFragmentAction onBack, RoomFragmentAction close, LiveEventHandler onVisibilityChanged) {
        Intrinsics.checkNotNullParameter(host, "host");
        this.host = host;
        this.versionInfo = versionInfo;
        this.onReload = onReload;
        this.onBack = onBack;
        this.onVisibilityChanged = onVisibilityChanged;
        Context c = host.getContext();
        this.context = c;
        // -1 is opaque white as an ARGB int, used for the title on the dark theme.
        int textColor = dark ? -1 : Color.rgb(25, 30, 38);
        int versionColor = dark ? -3355444 : -12303292;
        LinearLayout l = new LinearLayout(c);
        // Orientation 1 is LinearLayout.VERTICAL and gravity 17 is Gravity.CENTER, so the children
        // stack in the middle of the panel.
        l.setOrientation(1);
        l.setGravity(17);
        l.setPadding(dpToPx(24), dpToPx(32), dpToPx(24), dpToPx(32));
        l.setBackgroundColor(dark ? Color.rgb(5, 18, 25) : Color.rgb(246, 246, 249));
        // Being clickable lets the panel consume touches instead of passing them to the views
        // beneath it.
        l.setClickable(true);
        // 8 is View.GONE, so the panel starts hidden and takes no layout space until
        // setVisible(true).
        l.setVisibility(8);
        // A 48dp elevation draws the panel above siblings that have lower elevation.
        l.setElevation(dpToPx(48));
        LinearLayout container = l;
        this.container = container;
        TextView version = new TextView(c);
        version.setTextSize(12.0f);
        version.setGravity(17);
        version.setTextColor(versionColor);
        version.setPadding(0, dpToPx(24), 0, dpToPx(12));
        version.setContentDescription("复制当前版本信息");
        version.setOnClickListener(new CopyVersionListener(version, this, 0));
        this.versionView = version;
        Button reload = new Button(c);
        reload.setText("重新加载");
        reload.setOnClickListener(new CopyVersionListener(reload, this, 1));
        this.reloadButton = reload;
        TextView title = new TextView(c);
        title.setText("页面加载失败，请重试");
        title.setTextSize(18.0f);
        title.setGravity(17);
        title.setTextColor(textColor);
        title.setPadding(0, 0, 0, dpToPx(20));
        // The order of the addView calls sets the top-to-bottom order: title, reload, back, then
        // version.
        container.addView(title);
        container.addView(reload);
        Button backBtn = new Button(c);
        backBtn.setText("返回");
        backBtn.setOnClickListener(new ActionClickListener(5, close));
        container.addView(backBtn);
        container.addView(version);
        // -1 is MATCH_PARENT for both width and height, so the panel covers the whole host.
        host.addView(container, new ViewGroup.LayoutParams(-1, -1));
    }

    // Strips the fragment and the query from the URL
    public static String sanitizeUrl(String url) {
        // Null is treated as an empty string, so the result is never null.
        if (url == null) {
            url = "";
        }
        // The fragment is cut first, and the whole string is kept when there is no '#'. For
        // example, "/page?id=1#top" becomes "/page?id=1", and the next line turns it into "/page".
        String s = StringsKt.substringBefore(url, '#', url);
        // Because the '#' cut happens first, "a#b?c" becomes "a".
        return StringsKt.substringBefore(s, '?', s);
    }

    /**
     * Multiplies by the screen density and truncates. For example, 24 at density 2.75 gives 66.
     */
    public final int dpToPx(int size) {
        Context c = this.context;
        return (int) (size * c.getResources().getDisplayMetrics().density);
    }

    /**
     在错误页面显示当前版本信息。
     */
    public final void showVersion() {
        this.loaded = true;
        // Clearing the handler means runnables queued earlier cannot fire after the page has been
        // shown.
        this.mainHandler.removeCallbacksAndMessages(null);
        this.reloadButton.setEnabled(true);
        RoomFragmentAction roomFragmentAction = this.versionInfo;
        // The supplier returns Object, so the result is cast to ManifestEntry.
        ManifestEntry entry = (ManifestEntry) roomFragmentAction.invoke();
        // The label is this fixed heading, a newline, then the text returned by the entry's a().
        String version = "当前版本（H5 为尝试加载的版本）\n" + entry.a();
        this.versionView.setText(version);
        setVisible(true);
    }

    /**
     更新错误页面可见性并通知状态回调。
     */
    public final void setVisible(boolean z) {
        // 0 is View.VISIBLE and 8 is View.GONE.
        int visibility = z ? 0 : 8;
        this.container.setVisibility(visibility);
        if (z) {
            // Only when showing, the panel is moved to the end of the host's children so it draws
            // on top.
            this.container.bringToFront();
        }
        LiveEventHandler liveEventHandler = this.onVisibilityChanged;
        Boolean valueOf = Boolean.valueOf(z);
        // The callback runs on every call, including when the visibility value has not changed.
        liveEventHandler.invoke(valueOf);
    }
}
