// Stand-in for a CameraX future callback (obfuscated) closing a surface output once its surface is ready.
package H;

import C.t0_2;
import concurrent.FutureCallback;

public final class c_2 implements FutureCallback {
    public final t0_2 output;
    public final int index;

    public c_2(t0_2 output, int index) {
        this.output = output;
        this.index = index;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Throwable error) {
        if (output != null) {
            output.close();
        }
    }
}
