/*
 * Drives SavedStateRegistryController with owners whose lifecycle is frozen in one state. A bundle
 * saved through one controller's registry must restore in a new controller, and restoring must
 * fail once the owner is STARTED.
 */
package savedstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.savedstate.SavedStateRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedStateRegistryControllerTest {

    /** An owner whose lifecycle stays in the state it is given. */
    private static SavedStateRegistryOwner owner(Lifecycle.State state) {
        Lifecycle lifecycle = new Lifecycle() {
            // Observers are dropped, so nothing the controller registers ever sees an event and
            // the state stays as given.
            @Override public void addObserver(LifecycleObserver observer) { }
            @Override public void removeObserver(LifecycleObserver observer) { }
            @Override public Lifecycle.State getCurrentState() { return state; }
        };
        return new SavedStateRegistryOwner() {
            @Override public Lifecycle getLifecycle() { return lifecycle; }
            // The tests reach the registry through the controller, never through the owner.
            @Override public SavedStateRegistry getSavedStateRegistry() { return null; }
        };
    }

    @Test
    public void savesAProvidersBundleAndRestoresItInANewController() {
        SavedStateRegistryController first = SavedStateRegistryController.create(owner(Lifecycle.State.INITIALIZED));
        first.performRestore(null);
        Bundle state = new Bundle();
        state.putInt("level", 7);
        // The provider runs only when performSave is called, so its bundle is read at save time.
        first.getSavedStateRegistry().registerSavedStateProvider("game", () -> state);
        Bundle saved = new Bundle();
        first.performSave(saved);

        SavedStateRegistryController second = SavedStateRegistryController.create(owner(Lifecycle.State.INITIALIZED));
        second.performRestore(saved);
        assertEquals(7, second.getSavedStateRegistry().consumeRestoredStateForKey("game").getInt("level"));
    }

    @Test
    public void refusesToRestoreOnceTheOwnerHasStarted() {
        // Unlike the INITIALIZED owners above, this owner reports STARTED, so performRestore must
        // throw IllegalStateException.
        SavedStateRegistryController controller = SavedStateRegistryController.create(owner(Lifecycle.State.STARTED));
        assertThrows(IllegalStateException.class, () -> controller.performRestore(new Bundle()));
    }
}
