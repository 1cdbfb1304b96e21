package savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;

import runtime.DefaultConstructorMarker;
import runtime.Preconditions;

/**
 * Ties one SavedStateRegistry, created here, to one owner for the object's whole life.
 */
public final class Restarter {
    public static final Factory factory = new Factory(null);
    private boolean restored;
    private final SavedStateOwner owner;
    private final SavedStateRegistry savedStateRegistry;

    private Restarter(SavedStateOwner savedStateOwner) {
        this.owner = savedStateOwner;
        this.savedStateRegistry = new SavedStateRegistry();
    }

    /**
     * The marker argument is ignored, and create always passes null.
     */
    public Restarter(SavedStateOwner savedStateOwner, DefaultConstructorMarker defaultConstructorMarker) {
        this(savedStateOwner);
    }

    public static final Restarter create(SavedStateOwner savedStateOwner) {
        return factory.create(savedStateOwner);
    }

    public final SavedStateRegistry getSavedStateRegistry() {
        return this.savedStateRegistry;
    }

    /**
     * Must run while the owner is still INITIALIZED, otherwise it throws. Setting restored
     * afterwards stops performRestore from attaching again.
     */
    public final void attach() {
        Lifecycle lifecycle = this.owner.getLifecycle();
        if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage".toString());
        }
        lifecycle.addObserver(new Recreator(this.owner));
        this.savedStateRegistry.d(lifecycle);
        this.restored = true;
    }

    /**
     * Attaches on first use, which succeeds only while INITIALIZED. Once the owner has reached
     * STARTED, it throws instead of restoring.
     */
    public final void performRestore(Bundle bundle) {
        if (!this.restored) {
            attach();
        }
        Lifecycle lifecycle = this.owner.getLifecycle();
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            String str = "performRestore cannot be called when owner is " + lifecycle.getCurrentState();
            throw new IllegalStateException(str.toString());
        }
        this.savedStateRegistry.e(bundle);
    }

    public final void performSave(Bundle outBundle) {
        Preconditions.checkNotNullParameter(outBundle, "outBundle");
        this.savedStateRegistry.f(outBundle);
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Restarter create(SavedStateOwner savedStateOwner) {
            Preconditions.checkNotNullParameter(savedStateOwner, "owner");
            return new Restarter(savedStateOwner, null);
        }
    }
}
