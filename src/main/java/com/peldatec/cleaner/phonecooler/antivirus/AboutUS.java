/*
 * Wires the about screen's preference entries, loaded from an XML resource, to outside actions: a
 * developer page, a support e-mail, a share dialog and a rating page. onCreate builds the app's
 * store link from the package name first, because the share text embeds it. It then attaches one
 * click listener to each entry, looked up by key. Each listener returns false, so the click is
 * reported as not consumed.
 */
package com.peldatec.cleaner.phonecooler.antivirus;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

public class AboutUS extends PreferenceActivity {

	/**
	 * Store link ending in this app's package name; it is set in onCreate and read when the share
	 * message is composed.
	 */
	private String APP_LINK;

	@Override
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.preference);
		APP_LINK = "https://play.google.com/store/apps/details?id="
				+ getPackageName();

		// These keys must exist in R.xml.preference, because each result is used without a null
		// check.
		Preference pref_ContactUs = findPreference("contactus");

		final Preference pref_ShareApps = findPreference("shareapps");
		Preference pref_RateApp = findPreference("RateThisapp");

		Preference pref_MoreApp = findPreference("MoreApps");

		pref_MoreApp
				.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
					@Override
					public boolean onPreferenceClick(Preference arg0) {
						// Any failure to start the viewer, such as no app handling the URI, is
						// ignored and the click does nothing.
						try {

							Uri markeUri = Uri
									.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
							Intent marketIntent = new Intent(
									Intent.ACTION_VIEW).setData(markeUri);
							startActivity(marketIntent);
						} catch (Exception e) {
						}

						return false;
					}
				});

		pref_ContactUs
				.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
					public boolean onPreferenceClick(Preference preference) {
						// Pre-addressed e-mail with a subject naming the app and an empty body;
						// the chooser lets the user pick the mail app.
						Intent sendEmail = new Intent(Intent.ACTION_SEND);
						sendEmail.setType("text/html");
						sendEmail.putExtra(Intent.EXTRA_EMAIL,
								new String[] { "support@mail.example" });
						sendEmail.putExtra(
								Intent.EXTRA_SUBJECT,
								"Contact from - "
										+ getString(R.string.app_name));
						sendEmail.putExtra(Intent.EXTRA_TEXT, "");
						startActivity(Intent.createChooser(sendEmail,
								"Send email..."));
						return false;
					}
				});

		pref_ShareApps
				.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
					public boolean onPreferenceClick(Preference preference) {

						// The dialog holds an editable field pre-filled with the share text, so
						// the user can change it before sending.
						LayoutInflater li = LayoutInflater
								.from(AboutUS.this);
						View promptsView = li.inflate(
								R.layout.edit, null);

						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								AboutUS.this);

						// The dialog is built non-cancelable, so back or an outside touch does not
						// close it; only Send or Cancel does.
						alertDialogBuilder.setTitle(getString(R.string.app_name));

						alertDialogBuilder.setView(promptsView);

						final EditText edtText = (EditText) promptsView
								.findViewById(R.id.edtName);
						// The message parts are joined with single spaces, and the store link sits
						// between the middle and bottom strings.
						edtText.setText(getString(R.string.Share_App_Body_top)
								+ " " + getString(R.string.app_name) + " "
								+ getString(R.string.Share_App_Body_middle)
								+ " " + APP_LINK + " "
								+ getString(R.string.Share_App_Body_bottom));

						// set dialog message
						alertDialogBuilder
								.setCancelable(false)
								.setPositiveButton(
										getString(R.string.Send),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {

												// The text is read at click time, so any edits made
												// in the dialog are what gets shared.
												String body = edtText.getText()
														.toString();

												Intent sharingIntent = new Intent(
														Intent.ACTION_SEND);
												sharingIntent.setType("text/plain");
												sharingIntent.putExtra(
														Intent.EXTRA_EMAIL, "");
												sharingIntent
														.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												sharingIntent
														.putExtra(
																Intent.EXTRA_SUBJECT,
																" "
																		+ getString(R.string.app_name)
																		+ " "
																		+ getString(R.string.Share_Andoird)
																		+ getString(R.string.Share_Application));
												sharingIntent.putExtra(
														Intent.EXTRA_TEXT, body);

												// If no app can receive the share, the exception is
												// swallowed and nothing happens.
												try {
													startActivity(Intent
															.createChooser(
																	sharingIntent,
																	"Send Message..."));
												} catch (ActivityNotFoundException ex) {
												}
											}

										})
								.setNegativeButton(
										getString(R.string.Cancel),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {

												dialog.cancel();
											}
										});

						// create alert dialog
						AlertDialog alertDialog = alertDialogBuilder.create();

						// show it
						alertDialog.show();
						return false;
					}
				});

		pref_RateApp
				.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
					@Override
					public boolean onPreferenceClick(Preference arg0) {
						try {

							// The market scheme opens the installed store app at this package's
							// page; if none can handle it, the exception is caught and ignored.
							Uri markeUri = Uri.parse(String.format(
									"market://details?id=%s", getPackageName()));
							Intent marketIntent = new Intent(
									Intent.ACTION_VIEW).setData(markeUri);
							startActivity(marketIntent);
						} catch (Exception e) {
						}

						return false;
					}
				});

	}

}
