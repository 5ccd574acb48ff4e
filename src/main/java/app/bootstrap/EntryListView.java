package app.bootstrap;

/**
 * List view of a MapEntrySet, built by the set on first use. Each get builds a fresh entry through
 * an ImmutableAsList over the same set.
 */
public final class EntryListView extends ImmutableList {
    public final ImmutableAsList entries;

    public EntryListView(MapEntrySet set) {
        this.entries = new ImmutableAsList(set);
    }

    @Override
    public final Object get(int index) {
        return this.entries.get(index);
    }

    @Override
    public final int size() {
        return this.entries.size();
    }
}
