// Stand-in for Media3 RTSP: the client's MessageSender (subject = client, number = CSeq) and RtspResponse (number = status, subject = headers).
package transport;

import android.net.Uri;

import headers.HeaderBuilder;
import rtsp.RtspClient;
import rtsp.RtspHeaders;
import rtsp.RtspMessageUtil;
import rtsp.RtspRequest;

import java.util.ArrayList;
import java.util.Map;

public final class RtspExchange {
    public Object subject;
    public int number;
    public Object body;
    public RtspRequest lastRequest;

    /** Message sender of a client. */
    public RtspExchange(RtspClient client) {
        this.subject = client;
    }

    /** Response with status, headers and body. */
    public RtspExchange(int status, RtspHeaders headers, String body) {
        this.number = status;
        this.subject = headers;
        this.body = body;
    }

    public RtspRequest buildRequest(int method, String sessionId, Object extraHeaders, Uri uri) {
        RtspClient client = (RtspClient) subject;
        HeaderBuilder builder = new HeaderBuilder(client.userAgent, sessionId, number++);
        if (extraHeaders instanceof Map) {
            for (Object entry : ((Map) extraHeaders).entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                builder.add(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
        return new RtspRequest(uri, method, new RtspHeaders(builder), "");
    }

    public void send(RtspRequest request) {
        RtspClient client = (RtspClient) subject;
        int cSeq = Integer.parseInt(request.headers.value("CSeq"));
        client.pendingRequests.put(cSeq, request);
        ArrayList<String> lines = new ArrayList<>();
        lines.add(RtspMessageUtil.toMethodString(request.method) + " " + request.uri + " RTSP/1.0");
        for (Map.Entry<String, java.util.List<String>> e : request.headers.values.entrySet()) {
            for (String value : e.getValue()) {
                lines.add(e.getKey() + ": " + value);
            }
        }
        lines.add("");
        lines.add(request.messageBody);
        client.messageChannel.send(lines);
        lastRequest = request;
    }

    public void retryLastRequest() {
        // With no last request this stub does nothing, unlike Media3, which fails a state check;
        // the resend also passes no extra headers, dropping ones Media3 carries over.
        if (lastRequest != null) {
            RtspClient client = (RtspClient) subject;
            send(buildRequest(lastRequest.method, client.sessionId, null, lastRequest.uri));
        }
    }
}
