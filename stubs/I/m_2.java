// Stand-in for a CameraX observer (obfuscated) receiving values by index.
package I;

public class m_2 {
    public Object lastValue;
    public int lastIndex;

    public void b(int index, u_2 value) {
        lastIndex = index;
        lastValue = value;
    }

    public void c(int index, Object value) {
        lastIndex = index;
        lastValue = value;
    }
}
