/*
 * Preference that shows an icon beside its entry, using a custom row layout. The icon comes from
 * the XML attributes at construction or from setIcon, and is pushed into the row's ImageView each
 * time the row is bound.
 */
package com.peldatec.cleaner.phonecooler.antivirus;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class AboutUS_IconPreferenceScreen extends Preference {

	private Drawable mIcon;

	public AboutUS_IconPreferenceScreen(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AboutUS_IconPreferenceScreen(Context context, AttributeSet attrs,
                                        int defStyle) {
		super(context, attrs, defStyle);
		setLayoutResource(R.layout.preference_icon);

		// Index 0 is the first attribute in the IconPreferenceScreen styleable; the TypedArray is
		// recycled right after reading.
		final TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.IconPreferenceScreen, defStyle, 0);
		final Drawable icon = a.getDrawable(0);
		a.recycle();

		mIcon = icon;
	}

	@Override
	public void onBindView(View view) {
		super.onBindView(view);

		final ImageView iconView = (ImageView) view.findViewById(R.id.icon);
		if (iconView != null && mIcon != null) {
			iconView.setImageDrawable(mIcon);
		}
	}

	public void setIcon(Drawable icon) {
		// Only a real change triggers notifyChanged and a rebind; null over null, or an equal
		// drawable, does nothing.
		if ((icon == null && mIcon != null) || (icon != null && !icon.equals(mIcon))) {
			mIcon = icon;
			notifyChanged();
		}
	}

	public Drawable getIcon() {
		return mIcon;
	}
}
