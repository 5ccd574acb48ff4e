// Stand-in for androidx.activity's ActivityResultContract.SynchronousResult (obfuscated; androidx.activity is not served as a jar): a is the value.
package M5;

public final class w_2 {
    public final Object a;

    public w_2(Object a) {
        this.a = a;
    }
}
