package sdk.runtime;

import kotlin.jvm.functions.Function0;

/**
 * A supplier the package runtime is given for its updater (LiveSDK passes DomainRouter accessors):
 * the first one answers the active API base URL as a String; the second one is invoked after a
 * failed update request, so the router can move to another route before the single retry.
 */
public interface CoordinatorAction extends Function0 {
}
