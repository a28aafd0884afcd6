/*
 * Drives the main page's options menu and the AboutUS list under Robolectric, and checks the
 * intent each entry starts. setUp calls Phone.freeRam, builds M_B_Main_Page and creates its menu
 * on a RoboMenu; tearDown passes the page to Phone.stopStartUp. The select and click helpers both
 * take the next activity the shadow recorded, so each assertion sees only the intent from the
 * action just taken.
 */
package com.peldatec.cleaner.phonecooler.antivirus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private static final String PACKAGE = "com.peldatec.cleaner.phonecooler.antivirus";
    private static final String APP_LINK = "https://play.google.com/store/apps/details?id=" + PACKAGE;

    private M_B_Main_Page main;
    private RoboMenu menu;

    @Before
    public void setUp() {
        Phone.freeRam(50);
        main = Robolectric.buildActivity(M_B_Main_Page.class).setup().get();
        menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
    }

    @After
    public void tearDown() {
        Phone.stopStartUp(main);
    }

    @Test
    public void mainMenuOpensStorePagesShareAndAbout() {
        Intent more = select(R.id.Moreapp);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));

        Intent rate = select(R.id.Rateus);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + PACKAGE, rate.getDataString());

        Intent share = select(R.id.Share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the app name, a line break, and the store page link for this package.
        assertEquals("Phone Cooler Cleaner:\n" + APP_LINK, share.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals(AboutUS.class.getName(), select(R.id.About).getComponent().getClassName());
    }

    @Test
    public void aboutRowsContactShareRateAndMoreApps() {
        AboutUS about = Robolectric.buildActivity(AboutUS.class, select(R.id.About)).setup().get();
        ListView list = about.getListView();
        String[] titles = {"Contact Us", "Share App", "Rate This App", "More Apps"};
        // The adapter has five rows, but only the first four carry a title and icon. The fifth
        // row, built through getView, holds the banner ad view instead.
        assertEquals(5, list.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(titles[i], ((TextView) row.findViewById(android.R.id.title)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());
        }
        assertNotNull(list.getAdapter().getView(4, null, list).findViewById(R.id.adView));

        Intent chooser = click(about, 0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The contact row opens a chooser that wraps an ACTION_SEND email with a fixed recipient
        // and a subject naming the app.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[] {"support@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Contact from - Phone Cooler Cleaner", email.getStringExtra(Intent.EXTRA_SUBJECT));

        // The Share App row starts nothing right away, so the result is null. It opens a dialog
        // whose text field is prefilled with the store link.
        assertNull(click(about, 1));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText body = dialog.findViewById(R.id.edtName);
        assertTrue(body.getText().toString().contains(APP_LINK));
        // The body is changed before the positive button is pressed, so the check below proves the
        // edited text, not the prefilled one, reaches the chooser.
        body.setText("edited " + APP_LINK);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work queued on the main thread before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("edited " + APP_LINK, send.getStringExtra(Intent.EXTRA_TEXT));

        Intent rate = click(about, 2);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + PACKAGE, rate.getDataString());

        Intent more = click(about, 3);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
    }

    private Intent select(int id) {
        main.onOptionsItemSelected(menu.findItem(id));
        // Calls onOptionsItemSelected directly with the RoboMenu item. The result is null when the
        // item starts no activity.
        return shadowOf(main).getNextStartedActivity();
    }

    private static Intent click(AboutUS about, int position) {
        ListView list = about.getListView();
        // performItemClick is given the row's view, position and id, as the list's item click
        // listener would get them from a real tap.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(about).getNextStartedActivity();
    }
}
