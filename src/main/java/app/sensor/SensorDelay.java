/*
 * Ties each named sensor rate to the matching SensorManager delay constant, which is kept in the
 * private delay field.
 */
package app.sensor;

import android.hardware.SensorManager;

public enum SensorDelay
{

	NORMAL( SensorManager.SENSOR_DELAY_NORMAL ), UI( SensorManager.SENSOR_DELAY_UI ), GAME( SensorManager.SENSOR_DELAY_GAME ), FASTEST( SensorManager.SENSOR_DELAY_FASTEST );

	private final int delay;

	private SensorDelay( int delay )
	{
		this.delay = delay;
	}

}
