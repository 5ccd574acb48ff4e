// Stand-in for Media3 extractor.Extractor as created by the extension loader.
package extractor;

public interface Extractor {
}
