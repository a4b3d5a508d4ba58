/*
 * Runs a 40-second true-or-false arithmetic quiz. The "logo" intent extra picks which generator,
 * for "+", "-" or "*", writes a question and a proposed result and sets isAnswerTrue. The two
 * buttons call checkAnswer, which adds 5 points when the user's choice matches isAnswerTrue,
 * vibrates otherwise, and then generates the next question with the same operation. A Handler loop
 * counts timeLeft down once a second and shows the final score dialog when it drops below zero.
 * isFinished, which onPause also sets, stops that loop.
 */
package com.calbeza.babylearn.MainActivity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calbeza.babylearn.R;

import java.util.Random;

public class true_false extends AppCompatActivity {
    TextView questionView;
    TextView resultView;
    TextView timeView;
    TextView scoreView;
    TextView quizLabelView;
    ImageButton correctButton;
    ImageButton incorrectButton;
    int timeLeft = 40;
    String operation;
    int score = 0;
    boolean isFinished= false;
    /**
     * Set by the generator that built the question on screen, and compared with the user's choice
     * in checkAnswer.
     */
    boolean isAnswerTrue;

    /**
     * About half the time, the real sum is replaced by a random value from 0 to 9, and isAnswerTrue
     * then holds only if that value is the sum all the same.
     */
    private void generateAddition() {
        isAnswerTrue = true;
        Random random = new Random();
        int firstNum = random.nextInt(10);
        int secondNum = random.nextInt(10);
        int result = firstNum + secondNum;
        if (random.nextFloat() > 0.5f) {
            result = random.nextInt(10);
            // For example, 3+4 with a replacement of 7 still counts as true. A sum above 9 can
            // never match the replacement.
            isAnswerTrue = result == firstNum + secondNum;
        }

        questionView.setText(firstNum + "+" + secondNum);
        resultView.setText(String.valueOf(result));
    }

    private void generateSubtraction() {
        isAnswerTrue = true;
        Random random = new Random();
        int firstNum = random.nextInt(10);
        int secondNum = random.nextInt(10);
        // The real difference runs from −9 to 9, but a replacement is drawn from 0 to 14. A
        // replaced result for 2−5 = −3 is always false, while 9−0 = 9 can be redrawn as 9 and stay
        // true.
        int result = firstNum - secondNum;
        if (random.nextFloat() > 0.5f) {
            result = random.nextInt(15);
            isAnswerTrue = result == firstNum - secondNum;
        }

        questionView.setText(firstNum + "-" + secondNum);
        resultView.setText(String.valueOf(result));
    }

    private void generateMultiplication() {
        isAnswerTrue = true;
        Random random = new Random();
        int firstNum = random.nextInt(10);
        int secondNum = random.nextInt(10);
        // Products reach 81 while replacements stay between 0 and 14, so a replaced 7×8 = 56 is
        // always false, while 3×4 = 12 can still match.
        int result = firstNum * secondNum;
        if (random.nextFloat() > 0.5f) {
            result = random.nextInt(15);
            isAnswerTrue = result == firstNum * secondNum;
        }

        questionView.setText(firstNum + "X" + secondNum);
        resultView.setText(String.valueOf(result));
    }

    /**
     * answer is true when the user says the shown result is right. An operation other than the
     * three known ones leaves the question unchanged.
     */
    public final void checkAnswer(boolean answer) {
        if (answer == isAnswerTrue) {
            score += 5;
            scoreView.setText("SCORE: " + score);
        } else {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(100);
        }

        if (operation.equals("+")) {
            generateAddition();
        }

        if (operation.equals("-")) {
            generateSubtraction();
        }

        if (operation.equals("*")) {
            generateMultiplication();
        }
    }

    @Override
    public void onCreate(Bundle s) {
        super.onCreate(s);
        setContentView(R.layout.activity_true_false);

        questionView = findViewById(R.id.txtViewQuestion);
        resultView = findViewById(R.id.txtViewResult);
        timeView = findViewById(R.id.txtTime);
        scoreView = findViewById(R.id.txtScore);
        quizLabelView = findViewById(R.id.quval);
        correctButton = findViewById(R.id.btnCorrect);
        incorrectButton = findViewById(R.id.btnIncorrect);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
        questionView.setTypeface(typeface);
        quizLabelView .setTypeface(typeface);
        resultView .setTypeface(typeface);
        scoreView .setTypeface(typeface);
        timeView .setTypeface(typeface);

        // The launching intent must supply this extra, because equals is called on it directly
        // below.
        operation = getIntent().getStringExtra("logo");

        if (operation.equals("+")) {
            generateAddition();
        }

        if (operation.equals("-")) {
            generateSubtraction();
        }

        if (operation.equals("*")) {
            generateMultiplication();
        }

        // The first run happens at once and shows 40, and each run then lowers timeLeft. The 41st
        // run shows 0, drops it to −1 and opens the final dialog about 40 s in.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                timeView.setText("TIME :" + timeLeft);
                timeLeft--;
                if (timeLeft < 0) {
                    final Dialog dialog = new Dialog(true_false.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_quize);

                    TextView textView8 = dialog.findViewById(R.id.textView8);

                    textView8.setText("" + score);
                    Button btnhome = dialog.findViewById(R.id.btnhome);
                    btnhome.setOnClickListener(v -> {
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        finish(); // Close the current activity
                        dialog.dismiss();
                    });
                    // Shares the score as plain text through a system chooser.
                    Button btnShare = dialog.findViewById(R.id.btnshare);
                    btnShare.setOnClickListener(v -> {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Baby Learn");
                        String shareMessage = "Baby Learn\nTrue Or False Score Is :-" + score + "\n";
                        shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=com.calbeza.babylearn" + "\n";
                        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
                        startActivity(Intent.createChooser(shareIntent, "choose one"));
                        dialog.dismiss();
                    });
                    dialog.setCancelable(false);
                    dialog.show();

                    isFinished = true;
                }
                // Reposting stops once isFinished is set, either here or by onPause.
                if(!isFinished)
                    handler.postDelayed(this, 1000);

            }
        });

        correctButton.setOnClickListener(v -> checkAnswer(true));

        incorrectButton.setOnClickListener(v -> checkAnswer(false));

    }

    /**
     * Leaving the screen ends the quiz: the loop stops at its next run and the activity closes.
     */
    @Override
    public void onPause() {
        super.onPause();

        isFinished = true;
        finish();
    }
}
