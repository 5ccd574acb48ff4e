package app.bootstrap;

public abstract class HashMixer {
    // Mixes the bits of the given key.
    public static int scramble(int k) {
        // Both products wrap on int overflow, and the rotate moves bits across the word. For
        // example, scramble(0) is 0.
        int value = k;
        value *= -862048943;
        value = Integer.rotateLeft(value, 15);
        value *= 461845907;
        return value;
    }
}
