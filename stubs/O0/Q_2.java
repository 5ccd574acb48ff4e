// Stand-in for Media3 common.Player (obfuscated).
package O0;

public interface Q_2 {
}
