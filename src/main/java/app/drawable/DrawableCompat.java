/*
 * Forwards tint list and tint mode calls straight to the Drawable's own setters through a nested
 * helper, and unwrap hands back the same drawable unchanged. A null drawable makes either setter
 * throw NullPointerException.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public abstract class DrawableCompat
{
    public static void setTintList( final Drawable drawable, final ColorStateList tint )
    {
        DrawableCompatBase.setTintList( drawable, tint );
    }
    
    public static void setTintMode( final Drawable drawable, final PorterDuff.Mode tintMode )
    {
        DrawableCompatBase.setTintMode( drawable, tintMode );
    }
    
    public static Drawable unwrap( final Drawable drawable )
    {
        return drawable;
    }
    
    abstract static class DrawableCompatBase
    {
        static void setTintList( final Drawable drawable, final ColorStateList tint )
        {
            drawable.setTintList( tint );
        }
        
        static void setTintMode( final Drawable drawable, final PorterDuff.Mode tintMode )
        {
            drawable.setTintMode( tintMode );
        }
    }
}
