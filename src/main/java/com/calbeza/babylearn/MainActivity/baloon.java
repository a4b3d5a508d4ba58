/*
 * A balloon-popping game screen. The Go button, the restart button and the back dialog's "No"
 * button each reset score, level, misses and pins, then call startLevel. startLevel launches a
 * BalloonSpawner: a background loop that sends up to ten random x positions, and the UI thread
 * turns each into a Balloon that an animator carries from the bottom edge to the top. Each Balloon
 * reports back through onBalloonPopped. Hits add score and misses knock out pins. The third miss
 * calls showGameOver, and the tenth finished balloon saves progress and starts the next level. The
 * spawning flag is shared with the background loop and stops it, and the view size must come from
 * the first layout pass before any level starts.
 */
package com.calbeza.babylearn.MainActivity;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calbeza.babylearn.R;
import com.calbeza.babylearn.utils.Balloon;
import com.calbeza.babylearn.utils.ScoreStore;
import com.calbeza.babylearn.utils.SoundEffects;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class baloon extends AppCompatActivity implements Balloon.BalloonListener{

    /**
     * Parent that balloons are added to and removed from; a touch-down on it reapplies the
     * immersive flags.
     */
    private ViewGroup contentView;
    private LinearLayout startLayout;
    private Button goButton;
    /**
     * Exactly three pins, one per allowed miss; the pin at index missCount - 1 is switched off on
     * each miss.
     */
    private List<ImageView> pinImages=new ArrayList<>();
    private TextView timerView,scoreDisplay;
    /**
     * Cycles 0, 1, 2, 0 over colors, so successive balloons go red, green, blue and repeat.
     */
    private int nextColorIndex;
    /**
     * poppedCount counts balloons finished in the current level, hits and misses alike. viewWidth
     * and viewHeight hold the content view's first measured size. missCount runs from 0 to 3.
     */
    private int poppedCount,viewWidth,viewHeight
            ,missCount=0,score=0,level = 1,pendingCount=0;
    private List<Balloon> balloons = new ArrayList<>();
    private String nextAction="action_restart_game";

    private int[]colors=new int[3];
    /**
     * Read by the spawner's background loop on every pass; clearing it stops the loop at its next
     * check, which comes after the current sleep.
     */
    private boolean spawning;
    private SoundEffects sound;

    // Shows the GAME OVER pop up
    private void showGameOver(final boolean saveScore) {

        // Built fresh on every game over; its restart button repeats the Go button's reset without
        // hiding the start layout.
        final Dialog dg=new Dialog(baloon.this);
        dg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dg.setContentView(R.layout.custom_dialog);
        TextView text = dg.findViewById(R.id.textView8);
        TextView text2 = dg.findViewById(R.id.textView9);
        TextView text3 = dg.findViewById(R.id.textView10);

        // Concatenating with an empty string turns the int score into text; the other two text
        // views are hidden.
        text.setText(""+score);
        text3.setVisibility(View.GONE);
        text2.setVisibility(View.GONE);


        Button button=dg.findViewById(R.id.btnRestart);


        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                //restart  button click listner
                hideSystemUi();
                score = 0;
                level = 1;
                updateScoreText();
                missCount = 0;

                for (ImageView pinImage : pinImages) {
                    pinImage.setImageResource(R.drawable.pin);
                }

                startLevel();
                // The player is null once onDestroy has run, so the music only resumes while the
                // screen is alive.
                if(sound.mediaPlayer != null) {
                    sound.mediaPlayer.start();
                }
                dg.dismiss();
            }
        });
        Button button2=dg.findViewById(R.id.btnhome);
        button2.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
              //for home button
                baloon.this.overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                // Ends the activity with a fade, then closes the dialog.
                finish(); //closing activity
                dg.dismiss();

            }
        });
        // Back presses and outside touches cannot close it, so the player must pick restart or
        // home.
        dg.setCancelable(false);
        dg.show();

        //stoping music
        sound.stopMusic();

        for (Balloon balloon : balloons) {
            balloon.setPopped(true);
        }

        //after game over remove the all balloon views from screen
        // Only those of this game: a game restarted within the two seconds keeps its own.
        final List<Balloon> gameOverBalloons = new ArrayList<>(balloons);
        // Posted on the main thread and run 2000 ms later, so balloons stay visible briefly behind
        // the dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (Balloon balloon : gameOverBalloons) {
                    contentView.removeView(balloon);
                }
                balloons.removeAll(gameOverBalloons);
            }
        },2_000);

        // Stops the spawner loop, so no new balloons appear under the dialog.
        spawning = false;
        missCount = 0;
        nextAction = "action_restart_game";

        // False only from the back dialog's quit path, so a quit game records neither top score
        // nor level.
        if (saveScore) {
            // If top score, save new top score
            if (ScoreStore.isTopScore(this, score)) {
                String.format(getString(R.string.your_top_score_is), score);

                ScoreStore.saveTopScore(this, score);
            }

            // If level cleared, save new passed level
            int levelCleared = level - 1;
            // level is raised only after ten balloons, so losing during level 3 gives levelCleared
            // 2; it is saved when ScoreStore.isLevelPassed returns true.
            if (ScoreStore.isLevelPassed(this, levelCleared)) {
                ScoreStore.savePassedLevel(this, levelCleared);
            }
        }
    }

    private void hideSystemUi() {

        // Sticky immersive mode lets the bars slide back on a swipe, so this is reapplied on
        // start, on each touch-down and on the dialog buttons.
        contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    private void startLevel() {


        updateScoreText();
        spawning = true;
        // Zeroing poppedCount makes the level-up check at ten count only this level's balloons.
        poppedCount = 0;
        // spawning must be true before this runs, or the background loop exits at once.
        new BalloonSpawner().execute(level);
    }

    /**
     * doInBackground runs off the UI thread and only computes positions and waits;
     * onProgressUpdate runs on the UI thread and does all view work.
     */
    final class BalloonSpawner extends AsyncTask<Integer, Integer, Void> {

        @Override
        protected Void doInBackground(Integer... params ) {

            if(params.length != 1) throw new AssertionError("Expected 1 param for current level");

            int currentLevel = params[0];
            // Halved gap in ms: level 1 gives max(500, 1500) / 2 = 750, level 2 gives 1000 / 2 =
            // 500, and level 3 or above gives max(500, 500) / 2 = 250.
            int minInterval = Math.max(500, 1500 - (currentLevel - 1) * 500) / 2;

            int i=0;
            // Runs at most ten passes, because the post-increment compares 0 through 9 before each
            // pass.
            while(spawning && i++ < 10){
                // A fresh generator is seeded from the clock on each pass.
                Random random = new Random(new Date().getTime());
                // The x position is drawn from 0 up to viewWidth - 200. The width must exceed 200
                // for a positive bound, or nextInt throws, so the first layout pass must have
                // finished.
                publishProgress(random.nextInt(viewWidth - 200));

                // Waits between minInterval and 2 * minInterval - 1 ms; level 1 waits 750 to 1499
                // ms.
                long sleepTime = minInterval + random.nextInt(minInterval);
                try {
                    // An interrupt is logged and the loop carries on.
                    Thread.sleep(sleepTime);
                } catch (InterruptedException e) { e.printStackTrace(); }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            int startX = values[0];

            Balloon balloon = new Balloon(baloon.this, colors[nextColorIndex]);
            balloons.add(balloon);

            // Set next color
            if (nextColorIndex + 1 == colors.length) {
                nextColorIndex = 0;
            } else {
                nextColorIndex++;
            }

            balloon.setX(startX);
            // Starts below the bottom edge so the balloon rises into view.
            balloon.setY(viewHeight + balloon.getHeight());
            contentView.addView(balloon);

            // Start the balloon animation
            int duration = Math.max(1000, 8000 - (level * 1000));

            balloon.animator = new ValueAnimator();
            balloon.animator.setDuration(duration);
            // Animates from viewHeight to 0 at constant speed. The Balloon is both the update and
            // the lifecycle listener, and it reports the outcome through onBalloonPopped.
            balloon.animator.setFloatValues(viewHeight, 0f);
            balloon.animator.setInterpolator(new LinearInterpolator());
            balloon.animator.setTarget(balloon);
            balloon.animator.addListener(balloon);
            balloon.animator.addUpdateListener(balloon);
            balloon.animator.start();

        }
    }

    private void updateScoreText(){

        scoreDisplay.setText(String.valueOf(score));
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action with a non-cancelable confirm dialog.
        final Dialog dg=new Dialog(baloon.this);
        dg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dg.setContentView(R.layout.backpress_dialog);
        CardView exit=dg.findViewById(R.id.btn_no);
        // "No" lets a running game go on as it was. With none running, it starts level 1 with score
        // and misses reset, the same as the Go button.
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSystemUi();
                if (spawning) {
                    dg.dismiss();
                    return;
                }
                startLayout.setVisibility(View.INVISIBLE);
                score = 0;
                level = 1;
                updateScoreText();
                missCount = 0;

                for (ImageView pinImage : pinImages) {
                    pinImage.setImageResource(R.drawable.pin);
                }

                startLevel();
                if(sound.mediaPlayer != null) {
                    sound.mediaPlayer.start();
                }
                dg.dismiss();
            }
        });
        CardView yes = dg.findViewById(R.id.btn_yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops spawning, shows game over without saving a score, then closes the screen.
                spawning = false;
                showGameOver(false);
                baloon.this.overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                finish();
                dg.dismiss();
            }
        });
        dg.setCancelable(false);
        dg.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawableResource(R.drawable.baloon_background);
        setContentView(R.layout.activity_baloon);
        startLayout = findViewById(R.id.startlayout);
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
        // Get parent view
        contentView = findViewById(R.id.content_view);
        // Fails at once if the layout lacks the content view, instead of failing later.
        if(contentView == null) throw new AssertionError();
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    hideSystemUi();
                }
                // Returning false leaves the touch unconsumed, so balloons and other children
                // still get it.
                return false;
            }
        });

        hideSystemUi();

        // Listen to layout to get width and height
        ViewTreeObserver observer = contentView.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override public void onGlobalLayout() {
                    // The listener removes itself, so the size is read once from the first layout;
                    // later size changes are not picked up.
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    viewWidth = contentView.getWidth();
                    viewHeight = contentView.getHeight();
                }
            });
        }

        //sounds
        sound=new SoundEffects(this);
        // A looping player at half volume; it starts only on Go, restart or "No" and is released
        // in onDestroy.
        sound.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.pleasant_music);
        sound.mediaPlayer.setVolume(0.5f, 0.5f);
        sound.mediaPlayer.setLooping(true);

        // Setup pins
        pinImages.add(findViewById(R.id.pushpin1));
        pinImages.add(findViewById(R.id.pushpin2));
        pinImages.add(findViewById(R.id.pushpin3));

        // Score display
        scoreDisplay = findViewById(R.id.score_display);
        timerView = findViewById(R.id.ts);
        timerView.setTypeface(myTypeface);
        scoreDisplay.setTypeface(myTypeface);
        updateScoreText();

        // Setup colors
        colors[0] = Color.argb(255, 255, 0, 0);   // Red
        colors[1] = Color.argb(255, 0, 255, 0);   // Green
        colors[2] = Color.argb(255, 0, 0, 255);   // Blue

        goButton = findViewById(R.id.go_button);
        if(goButton == null) throw new AssertionError();
        // Hides the start panel and begins level 1 with score, misses and pins reset.
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restart the game
                startLayout.setVisibility(View.INVISIBLE);
                hideSystemUi();
                score = 0;
                level = 1;
                updateScoreText();
                missCount = 0;

                for (ImageView pinImage : pinImages) {
                    pinImage.setImageResource(R.drawable.pin);
                }

                startLevel();
                if(sound.mediaPlayer != null) {
                    sound.mediaPlayer.start();
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The music is freed with the screen; a balloon still rising then finds no player.
        sound.mediaPlayer.release();
        sound.mediaPlayer = null;
    }

    @Override
    public void onBalloonPopped(Balloon balloon, boolean popped) {

        // Play pop sound
        if (sound.loaded) {
            sound.soundPool.play(sound.popSoundId, sound.volume, sound.volume, 1, 0, 1f);
        }

        // Remove balloon
        contentView.removeView(balloon);
        balloons.remove(balloon);
        poppedCount += 1;

        if (popped) {
            score+=1;
        } else {
            missCount += 1;
            // Keeps the index inside the three pins: missCount 1 turns off index 0.
            if (missCount <= pinImages.size()) {
                pinImages.get(missCount - 1).setImageResource(R.drawable.pin_off);
            }

            // Check loss condition
            if (missCount == 3) {
                showGameOver(true); // call show game over function
                return;
            }
            Toast.makeText(this, R.string.missed_that_one, Toast.LENGTH_SHORT).show();
        }

        updateScoreText();

        // Check if we are ready to level up
        if (poppedCount == 10) {
            // Save current score
            SharedPreferences.Editor editor = getSharedPreferences("prefs_global", MODE_PRIVATE).edit();
            editor.putInt("pref_current_score", score);
            editor.apply();

            // Save current level
            SharedPreferences.Editor editor2 = getSharedPreferences("prefs_global", MODE_PRIVATE).edit();
            editor2.putInt("pref_current_level", level);
            editor2.apply();

            // Stop playing and refresh
            spawning = false;
            level += 1;
            startLevel();
            nextAction = "action_next_level";
        }
    }
}
