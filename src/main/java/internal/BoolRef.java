package internal;

/**
 * The boolean cell kotlinjvm.BoolRef under a second package name.
 */
public class BoolRef extends kotlinjvm.BoolRef {
}
