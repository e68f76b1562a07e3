package app.widget;

public abstract class HashMixer {
    // Murmur3-style smear of the hash bits
    public static int mixHash(int input) {
        // Both products wrap modulo 2^32; the long product is cut back to int.
        return (Integer.rotateLeft((int) (input * 3432918353L), 15) * 461845907);
    }
}
