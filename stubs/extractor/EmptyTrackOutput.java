// Stand-in for Media3 extractor.DiscardingTrackOutput.
package extractor;

public final class EmptyTrackOutput implements TrackOutput {
}
