// Stand-in for the record plug-in's RecorderWrapper (obfuscated): recorder f, event channels b and d.
package M4;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class e_2 {
    /** Stand-in for the record plug-in's IRecorder (obfuscated). */
    public interface Recorder {
        void dispose();

        boolean a();

        void cancel();

        void resume();

        boolean d();

        void b(c_2 stopCallback);

        void pause();

        List<Double> c();
    }

    /** Stand-in for a Flutter EventChannel (obfuscated): Y sets the stream handler. */
    public static final class Channel {
        public Object streamHandler;

        public void Y(Object handler) {
            streamHandler = handler;
        }
    }

    /** Plain recorder: keeps state, no audio. */
    public static final class StateRecorder implements Recorder {
        public boolean recording;
        public boolean paused;

        @Override
        public void dispose() {
            recording = false;
            paused = false;
        }

        @Override
        public boolean a() {
            return recording;
        }

        @Override
        public void cancel() {
            recording = false;
            paused = false;
        }

        @Override
        public void resume() {
            paused = false;
        }

        @Override
        public boolean d() {
            return paused;
        }

        @Override
        public void b(c_2 stopCallback) {
            recording = false;
            paused = false;
            reply(stopCallback.result, null);
        }

        @Override
        public void pause() {
            paused = true;
        }

        @Override
        public List<Double> c() {
            ArrayList<Double> amplitude = new ArrayList<>();
            amplitude.add(-160.0);
            amplitude.add(-160.0);
            return amplitude;
        }
    }

    public final Context context;
    public final String recorderId;
    public final Object messenger;
    public Channel b = new Channel();
    public Channel d = new Channel();
    public Recorder f;
    public Object config;

    public e_2(Context context, String recorderId, Object messenger) {
        this.context = context;
        this.recorderId = recorderId;
        this.messenger = messenger;
    }

    /** Stops listening to recorder state events. */
    public void b() {
    }

    /** Starts recording with the parsed config and answers the result. */
    public void c(Object config, Object result) {
        this.config = config;
        if (f == null) {
            f = new StateRecorder();
        }
        ((StateRecorder) f).recording = true;
        reply(result, null);
    }

    /** Stops listening to amplitude events. */
    public void e() {
    }

    /** Answers a Flutter result object through its success(Object) method. */
    public static void reply(Object result, Object value) {
        if (result == null) {
            return;
        }
        try {
            result.getClass().getMethod("success", Object.class).invoke(result, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
