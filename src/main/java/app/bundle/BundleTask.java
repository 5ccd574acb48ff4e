package app.bundle;

/**
 * A bundle build step; owner.holder is the BundleHolder it fills.
 */
public final class BundleTask {
    public final Owner owner;

    public BundleTask(Owner owner) {
        this.owner = owner;
    }

    public static final class Owner {
        public Object holder;

        public Owner(Object holder) {
            this.holder = holder;
        }
    }
}
