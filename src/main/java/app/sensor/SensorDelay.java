package app.sensor;

public enum SensorDelay
{

	NORMAL( 3 ), UI( 2 ), GAME( 1 ), FASTEST( 0 );

	private final int delay;

	private SensorDelay( int frameSkip )
	{
		this.delay = frameSkip;
	}

}
