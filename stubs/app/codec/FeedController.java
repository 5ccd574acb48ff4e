// Stand-in for the merged encoder library's encoder of IndexRanges, a type with no fields: it writes none.
package app.codec;

public final class FeedController implements registrar.ActionRegistrar {
    public static final FeedController INSTANCE = new FeedController();

    @Override
    public void write(Object value, Object context) {
    }
}
