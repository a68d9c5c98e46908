/*
 * Robolectric tests that open the app as its launcher would and count the toasts its service shows
 * on timer ticks. Each test follows the launcher activity to the service intent it starts, builds
 * that service, and sets whether the shadow audio manager reports music playing. tikiBekle blocks
 * until a tick posted from the timer thread reaches the main looper, then runs it.
 */
package com.seltavio.arduino.Bluetooth;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServisimTest {
	ServiceController<? extends Service> denetleyici;

	@After
	public void bitir() {
		// Null when uygulamayiAc failed before it built the service.
		if (denetleyici != null)
			denetleyici.destroy();
	}

	// The app as a phone starts it: launcher intent, its activity, the service that one starts.
	private void uygulamayiAc(boolean muzikAcik) throws Exception {
		Context baglam = RuntimeEnvironment.getApplication();
		Intent baslatici = baglam.getPackageManager().getLaunchIntentForPackage(baglam.getPackageName());
		Activity ekran = Robolectric.buildActivity(Class.forName(baslatici.getComponent().getClassName()).asSubclass(Activity.class), baslatici).setup().get();
		assertTrue(ekran.isFinishing());
		// Robolectric records startService but does not run it, so the service is built from this
		// intent by hand.
		Intent servisNiyeti = shadowOf(ekran).getNextStartedService();
		denetleyici = Robolectric.buildService(Class.forName(servisNiyeti.getComponent().getClassName()).asSubclass(Service.class), servisNiyeti).create();
		Service servis = denetleyici.get();
		// Set after create, so only reads made later, such as on ticks, see it.
		shadowOf((AudioManager) servis.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(muzikAcik);
	}

	// Waits until the timer thread's tick has posted to the main looper, then runs it.
	private void tikiBekle() throws InterruptedException {
		// Polls up to 100 times at 50 ms each, about five seconds.
		for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).isIdle(); i++)
			Thread.sleep(50);
		assertFalse("no tick reached the main looper", shadowOf(Looper.getMainLooper()).isIdle());
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void muzikCalarkenHerTiktaToastGosterir() throws Exception {
		uygulamayiAc(true);
		tikiBekle();
		assertEquals("Servis Calisiyor ve M\u00fczik acik", ShadowToast.getTextOfLatestToast());
		tikiBekle();
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void muzikYokkenToastGostermez() throws Exception {
		uygulamayiAc(false);
		tikiBekle();
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void servisDurunceToastKesilir() throws Exception {
		uygulamayiAc(true);
		tikiBekle();
		denetleyici.destroy();
		// One timer period plus a margin: a timer still running would have posted a tick, yet the
		// count must stay at the toast shown before destroy.
		Thread.sleep(Servisim.ZAMAN + 500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
