/*
 * Tests the share-and-copy screen reached from the main page through system info and device info
 * by tapping the Model row. Copy puts "label: value" on the clipboard, toasts it and closes; Share
 * starts a chooser around a plain-text SEND intent and closes. Each hop goes through next(), which
 * asserts the started screen's class before building it from that intent.
 */
package com.peldatec.cleaner.phonecooler.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareCopyTest {

    @Test
    public void copyPutsLabelAndValueOnTheClipboardAndCloses() {
        Activity share = shareModelRow();
        // The row carries the label and Build.MODEL as set in shareModelRow.
        assertEquals("Model", text(share, R.id.lbl_androiddata));
        assertEquals("SM-G950F", text(share, R.id.txt_androiddata));

        share.findViewById(R.id.btn_Copy).performClick();

        // Label, colon, space, value.
        assertEquals("Model: SM-G950F", clipboard());
        assertEquals("Copied Model: SM-G950F to clipboard", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }

    @Test
    public void shareOpensAChooserWithLabelAndValueAndCloses() {
        Activity share = shareModelRow();

        share.findViewById(R.id.btn_Share).performClick();

        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("SM-G950F", send.getStringExtra(Intent.EXTRA_TEXT));
        // The subject is trimmed here, so whitespace around the label is allowed.
        assertEquals("Model", send.getStringExtra(Intent.EXTRA_SUBJECT).trim());
        assertTrue(share.isFinishing());
    }

    @Test
    public void missingValueIsShownAndCopiedAsASpace() {
        // Only the label is passed; the screen shows and copies a single space for the missing
        // value, so the clip is "IMSI:" followed by two spaces.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DS_Share_Copy.class).putExtra("str_lbl", "IMSI");
        Activity share = Robolectric.buildActivity(DS_Share_Copy.class, intent).setup().get();
        assertEquals(" ", text(share, R.id.txt_androiddata));

        share.findViewById(R.id.btn_Copy).performClick();

        assertEquals("IMSI:  ", clipboard());
    }

    private static Activity shareModelRow() {
        // Fixes the Build values so the Model row's value is known.
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SM-G950F");
        Phone.freeRam(25);
        M_B_Main_Page main = Robolectric.buildActivity(M_B_Main_Page.class).setup().get();
        // Stops the main page's start-up timer and clears pw_ram before leaving the page.
        Phone.stopStartUp(main);
        main.findViewById(R.id.imgSystem_info).performClick();
        Activity systemInfo = next(main, M_B_System_Info.class);
        systemInfo.findViewById(R.id.txtdeviceinfo).performClick();
        Activity device = next(systemInfo, M_B_System_Device_Info.class);
        device.findViewById(R.id.llModel).performClick();
        return next(device, DS_Share_Copy.class);
    }

    /**
     * Takes the next intent started from the given screen, checks that it names the expected class
     * and builds that screen with it.
     */
    private static Activity next(Activity from, Class<? extends Activity> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The first item of the primary clip, as text.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
