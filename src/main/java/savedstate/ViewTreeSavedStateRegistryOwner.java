/*
 * Static helper that stores a saved-state owner on a view under a fixed tag key; the abstract
 * class holds only this one method.
 */
package savedstate;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public abstract class ViewTreeSavedStateRegistryOwner {
    public static final void setViewTreeOwner(View view, SavedStateRegistryOwner savedStateOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Stores the owner as a keyed tag on the view. Passing null replaces any earlier owner
        // with null.
        view.setTag(TagKeys.viewTagKey, savedStateOwner);
    }
}
