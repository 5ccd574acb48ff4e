// Stand-in for Media3 common.util.Consumer (obfuscated).
package R0;

public interface c_2<T> {
    void accept(T value);
}
