// Stand-in for Play services' TelemetryLoggingOptions: the API name logged under.
package apiclient;

public final class ComponentName {
    public final String api;

    public ComponentName(String api) {
        this.api = api;
    }
}
