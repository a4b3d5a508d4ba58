/*
 * Runs an odd-colour-out game. startRound fills boardLayout with a gridSize by gridSize square of
 * tiles in one random palette colour, lightens one of them, and tags each tile with whether it is
 * the odd one. onClick reads that tag: a right tap adds a point and builds the next, larger or
 * subtler board, while a wrong tap or the end of the 3000 ms countdown calls showGameOver.
 * onCreate loads highScore from the Game_Data preferences and posts the first startRound until
 * after layout, because tile sizes come from the board's measured width. showGameOver and
 * onBackPressed both write highScore back.
 */
package com.calbeza.babylearn.MainActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbeza.babylearn.R;
import com.calbeza.babylearn.data.ColorPalette;
import com.calbeza.babylearn.widget.FlowLayout;

import java.util.Random;

/**
 * score, highScore, gridSize, shadeFactor and roundTimer are shared by the round builder, the tile
 * click handler and the dialogs. A restart relaunches the activity, so score, gridSize and
 * shadeFactor begin again from the values below.
 */
public class tap_colour extends AppCompatActivity implements View.OnClickListener {
    String bestScoreText;
    String scoreText;
    private SharedPreferences gameData;
    int highScore = 0;
    int score = 0;
    private FlowLayout boardLayout;
    private TextView scoreView;
    private TextView bestScoreView;
    private ProgressBar timerBar;
    /**
     * Tiles per side. It stays 2 until score reaches 3, and startRound then raises it up to 8.
     */
    private int gridSize = 2;
    /**
     * Fraction by which the odd tile is moved towards white. startRound lowers it to 0.15 and then
     * to 0.09, so the odd tile becomes harder to spot.
     */
    private float shadeFactor = 0.3F;
    /**
     * Keeps the first board untimed: startRound skips starting the countdown once and then clears
     * this flag.
     */
    private boolean isFirstRound = true;
    private CountDownTimer roundTimer;
    /**
     * Progress bar value, reset to 100 each round and lowered by one on each countdown tick.
     */
    private int timerProgress = 100;
    /**
     * Recreated on every correct tap and released before the next one, so only one tap player is
     * held at a time.
     */
    private MediaPlayer tapSound;
    private MediaPlayer failSound;

    /**
     * Plays the fail sound and shows a non-cancellable dialog with the score and best score, read
     * before the high-score block below. Restart finishes this activity and starts it again with
     * the same intent, which gives a fresh game. Home only finishes it.
     */
    private void showGameOver() {
        failSound.start();
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView textView = dialog.findViewById(R.id.textView8);
        TextView textView2 = dialog.findViewById(R.id.textView10);
        textView2.setText("" + highScore);
        textView.setText("" + score);
        Button btnrestart = dialog.findViewById(R.id.btnRestart);
        btnrestart.setOnClickListener(v -> {
            Intent intent = getIntent();
            finish();
            startActivity(intent);
            dialog.dismiss();
        });
        Button btnHome = dialog.findViewById(R.id.btnhome);
        btnHome.setOnClickListener(v -> {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
            dialog.dismiss();
        });
        dialog.setCancelable(false);
        dialog.show();
        if (score > highScore) {
            highScore = score;
            bestScoreView.setText("" + highScore);
            bestScoreText = bestScoreView.getText().toString();
            // Save the new high score
            SharedPreferences.Editor editor = gameData.edit();
            editor.putInt("High_Score", highScore);
            editor.commit();
        }
        // Save the high score
        SharedPreferences.Editor editor = gameData.edit();
        editor.putInt("High_Score", highScore);
        editor.commit();
    }

    /**
     * Builds a new board and arms a fresh 3000 ms countdown. The old tiles and any running
     * countdown are dropped first, so a timer from the last round cannot end this one.
     */
    private void startRound() {
        boardLayout.removeAllViews();
        if (roundTimer != null) {
            roundTimer.cancel();
        }
        // Board size steps up every 3 points: scores 0–2 keep the initial 2, 3–5 give 3, and so on
        // up to 8 at 18 and above. shadeFactor changes only at 9 and 15 and otherwise keeps its
        // last value, so score 12 gives a 6×6 board that is still at 0.15.
        if (score >= 3 && score < 6) {
            gridSize = 3;
        } else if (score >= 6 && score < 9) {
            gridSize = 4;
        } else if (score >= 9 && score < 12) {
            gridSize = 5;
            shadeFactor = 0.15f; // Smaller shade difference
        } else if (score >= 12 && score < 15) {
            gridSize = 6;
        } else if (score >= 15 && score < 18) {
            gridSize = 7;
            shadeFactor = 0.09f; // Even smaller shade difference
        } else if (score >= 18) {
            gridSize = 8;
        }
        Random random = new Random();
        int randomColorIndex = random.nextInt(ColorPalette.colors.length);
        // Position of the odd tile in row-major order, from 0 to gridSize² − 1. At score 10 the
        // 5×5 board gives 0 to 24.
        int randomViewIndex = random.nextInt(gridSize * gridSize);
        int baseColor = Color.parseColor(ColorPalette.colors[randomColorIndex]);
        // This needs a measured board, which is why onCreate posts the first call.
        int boardWidth = boardLayout.getWidth();
        int margin = 1;
        // Each tile loses a margin on both sides. Width 1000 and gridSize 4 give (1000 − 8) / 4 =
        // 248 px tiles, each taking 250 px of the 1000.
        int viewWidth = (boardWidth - (margin * 2 * gridSize)) / gridSize; // Width for each view
        int viewHeight = viewWidth; // Keep height same as width for square
        int viewCount = 0;
        for (int row = 0; row < gridSize; row++) {
            for (int col = 0; col < gridSize; col++) {
                FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(viewWidth, viewHeight);
                View view = new View(this);
                view.setBackgroundResource(R.drawable.border_view);
                // border_view has to inflate to a GradientDrawable for this cast. Setting its
                // colour fills the shape while keeping its outline.
                GradientDrawable gd = (GradientDrawable) view.getBackground();
                boolean isGoodView = viewCount == randomViewIndex;
                // onClick reads this Boolean to tell the odd tile from the rest.
                view.setTag(isGoodView);
                if (isGoodView) {
                    // Lighten the odd tile towards white by shadeFactor
                    // Each channel becomes c * (1 - f) + 255 * f, which moves it towards white.
                    // For example, c = 100 and f = 0.3 give 70 + 76.5 = 146.5, truncated to 146.
                    // Alpha is taken from baseColor.
                    int red = (int) (((Color.red(baseColor) * (1F - shadeFactor)) / 255F + shadeFactor) * 255F);
                    int green = (int) (((Color.green(baseColor) * (1F - shadeFactor)) / 255F + shadeFactor) * 255F);
                    int blue = (int) (((Color.blue(baseColor) * (1F - shadeFactor)) / 255F + shadeFactor) * 255F);
                    gd.setColor(Color.argb(Color.alpha(baseColor), red, green, blue));
                } else {
                    gd.setColor(baseColor);
                }
                layoutParams.setMargins(margin, margin, margin, margin);
                view.setLayoutParams(layoutParams);
                boardLayout.addView(view);
                view.setOnClickListener(this);
                viewCount++;
            }
        }
        timerBar.setProgress(100);
        timerProgress = 100;
        // Ticks arrive about every 30 ms, so over 3000 ms the bar drains from 100 towards 0 by one
        // point per tick. onFinish ends the game unless a tap cancelled the timer first.
        roundTimer = new CountDownTimer(3000, 30) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerProgress--;
                timerBar.setProgress(timerProgress);
            }

            @Override
            public void onFinish() {
                showGameOver();
                timerBar.setProgress(0);
            }
        };
        // The first board gets a countdown object that is never started. The player stays untimed
        // until a correct tap starts the next round or the back dialog's No button starts the
        // timer.
        if (!isFirstRound) {
            roundTimer.start();
        } else {
            isFirstRound = false;
        }
    }

    /**
     * Shows the how-to-play dialog. The dialog closes from its button, or from back because it is
     * cancellable.
     */
    public void howtoplay(View view) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_play);
        CardView btnHome = dialog.findViewById(R.id.btn_yes);
        btnHome.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Pauses the game behind a confirmation dialog. The countdown is cancelled; No starts it again
     * from a full 3000 ms while the bar keeps its current value, and Yes finishes the activity.
     * The high score is stored on every back press.
     */
    @Override
    public void onBackPressed() {
        failSound.stop();
        // A stopped player must be prepared again before the fail sound can play.
        failSound.prepareAsync();

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.backpress_dialog);
        roundTimer.cancel();

        CardView btnNo = dialog.findViewById(R.id.btn_no);
        btnNo.setOnClickListener(v -> {
            roundTimer.start();
            dialog.dismiss(); // Close the dialog
        });

        CardView btnYes = dialog.findViewById(R.id.btn_yes);
        btnYes.setOnClickListener(v -> {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish(); // Close the current activity
            dialog.dismiss();
        });

        dialog.setCancelable(false);
        dialog.show();

        if (score > highScore) {
            highScore = score;
            bestScoreView.setText("" + highScore);
            bestScoreText = bestScoreView.getText().toString();

            // Save the new high score
            SharedPreferences.Editor editor = gameData.edit();
            editor.putInt("High_Score", highScore);
            editor.commit();
        }
        // Save the high score
        SharedPreferences.Editor editor = gameData.edit();
        editor.putInt("High_Score", highScore);
        editor.commit();
    }

    @Override
    public void onClick(View v) {
        // Only tiles carry a tag, so any view without one is ignored.
        if (v.getTag() != null) {
            // A wrong tile stops the countdown first, so its onFinish cannot open a second
            // game-over dialog.
            if (!(Boolean) v.getTag()) {
                if (roundTimer != null) {
                    roundTimer.cancel();
                }
                showGameOver();
            } else {
                // Release the current player if it's not null
                if (tapSound != null) {
                    tapSound.stop();
                    tapSound.release();
                    tapSound = null;
                }

                // Start the new sound
                tapSound = MediaPlayer.create(getApplicationContext(), R.raw.btn_sound);
                tapSound.start();

                score++;
                scoreView.setText(String.valueOf(score));

                // Update the high score if the current score reaches it
                if (score >= highScore) {
                    highScore = score;
                    bestScoreView.setText(String.valueOf(highScore));
                }

                // The next round cancels this round's countdown and applies the board size for the
                // new score.
                startRound();
            }
        }
    }

    @Override
    public void onCreate(Bundle s) {
        super.onCreate(s);
        setContentView(R.layout.activity_tap_colour);
        // failSound is created once here and reused. onBackPressed prepares it again after
        // stopping it.
        failSound = MediaPlayer.create(getApplicationContext(), R.raw.fail);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
        TextView textView2 = findViewById(R.id.textView5);
        TextView textView3 = findViewById(R.id.textView6);
        bestScoreView = findViewById(R.id.txtbest);
        scoreView = findViewById(R.id.txtscore);
        timerBar = findViewById(R.id.timer);
        boardLayout = findViewById(R.id.flowLayout);
        textView2.setTypeface(typeface);
        textView3.setTypeface(typeface);
        bestScoreView.setTypeface(typeface);
        scoreView.setTypeface(typeface);


        scoreView.setText(String.valueOf(score));
        scoreText = scoreView.getText().toString();


        gameData = getSharedPreferences("Game_Data", Context.MODE_PRIVATE);
        // If no high score is saved yet, it defaults to 0
        highScore = gameData.getInt("High_Score", 0);
        bestScoreView.setText("" + highScore);


        // Runs after the first layout pass, so getWidth is non-zero. The board is made square from
        // its width before the first round is built.
        boardLayout.post(() -> {
            int boardWidth = boardLayout.getWidth();
            ViewGroup.LayoutParams layoutParams = boardLayout.getLayoutParams();
            layoutParams.width = boardWidth;
            layoutParams.height = layoutParams.width;
            boardLayout.setLayoutParams(layoutParams);
            startRound();
        });
        timerBar.setProgress(100);
        // A separate prefs file records whether the how-to-play dialog has been shown. It appears
        // once, and the flag is then cleared with apply.
        SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        boolean isFirstStart = prefs.getBoolean("firstStart", true);
        if (isFirstStart) {
            // First start handler
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_play);
            CardView btnHome = dialog.findViewById(R.id.btn_yes);

            btnHome.setOnClickListener(view -> {
                dialog.dismiss();
            });
            dialog.setCancelable(true); // Allow dialog to be closed
            dialog.show();

            // Mark first start completed
            SharedPreferences.Editor editor = getSharedPreferences("prefs", Context.MODE_PRIVATE).edit();
            editor.putBoolean("firstStart", false);
            editor.apply();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both players are freed with the screen, after stopping a countdown that would still play
        // the fail sound.
        if (roundTimer != null) {
            roundTimer.cancel();
        }
        failSound.release();
        if (tapSound != null) {
            tapSound.release();
        }
    }
}
