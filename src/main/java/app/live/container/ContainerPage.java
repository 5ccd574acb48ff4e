/*
 * Entry pages of the container, where getPath maps HOME to the root route and RECHARGE to its own
 * route.
 */
package app.live.container;

public enum ContainerPage {
    HOME,
    RECHARGE;

    public final String getPath() {
        switch (this) {
            case HOME:
                return "/";
            case RECHARGE:
                return "/recharge";
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    private ContainerPage() {
    }
}
