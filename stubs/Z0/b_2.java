// Stand-in for Media3 DASH BaseUrl (obfuscated): a url, b service location, c priority, d weight.
package Z0;

public final class b_2 {
    public final String a;
    public final String b;
    public final int c;
    public final int d;

    public b_2(String url, String serviceLocation, int priority, int weight) {
        this.a = url;
        this.b = serviceLocation;
        this.c = priority;
        this.d = weight;
    }
}
