/*
 * Drives the home screen under Robolectric, building a fresh MainActivity for each check and
 * reading the two SharedPreferences stores the app writes. The profile name and date sit under
 * "email" and "pass" in the private "tech" store, and the start counter "appOpened" sits in the
 * default preferences. Tests seed these stores before building the activity, so the screen that
 * setup() builds sees the seeded values. Each test chains the small helpers: home builds the
 * activity, shows finds text, back opens the exit dialog and assertShared checks the share intent.
 */
package com.calbeza.babylearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.calbeza.babylearn.MainActivity.MainActivity;
import com.calbeza.babylearn.MainActivity.PRIVACY_POLICY;
import com.calbeza.babylearn.MainActivity.edit_profile;
import com.calbeza.babylearn.dialog.ExitDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;

/** Home screen: profile, weekday, open count, edit profile, share, privacy policy, back dialogs. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Hint text expected whenever no profile is shown; tests treat its presence and the "Hello"
     * greeting as opposites.
     */
    static final String NOTES = "Tap Edit Profile to add your child's name and birthday";
    /**
     * Exact EXTRA_TEXT the share intent must carry; assertEquals compares it whole, so every
     * newline and space counts.
     */
    static final String SHARE = "Baby Learn\nLearn Your Children \n\n In Our App Learn Your Child with fun,drawing,game,"
            + "mathes and etc..https://play.google.com/store/apps/details?id=com.calbeza.babylearn\n";

    /**
     * setup() takes the activity through create, start and resume, and each call builds a new
     * instance, which the start-count check relies on.
     */
    static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Searches the whole decor view, so text inside any layout of the activity counts.
     */
    static boolean shows(Activity a, String text) {
        return Screens.find(a.getWindow().getDecorView(), text) != null;
    }

    /**
     * true selects the private "tech" file holding the profile; false selects the default
     * preferences holding the start counter.
     */
    static SharedPreferences prefs(boolean tech) {
        Context c = RuntimeEnvironment.getApplication();
        return tech ? c.getSharedPreferences("tech", Context.MODE_PRIVATE) : PreferenceManager.getDefaultSharedPreferences(c);
    }

    /**
     * The share is expected as a chooser wrapping an ACTION_SEND intent in EXTRA_INTENT;
     * getNextStartedActivity takes the next started intent off the queue, so each share is checked
     * once and in order.
     */
    static void assertShared(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(SHARE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Idling runs posted work so the dialog is up before getLatestDialog reads the newest one,
     * which must be showing.
     */
    static Dialog back(MainActivity home) {
        home.onBackPressed();
        Screens.idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    @Test
    public void homeShowsWeekdayAndNotesAndCountsStarts() {
        MainActivity home = home();
        // Today's full weekday name in the default locale; this assumes the date does not change
        // between building the screen and formatting.
        assertTrue(shows(home, new SimpleDateFormat("EEEE").format(System.currentTimeMillis())));
        assertTrue(shows(home, NOTES));
        assertFalse(shows(home, "Hello"));
        // On the first build the counter reads 1; the second home() call raises it to 2.
        assertEquals(1, prefs(false).getInt("appOpened", 0));
        home();
        assertEquals(2, prefs(false).getInt("appOpened", 0));
    }

    /**
     * Fills both editor fields and saves; the editor must finish, and the returned MainActivity is
     * the one it starts, so later checks read the refreshed screen.
     */
    static MainActivity saveProfile(MainActivity home, String name, String dob) {
        Screens.tap(home, "Edit Profile");
        edit_profile edit = Screens.follow(home, edit_profile.class);
        ((EditText) edit.findViewById(R.id.edit_name)).setText(name);
        ((EditText) edit.findViewById(R.id.edit_dob)).setText(dob);
        Screens.tap(edit, "Save");
        assertTrue(edit.isFinishing());
        return Screens.follow(edit, MainActivity.class);
    }

    @Test
    public void editProfileSavesAndHomeShowsIt() {
        MainActivity home = saveProfile(home(), "Mia", "01/02/2020");
        // The name is stored under "email" and the date under "pass" in the tech store.
        assertEquals("Mia", prefs(true).getString("email", null));
        assertEquals("01/02/2020", prefs(true).getString("pass", null));
        assertTrue(shows(home, "Hello") && shows(home, "Mia") && shows(home, "01/02/2020"));
        assertFalse(shows(home, NOTES));
        // Saving two empty strings brings the hint back and removes the greeting.
        home = saveProfile(home, "", "");
        assertTrue(shows(home, NOTES));
        assertFalse(shows(home, "Hello"));
    }

    @Test
    public void shareCardOpensChooser() {
        MainActivity home = home();
        Screens.tap(home, "Share");
        assertShared(home);
    }

    @Test
    public void infoCardOpensPrivacyPolicy() throws Exception {
        MainActivity home = home();
        Screens.tap(home, "Info");
        PRIVACY_POLICY policy = Screens.follow(home, PRIVACY_POLICY.class);
        WebView web = policy.findViewById(R.id.webView);
        assertEquals("file:///android_asset/PrivacyPolicy.html", shadowOf(web).getLastLoadedUrl());
        policy.getAssets().open("PrivacyPolicy.html").close();
    }

    @Test
    public void backAsksAreYouSureAndTenthStartAsksToRate() {
        MainActivity home = home();
        Dialog d = back(home);
        // "No" closes the dialog without finishing home, "Share" fires the chooser and closes it,
        // and "Yes" finishes home.
        Screens.tap(d.getWindow().getDecorView(), "No");
        assertFalse(d.isShowing());
        assertFalse(home.isFinishing());
        d = back(home);
        Screens.tap(d.getWindow().getDecorView(), "Share");
        assertShared(home);
        assertFalse(d.isShowing());
        d = back(home);
        Screens.tap(d.getWindow().getDecorView(), "Yes");
        assertTrue(home.isFinishing());

        // A stored 9 becomes 10 on the next build, the start on which back shows ExitDialog.
        prefs(false).edit().putInt("appOpened", 9).commit();
        home = home();
        d = back(home);
        assertTrue(d instanceof ExitDialog);
        Screens.tap(d.getWindow().getDecorView(), "Rate Us");
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.calbeza.babylearn", rate.getDataString());
        assertFalse(d.isShowing());
    }

    @Test
    public void notesShowUnlessProfileHasAValueAndNoSingleSpace() {
        // Each case is {name, date, expected}: "notes" means the hint shows, otherwise the text
        // expected beside "Hello". A single space in either field keeps the hint even when the
        // other field has a value, while {"Mia", ""} greets with Mia.
        String[][] cases = {{"", "", "notes"}, {" ", "2020", "notes"}, {"Mia", " ", "notes"},
                {"Mia", "", "Mia"}, {"", "2020", "2020"}};
        for (String[] c : cases) {
            // Both keys are written before building, so the new screen reads this case's values.
            prefs(true).edit().putString("email", c[0]).putString("pass", c[1]).commit();
            MainActivity home = home();
            boolean notes = c[2].equals("notes");
            // The message joins the two inputs with "|" so a failing case names itself.
            assertEquals(c[0] + "|" + c[1], notes, shows(home, NOTES));
            assertEquals(c[0] + "|" + c[1], !notes, shows(home, "Hello") && shows(home, c[2]));
        }
    }

    @Test
    public void everyTenthStartShowsExitDialog() {
        // Each case is {stored count, expects ExitDialog}: 8 gives start 9 and no ExitDialog; 9
        // gives start 10 and 19 gives start 20, both showing it.
        int[][] cases = {{8, 0}, {9, 1}, {19, 1}};
        for (int[] c : cases) {
            prefs(false).edit().putInt("appOpened", c[0]).commit();
            MainActivity home = home();
            Dialog d = back(home);
            assertEquals("start " + (c[0] + 1), c[1] == 1, d instanceof ExitDialog);
        }
    }
}
