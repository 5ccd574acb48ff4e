// Stand-in for Media3 RTSP: the client's MessageListener (client slot) and RtspDescribeResponse (headers, description).
package response;

import rtsp.RtspHeaders;
import rtsp.SessionDescription;

public final class RtspResponder {
    public final int kind;
    public Object client;
    public RtspHeaders headers;
    public SessionDescription description;
    public boolean flag;
    public RtspResponder lastDescribeResponse;
    public int pauseResponses;

    public RtspResponder(Object client) {
        this.kind = 0;
        this.client = client;
    }

    public RtspResponder(int kind, RtspHeaders headers, SessionDescription description, boolean flag) {
        this.kind = kind;
        this.headers = headers;
        this.description = description;
        this.flag = flag;
    }

    /**
     * Only stores the response, whereas Media3's RTSP client reads the DESCRIBE response's session
     * description to set up the session's tracks.
     */
    public void onDescribeResponse(RtspResponder response) {
        lastDescribeResponse = response;
    }

    public void onPauseResponse() {
        pauseResponses++;
    }
}
