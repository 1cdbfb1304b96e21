/*
 * Opens one fixed file from an Android AssetManager each time openStream is called; the path is
 * set once in the constructor, and the returned stream belongs to the caller to close.
 */
package app.asset;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetStreamSource
    implements StreamSource
{
    private final AssetManager assets;

    private final String path;

    public AssetStreamSource( final AssetManager assets, final String fileName )
    {
        this.assets = assets;
        path = fileName;
    }

    @Override
    public InputStream openStream()
        throws IOException
    {
        return assets.open( path );
    }
}
