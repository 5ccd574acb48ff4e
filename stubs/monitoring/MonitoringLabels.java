// Stand-in for Tink's MonitoringAnnotations; EMPTY wraps Tink's own empty annotations.
package monitoring;

import com.google.crypto.tink.internal.MonitoringAnnotations;

public final class MonitoringLabels {
    public static final MonitoringLabels EMPTY = new MonitoringLabels(MonitoringAnnotations.EMPTY);

    public final MonitoringAnnotations annotations;

    public MonitoringLabels(MonitoringAnnotations annotations) {
        this.annotations = annotations;
    }
}
