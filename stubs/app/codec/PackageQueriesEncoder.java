// Stand-in for the merged encoder library's encoder of PackageQueries, a type with no fields: it writes none.
package app.codec;

public final class PackageQueriesEncoder implements registrar.ActionRegistrar {
    public static final PackageQueriesEncoder INSTANCE = new PackageQueriesEncoder();

    @Override
    public void write(Object value, Object context) {
    }
}
