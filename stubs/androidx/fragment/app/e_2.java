// Stand-in for androidx.fragment's special-effects operation under its obfuscated name (AndroidX; not served as a jar).
package androidx.fragment.app;

public final class e_2 {
    /** The operation's controller record. */
    public final Record c;

    public e_2(Record record) {
        this.c = record;
    }

    public static final class Record {
        /** The listener told when the operation completes. */
        public final Listener a;

        public Record(Listener listener) {
            this.a = listener;
        }
    }

    public interface Listener {
        /** The operation completed. */
        void c(e_2 operation);
    }
}
