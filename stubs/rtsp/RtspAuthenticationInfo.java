// Stand-in for Media3 exoplayer.rtsp.RtspAuthenticationInfo.
package rtsp;

public final class RtspAuthenticationInfo {
    /** 1 basic, 2 digest. */
    public final int mechanism;
    public final String header;

    public RtspAuthenticationInfo(int mechanism, String header) {
        this.mechanism = mechanism;
        this.header = header;
    }
}
