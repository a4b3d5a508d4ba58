/*
 * Robolectric tests that start at MainActivity, tap through the games and practice menus, and play
 * the balloon game, the colour tap game and the true-or-false quiz. They check views, dialogs,
 * stored preferences, sounds and vibration. Helpers open a screen from home, read texts, move the
 * main looper's clock and read private fields by reflection. The balloon tests pause Choreographer
 * frames once the game is open, so balloons move only when the tests move the clock. The colour
 * tap and quiz tests move the same clock to run out their timers.
 */
package com.calbeza.babylearn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbeza.babylearn.MainActivity.MainActivity;
import com.calbeza.babylearn.MainActivity.baloon;
import com.calbeza.babylearn.MainActivity.game;
import com.calbeza.babylearn.MainActivity.practice;
import com.calbeza.babylearn.MainActivity.tap_colour;
import com.calbeza.babylearn.MainActivity.true_false;
import com.calbeza.babylearn.utils.Balloon;
import com.calbeza.babylearn.utils.SoundEffects;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Games menu, balloon game, colour tap and the true-or-false quiz, run from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    @Before
    public void setUp() {
        Screens.allowSounds();
    }

    /**
     * Reaches a screen the way a user does: home, then a card, then an item on that card's menu.
     * Only "Games" is expected to lead to game, and any other card to practice. It idles before
     * returning the opened screen.
     */
    private static <T extends Activity> T open(String card, String item, Class<T> screen) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tap(home, card);
        Class<? extends Activity> kind = card.equals("Games") ? game.class : practice.class;
        Activity menu = Screens.follow(home, kind);
        Screens.tap(menu, item);
        T opened = Screens.follow(menu, screen);
        Screens.idle();
        return opened;
    }

    /**
     * Assumes the id names a TextView. A missing view gives NullPointerException and another view
     * type gives ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A separate overload because Activity and Dialog share findViewById but no common type.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Moves the clock on by one frame and then by ms (a second frame), so started animations move. */
    private static void advance(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * getDeclaredField sees only fields declared on c itself, not inherited ones, so c must be the
     * declaring class. setAccessible lifts the private check, and a wrong name throws
     * NoSuchFieldException.
     */
    private static Object field(Object o, Class<?> c, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Both taps go through the same menu instance, so the second follow checks the menu still
     * opens a game after the first one was started.
     */
    @Test
    public void gamesMenuOpensBothGames() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tap(home, "Games");
        game menu = Screens.follow(home, game.class);
        Screens.tap(menu, "Balloon Game");
        Screens.follow(menu, baloon.class);
        Screens.tap(menu, "Colour Tap");
        Screens.follow(menu, tap_colour.class);
    }

    // ---- balloon game ----

    private static Balloon first(baloon b) {
        // Gives the first Balloon child, or null when the spawner has not added one yet. Other
        // children such as pins and labels are skipped.
        ViewGroup content = b.findViewById(R.id.content_view);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof Balloon) return (Balloon) content.getChildAt(i);
        }
        return null;
    }

    /** Waits for the spawner's next balloon (moving the clock a frame at a time, so layout passes run). */
    private static Balloon nextBalloon(baloon b, int color) throws InterruptedException {
        // Each poll moves the clock one frame. With frames paused, the spawner's balloon lands
        // only when the clock moves.
        Screens.waitFor(() -> {
            advance(16);
            return first(b) != null;
        });
        // Balloon tints through setColorFilter(int), which ImageView turns into an SRC_ATOP
        // PorterDuffColorFilter. The tests expect the first three balloons to be red, green and
        // blue in turn.
        assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP), first(b).getColorFilter());
        return first(b);
    }

    /**
     * Compares pin images by the drawable resource id they were created from.
     */
    private static int pin(baloon b, int id) {
        return shadowOf(((ImageView) b.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Checks all three pushpins at once. In these tests each miss turns one more pin to pin_off,
     * from the left.
     */
    private static void pins(baloon b, int one, int two, int three) {
        assertEquals(one, pin(b, R.id.pushpin1));
        assertEquals(two, pin(b, R.id.pushpin2));
        assertEquals(three, pin(b, R.id.pushpin3));
    }

    /** Opens the balloon game with frames paused (else idle() runs each balloon's rise to its end at once). */
    private static baloon startBalloons() {
        // long music: with 200 ms looping music beside the spawner thread, idle once never returned
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        // Frames are paused only after the game has opened, so its first layout still runs.
        baloon b = open("Games", "Balloon Game", baloon.class);
        ShadowChoreographer.setPaused(true);
        return b;
    }

    @Test
    public void balloonGame() throws Exception {
        baloon b = startBalloons();
        // The private sound field gives access to the game's SoundPool and music player.
        SoundEffects sound = (SoundEffects) field(b, baloon.class, "sound");
        // Marks the pop sound as loaded, which runs the load listener that sets loaded to true.
        shadowOf(sound.soundPool).notifyResourceLoaded(R.raw.pop, true);
        Screens.tap(b, "Go");

        Balloon red = nextBalloon(b, Color.RED);
        advance(7_100); // level 1 balloons rise for 7 s
        // By 7.1 s the first balloon has risen to its end. It is removed, costs the first pin and
        // brings up the missed toast.
        assertNull(red.getParent());
        pins(b, R.drawable.pin_off, R.drawable.pin, R.drawable.pin);
        assertEquals(b.getString(R.string.missed_that_one), ShadowToast.getTextOfLatestToast());

        Balloon green = nextBalloon(b, Color.GREEN);
        // A down event at the balloon's own point (5, 5) reaches Balloon.onTouchEvent. That
        // performs the click, which cancels the animator and reports a pop.
        green.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertNull(green.getParent());
        assertEquals("1", text(b, R.id.score_display));
        assertTrue(shadowOf(sound.soundPool).wasResourcePlayed(R.raw.pop));
        // Waits for the third balloon only to check that its tint is blue.
        nextBalloon(b, Color.BLUE);

        // Back brings up the quit dialog. "No, keep playing" must leave the score and pins as they
        // were, and only "Yes, quit" finishes the activity.
        b.onBackPressed();
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "No, keep playing");
        assertEquals("1", text(b, R.id.score_display)); // the game goes on as it was
        pins(b, R.drawable.pin_off, R.drawable.pin, R.drawable.pin);
        assertFalse(b.isFinishing());
        b.onBackPressed();
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes, quit");
        assertTrue(b.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // game over, no score saved
        // Quitting saves nothing: top_score is absent although the score was 1.
        assertFalse(b.getSharedPreferences("prefs_global", Context.MODE_PRIVATE).contains("top_score"));
        MediaPlayer music = sound.mediaPlayer;
        // Destroying the screen must release the music player, which the shadow reports as END.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(b);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
    }

    @Test
    public void balloonMissesAndLevels() throws Exception {
        baloon b = startBalloons();
        Screens.tap(b, "Go");
        // Calls the listener directly with fresh balloons, skipping their animations: nine pops,
        // then one miss as the tenth balloon.
        for (int i = 0; i < 9; i++) b.onBalloonPopped(new Balloon(b, Color.RED), true);
        b.onBalloonPopped(new Balloon(b, Color.RED), false); // the tenth ends level 1
        pins(b, R.drawable.pin_off, R.drawable.pin, R.drawable.pin);
        assertEquals("9", text(b, R.id.score_display));
        android.content.SharedPreferences prefs = b.getSharedPreferences("prefs_global", Context.MODE_PRIVATE);
        // With level 1 over, score 9 and level 1 are stored under the pref_current_ keys.
        assertEquals(9, prefs.getInt("pref_current_score", -1));
        assertEquals(1, prefs.getInt("pref_current_level", -1));

        // A second miss takes two pins, and there is still no game over dialog.
        b.onBalloonPopped(new Balloon(b, Color.RED), false);
        pins(b, R.drawable.pin_off, R.drawable.pin_off, R.drawable.pin);
        assertNull(ShadowDialog.getLatestDialog());
        // The third miss ends the game. Top score 9 is saved, and level_passed is 1.
        b.onBalloonPopped(new Balloon(b, Color.RED), false);
        pins(b, R.drawable.pin_off, R.drawable.pin_off, R.drawable.pin_off);
        Dialog over = ShadowDialog.getLatestDialog();
        assertEquals("9", text(over, R.id.textView8));
        assertEquals(9, prefs.getInt("top_score", 0));
        assertEquals(1, prefs.getInt("level_passed", 0)); // level 2 reached, so 1 passed

        // Keeps every child present before the restart, so a balloon of the new game can be told
        // apart by identity.
        ViewGroup content = b.findViewById(R.id.content_view);
        List<View> old = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) old.add(content.getChildAt(i));
        // Restart closes the dialog, resets the score to 0 and brings back all three pins.
        Screens.tap(over.getWindow().getDecorView(), "Restart");
        assertFalse(over.isShowing());
        assertEquals("0", text(b, R.id.score_display));
        pins(b, R.drawable.pin, R.drawable.pin, R.drawable.pin);
        View[] fresh = {null};
        // Polls in 1 ms steps until a child not in the old list appears.
        Screens.waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1)); // the spawner's balloons land when the clock moves
            for (int i = 0; i < content.getChildCount(); i++) if (!old.contains(content.getChildAt(i))) fresh[0] = content.getChildAt(i);
            return fresh[0] != null;
        });
        advance(2_100); // the last game's balloons are cleared away, the new level's stay
        assertNotNull(fresh[0].getParent());
        // One pop and three misses end the new game with score 1. top_score stays 9, since 1 is
        // not higher.
        for (int i = 0; i < 4; i++) b.onBalloonPopped(new Balloon(b, Color.RED), i == 0);
        over = ShadowDialog.getLatestDialog();
        assertEquals("1", text(over, R.id.textView8));
        assertEquals(9, prefs.getInt("top_score", 0));
        Screens.tap(over.getWindow().getDecorView(), "Home");
        assertTrue(b.isFinishing());
    }

    // ---- colour tap ----

    /** The colour the tile paints (tiles share their drawable's state, so getColor() is the last set). */
    private static int colour(View tile) throws ReflectiveOperationException {
        // Reads GradientDrawable's private mFillPaint to get the colour actually painted.
        return ((Paint) field(tile.getBackground(), GradientDrawable.class, "mFillPaint")).getColor();
    }

    /** Checks the board is size x size with exactly one tile tagged TRUE, lighter than the rest; gives it. */
    private static View good(tap_colour t, int size) throws ReflectiveOperationException {
        ViewGroup board = t.findViewById(R.id.flowLayout);
        // The board holds size squared tiles, for example 4 at size 2 and 9 at size 3.
        assertEquals(size * size, board.getChildCount());
        int goods = 0;
        // Boolean.TRUE.equals also copes with tiles that have no tag.
        for (int i = 0; i < board.getChildCount(); i++) if (Boolean.TRUE.equals(board.getChildAt(i).getTag())) goods++;
        assertEquals(1, goods);
        assertTrue(Color.luminance(colour(tile(t, true))) > Color.luminance(colour(tile(t, false))));
        return tile(t, true);
    }

    /**
     * Returns the first tile whose tag equals good, and throws AssertionError when none does. good
     * must not be null.
     */
    private static View tile(tap_colour t, Boolean good) {
        ViewGroup board = t.findViewById(R.id.flowLayout);
        for (int i = 0; i < board.getChildCount(); i++) if (good.equals(board.getChildAt(i).getTag())) return board.getChildAt(i);
        throw new AssertionError();
    }

    /**
     * performClick runs the tile's click listener without touch handling, and the idle lets the
     * work the click posted run before the test checks.
     */
    private static void tap(View tile) {
        tile.performClick();
        Screens.idle();
    }

    @Test
    public void colourTap() throws Exception {
        tap_colour t = open("Games", "Colour Tap", tap_colour.class);
        // On a first start a how-to-play dialog shows, and "Got it" closes it.
        Dialog howTo = ShadowDialog.getLatestDialog();
        Screens.tap(howTo.getWindow().getDecorView(), "Got it");
        assertFalse(howTo.isShowing());
        View first = good(t, 2);
        tap(first);
        assertEquals("1", text(t, R.id.txtscore));
        // A right tap scores 1 and takes the tapped tile off the board.
        assertNull(first.getParent());
        MediaPlayer fail = (MediaPlayer) field(t, tap_colour.class, "failSound");
        shadowOf(fail).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE); // as a device does
        t.onBackPressed();
        // Keeping on after back leaves the game running, so the next wrong tap still counts.
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "No, keep playing");
        // A wrong tap plays the fail sound and ends the game. The dialog shows score 1 and best 1,
        // and High_Score is saved as 1.
        tap(tile(t, false));
        assertTrue(fail.isPlaying());
        Dialog over = ShadowDialog.getLatestDialog();
        assertEquals("1", text(over, R.id.textView8));
        assertEquals("1", text(over, R.id.textView10));
        assertEquals(1, t.getSharedPreferences("Game_Data", Context.MODE_PRIVATE).getInt("High_Score", 0));

        // The how-to-play button opens the dialog again, with its "Got it" button.
        Screens.tap(t, "How to play");
        assertNotNull(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Got it"));
    }

    @Test
    public void colourTapBoardGrowsAndTimerEndsGame() throws Exception {
        tap_colour t0 = open("Games", "Colour Tap", tap_colour.class);
        // The first start only gives a context for storing a best of 5. The recorded dialogs are
        // then cleared, so the second start's dialogs can be checked on their own.
        t0.getSharedPreferences("Game_Data", Context.MODE_PRIVATE).edit().putInt("High_Score", 5).commit();
        ShadowDialog.reset();
        tap_colour t = open("Games", "Colour Tap", tap_colour.class);
        assertNull(ShadowDialog.getLatestDialog()); // how to play shows on the first start only
        assertEquals("5", text(t, R.id.txtbest));
        // Three right taps on the 2 x 2 board make the next board 3 x 3.
        for (int i = 0; i < 3; i++) tap(good(t, 2));
        good(t, 3);
        // After the last tap, about 2.9 s ends with no dialog and about 3.1 s ends with one, so
        // the timer runs out in between.
        advance(2_900);
        assertNull(ShadowDialog.getLatestDialog());
        advance(200);
        Dialog over = ShadowDialog.getLatestDialog();
        assertEquals("3", text(over, R.id.textView8));
        // Score 3 is below the stored 5, so the best stays 5 both on the dialog and in Game_Data.
        assertEquals("5", text(over, R.id.textView10));
        assertEquals(5, t.getSharedPreferences("Game_Data", Context.MODE_PRIVATE).getInt("High_Score", 0));
    }

    // ---- true or false ----

    /** Whether the shown equation is true. */
    private static boolean right(true_false q) {
        // Splits "a+b", "a-b" or "aXb" on the sign. The hyphen is first in the class, so it is a
        // literal. The quiz shows multiplication as X while the extra carries "*".
        String[] ab = text(q, R.id.txtViewQuestion).split("[-+X]");
        int a = Integer.parseInt(ab[0]), b = Integer.parseInt(ab[1]), r = Integer.parseInt(text(q, R.id.txtViewResult));
        String op = q.getIntent().getStringExtra("logo");
        // Recomputes the result from the operation extra, and any extra other than + or - counts
        // as multiplication.
        return r == (op.equals("+") ? a + b : op.equals("-") ? a - b : a * b);
    }

    private static void answer(true_false q, boolean saysTrue) {
        q.findViewById(saysTrue ? R.id.btnCorrect : R.id.btnIncorrect).performClick();
    }

    /** Answers true until a false equation shows; gives the score. */
    private static int untilFalse(true_false q) {
        while (right(q)) answer(q, true);
        return score(q);
    }

    private static int score(true_false q) {
        // The score label reads "SCORE: n", and stripping the prefix leaves the number.
        return Integer.parseInt(text(q, R.id.txtScore).replace("SCORE: ", ""));
    }

    @Test
    public void trueOrFalse() {
        true_false q = open("True or False", "+  Addition", true_false.class);
        assertEquals("+", q.getIntent().getStringExtra("logo"));
        // A false answer to a false equation adds 5, so the expected score is set before
        // answering.
        int score = untilFalse(q) + 5;
        answer(q, false);
        assertEquals("SCORE: " + score, text(q, R.id.txtScore));
        score = untilFalse(q);
        // Resetting first means only the vibration of the next wrong answer is measured. That
        // answer leaves the score as it was and vibrates for 100 ms.
        ShadowVibrator.reset();
        answer(q, true);
        assertEquals(100, shadowOf((Vibrator) q.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals("SCORE: " + score, text(q, R.id.txtScore));

        // No result at 39 s, and by 41 s the 40 s timer has shown it.
        advance(39_000);
        assertNull(ShadowDialog.getLatestDialog());
        advance(2_000); // 40 s, and each tick's layout frame moves the clock a little
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("" + score, text(result, R.id.textView8));
        // Share starts a chooser that wraps a text intent carrying the score.
        Screens.tap(result.getWindow().getDecorView(), "Share");
        Intent chooser = shadowOf(q).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("True Or False Score Is :-" + score));
        Screens.tap(result.getWindow().getDecorView(), "Home");
        assertTrue(q.isFinishing());
    }

    /** Every answer that matches the shown equation scores 5, also where the random result drew the true one. */
    @Test
    public void trueOrFalseChecksEveryAnswer() {
        // Each pair is a practice card's label and the operation extra that card must send.
        String[][] cards = {{"+  Addition", "+"}, {"-  Subtraction", "-"}, {"x  Multiplication", "*"}};
        for (String[] card : cards) {
            true_false q = open("True or False", card[0], true_false.class);
            assertEquals(card[1], q.getIntent().getStringExtra("logo"));
            // Plays 200 rounds per operation, answering with the computed truth each time, so
            // every answer must add 5. The shown equation is the assert message and names any
            // round that fails.
            for (int i = 0; i < 200; i++) {
                String shown = text(q, R.id.txtViewQuestion) + "=" + text(q, R.id.txtViewResult);
                int before = score(q);
                answer(q, right(q));
                assertEquals(shown, before + 5, score(q));
            }
        }
    }
}
