// Stand-in for androidx.lifecycle's MutableLiveData under its obfuscated name (AndroidX; not served as a jar).
package androidx.lifecycle;

public class D_2 extends B_2 {
    public D_2() {
    }

    /** postValue */
    public void l(Object value) {
        set(value);
    }
}
