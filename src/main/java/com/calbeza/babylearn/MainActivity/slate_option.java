/*
 * Four colour cards each start drawing through openSlate. The slate colour travels as an int under
 * "color".
 */
package com.calbeza.babylearn.MainActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;

import com.calbeza.babylearn.R;

/**
 * Choice of slate colours. Each card opens drawing with its colour in the "color" extra.
 */
public class slate_option extends AppCompatActivity {

    /**
     * The colour goes as an ARGB int. drawing reads it with white as the default and picks black
     * or white chalk from its brightness.
     */
    private void openSlate(int color) {
        Intent intent = new Intent(this, drawing.class);
        intent.putExtra("color", color);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slate_option);

        CardView black = findViewById(R.id.slate_black);
        black.setOnClickListener(v -> openSlate(Color.BLACK));
        CardView green = findViewById(R.id.slate_green);
        // parseColor turns the hex text into an opaque ARGB int. For this green, (46*299 + 125*587
        // + 50*114)/1000 = 92, which is not above 128, so drawing uses white chalk. The blue gives
        // 87, and black gives 0, so they get white chalk too. White gives 255 and gets black
        // chalk.
        green.setOnClickListener(v -> openSlate(Color.parseColor("#2E7D32")));
        CardView blue = findViewById(R.id.slate_blue);
        blue.setOnClickListener(v -> openSlate(Color.parseColor("#1565C0")));
        CardView white = findViewById(R.id.slate_white);
        white.setOnClickListener(v -> openSlate(Color.WHITE));
    }
}
