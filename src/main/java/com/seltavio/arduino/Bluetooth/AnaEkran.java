/*
 * Launcher activity that starts the Servisim service and finishes at once, showing no screen of
 * its own.
 */
package com.seltavio.arduino.Bluetooth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AnaEkran extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startService(new Intent(this, Servisim.class));
		finish();
	}
}
