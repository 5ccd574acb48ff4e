// Stand-in for a data model class of the merged encoder library (bound in TypeAdapterRegistry).
package app.codec;

public final class PackageQueries {
}
