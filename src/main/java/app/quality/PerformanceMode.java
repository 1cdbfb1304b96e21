package app.quality;

public enum PerformanceMode
{

	NORMAL( 3 ), UI( 2 ), GAME( 1 ), FASTEST( 0 );

	private final int frameSkip;

	private PerformanceMode( int frameSkip )
	{
		this.frameSkip = frameSkip;
	}

}
