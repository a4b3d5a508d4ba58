/*
 * Three cards each start true_false through openQuiz and differ only in the operation string they
 * pass.
 */
package com.calbeza.babylearn.MainActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;

import com.calbeza.babylearn.R;

/**
 * Menu of the true-or-false practice. Each card starts true_false with its operation in the
 * "logo" extra: "+", "-" or "*".
 */
public class practice extends AppCompatActivity {

    /**
     * true_false reads the operation under the "logo" key. Multiplication is sent as "*", while
     * the quiz itself shows an X between the numbers.
     */
    private void openQuiz(String operation) {
        Intent intent = new Intent(this, true_false.class);
        intent.putExtra("logo", operation);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice);

        CardView addition = findViewById(R.id.card_addition);
        addition.setOnClickListener(v -> openQuiz("+"));
        CardView subtraction = findViewById(R.id.card_subtraction);
        subtraction.setOnClickListener(v -> openQuiz("-"));
        CardView multiplication = findViewById(R.id.card_multiplication);
        multiplication.setOnClickListener(v -> openQuiz("*"));
    }
}
