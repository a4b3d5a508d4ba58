package com.calbeza.babylearn.MainActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;

import com.calbeza.babylearn.R;

/**
 * Menu with two cards. One opens the balloon game and the other opens the colour tap game.
 */
public class game extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        CardView balloonGame = findViewById(R.id.card_balloon);
        balloonGame.setOnClickListener(v -> startActivity(new Intent(this, baloon.class)));
        CardView colourTap = findViewById(R.id.card_tap_colour);
        colourTap.setOnClickListener(v -> startActivity(new Intent(this, tap_colour.class)));
    }
}
