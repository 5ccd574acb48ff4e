// Stand-in for a plug-in task that answers its method call with a list.
package listing;

public final class ListResultTask {
    public final N5.p_2 result;

    public ListResultTask(N5.p_2 result) {
        this.result = result;
    }
}
