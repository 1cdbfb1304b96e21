/*
 * Sets a RenderSurfaceView's measured size from its width and height measure specs.
 */
package app.resolution;

import org.andengine.opengl.view.RenderSurfaceView;

public interface ResolutionPolicy {
 
    void onMeasure(final RenderSurfaceView pRenderSurfaceView, final int pWidthMeasureSpec, final int pHeightMeasureSpec);
}
