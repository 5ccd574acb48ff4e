// Stand-in for Flutter MethodChannel (obfuscated): invokeMethod is a(method, arguments, callback).
package N5;

import java.util.ArrayList;

public class q_2 {
    public final f_2 messenger;
    public final String name;
    public final ArrayList<Object[]> invoked = new ArrayList<>();

    public q_2(f_2 messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void a(String method, Object arguments, p_2 callback) {
        invoked.add(new Object[] {method, arguments});
    }
}
