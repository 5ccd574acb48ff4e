// Stand-in for Media3 exoplayer.drm.DrmSessionEventListener (obfuscated; every method has a default upstream).
package a1;

public interface f_2 {
}
