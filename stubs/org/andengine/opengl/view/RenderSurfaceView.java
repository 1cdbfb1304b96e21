// Stand-in for the game engine's render view: a plain View, no OpenGL. It is measured by the
// app.resolution policy it is given.
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.resolution.ResolutionPolicy;

public class RenderSurfaceView extends View {
    private ResolutionPolicy resolutionPolicy;

    public RenderSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResolutionPolicy(ResolutionPolicy resolutionPolicy) {
        this.resolutionPolicy = resolutionPolicy;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (resolutionPolicy == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            resolutionPolicy.onMeasure(this, widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setMeasuredDimensionProxy(int width, int height) {
        setMeasuredDimension(width, height);
    }
}
