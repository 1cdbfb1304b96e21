/*
 * Base for ResolutionPolicy implementations, with a check that throws IllegalStateException unless
 * both the width and height measure specs use mode EXACTLY.
 */
package app.resolution;

import android.view.View;

public abstract class BaseResolutionPolicy implements ResolutionPolicy {

    protected static void assertExactMeasureSpec(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY
        || View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY) {
            throw new IllegalStateException("This IResolutionPolicy requires MeasureSpec.EXACTLY ! That means ");
        }
    }
}
