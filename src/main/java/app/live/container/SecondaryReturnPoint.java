/*
 * Value object for a point to return to on the secondary route: a history index, a URL and a page
 * name. Equality, hash code and string form all cover the three fields.
 */
package app.live.container;

public final class SecondaryReturnPoint {
    public final int historyIndex;
    public final String url;
    public final String page;

    public SecondaryReturnPoint(int historyIndex, String url, String page) {
        // Only page is null-checked. url may be null, and equals compares it null-safely.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(page, "page");
        this.historyIndex = historyIndex;
        this.url = url;
        this.page = page;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecondaryReturnPoint)) {
            return false;
        }
        SecondaryReturnPoint secondaryReturnPoint = (SecondaryReturnPoint) obj;
        // The cheap int comparison runs first, and the string fields are compared only when the
        // indexes match.
        if (this.historyIndex != secondaryReturnPoint.historyIndex) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.url, secondaryReturnPoint.url)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.page, secondaryReturnPoint.page)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // historyIndex's hash times 31 and url go through C.t_2.c, and page's hash is added last.
        // Any field added to equals must also be folded in here.
        return this.page.hashCode() + C.t_2.c(Integer.hashCode(this.historyIndex) * 31, 31, this.url);
    }

    @Override
    public final String toString() {
        // The printed name is HostSecondaryReturnPoint, not the class name, so any text matching
        // on this output must look for that name.
        return C.t_2.q(new StringBuilder("HostSecondaryReturnPoint(historyIndex=").append(this.historyIndex).append(", url=").append(this.url)
                .append(", page="), this.page, ')');
    }
}
