package app.metrics

/** The name SdkRuntime gives the metrics client. */
typealias MetricsReporter = MetricsClient
