/*
 * Drives the app's online screens under Robolectric (the daily plan with its quote of the day, Did
 * You Know trivia, the video lists and the player) against a local API server that runs as a child
 * Java process. startServer launches the server, reads the root URL it prints, and sends every
 * https URL the app opens to that root, keeping path and query. Each test uses that server, turns
 * the network off to check offline behaviour, or points babylearn.api at an in-process HttpServer
 * whose status and body the test sets. TASKS is shared by two tests and lists, for each weekday,
 * the card labels and the activities they open.
 */
package com.calbeza.babylearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbeza.babylearn.MainActivity.*;
import com.calbeza.babylearn.adapter.YoutubePostAdapter;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

/** Daily plan, quote of the day, did-you-know and videos against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {
    /**
     * The child JVM that runs ApiServer; it lives across all tests of the class and is destroyed
     * in stopServer.
     */
    static Process server;
    /**
     * Root URL that the server printed; direct fetches in the tests prefix their paths with it,
     * and it is restored into babylearn.api after tests that change that property.
     */
    static String base;
    /**
     * Each row is an English day name followed by pairs of card label and activity class. Thursday
     * and Tuesday have three pairs (length 7), which eachWeekdayHasItsTaskCards takes as having a
     * third card. The labels with a newline must match the card text exactly, because Screens.find
     * compares whole texts.
     */
    static final Object[][] TASKS = {
            {"Monday", "ALPHABETS", AlphabetsActivity.class, "COLOURS", ColorsActivity.class},
            {"Tuesday", "NUMBERS", numbers.class, "SHAPES", ShapesActivity.class, "DRAWING", drawing.class},
            {"Wednesday", "VEHICLES", VehiclesActivity.class, "FRUITS", FruitsActivity.class},
            {"Thursday", "OBJECTS", ObjectsActivity.class, "ANIMALS", AnimalsActivity.class, "TRUE OR\nFALSE", practice.class},
            {"Friday", "VEGETABLES", VegetablesActivity.class, "MATHS\nEQUTIONS", mathsequation.class},
            {"Saturday", "POEMS", poem.class, "MATHS\nTIMES TABLE", table.class},
            {"Sunday", "GAME", game.class, "VIDEO", video.class}};

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs the server source file with the same Java runtime as the tests. Stderr is merged
        // into stdout so that a single reader sees all of the output.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/ApiServer.java", "0")
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String line;
        // Skips output lines until the announcement. If the process ends first, readLine returns
        // null and startsWith throws, which fails the whole class before any test runs.
        while (!(line = out.readLine()).startsWith("ApiServer on ")) {
        }
        // Everything after the prefix on that line is taken as the server's root URL.
        base = line.substring("ApiServer on ".length());
        // The handler below reads this property on every connection, so a test can repoint the app
        // by setting it again.
        System.setProperty("babylearn.api", base);
        // The app's https requests go to the server that babylearn.api names, keeping path and query.
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                // url.getFile() is path plus query, so the request's path and parameters carry
                // over unchanged.
                return new URL(System.getProperty("babylearn.api") + url.getFile()).openConnection();
            }
        });
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
        // Clears the property so that nothing after this class finds the server's address.
        System.clearProperty("babylearn.api");
    }

    /**
     * Full weekday name in the default locale at the moment of the call. The tests compare it with
     * the English names in TASKS, so weekdayRulesHoldInAnotherLanguage calls it before switching
     * the locale.
     */
    static String today() {
        return new SimpleDateFormat("EEEE").format(new Date());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * With no active network info, the app's connectivity check finds no connection, so screens
     * take their offline paths.
     */
    static void offline() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /**
     * Builds the daily plan the way the home screen's Daily Plan card does, passing the day in the
     * "nday" extra.
     */
    static daily_learn daily(String day) {
        return Robolectric.buildActivity(daily_learn.class, new Intent().putExtra("nday", day)).setup().get();
    }

    static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void dailyPlanShowsQuoteOfTheDayAndTodaysTasks() throws Exception {
        // Lets MediaPlayer.create succeed for any sound the screens play.
        Screens.allowSounds();
        MainActivity home = home();
        Screens.tap(home, "Daily Plan");
        // peek leaves the intent in place, so Screens.follow below can still consume it.
        Intent started = shadowOf(home).peekNextStartedActivity();
        assertEquals(today(), started.getStringExtra("nday"));
        daily_learn d = Screens.follow(home, daily_learn.class);
        // Fetches the quote straight from the server to learn the expected text; the "\\A"
        // delimiter reads the whole body as one token. This assumes the server returns the same
        // quote to both requests.
        JSONObject q = new JSONObject(new Scanner(new URL(base + "/api/qotd").openStream()).useDelimiter("\\A").next())
                .getJSONObject("quote");
        // The quote arrives asynchronously, so the test waits on the author line, which the screen
        // shows prefixed with " -".
        Screens.waitFor(() -> text(d, R.id.authore).equals(" -" + q.optString("author")));
        assertEquals(q.getString("body"), text(d, R.id.quotes));
        // The screen stores the quote under "quot" and "auth" in these preferences, which the
        // offline daily plan reads back.
        SharedPreferences saved = d.getSharedPreferences("MyAwesomeScore", Context.MODE_PRIVATE);
        assertEquals(q.getString("body"), saved.getString("quot", null));
        assertEquals(q.getString("author"), saved.getString("auth", null));
        // Only today's row is used; its first card is tapped and must open its listed activity.
        for (Object[] row : TASKS) {
            if (row[0].equals(today())) {
                Screens.tap(d, (String) row[1]);
                Screens.follow(d, (Class<? extends Activity>) row[2]);
            }
        }
    }

    @Test
    public void eachWeekdayHasItsTaskCards() {
        // Offline keeps each build from fetching, so the cards can be checked for every weekday in
        // one run.
        offline();
        for (Object[] row : TASKS) {
            daily_learn d = daily((String) row[0]);
            View root = d.getWindow().getDecorView();
            // row.length > 5 means three label/class pairs, so the extra card's heading must be
            // shown exactly on those days.
            assertEquals(row[0] + " third card", row.length > 5, Screens.find(root, "One more task today") != null);
            for (int i = 1; i < row.length; i += 2) {
                Screens.tap(d, (String) row[i]);
                // getNextStartedActivity consumes the intent, so each tap is checked against the
                // intent it produced.
                Intent next = shadowOf(d).getNextStartedActivity();
                assertEquals(row[0] + " " + row[i], ((Class<?>) row[i + 1]).getName(), next.getComponent().getClassName());
            }
        }
    }

    @Test
    public void offlineDailyPlanShowsSavedQuote() {
        // With no network and no saved quote, the screen falls back to a built-in quote.
        offline();
        daily_learn d = daily("Monday");
        assertEquals("I am a slow walker, but I never walk back.", text(d, R.id.quotes));
        assertEquals(" -Abraham Lincoln", text(d, R.id.authore));
        // commit writes synchronously, so the screen built next reads the saved pair.
        d.getSharedPreferences("MyAwesomeScore", Context.MODE_PRIVATE).edit()
                .putString("quot", "Little by little, one travels far.").putString("auth", "J. R. R. Tolkien").commit();
        d = daily("Monday");
        assertEquals("Little by little, one travels far.", text(d, R.id.quotes));
        assertEquals(" -J. R. R. Tolkien", text(d, R.id.authore));
    }

    /** The trivia category of today. */
    static String category() {
        // Alternating day name and trivia category.
        String[] cats = {"Monday", "Animals", "Tuesday", "Science & Nature", "Wednesday", "Geography",
                "Thursday", "Sports", "Friday", "Art", "Saturday", "General Knowledge", "Sunday", "Science: Gadgets"};
        String cat = null;
        // Every pair is visited and only a match replaces cat, so the result stays null when
        // today() is not one of these English names.
        for (int i = 0; i < cats.length; i += 2) {
            cat = cats[i].equals(today()) ? cats[i + 1] : cat;
        }
        return cat;
    }

    @Test
    public void didYouKnowShowsTodaysTriviaAndNextFetchesAgain() throws Exception {
        String cat = category();
        List<String> rows = new ArrayList<>();
        // Treats tab-separated columns 1 to 4 as category, difficulty, question and answer. Kept
        // rows are easy questions of today's category, joined by a tab just as the screen's two
        // texts are joined below.
        for (String line : Files.readAllLines(Path.of("stubs/server/trivia.tsv"))) {
            String[] t = line.split("\t");
            if (t.length > 4 && t[1].equals(cat) && t[2].equals("easy")) {
                rows.add(t[3] + "\t" + t[4]);
            }
        }
        MainActivity home = home();
        Screens.tap(home, "Did You Know");
        you_know k = Screens.follow(home, you_know.class);
        // The Next button appears once the first question has loaded.
        Screens.waitFor(() -> Screens.find(k.getWindow().getDecorView(), "Next") != null);
        assertEquals(today(), text(k, R.id.txt_day));
        assertEquals(cat, text(k, R.id.txt_type));
        assertTrue(rows.contains(text(k, R.id.txt_know) + "\t" + text(k, R.id.txt_ans)));
        ((TextView) k.findViewById(R.id.txt_know)).setText("");
        Screens.tap(k, "Next");
        Screens.waitFor(() -> !text(k, R.id.txt_know).isEmpty());
        assertTrue(rows.contains(text(k, R.id.txt_know) + "\t" + text(k, R.id.txt_ans)));
    }

    @Test
    public void weekdayRulesHoldInAnotherLanguage() throws Exception {
        // Taken in the default locale before the switch, so both are the English day and category.
        String day = today(), cat = category();
        Locale before = Locale.getDefault();
        // Under a French default locale, the app must still send the English day name and show the
        // English category.
        Locale.setDefault(Locale.FRANCE);
        try {
            MainActivity home = home();
            Screens.tap(home, "Daily Plan");
            assertEquals(day, shadowOf(home).getNextStartedActivity().getStringExtra("nday"));
            Screens.tap(home, "Did You Know");
            you_know k = Screens.follow(home, you_know.class);
            Screens.waitFor(() -> Screens.find(k.getWindow().getDecorView(), "Next") != null);
            assertEquals(cat, text(k, R.id.txt_type));
        } finally {
            // Restores the locale so that later tests format days in the original one.
            Locale.setDefault(before);
        }
    }

    @Test
    public void offlineKnowAndVideosOnlyToast() {
        // The home screen is built before going offline, then each card must only toast and start
        // nothing.
        MainActivity home = home();
        offline();
        for (String card : new String[] {"Did You Know", "Videos"}) {
            // Resets the toasts so that the latest one comes from this tap.
            ShadowToast.reset();
            Screens.tap(home, card);
            assertEquals(card, "Please On Internet Connection", ShadowToast.getTextOfLatestToast());
            assertNull(card, shadowOf(home).getNextStartedActivity());
        }
    }

    @Test
    public void videosListTheChannelAndPlayTheTappedOne() throws Exception {
        MainActivity home = home();
        Screens.tap(home, "Videos");
        video v = Screens.follow(home, video.class);
        Screens.tap(v, "Songs");
        video_list list = Screens.follow(v, video_list.class);
        assertEquals("Song", text(list, R.id.type));
        RecyclerView rows = list.findViewById(R.id.mList_videos);
        Screens.waitFor(() -> rows.getChildCount() > 0);
        // The server's Songs titles, in the order the list shows them.
        for (String title : new String[] {"Sing-along Live", "Old MacDonald Had a Farm", "Twinkle Twinkle Little Star"}) {
            View row = rows.getChildAt(0);
            assertEquals(title, ((TextView) row.findViewById(R.id.text_view_likes)).getText().toString());
            ImageView thumb = row.findViewById(R.id.image_view);
            // Thumbnails load asynchronously.
            Screens.waitFor(() -> thumb.getDrawable() != null);
            // Drags the list up by one row's height from a fixed point, so that the next title is
            // expected at child 0 on the following pass.
            rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 330, 0));
            rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 330 - row.getHeight(), 0));
            rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 330 - row.getHeight(), 0));
        }
        Screens.tap(list, "Twinkle Twinkle Little Star");
        player p = Screens.follow(list, player.class);
        WebView web = p.findViewById(R.id.player_web);
        // The player loads the YouTube embed page for the tapped video's id.
        assertEquals("https://www.youtube.com/embed/songTwinkle", shadowOf(web).getLastLoadedUrl());

        // a row that blinked for a live video stops once it is bound to one that is not live
        ShadowChoreographer.setPaused(true); // so that frames come as the clock moves
        // A separate holder is bound to position 0, then 1, to watch a single row switch videos.
        YoutubePostAdapter adapter = adapter(list);
        YoutubePostAdapter.PostViewHolder holder = (YoutubePostAdapter.PostViewHolder) adapter.onCreateViewHolder(rows, 0);
        adapter.onBindViewHolder(holder, 0);
        // Advances the clock 300 ms so that the blink for the first binding has time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        adapter.onBindViewHolder(holder, 1);
        // The colour right after rebinding must stay the same another 300 ms later.
        int blink = ((ColorDrawable) holder.blinkText.getBackground()).getColor();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(blink, ((ColorDrawable) holder.blinkText.getBackground()).getColor());
    }

    /**
     * The "space" extra names the video category that the list shows.
     */
    static video_list videoList(String label) {
        return Robolectric.buildActivity(video_list.class, new Intent().putExtra("space", label)).setup().get();
    }

    @Test
    public void videoListKeepsOnlyVideosAndFailuresEndLoading() throws Exception {
        // Status and body that the in-process server sends; the test mutates this array between
        // steps.
        String[] reply = {"200", "{\"kind\":\"youtube#searchListResponse\"}"};
        // Bound to port 0, so the OS picks a free port; the handler answers every path with the
        // current reply.
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bare.createContext("/", ex -> {
            byte[] body = reply[1].getBytes();
            // The body length is sent as the fixed content length before the body is written.
            ex.sendResponseHeaders(Integer.parseInt(reply[0]), body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        bare.start();
        try {
            // a label that names no channel asks for channel "null", which has no videos; then a response without items
            for (String api : new String[] {base, "http://127.0.0.1:" + bare.getAddress().getPort()}) {
                // The https handler reads this property per connection, so this redirects the
                // app's requests.
                System.setProperty("babylearn.api", api);
                video_list list = videoList("Cartoons");
                // Neither case adds any rows, and the list shows no child views.
                assertEquals(0, rows(list));
                assertEquals(0, ((RecyclerView) list.findViewById(R.id.mList_videos)).getChildCount());
            }
            // a channel beside a video is no row of its own
            reply[1] = "{\"items\":[{\"id\":{\"kind\":\"youtube#video\",\"videoId\":\"v1\"},\"snippet\":{\"title\":\"Bingo\","
                    + "\"description\":\"\",\"publishedAt\":\"\",\"liveBroadcastContent\":\"none\",\"thumbnails\":{\"high\":{\"url\":\"\"}}}},"
                    + "{\"id\":{\"kind\":\"youtube#channel\",\"channelId\":\"c1\"}}]}";
            // Only the entry whose id kind is youtube#video becomes a row.
            assertEquals(1, rows(videoList("Song")));
            // a failed request closes the loading dialog, in the videos and in Did You Know
            reply[0] = "500";
            for (Class<? extends Activity> screen : List.of(video_list.class, you_know.class)) {
                Robolectric.buildActivity(screen, new Intent().putExtra("space", "Story")).setup();
                // Taken right after setup, the latest dialog is the loading dialog that the screen
                // opened.
                Dialog loading = ShadowDialog.getLatestDialog();
                Screens.waitFor(() -> !loading.isShowing());
            }
        } finally {
            bare.stop(0);
            // Points the app back at the main server for the remaining tests.
            System.setProperty("babylearn.api", base);
        }
    }

    /** Waits for the list's adapter and gives its number of rows. */
    static int rows(video_list list) throws Exception {
        // Idling after the adapter appears runs any pending posts before the rows are counted.
        Screens.waitFor(() -> adapter(list) != null);
        Screens.idle();
        return adapter(list).getItemCount();
    }

    /**
     * Reads the list's private "adapter" field, which is null until the screen sets it; a
     * reflection failure fails the test as an AssertionError.
     */
    static YoutubePostAdapter adapter(video_list list) {
        try {
            java.lang.reflect.Field adapter = video_list.class.getDeclaredField("adapter");
            adapter.setAccessible(true);
            return (YoutubePostAdapter) adapter.get(list);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
