package savedstate;

public abstract class TagKeys {
    /**
     * This is the key for View.setTag in ViewTreeSavedStateRegistryOwner. Android accepts only
     * resource ids as such keys.
     */
    public static final int viewTagKey = 2131034220;
}
