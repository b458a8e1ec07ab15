package com.jp.adblock.obfuscated;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

/**
 * Takes the first light-sensor reading after launch for "follow ambient light": a dim room (below
 * DARK_LUX lux) resolves to dark mode, anything brighter to light mode. sought is shared with the
 * 500 ms fallback task, so whichever comes first unregisters the listener and answers, once.
 */
public final class LightSensorListener implements SensorEventListener {
    /** Readings below this many lux count as a dark room. */
    public static final float DARK_LUX = 10.0f;

    public final BooleanHolder sought;
    public final SensorManager sensorManager;
    public final Handler handler;
    public final ConsumableCallbackWrapper result;

    public LightSensorListener(BooleanHolder sought, SensorManager sensorManager, Handler handler, ConsumableCallbackWrapper result) {
        this.sought = sought;
        this.sensorManager = sensorManager;
        this.handler = handler;
        this.result = result;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (sought.value || event.values == null || event.values.length == 0) {
            return;
        }
        sought.value = true;
        sensorManager.unregisterListener(this);
        // The fallback task is no longer needed once a reading has arrived.
        handler.removeCallbacksAndMessages(null);
        result.accept(Boolean.valueOf(event.values[0] < DARK_LUX));
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
