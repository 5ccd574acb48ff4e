package live.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zb.live.sdk.feed.LiveSpinnerView;

/**
 * One slot of LiveFeedPager: the room's video texture under its cover image, with the title and
 * host name at the bottom and the mask, hint, lock, error and loading layers on top. The pager
 * decides what is shown; the card only keeps its views and the flags of the room bound to it.
 */
public final class LiveCardView extends FrameLayout {
    public final TextureView videoView;
    public final ImageView coverView;
    public final View maskView;
    public final TextView hintView;
    public final View lockView;
    public final TextView errorView;
    public final TextView titleView;
    public final TextView hostNameView;
    public final LiveSpinnerView loadingView;

    /** Room bound to this card; "" when the slot is empty. */
    public String boundRoomId = "";
    /** Same id as boundRoomId, read by the room-state queries. */
    public String cardKey = "";
    /** Cover image URL of the bound room. */
    public String coverUrl = "";
    public boolean live = true;
    public boolean frameReady;
    public boolean videoRevealed;
    /** Set once the access placeholder image is on coverView; clearCover resets it. */
    public boolean placeholderApplied;

    public LiveCardView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        LayoutParams full = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        videoView = new TextureView(context);
        addView(videoView, new LayoutParams(full));

        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(full));

        maskView = new View(context);
        maskView.setBackgroundColor(Color.argb(160, 0, 0, 0));
        maskView.setVisibility(GONE);
        addView(maskView, new LayoutParams(full));

        float density = getResources().getDisplayMetrics().density;

        lockView = new ImageView(context);
        ((ImageView) lockView).setImageResource(android.R.drawable.ic_lock_lock);
        lockView.setVisibility(GONE);
        int lockSize = (int) (48 * density);
        addView(lockView, new LayoutParams(lockSize, lockSize, Gravity.CENTER));

        hintView = new TextView(context);
        hintView.setTextColor(Color.WHITE);
        hintView.setGravity(Gravity.CENTER);
        hintView.setVisibility(GONE);
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        errorView = new TextView(context);
        errorView.setTextColor(Color.WHITE);
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(GONE);
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        loadingView = new LiveSpinnerView(context, null);
        loadingView.setVisibility(GONE);
        int spinnerSize = (int) (36 * density);
        addView(loadingView, new LayoutParams(spinnerSize, spinnerSize, Gravity.CENTER));

        LinearLayout info = new LinearLayout(context);
        info.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * density);
        info.setPadding(pad, pad, pad, pad * 5);
        hostNameView = new TextView(context);
        hostNameView.setTextColor(Color.WHITE);
        hostNameView.setTextSize(16f);
        titleView = new TextView(context);
        titleView.setTextColor(Color.argb(220, 255, 255, 255));
        titleView.setTextSize(14f);
        info.addView(hostNameView);
        info.addView(titleView);
        addView(info, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Shows the video and hides the cover when reveal is true, and the reverse otherwise.
     */
    public static void revealVideo(LiveCardView card, boolean reveal) {
        if (reveal) {
            card.showVideo();
        } else {
            card.showCover();
        }
    }

    /**
     * Hides the cover over the video texture.
     */
    public final void showVideo() {
        videoRevealed = true;
        videoView.setVisibility(VISIBLE);
        coverView.setVisibility(GONE);
    }

    /**
     * Puts the bound room's cover over the video. A cached cover is shown at once; otherwise it is
     * downloaded on BitmapLoader's executor and applied if the card still shows the same cover.
     */
    public final void showCover() {
        videoRevealed = false;
        coverView.setVisibility(VISIBLE);
        final String url = coverUrl;
        if (url == null || url.trim().isEmpty()) {
            return;
        }
        Bitmap cached = BitmapLoader.getCached(url);
        if (cached != null) {
            placeholderApplied = false;
            coverView.setImageBitmap(cached);
            return;
        }
        BitmapLoader.decodeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = BitmapLoader.load(url);
                if (bitmap == null) {
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(coverUrl) && !placeholderApplied) {
                            coverView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Drops the cover image, including the access placeholder.
     */
    public final void clearCover() {
        coverView.setImageDrawable(null);
        placeholderApplied = false;
    }

    public final void setLoadingVisible(boolean visible) {
        loadingView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The spinner shows while the page is loading the entitlement of this card's room.
     */
    public final void setEntitlementLoading(boolean loading) {
        setLoadingVisible(loading);
    }
}
