// Stand-in for Media3 extractor.TrackOutput.
package extractor;

public interface TrackOutput {
}
