package app.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import com.example.flutter_demo.MainActivity;

/**
 * Watches the system settings while volume listening is on. Any system setting change reaches
 * onChange, so only a change of the media volume is passed on to the activity.
 */
public final class SettingsObserver extends ContentObserver {
    public final MainActivity activity;
    /** The media volume last reported to Dart; -1 before the first report. */
    public int lastVolume = -1;

    public SettingsObserver(MainActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        AudioManager audioManager = (AudioManager) this.activity.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != this.lastVolume) {
            this.activity.notifyVolumeChanged();
        }
    }
}
