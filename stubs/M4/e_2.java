// Stand-in for the record plug-in's RecorderWrapper under its obfuscated name (Flutter plug-in; no registry serves it): a recorder that keeps state, with no audio device behind it.
package M4;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public final class e_2 {
    /** The recorder of the current recording; null before the first start and after dispose. */
    public Recorder f;
    /** The state event channel. */
    public Events b;
    /** The recorded-data event channel. */
    public Events d;

    private final Context context;
    private final String recorderId;

    public e_2(Context context, String recorderId, N5.f_2 messenger) {
        this.context = context;
        this.recorderId = recorderId;
        this.b = new Events(messenger, "com.llfbandit.record/events/" + recorderId);
        this.d = new Events(messenger, "com.llfbandit.record/eventsRecord/" + recorderId);
    }

    /** Starts a recording with the config, replacing a running one; answers success. */
    public void c(app.bootstrap.y0_2.Config config, J4.c_2 result) {
        Recorder previous = f;
        if (previous != null) {
            previous.dispose();
        }
        Recorder recorder = new Recorder(config.a);
        recorder.state = Recorder.RECORDING;
        f = recorder;
        result.success(null);
    }

    /** Clean-up after cancel and dispose: a cancelled or disposed recorder is dropped. */
    public void b() {
        Recorder recorder = f;
        if (recorder != null && recorder.state == Recorder.STOPPED) {
            f = null;
        }
    }

    /** Clean-up after stop and dispose: a stopped recorder is dropped. */
    public void e() {
        Recorder recorder = f;
        if (recorder != null && recorder.state == Recorder.STOPPED) {
            f = null;
        }
    }

    /** An event channel; Y sets its stream handler, null clears it. */
    public static final class Events {
        private final N5.f_2 messenger;
        private final String name;
        private Object streamHandler;

        Events(N5.f_2 messenger, String name) {
            this.messenger = messenger;
            this.name = name;
        }

        public void Y(Object handler) {
            this.streamHandler = handler;
        }
    }

    public static final class Recorder {
        static final int STOPPED = 0;
        static final int RECORDING = 1;
        static final int PAUSED = 2;

        private final String path;
        int state = STOPPED;

        Recorder(String path) {
            this.path = path;
        }

        /** isRecording */
        public boolean a() {
            return state == RECORDING || state == PAUSED;
        }

        /** isPaused */
        public boolean d() {
            return state == PAUSED;
        }

        public void pause() {
            if (state == RECORDING) {
                state = PAUSED;
            }
        }

        public void resume() {
            if (state == PAUSED) {
                state = RECORDING;
            }
        }

        public void cancel() {
            state = STOPPED;
        }

        /** stop: the callback gets the output path. */
        public void b(c_2 callback) {
            state = STOPPED;
            callback.a(path);
        }

        /** The amplitude as [current, max] in dBFS; silence with no device. */
        public List<Double> c() {
            return Arrays.asList(-160.0, -160.0);
        }

        public void dispose() {
            state = STOPPED;
        }
    }
}
