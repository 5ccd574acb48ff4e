package app.metrics

/**
 * The runtime's name for the SDK metrics ([MetricsClient]); one class under two names, so the
 * runtime's `metrics` and Java's `getMetrics()` are the same object.
 */
typealias MetricsReporter = MetricsClient
