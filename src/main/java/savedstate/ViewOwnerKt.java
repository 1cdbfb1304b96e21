package savedstate;

import android.view.View;

import runtime.Preconditions;

public abstract class ViewOwnerKt {
    public static final void setViewTreeOwner(View view, SavedStateOwner savedStateOwner) {
        Preconditions.checkNotNullParameter(view, "<this>");
        // Stores the owner as a keyed tag on the view. Passing null replaces any earlier owner
        // with null.
        view.setTag(TagKeys.viewTagKey, savedStateOwner);
    }
}
