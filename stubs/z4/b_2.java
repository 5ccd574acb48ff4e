// Stand-in for Flutter BinaryMessenger.TaskQueue (obfuscated).
package z4;

public interface b_2 {
}
