// Stand-in for datatransport's BackendRegistry (obfuscated name).
package Q2;

public interface c_2 {
}
