// Stand-in for Flutter's BinaryMessenger.TaskQueue under its obfuscated name (embedding API; no registry serves it).
package z4;

public interface b_2 {
}
