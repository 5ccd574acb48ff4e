// Stand-in for CameraX core.impl.UseCaseConfigFactory (obfuscated).
package v;

public final class I_2 {
}
