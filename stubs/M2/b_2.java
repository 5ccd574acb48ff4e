// Stand-in for a javax.inject-style Provider/Factory (obfuscated): get().
package M2;

public interface b_2<T> {
    T get();
}
