// Stand-in for the game engine's render view: a plain View, no OpenGL. It is measured by the
// app.resolution policy it is given, and hands its touches to the engine (view pixels; the engine maps
// them through the camera into scene coordinates).
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.resolution.ResolutionPolicy;
import engine.Engine;
import input.TouchEvent;

/**
 * Extends a plain View, unlike AndEngine's RenderSurfaceView, which extends GLSurfaceView.
 */
public class RenderSurfaceView extends View {
    private ResolutionPolicy resolutionPolicy;
    private Engine engine;

    public RenderSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResolutionPolicy(ResolutionPolicy resolutionPolicy) {
        this.resolutionPolicy = resolutionPolicy;
    }

    public void setEngine(Engine engine) {
        this.engine = engine;
        engine.setSurfaceSize(getWidth(), getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (resolutionPolicy == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            resolutionPolicy.onMeasure(this, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (engine != null) {
            engine.setSurfaceSize(w, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (engine == null) {
            return false;
        }
        int action;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                action = TouchEvent.ACTION_DOWN;
                break;
            case MotionEvent.ACTION_UP:
                action = TouchEvent.ACTION_UP;
                break;
            case MotionEvent.ACTION_MOVE:
                action = TouchEvent.ACTION_MOVE;
                break;
            case MotionEvent.ACTION_CANCEL:
                action = TouchEvent.ACTION_CANCEL;
                break;
            default:
                return false;
        }
        return engine.onTouch(action, event.getX(), event.getY());
    }

    public void setMeasuredDimensionProxy(int width, int height) {
        setMeasuredDimension(width, height);
    }
}
