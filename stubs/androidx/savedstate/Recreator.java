// Stand-in for androidx.savedstate's Recreator (the library ships only as an Android archive):
// an observer that the owner's lifecycle drops once the owner is created. Nothing in this
// program asks for components to be recreated, so it recreates none.
package androidx.savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import savedstate.SavedStateRegistryOwner;

public final class Recreator implements LifecycleEventObserver {

    public Recreator(SavedStateRegistryOwner owner) {
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Other events pass here; the library's Recreator throws on any but ON_CREATE.
        if (event == Lifecycle.Event.ON_CREATE) {
            source.getLifecycle().removeObserver(this);
        }
    }
}
