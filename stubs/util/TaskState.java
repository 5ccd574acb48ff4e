// Stand-in for a library's task bookkeeping object (merged library code), created empty.
package util;

public final class TaskState {
}
