// Stand-in for datatransport's WorkScheduler (obfuscated name).
package P2;

public interface d_2 {
}
