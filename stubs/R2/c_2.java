// Stand-in for datatransport's EventStore (obfuscated name).
package R2;

public interface c_2 {
}
