// Stand-in for Agora Chat's io.agora.chat.ImageMessageBody (native SDK; no registry serves it).
package io.agora.chat;

import android.net.Uri;

/**
 * Extends MessageBody directly, while the SDK's image body is a FileMessageBody.
 */
public class ImageMessageBody extends MessageBody {
    private final Uri localUri;
    private String remoteUrl;
    private String thumbnailUrl;

    public ImageMessageBody(Uri localUri) {
        this.localUri = localUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public String toString() {
        return "image:" + remoteUrl;
    }
}
