/*
 * An immutable description of one client release: platform, version name and code, minimum
 * supported version code, download URL, package SHA-256, size in bytes, release notes and publish
 * time. It has value semantics over all nine fields: equals compares them in declared order,
 * hashCode mixes the same nine, and toString lists them in that order.
 */
package app.domain;

import support.ErrorThrower;

public final class ClientReleaseInfo {
    public final String platform;
    public final String versionName;
    /**
     * A long, so it is compared and hashed as a 64-bit value.
     */
    public final long versionCode;
    /**
     * Stored as given; this class does not check it against versionCode.
     */
    public final long minSupportedVersionCode;
    public final String downloadUrl;
    public final String packageSha256;
    public final long packageSizeBytes;
    public final String releaseNotes;
    public final long publishedAt;

    /**
     * No argument is null-checked; every value is stored unchanged.
     */
    public ClientReleaseInfo(String platform, String versionName, long versionCode, long minSupportedVersionCode, String downloadUrl, String packageSha256, long packageSizeBytes, String releaseNotes, long publishedAt) {
        this.platform = platform;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.minSupportedVersionCode = minSupportedVersionCode;
        this.downloadUrl = downloadUrl;
        this.packageSha256 = packageSha256;
        this.packageSizeBytes = packageSizeBytes;
        this.releaseNotes = releaseNotes;
        this.publishedAt = publishedAt;
    }

    @Override
    public final boolean equals(Object other) {
        // The identity check first lets an object equal itself without comparing fields.
        if (this == other) return true;
        if (!(other instanceof ClientReleaseInfo)) return false;

        ClientReleaseInfo info = (ClientReleaseInfo)other;
        // String fields use Intrinsics.areEqual, so two null values count as equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.platform, info.platform)) {
            return false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.versionName, info.versionName)) {
            return false;
        } else if (this.versionCode != info.versionCode) {
            return false;
        } else if (this.minSupportedVersionCode != info.minSupportedVersionCode) {
            return false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.downloadUrl, info.downloadUrl)) {
            return false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.packageSha256, info.packageSha256)) {
            return false;
        } else if (this.packageSizeBytes != info.packageSizeBytes) {
            return false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.releaseNotes, info.releaseNotes)) {
            return false;
        } else {
            return this.publishedAt == info.publishedAt;
        }
    }

    @Override
    public final int hashCode() {
        // platform.hashCode() is called directly, so hashCode throws for a null platform even
        // though equals accepts it.
        int hash = this.platform.hashCode() * 31;
        hash = ErrorThrower.mixString(hash, 31, this.versionName);
        // Long fields are mixed through ErrorThrower.mixLong and string fields through
        // ErrorThrower.mixString, each step using 31 as the multiplier argument.
        hash = ErrorThrower.mixLong(this.versionCode, hash, 31);
        hash = ErrorThrower.mixLong(this.minSupportedVersionCode, hash, 31);
        hash = ErrorThrower.mixString(hash, 31, this.downloadUrl);

        hash = ErrorThrower.mixString(hash, 31, this.packageSha256);

        hash = ErrorThrower.mixLong(this.packageSizeBytes, hash, 31);
        hash = ErrorThrower.mixString(hash, 31, this.releaseNotes);
        // The last field is added without a further multiply, ending the chain.
        return Long.hashCode(this.publishedAt) + hash;
    }

    @Override
    public final String toString() {
        // The output starts with "ClientReleaseInfo(platform=" and ends with the publishedAt value
        // passed to closeWithLong together with ')'.
        StringBuilder builder = new StringBuilder("ClientReleaseInfo(platform=");
        builder.append(this.platform);
        builder.append(", versionName=");
        builder.append(this.versionName);
        builder.append(", versionCode=");
        builder.append(this.versionCode);
        builder.append(", minSupportedVersionCode=");
        builder.append(this.minSupportedVersionCode);
        builder.append(", downloadUrl=");
        builder.append(this.downloadUrl);
        builder.append(", packageSha256=");
        builder.append(this.packageSha256);
        builder.append(", packageSizeBytes=");
        builder.append(this.packageSizeBytes);
        builder.append(", releaseNotes=");
        builder.append(this.releaseNotes);
        builder.append(", publishedAt=");
        return ErrorThrower.closeWithLong(builder, this.publishedAt, ')');
    }
}
