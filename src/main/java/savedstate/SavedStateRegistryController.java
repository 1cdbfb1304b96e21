/*
 * Wraps one SavedStateRegistry for one owner and enforces when it may be used: performAttach hooks
 * a Recreator and the registry to the owner's lifecycle while it is INITIALIZED, performRestore
 * loads a bundle before the owner reaches STARTED, and performSave writes the registry into an
 * outgoing bundle. The restored flag is the only state shared by the first two, so calling
 * performRestore alone also attaches. Instances come only through the static factory, which
 * rejects a null owner.
 */
package savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ties one SavedStateRegistry, created here, to one owner for the object's whole life.
 */
public final class SavedStateRegistryController {
    /**
     * Single shared factory; the static create just delegates to it.
     */
    public static final Factory factory = new Factory(null);
    /**
     * Set by performAttach, so it means attached rather than restored; performRestore reads it to
     * attach only once.
     */
    private boolean restored;
    private final SavedStateRegistryOwner owner;
    private final SavedStateRegistry savedStateRegistry;

    /**
     * The registry is built here and never replaced, so getSavedStateRegistry always returns this
     * one instance.
     */
    private SavedStateRegistryController(SavedStateRegistryOwner savedStateOwner) {
        this.owner = savedStateOwner;
        this.savedStateRegistry = new SavedStateRegistry();
    }

    /**
     * The marker argument is ignored, and create always passes null.
     */
    public SavedStateRegistryController(SavedStateRegistryOwner savedStateOwner, DefaultConstructorMarker defaultConstructorMarker) {
        this(savedStateOwner);
    }

    public static final SavedStateRegistryController create(SavedStateRegistryOwner savedStateOwner) {
        return factory.create(savedStateOwner);
    }

    public final SavedStateRegistry getSavedStateRegistry() {
        return this.savedStateRegistry;
    }

    /**
     * Must run while the owner is still INITIALIZED, otherwise it throws. Setting restored
     * afterwards stops performRestore from attaching again.
     */
    public final void performAttach() {
        Lifecycle lifecycle = this.owner.getLifecycle();
        if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        lifecycle.addObserver(new Recreator(this.owner));
        this.savedStateRegistry.performAttach(lifecycle);
        this.restored = true;
    }

    /**
     * Attaches on first use, which succeeds only while INITIALIZED. Once the owner has reached
     * STARTED, it throws instead of restoring.
     */
    public final void performRestore(Bundle bundle) {
        if (!this.restored) {
            performAttach();
        }
        Lifecycle lifecycle = this.owner.getLifecycle();
        // With attach already done, a restore still works at CREATED; only STARTED or later is
        // refused.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            throw new IllegalStateException("performRestore cannot be called when owner is " + lifecycle.getCurrentState());
        }
        this.savedStateRegistry.performRestore(bundle);
    }

    public final void performSave(Bundle outBundle) {
        // A null bundle fails here, before the registry is touched.
        Intrinsics.checkNotNullParameter(outBundle, "outBundle");
        this.savedStateRegistry.performSave(outBundle);
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final SavedStateRegistryController create(SavedStateRegistryOwner savedStateOwner) {
            Intrinsics.checkNotNullParameter(savedStateOwner, "owner");
            return new SavedStateRegistryController(savedStateOwner, null);
        }
    }
}
