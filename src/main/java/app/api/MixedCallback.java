/*
 * Groups several unrelated callbacks in one class, and a kind fixed by the constructor picks the
 * branch in apply, b and createExtractors. a looks up a handler registered under its class, and
 * apply maps an input to a value for each kind. b and loadConstructor find optional media3
 * extractor constructors by reflection, and onApplyWindowInsets turns insets into padding.
 */
package app.api;

import G6.m_2;
import G6.n_2;

import K6.j;

import O0.X_2;

import U3.L_2;
import U3.t_2;

import l1.P_2;
import l1.x_2;

import m1.i;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

public final class MixedCallback implements m_2, T3.g_2, R0.c_2, OnApplyWindowInsetsListener, ExtractorsFactory, q.a_2 {
    public final int kind;

    public MixedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public n_2 a(j source) {
        // The map is keyed by class, and Class.cast passes a missing entry through as null but
        // throws ClassCastException for a value of another type.
        Object handlers = source.b.f;
        RequestScopedHandler handler = RequestScopedHandler.class.cast(((Map) handlers).get(RequestScopedHandler.class));
        if (handler != null) {
            return handler;
        }
        return n_2.a;
    }

    @Override
    public void accept(Object obj) {
        // A null b field shows up here as a NullPointerException from getClass.
        P_2 event = (P_2) obj;
        // Only requires the field to be set.
        event.b.getClass();
    }

    @Override
    public Object apply(Object obj) {
        int kind = this.kind;
        // Kind 0 returns null, and so does any kind not tested below, such as 4 or 6.
        if (kind == 0) {
            List it = (List) obj;
            return null;
        }
        if (kind == 2) {
            return ((Extractor) obj).getUnderlyingImplementation().getClass().getSimpleName();
        }
        if (kind == 3) {
            x_2 source = (x_2) obj;
            // The nested MixedCallback(5) is handed to t_2.u, and its apply casts its argument to
            // X_2 and returns c.
            return L_2.p(t_2.u(source.q().b, new MixedCallback(5)));
        }
        if (kind == 1) {
            return L_2.t(((i) obj).a);
        }
        if (kind == 5) {
            return ((X_2) obj).c;
        }
        if (kind == 7) {
            return ((Q1.a_2) obj).b;
        }
        if (kind == 8) {
            return ((Q1.a_2) obj).c;
        }
        List list = (List) obj;
        return null;
    }

    public Constructor b() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        int kind = this.kind;
        // isAvailable is invoked statically with a null receiver, and any result other than
        // Boolean.TRUE gives a null constructor.
        if (kind == 11) {
            // The FLAC extractor is only offered when its native library is available.
            return Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                    .getMethod("isAvailable").invoke(null))
                    ? Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class)
                    .getConstructor(int.class)
                    : null;
        }
        // Every kind but 11 resolves MidiExtractor's no-argument constructor, and Class.forName
        // throws ClassNotFoundException if that class is absent.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class)
                .getConstructor();
    }

    /**
     * The extension loader's constructor supplier; returns the same constructor as b().
     */
    @Override
    public Constructor loadConstructor() throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        return b();
    }

    @Override
    public Extractor[] createExtractors() {
        int kind = this.kind;
        // Kind 14 gives y1.b_2 and any other kind gives z1.b_2, each in a new one-element array
        // per call.
        if (kind == 14) {
            return new Extractor[] { new y1.b_2() };
        }
        return new Extractor[] { new z1.b_2() };
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Inset type mask
        Insets insets = windowInsetsCompat.getInsets(130);
        // Top padding is forced to 0 while the other sides take the inset sizes, and the insets
        // object is returned unchanged.
        view.setPadding(insets.left, 0, insets.right, insets.bottom);
        return windowInsetsCompat;
    }
}
