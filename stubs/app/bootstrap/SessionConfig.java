// Stand-in for a merged library component type that ServiceBundle holds; none of its members is used.
package app.bootstrap;

public interface SessionConfig {
}
