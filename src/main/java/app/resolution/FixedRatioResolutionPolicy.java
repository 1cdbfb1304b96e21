/*
 * Sizes the render surface to the largest box with a fixed width-to-height ratio that fits inside
 * the exact size offered.
 */
package app.resolution;

import android.view.View;

import org.andengine.opengl.view.RenderSurfaceView;

public class FixedRatioResolutionPolicy extends BaseResolutionPolicy {
    private final float aspectRatio;
 
    public FixedRatioResolutionPolicy( float width, float height) {
        this.aspectRatio = width / height;
    }
 
    @Override
    public void onMeasure( final RenderSurfaceView pRenderSurfaceView, final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
        assertExactMeasureSpec(pWidthMeasureSpec, pHeightMeasureSpec);
 
        int pWidth = View.MeasureSpec.getSize(pWidthMeasureSpec);
        int pHeight = View.MeasureSpec.getSize(pHeightMeasureSpec);
 
        // Example: a ratio of 480/800 = 0.6 with 1080 by 1920 offered gives 0.5625 < 0.6, so
        // height becomes round(1080 / 0.6) = 1800 and width stays 1080. Otherwise height stays and
        // width shrinks.
        if (pWidth / (float) pHeight < this.aspectRatio) {
            pHeight = Math.round((pWidth / this.aspectRatio));
        } else {
            pWidth = Math.round((pHeight * this.aspectRatio));
        }
 
        pRenderSurfaceView.setMeasuredDimensionProxy(pWidth, pHeight);
    }
}
