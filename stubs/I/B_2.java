// Stand-in for a CameraX live-data backed state holder (obfuscated): c() id, g() its live data.
package I;

public class B_2 {
    public final String id;
    public Object liveData;

    public B_2(String id, Object liveData) {
        this.id = id;
        this.liveData = liveData;
    }

    public String c() {
        return id;
    }

    /** The live data, under the type the caller reads it as. */
    @SuppressWarnings("unchecked")
    public <T> T g() {
        return (T) liveData;
    }
}
