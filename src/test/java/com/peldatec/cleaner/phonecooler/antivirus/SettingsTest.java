/*
 * Tests the settings screen against the default SharedPreferences it writes: the unit rows, the
 * free and used space colour pickers with their clash check and reset, the automatic cleaning
 * interval dialog, and the main page's dial picking up the chosen unit when resumed. Colours are
 * chosen by touching the picker dialog's hue bar, then read back from the dialog's new-colour
 * swatch, from preferences and from the settings swatches. The free slot stores colours under
 * alpha 0xFF and the used slot under alpha 0x4D over the picked RGB.
 */
package com.peldatec.cleaner.phonecooler.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldatec.cleaner.phonecooler.antivirus.data.ProgressWheel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The same default preferences the app uses, read and seeded directly by the tests; nothing
     * clears them between steps within a test.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void unitRowsStoreTheChosenUnitAndSwapTheTicks() {
        // Opened through the main page's settings icon, after the page's start-up timer is
        // stopped.
        M_B_Settings settings = openSettings(Robolectric.buildActivity(M_B_Main_Page.class).setup().get());

        settings.findViewById(R.id.llSize).performClick();
        // The size row stores unit 2, raises display_Style_flag and moves the tick to itself.
        assertEquals(2, prefs.getInt("display_Style_Unit", 0));
        assertTrue(prefs.getBoolean("display_Style_flag", false));
        assertEquals(R.drawable.chk_on_, icon(settings, R.id.imgSize));
        assertEquals(R.drawable.chk_off_, icon(settings, R.id.imgPercentage));

        // The flag is lowered first, so the check below proves the percentage row raises it again
        // rather than the size click having left it set.
        prefs.edit().putBoolean("display_Style_flag", false).commit();
        settings.findViewById(R.id.llPercentage).performClick();
        // The percentage row stores unit 1.
        assertEquals(1, prefs.getInt("display_Style_Unit", 0));
        assertTrue(prefs.getBoolean("display_Style_flag", false));
        assertEquals(R.drawable.chk_on_, icon(settings, R.id.imgPercentage));
        assertEquals(R.drawable.chk_off_, icon(settings, R.id.imgSize));
    }

    @Test
    public void pickedColoursAreStoredAndResetWritesTheDefaultsBack() {
        M_B_Settings settings = Robolectric.buildActivity(M_B_Settings.class).setup().get();
        // Defaults from the colour resources; reset must write these exact values back.
        int freeDefault = settings.getResources().getColor(R.color.bar_bg_color);
        int usedDefault = settings.getResources().getColor(R.color.rim_bg_color);

        settings.findViewById(R.id.llFree_Space_Color).performClick();
        // A touch a third of the way down the hue bar gives a colour other than the default.
        int free = pickAnotherHueAndPressOk();
        assertNotEquals(freeDefault, free);
        assertEquals(free, prefs.getInt("free_Space_Color", 0));
        assertEquals(free, swatch(settings, R.id.txtFree_Space_Color));

        settings.findViewById(R.id.llUsed_Space_Color).performClick();
        // The used slot keeps the picked RGB under alpha 0x4D: a shown 0xFF3366CC is stored as
        // 0x4D3366CC.
        int used = 0x4D000000 | (pickAnotherHueAndPressOk() & 0xFFFFFF);
        assertNotEquals(0x4D000000 | (usedDefault & 0xFFFFFF), used);
        assertEquals(used, prefs.getInt("used_Space_Color", 0));
        assertEquals(used, swatch(settings, R.id.txtUsed_Space_Color));

        settings.findViewById(R.id.llreset_Color).performClick();
        assertEquals(freeDefault, prefs.getInt("free_Space_Color", 0));
        // Reset writes the raw resource colour back for the used slot, without forcing alpha 0x4D.
        assertEquals(usedDefault, prefs.getInt("used_Space_Color", 0));
        assertEquals(freeDefault, swatch(settings, R.id.txtFree_Space_Color));
        assertEquals(usedDefault, swatch(settings, R.id.txtUsed_Space_Color));
        assertEquals(settings.getString(R.string.Color_Reset_Successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aColourEqualToTheOtherSlotsIsRefusedAndAnyOtherIsSaved() {
        M_B_Settings settings = Robolectric.buildActivity(M_B_Settings.class).setup().get();
        String[] keys = {"free_Space_Color", "used_Space_Color"};
        // Each row holds the slot's row view, its swatch and the alpha that slot stores colours
        // with: 0xFF for free space and 0x4D for used space.
        int[][] slots = {{R.id.llFree_Space_Color, R.id.txtFree_Space_Color, 0xFF000000},
                {R.id.llUsed_Space_Color, R.id.txtUsed_Space_Color, 0x4D000000}};
        for (int s = 0; s < 2; s++) {
            // The stored value before the pick, or -1 if none, which a refused pick must leave
            // alone.
            int kept = prefs.getInt(keys[s], -1);
            int keptSwatch = swatch(settings, slots[s][1]);
            settings.findViewById(slots[s][0]).performClick();
            AlertDialog dialog = touchHue(3f);
            // The other slot is set to the colour now shown under that slot's own alpha, so both
            // slots hold the same RGB and the pick is refused.
            prefs.edit().putInt(keys[1 - s], slots[1 - s][2] | (shown(dialog) & 0xFFFFFF)).commit();
            pressOk(dialog);
            // One refusal toast per slot so far; the accepted pick below adds none, so the count
            // stays s + 1.
            assertEquals(s + 1, ShadowToast.shownToastCount());
            assertEquals(settings.getString(R.string.Both_color_are_same), ShadowToast.getTextOfLatestToast());
            assertEquals(kept, prefs.getInt(keys[s], -1));
            assertEquals(keptSwatch, swatch(settings, slots[s][1]));

            settings.findViewById(slots[s][0]).performClick();
            // Half way down the hue bar gives a hue different from the clashing one, and it is
            // saved with the slot's alpha.
            dialog = touchHue(2f);
            int picked = slots[s][2] | (shown(dialog) & 0xFFFFFF);
            pressOk(dialog);
            assertEquals(s + 1, ShadowToast.shownToastCount());
            assertEquals(picked, prefs.getInt(keys[s], -1));
            assertEquals(picked, swatch(settings, slots[s][1]));
        }
    }

    @Test
    public void cleaningIntervalDialogStoresEachChoiceShowsItsWordAndClearsTheTimestamp() {
        M_B_Settings settings = Robolectric.buildActivity(M_B_Settings.class).setup().get();
        int[] words = {R.string.Twice_Day, R.string.Once_Day, R.string.In_2_Days, R.string.In_4_Days,
                R.string.Weekly, R.string.Off};
        // Item 1 is checked when the dialog first opens; after that it opens at the last stored
        // choice.
        int previous = 1;
        for (int choice = 0; choice <= 5; choice++) {
            // A non-zero timestamp is seeded before each choice to show that every choice resets
            // it to 0.
            prefs.edit().putLong("time_milisecond", 123456L).commit();
            settings.findViewById(R.id.llAutomatic_Memory_Cleaning).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(previous, dialog.getListView().getCheckedItemPosition());

            // Choosing an item closes the dialog, stores its index and writes its word; only item
            // 5 shows the off icon.
            shadowOf(dialog).clickOnItem(choice);
            assertFalse(dialog.isShowing());
            assertEquals(choice, prefs.getInt("automatic_Memory_Cleaning", -1));
            assertEquals(0, prefs.getLong("time_milisecond", -1));
            assertEquals(settings.getString(words[choice]), text(settings, R.id.txtAutomatic_Memory_Cleaning));
            assertEquals(choice == 5 ? R.drawable.off_ : R.drawable.on_, icon(settings, R.id.imgAutomatic_Memory_Cleaning));
            previous = choice;
        }
    }

    @Test
    public void mainPageWritesTheChosenUnitOnTheDialWhenResumed() {
        // available is the number of bytes free at 40 %, which the size unit shows as an SI byte
        // count.
        long available = Phone.freeRam(40);
        ActivityController<M_B_Main_Page> main = Robolectric.buildActivity(M_B_Main_Page.class).setup();
        ProgressWheel dial = (ProgressWheel) main.get().findViewById(R.id.progressBarTwo);
        M_B_Settings settings = openSettings(main.get());
        // The dial is checked after resume, so each unit change is made while the main page is
        // paused.
        main.pause();

        settings.findViewById(R.id.llPercentage).performClick();
        main.resume();
        assertEquals("40 %", ReflectionHelpers.getField(dial, "text"));

        main.pause();
        settings.findViewById(R.id.llSize).performClick();
        main.resume();
        assertEquals(M_B_Main_Page.humanReadableByteCount(available, true), ReflectionHelpers.getField(dial, "text"));
        // The flag raised by the size row is false again after the resume.
        assertFalse(prefs.getBoolean("display_Style_flag", true));
    }

    private static M_B_Settings openSettings(M_B_Main_Page main) {
        Phone.stopStartUp(main);
        main.findViewById(R.id.imgsetting).performClick();
        // Builds the settings screen from the intent the icon click started.
        return Robolectric.buildActivity(M_B_Settings.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static int pickAnotherHueAndPressOk() {
        AlertDialog dialog = touchHue(3f);
        int picked = shown(dialog);
        pressOk(dialog);
        return picked;
    }

    /** Touches the picker's hue bar at its height divided by the given divisor. */
    private static AlertDialog touchHue(float divisor) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Runs pending main-looper work before the hue bar's measured height is read.
        shadowOf(Looper.getMainLooper()).idle();
        View hue = dialog.findViewById(R.id.ambilwarna_viewHue);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at x = 1 and y = height / divisor: a divisor of 3 touches a third
        // of the way down and 2 half way, giving two different hues.
        hue.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, hue.getMeasuredHeight() / divisor, 0));
        return dialog;
    }

    private static int shown(AlertDialog dialog) {
        // The colour the picker currently offers, taken from its new-colour swatch.
        return ((ColorDrawable) dialog.findViewById(R.id.ambilwarna_newColor).getBackground()).getColor();
    }

    private static void pressOk(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the looper so the work posted by the OK click runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int icon(Activity activity, int id) {
        // The resource id the ImageView's drawable was loaded from, to tell chk_on_ from chk_off_
        // or on_ from off_.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int swatch(Activity activity, int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
