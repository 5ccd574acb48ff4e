package sorting;

import java.util.Comparator;

import app.domain.ClientDomainItem;

/**
 * Orders ClientDomainItems by priority, lowest first. kind tells the creating call sites apart.
 */
public final class KeySelector implements Comparator {
    public final int kind;

    public KeySelector(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Integer.compare(((ClientDomainItem) a).priority, ((ClientDomainItem) b).priority);
    }
}
