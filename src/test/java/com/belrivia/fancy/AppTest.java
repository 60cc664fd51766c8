/*
 * Robolectric tests check that the app's manifest and generated resources agree: the manifest's
 * label, icon, banner, theme and Play services metadata; R.string and R.attr field names against
 * their resource entry names; ad attributes read through the AdsAttrs styleable; and window flags
 * set by two themes. All tests read from one application context.
 */
package com.belrivia.fancy;

import static org.junit.Assert.*;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppTest {
	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void loadsFromManifest() throws Exception {
		var app = context.getPackageManager().getApplicationInfo("com.belrivia.fancy", android.content.pm.PackageManager.GET_META_DATA);
		// Comparing arrays checks all four manifest ids in a single assertion.
		assertArrayEquals(new int[] {R.string.app_name, R.drawable.app_icon, R.drawable.app_banner, R.style.UnityThemeSelector}, new int[] {app.labelRes, app.icon, app.banner, app.theme});
		assertEquals(context.getResources().getInteger(R.integer.google_play_services_version), app.metaData.getInt("com.google.android.gms.version"));
	}

	@Test
	public void stringsResolve() throws Exception {
		namesMatch(R.string.class);
		assertEquals("Fancy", context.getString(R.string.app_name));
	}

	@Test
	public void adViewReadsAttributes() throws Exception {
		namesMatch(R.attr.class);
		// The attribute set is built in memory, so no layout file is needed to feed the styleable.
		var a = context.obtainStyledAttributes(Robolectric.buildAttributeSet().addAttribute(R.attr.adSize, "BANNER").addAttribute(R.attr.adSizes, "FLUID").addAttribute(R.attr.adUnitId, "unit").build(), R.styleable.AdsAttrs);
		assertEquals("BANNER FLUID unit", a.getString(R.styleable.AdsAttrs_adSize) + " " + a.getString(R.styleable.AdsAttrs_adSizes) + " " + a.getString(R.styleable.AdsAttrs_adUnitId));
	}

	@Test
	public void themesApply() {
		// Each pair is a style and one boolean attribute; the false default makes an unset
		// attribute fail.
		for (int[] t : new int[][] {{R.style.UnityThemeSelector, android.R.attr.windowFullscreen}, {R.style.Theme_IAPTheme, android.R.attr.windowIsTranslucent}})
			assertTrue(context.obtainStyledAttributes(t[0], new int[] {t[1]}).getBoolean(0, false));
	}

	/**
	 * Every public static field's int is looked up as a resource id, and its entry name must equal
	 * the field name.
	 */
	void namesMatch(Class<?> type) throws Exception {
		for (var f : type.getFields())
			assertEquals(f.getName(), context.getResources().getResourceEntryName(f.getInt(null)));
	}
}
