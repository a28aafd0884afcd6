/*
 * Preference whose row hosts an ad banner: each time a row view is created, the AdView inside it
 * is found and sent a new default ad request.
 */
package com.peldatec.cleaner.phonecooler.antivirus;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class CustomAdmobPreference extends Preference {
	public CustomAdmobPreference(Context context, AttributeSet attrs,
                                 int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomAdmobPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomAdmobPreference(Context context) {
		super(context);
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		View view = super.onCreateView(parent);

		// The row layout must contain an AdView with id adView, because the result is used without
		// a null check.
		AdView adView = (AdView) view.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		return view;
	}
}
