/*
 * Keeps a rectangular view in world units, stored as left, top, right and bottom, and turns it
 * into projection calls on a MatrixStack. drawFromOrigin sets an orthographic projection the size
 * of the view with its origin at 0,0, while drawAtPosition spans the bounds themselves; both then
 * rotate about the view's center when rotation is non-zero. mapEvent takes a touch in screen
 * pixels, scales it to fractions of the screen, undoes the rotation and then maps it into the
 * bounds. setRotation also passes the angle to the HUD and re-centers on the anchor target when
 * one is set.
 */
package camera;

import actor.Target;

import gl.MatrixStack;
import input.TouchEvent;
import math.Math2D;

import region.Region;

public class Camera implements Rotatable
{

	/**
	 * Scratch point shared by every Camera through the static field; mapEvent writes the touch
	 * into it and reads the rotated value back.
	 */
	static final float[] TMP_POINT = new float[2];
	protected float left;
	protected float right;
    protected float top;
    protected float bottom;
 
    /**
     * Depth range handed to every ortho call.
     */
    private float near = -1.0f;
    private float far  =  1.0f;

    protected float rotation = 0;
    protected float pivot = 0;
    
    private Target anchor;
    protected HUD hud;
    
	
	public Camera( float x, float y, float width, float height )
    {
        // Width and height become the right and bottom edges: (10, 20, 800, 480) gives right 810
        // and bottom 500.
        setBounds(x, y, x + width, y + height);
    }
	static private void rotateAround(MatrixStack matrixStack, float originX, float originY, float angle )
    {
        // Moving the pivot to the origin, rotating about the z axis and moving back makes the
        // rotation happen around (originX, originY) rather than around 0,0.
        matrixStack.translate( originX, originY, 0.0f );
        matrixStack.rotate( angle, 0.0f, 0.0f, 1.0f );
        matrixStack.translate( -originX, -originY, 0.0f );
    }
    
	private void mapPoint(TouchEvent point, float x, float y)
    {
        final float left   = getLeft();
        final float right  = getRight();
        final float top    = getTop();
        final float bottom = getBottom();

        // x and y are fractions of the screen: with left 0, right 800 and x 0.25, the result is
        // 200. A fraction of 0 maps to left or top, and 1 maps to right or bottom.
        final float resultX = left + (right - left) * x;
        final float resultY = top + (bottom - top) * y;
        point.setPosition(resultX, resultY);
    }

	
	public void setBounds( float left, float top, float right, float bottom )
    {
        this.left   = left;
        this.right  = right;
        this.top    = top;
        this.bottom = bottom;
    }
	
	public float getRotation()
	{
	    return this.rotation;
	}
	public void translate( float cx, float cy )
    {
        // The offsets move the center onto (cx, cy) while width and height stay the same: with
        // left 0, right 800 and cx 500, dx is 100, so left becomes 100 and right becomes 900.
        float dx = cx - this.getCenterX();
        float dy = cy - this.getCenterY();
        this.left  += dx;
        this.right += dx;
        this.top    += dy;
        this.bottom += dy;
    }
	

    public void setTextureRegion( int x, int y, int width, int height )
    {
        // Both sizes at 0 means no region was set yet, since the int fields start at 0, so the
        // values are stored directly. After that, a changed region goes through updateRegion and
        // an identical one does nothing.
        if (this.textureHeight == 0 && this.textureWidth == 0)
        {
            setRegion(x, y, width, height);
        } 
        else if (this.textureX != x || this.textureY != y || this.textureWidth != width || this.textureHeight != height)
        {
            updateRegion(this.textureX, this.textureY, this.textureWidth,
                    this.textureHeight, x, y, width, height);
        }
    }
    
    protected int textureX;
    protected int textureY;
    protected int textureHeight;
    protected int textureWidth;
    protected boolean flipped;
    
    public void updateAnchor()
    {
        if ( anchor != null )
        {
            float[] center = anchor.getCenter();
            translate( center[0], center[1] );
        }
    }
    
	@Override
    public void setRotation(float value )
    {
		this.rotation = value;
		if ( hud != null )
		{
			hud.setRotation( value );
		}
		// updateAnchor does nothing while anchor is null; otherwise the view is re-centered on the
		// anchor's center after the rotation changes.
		updateAnchor();
    }

	public void mapEvent(TouchEvent event, int width, int height)
    {
        float x = event.getX();
        float y = event.getY();
        float resultX = 0;
        float resultY = 0;
        
        // These are exact comparisons: only precisely 0 and 180 take the shortcuts, and any other
        // angle, 90 included, goes through Math2D.rotatePoint.
        if (rotation == 0)
        {
            resultX = x / width;
            resultY = y / height;
        } else 
        if ( rotation == 180)
        {
        	// A rotation of 180 mirrors both axes: x 200 on a width of 800 becomes 1 - 0.25 =
        	// 0.75.
        	resultX = 1.0f - x / width;
        	resultY = 1.0f - y / height;
        } 
        else
        {
            Camera.TMP_POINT[0] = x;
            Camera.TMP_POINT[1] = y;

            // The pivot is the screen center, width >> 1 and height >> 1, so 800 by 480 gives
            // (400, 240). The result is read back from TMP_POINT, so this relies on rotatePoint
            // updating the array in place.
            Math2D.rotatePoint(Camera.TMP_POINT, rotation, width >> 1, height >> 1);
            resultX = TMP_POINT[0] / width;
            resultY = TMP_POINT[1] / height;
        }

        mapPoint(event, resultX, resultY);
    }
    
    public float getCenterX()
    {
        return 0.5f * (this.left + this.right); 
    }
    /**
     * @return Center of the Y axis
     */
    public float getCenterY()
    {
        return 0.5f * (this.top + this.bottom);
    }
    
    public Region getParentRegion()
    {
        return null;
    }
    
    public float getHeight()
    {
        return this.bottom - this.top;
    }

    
    
    public float getWidth()
    {
        return this.right - this.left;
    }
    
    
    public float getRight()
    {
        return right;
    }


    public float getLeft()
    {
        return left;
    }
    
    public float getBottom()
    {
        return bottom;
    }
    
    
    public float getTop()
    {
        return top;
    }


    public boolean isEmpty()
    {
        return false;
    }

    public void drawFromOrigin( MatrixStack matrixStack )
    {

        float width = this.getWidth();
        float height = this.getHeight();
        // Bottom is passed as height and top as 0, so y grows downward in view space.
        matrixStack.ortho( 0f, width, height, 0f, near, far );
        
        if ( rotation != 0 )
        {
            rotateAround( matrixStack, width * 0.5f, height * 0.5f, rotation );
        }
    }
    
    public void drawAtPosition( MatrixStack matrixStack )
    {
        float left = getLeft();
        float right = getRight();
        float bottom = getBottom();
        float top = getTop();
        // Here the projection spans the bounds themselves, with bottom and top passed in the same
        // order as in drawFromOrigin.
        matrixStack.ortho( left, right, bottom, top, near, far );
        
        if ( rotation != 0 )
        {
            rotateAround( matrixStack, getCenterX(), getCenterY(), rotation );
        }
    }

    public void drawContent( MatrixStack matrixStack )
    {
        
    }

    protected void updateRegion(int oldX, int oldY, int oldWidth, int oldHeight,
            int x, int y, int width, int height)
    {
        if (this.flipped)
        {
            float centerX = getCenterX();
            float centerY = getCenterY();
            // Only a flipped camera rescales. The bounds keep their center and scale by the new
            // texture size over the old one, so a view width of 800 becomes 1600 when the texture
            // width changes from 100 to 200.
            float newWidth = getWidth() * ((float) width / oldWidth);
            float newHeight = getHeight() * ((float) height / oldHeight);
            float hw = newWidth * 0.5f;
            float hh = newHeight * 0.5f;
            setBounds(centerX - hw, centerY - hh, centerX + hw, centerY + hh);
        }

        this.textureX = x;
        this.textureY = y;
        this.textureWidth = width;
        this.textureHeight = height;
    }

    protected void setRegion(int x, int y, int width, int height)
    {
        this.textureX = x;
        this.textureY = y;
        this.textureWidth = width;
        this.textureHeight = height;
    }

}
