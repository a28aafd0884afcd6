/*
 * Shows the settings screen and saves each choice straight into the default SharedPreferences: the
 * memory display unit, the free-space and used-space colors, and the automatic cleaning interval.
 * onCreate reads the stored values and inflates the layout. It then sets the checkmarks, color
 * swatches and interval label to match, and wires one click handler per row. A row click either
 * writes preferences directly or opens a dialog (colorpicker,
 * openDialog_for_Automatic_Memory_Cleaning) whose callback writes through the shared editor and
 * updates the matching views. Each write is committed at once, so nothing needs saving when the
 * screen is left.
 */
package com.peldatec.cleaner.phonecooler.antivirus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldatec.cleaner.phonecooler.antivirus.data.Constant_Data;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import yuku.ambilwarna.AmbilWarnaDialog;

public class M_B_Settings extends Activity {
    private SharedPreferences preferences;
    /**
     * A single editor, created in onCreate, is shared by every click handler and dialog callback.
     * Each put is followed by commit(), which writes synchronously before returning.
     */
    private SharedPreferences.Editor editor;
    private ImageButton imgbtnback;
    private TextView txtinfoname;
    /**
     * display_Style_Unit is 1 for percentage, and any other value means size; 2 is what the size
     * row writes.
     */
    private int devicesize_flag, display_Style_Unit;
    private int automatic_Memory_Cleaning;
    private ImageView imgAutomatic_Memory_Cleaning, imgPercentage, imgSize;
    /**
     * Default colors read from resources. They serve as fallbacks when nothing is stored, as the
     * starting color of the picker, and as the values written on reset.
     */
    private int free_color_code, used_color_code;
    /**
     * Saved colors. Picks write only to preferences, not to these fields, so the picker callback
     * rereads them before comparing.
     */
    private int free_Space_Color;
    private int used_Space_Color;
    private TextView lblSize, lblPercentage, lblAutomatic_Memory_Cleaning;
    private TextView txtFree_Space_Color, txtUsed_Space_Color, txtAutomatic_Memory_Cleaning, txtMemory_Space_Display_Style_Unit;
    private TextView lblFree_Space_Color, lblUsed_Space_Color;
    private LinearLayout llAutomatic_Memory_Cleaning;
    private LinearLayout llFree_Space_Color, llUsed_Space_Color;
    private LinearLayout llPercentage, llSize;

    private TextView txtreset_Color;
    private TextView lblreset_Color;
    private LinearLayout llreset_Color;
    private boolean display_Style_flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        free_color_code = getResources().getColor(R.color.bar_bg_color);
        used_color_code = getResources().getColor(R.color.rim_bg_color);

        preferences = PreferenceManager.getDefaultSharedPreferences(M_B_Settings.this);
        editor = preferences.edit();
        devicesize_flag = preferences.getInt("devicesize_flag", 2);
        free_Space_Color = preferences.getInt("free_Space_Color", free_color_code);
        used_Space_Color = preferences.getInt("used_Space_Color", used_color_code);

        // Defaults for a fresh install: unit 1 shows the percentage row checked, and cleaning
        // index 1 shows the once-a-day entry.
        display_Style_Unit = preferences.getInt("display_Style_Unit", 1);
        display_Style_flag = preferences.getBoolean("display_Style_flag",
                false);
        // index into the cleaning interval list: 0 = twice a day ... 5 = off
        automatic_Memory_Cleaning = preferences.getInt("automatic_Memory_Cleaning", 1);
        // The layout must be inflated before any findViewById below; otherwise every lookup
        // returns null.
        setContentView(R.layout.m_b_settings);

        // The banner ad loads asynchronously, and the rest of onCreate does not wait for it.
        NativeExpressAdView adapss = (NativeExpressAdView) findViewById(R.id.adapss);
        AdRequest request = new AdRequest.Builder().build();
        adapss.loadAd(request);


        imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
        txtinfoname = (TextView) findViewById(R.id.txtinfoname);
        txtinfoname.setText(getString(R.string.menu_settings));
        imgbtnback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        llAutomatic_Memory_Cleaning = (LinearLayout) findViewById(R.id.llAutomatic_Memory_Cleaning);
        lblAutomatic_Memory_Cleaning = (TextView) findViewById(R.id.lblAutomatic_Memory_Cleaning);
        txtAutomatic_Memory_Cleaning = (TextView) findViewById(R.id.txtAutomatic_Memory_Cleaning);
        imgAutomatic_Memory_Cleaning = (ImageView) findViewById(R.id.imgAutomatic_Memory_Cleaning);
        imgPercentage = (ImageView) findViewById(R.id.imgPercentage);
        imgSize = (ImageView) findViewById(R.id.imgSize);
        llFree_Space_Color = (LinearLayout) findViewById(R.id.llFree_Space_Color);
        llUsed_Space_Color = (LinearLayout) findViewById(R.id.llUsed_Space_Color);
        llPercentage = (LinearLayout) findViewById(R.id.llPercentage);
        llSize = (LinearLayout) findViewById(R.id.llSize);
        llreset_Color = (LinearLayout) findViewById(R.id.llreset_Color);
        txtMemory_Space_Display_Style_Unit = (TextView) findViewById(R.id.txtMemory_Space_Display_Style_Unit);
        lblFree_Space_Color = (TextView) findViewById(R.id.lblFree_Space_Color);
        txtFree_Space_Color = (TextView) findViewById(R.id.txtFree_Space_Color);
        txtUsed_Space_Color = (TextView) findViewById(R.id.txtUsed_Space_Color);
        txtreset_Color = (TextView) findViewById(R.id.txtreset_Color);
        lblUsed_Space_Color = (TextView) findViewById(R.id.lblUsed_Space_Color);
        lblSize = (TextView) findViewById(R.id.lblSize);
        lblPercentage = (TextView) findViewById(R.id.lblPercentage);
        lblreset_Color = (TextView) findViewById(R.id.lblreset_Color);
        // Every label and value text below gets the same font from Constant_Data.
        lblSize.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        lblPercentage.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        lblFree_Space_Color.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        txtFree_Space_Color.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        txtUsed_Space_Color.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        lblUsed_Space_Color.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        txtreset_Color.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        lblreset_Color.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        lblAutomatic_Memory_Cleaning.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        txtAutomatic_Memory_Cleaning.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));

        txtinfoname.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        txtMemory_Space_Display_Style_Unit.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));

        // The two swatches show the saved colors, while the reset swatch always shows the
        // free-space default.
        txtFree_Space_Color.setBackgroundColor(free_Space_Color);
        txtUsed_Space_Color.setBackgroundColor(used_Space_Color);
        txtreset_Color.setBackgroundColor(free_color_code);

        // Exactly one of the two checkmarks is turned on, and any stored unit other than 1 checks
        // the size row.
        if (display_Style_Unit == 1) {

            imgPercentage.setImageResource(R.drawable.chk_on_);
            imgSize.setImageResource(R.drawable.chk_off_);
        } else {

            imgSize.setImageResource(R.drawable.chk_on_);
            imgPercentage.setImageResource(R.drawable.chk_off_);
        }

        // This uses the same index-to-label mapping as the dialog list: 0 to 4 show an interval
        // with the on icon, and 5 shows Off with the off icon. Any other stored value leaves the
        // layout's own text and icon in place.
        if (automatic_Memory_Cleaning == 0) {
            txtAutomatic_Memory_Cleaning.setText(getString(R.string.Twice_Day));
            imgAutomatic_Memory_Cleaning.setImageResource(R.drawable.on_);
        } else if (automatic_Memory_Cleaning == 1) {
            txtAutomatic_Memory_Cleaning.setText(getString(R.string.Once_Day));
            imgAutomatic_Memory_Cleaning.setImageResource(R.drawable.on_);
        } else if (automatic_Memory_Cleaning == 2) {
            txtAutomatic_Memory_Cleaning.setText(getString(R.string.In_2_Days));
            imgAutomatic_Memory_Cleaning.setImageResource(R.drawable.on_);
        } else if (automatic_Memory_Cleaning == 3) {
            txtAutomatic_Memory_Cleaning.setText(getString(R.string.In_4_Days));
            imgAutomatic_Memory_Cleaning.setImageResource(R.drawable.on_);
        } else if (automatic_Memory_Cleaning == 4) {
            txtAutomatic_Memory_Cleaning.setText(getString(R.string.Weekly));
            imgAutomatic_Memory_Cleaning.setImageResource(R.drawable.on_);
        } else if (automatic_Memory_Cleaning == 5) {
            txtAutomatic_Memory_Cleaning.setText(getString(R.string.Off));
            imgAutomatic_Memory_Cleaning.setImageResource(R.drawable.off_);
        }
        llAutomatic_Memory_Cleaning.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                openDialog_for_Automatic_Memory_Cleaning();
            }
        });

        // Both unit rows store display_Style_flag as true along with their unit. Only preferences
        // and the checkmarks change here; the display_Style_Unit field keeps its onCreate value.
        llPercentage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                imgPercentage.setImageResource(R.drawable.chk_on_);
                imgSize.setImageResource(R.drawable.chk_off_);
                editor.putBoolean("display_Style_flag", true);
                editor.putInt("display_Style_Unit", 1);
                editor.commit();
            }
        });

        llSize.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                imgSize.setImageResource(R.drawable.chk_on_);
                imgPercentage.setImageResource(R.drawable.chk_off_);
                editor.putBoolean("display_Style_flag", true);
                editor.putInt("display_Style_Unit", 2);
                editor.commit();

            }
        });
        // The picker opens on the resource default color, and space code 1 sends the result to the
        // free-space preference.
        llFree_Space_Color.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                colorpicker(free_color_code, 1);
            }
        });

        // Space code 2 sends the result to the used-space branch, which stores the color with its
        // fixed alpha.
        llUsed_Space_Color.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                colorpicker(used_color_code, 2);

            }
        });

        // Reset writes both resource defaults and repaints both swatches without the same-color
        // check that colorpicker applies.
        llreset_Color.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                txtFree_Space_Color.setBackgroundColor(free_color_code);
                editor.putInt("free_Space_Color", free_color_code);
                editor.commit();

                txtUsed_Space_Color.setBackgroundColor(used_color_code);
                editor.putInt("used_Space_Color", used_color_code);
                editor.commit();

                Toast.makeText(getBaseContext(), getResources().getString(R.string.Color_Reset_Successfully), Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * Shows an AmbilWarnaDialog starting at color_code. On OK it stores the pick as the free color
     * when space_code is 1, and as the used color otherwise. A pick whose RGB matches the other
     * saved color is refused with a toast. Cancel leaves views and preferences as they were.
     */
    public void colorpicker(final int color_code, final int space_code) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, color_code,
                new AmbilWarnaDialog.OnAmbilWarnaListener() {

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {

                        // Both saved colors are reread so the sameness check sees any pick or
                        // reset made since onCreate.
                        free_Space_Color = preferences.getInt(
                                "free_Space_Color", free_color_code);
                        used_Space_Color = preferences.getInt(
                                "used_Space_Color", used_color_code);
                        // A space_code of 1 selects the free-space color. Any other value is
                        // handled as the used-space color.
                        // The picked color is compared with the other saved one by RGB alone,
                        // because the used-space color is saved with its own alpha.
                        if (space_code == 1) {
                            if ((color & 0xFFFFFF) != (used_Space_Color & 0xFFFFFF)) {
                                txtFree_Space_Color.setBackgroundColor(color);
                                editor.putInt("free_Space_Color", color);
                                editor.commit();
                            } else
                                Toast.makeText(getBaseContext(), getResources().getString(R.string.Both_color_are_same), Toast.LENGTH_LONG).show();
                        } else {
                            Log.e("hexColor", "" + String.format("#%06X", (0xFFFFFF & color)));
                            // used-space color is stored with a fixed 0x4D alpha
                            String hex = "4D" + String.format("%06X", (0xFFFFFF & color));
                            Log.e("hexColor_", "" + hex);

                            int value = Integer.parseInt(hex, 16);
                            Log.e("value", "" + value);
                            // This compares against the saved free color by RGB only. On a match
                            // nothing is stored or repainted, and only the toast appears.
                            if ((free_Space_Color & 0xFFFFFF) != (color & 0xFFFFFF)) {
                                txtUsed_Space_Color.setBackgroundColor(value);
                                editor.putInt("used_Space_Color", value);
                                editor.commit();
                            } else
                                Toast.makeText(getBaseContext(), getResources().getString(R.string.Both_color_are_same), Toast.LENGTH_LONG).show();

                        }
                        Log.e("color", "" + color);

                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                    }
                });

        dialog.show();
    }

    /**
     * Splits a packed ARGB int into its four bytes by shifting and masking, then logs them. For
     * example, 0x4D336699 logs 77, 51, 102, 153.
     */
    public void printPixelARGB(int pixel) {
        int alpha = (pixel >> 24) & 0xff;
        int red = (pixel >> 16) & 0xff;
        int green = (pixel >> 8) & 0xff;
        int blue = (pixel) & 0xff;
        Log.e("printPixelARGB: ", "argb: " + alpha + ", " + red + ", " + green + ", " + blue);
    }

    /**
     * Shows a single-choice list of the six cleaning intervals with the stored index preselected.
     * Picking an entry closes the dialog, saves its index, updates the row's label and icon, and
     * sets time_milisecond to 0.
     */
    protected void openDialog_for_Automatic_Memory_Cleaning() {
        try {
            // The array order must match the stored indices 0 to 5 and the mapping in onCreate,
            // because the chosen position is saved as the index unchanged.
            CharSequence[] Automatic_Memory_Cleaning = {
                    getString(R.string.Twice_Day),
                    getString(R.string.Once_Day),
                    getString(R.string.In_2_Days),
                    getString(R.string.In_4_Days), getString(R.string.Weekly),
                    getString(R.string.Off)};
            AlertDialog.Builder myAlertDialogBuilder = new AlertDialog.Builder(
                    getDialogContext());
            myAlertDialogBuilder.setIcon(R.drawable.iconsmall);
            myAlertDialogBuilder
                    .setTitle(getString(R.string.Automatic_Memory_Cleaning));

            // Cancel does nothing beyond the dialog's own dismissal, so the stored interval stays
            // as it was.
            DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            };

            myAlertDialogBuilder.setNegativeButton(
                    getResources().getString(R.string.Cancel), cancelListener);

            // The index is reread from preferences rather than taken from the field, because
            // saving a choice does not update the field.
            automatic_Memory_Cleaning = preferences.getInt(
                    "automatic_Memory_Cleaning", 1);
            // The checked position comes straight from the stored index, and the default of 1
            // preselects the second entry.
            myAlertDialogBuilder.setSingleChoiceItems(Automatic_Memory_Cleaning,
                    automatic_Memory_Cleaning,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog is dismissed first, so it closes even when no branch
                            // below matches.
                            dialog.dismiss();
                            if (which == 0) {
                                editor.putInt("automatic_Memory_Cleaning", 0);
                                editor.commit();
                                txtAutomatic_Memory_Cleaning
                                        .setText(getString(R.string.Twice_Day));
                                imgAutomatic_Memory_Cleaning
                                        .setImageResource(R.drawable.on_);
                            } else if (which == 1) {
                                editor.putInt("automatic_Memory_Cleaning", 1);
                                editor.commit();
                                txtAutomatic_Memory_Cleaning
                                        .setText(getString(R.string.Once_Day));
                                imgAutomatic_Memory_Cleaning
                                        .setImageResource(R.drawable.on_);
                            } else if (which == 2) {
                                editor.putInt("automatic_Memory_Cleaning", 2);
                                editor.commit();
                                txtAutomatic_Memory_Cleaning
                                        .setText(getString(R.string.In_2_Days));
                                imgAutomatic_Memory_Cleaning
                                        .setImageResource(R.drawable.on_);
                            } else if (which == 3) {
                                editor.putInt("automatic_Memory_Cleaning", 3);
                                editor.commit();
                                txtAutomatic_Memory_Cleaning
                                        .setText(getString(R.string.In_4_Days));
                                imgAutomatic_Memory_Cleaning
                                        .setImageResource(R.drawable.on_);

                            } else if (which == 4) {
                                editor.putInt("automatic_Memory_Cleaning", 4);
                                editor.commit();
                                txtAutomatic_Memory_Cleaning
                                        .setText(getString(R.string.Weekly));
                                imgAutomatic_Memory_Cleaning
                                        .setImageResource(R.drawable.on_);
                            } else if (which == 5) {
                                editor.putInt("automatic_Memory_Cleaning", 5);
                                editor.commit();
                                txtAutomatic_Memory_Cleaning
                                        .setText(getString(R.string.Off));
                                imgAutomatic_Memory_Cleaning
                                        .setImageResource(R.drawable.off_);
                            }
                            // This runs for every pick, including a reselection of the current
                            // entry, so time_milisecond is 0 after each choice.
                            editor.putLong("time_milisecond", 0);
                            editor.commit();
                        }
                    });

            AlertDialog myAlertDialog = myAlertDialogBuilder.create();

            myAlertDialog.show();

        } catch (Exception e) {
            Log.e("Error playing file:- ", e.toString() + "");
        }
    }

    /**
     * When this activity is embedded in a parent activity, the dialog is built on the parent's
     * context; otherwise it is built on this activity.
     */
    private Context getDialogContext() {
        Context context;
        if (getParent() != null)
            context = getParent();
        else
            context = this;
        return context;
    }

}
