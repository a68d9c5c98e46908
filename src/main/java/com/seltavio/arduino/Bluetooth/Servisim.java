/*
 * Every three seconds, starting at once, checks whether music is playing and, if so, shows a short
 * toast. The timer thread only triggers the check. The handler made in onCreate runs the check and
 * the toast on the main thread, and onDestroy cancels the timer.
 */
package com.seltavio.arduino.Bluetooth;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class Servisim extends Service {
	/**
	 * Milliseconds between checks.
	 */
	static final long ZAMAN=3000;
	Timer zamanlayici;
	Handler yardimci;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		zamanlayici=new Timer();
		yardimci=new Handler(Looper.getMainLooper());
		zamanlayici.scheduleAtFixedRate(new TimerTask() {
			
			@Override
			public void run() {
				bilgiVer();
			}
		}, 0, ZAMAN);
	}
	@Override
	public void onDestroy() {
		// Without cancelling, the timer thread would keep posting checks after the service ends.
		zamanlayici.cancel();
		super.onDestroy();
	}
	private boolean muzikCaliyorMu(){
		AudioManager sesYoneticisi=(AudioManager)getSystemService(AUDIO_SERVICE);
		return sesYoneticisi.isMusicActive();
	}
	// Toast has to be shown on the main thread, not on the timer thread
	private void bilgiVer(){
		yardimci.post(new Runnable() {
			
			@Override
			public void run() {
				if(muzikCaliyorMu())
				Toast.makeText(getApplicationContext(), "Servis Calisiyor ve M\u00fczik acik", Toast.LENGTH_SHORT).show();
			}
		});
	}
	

}
