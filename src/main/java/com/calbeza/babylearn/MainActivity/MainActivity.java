/*
 * Home screen. onCreate shows the stored "email" and "pass" values from the "tech" preferences, or
 * a notes view when they are blank. It also counts app openings in the default preferences and
 * shows today's English weekday name. Back opens an ExitDialog on every tenth opening and an "are
 * you sure" dialog otherwise. The public single-View methods are click handlers that start other
 * screens. Two of them, video and you_know, first check for a network connection.
 */
package com.calbeza.babylearn.MainActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.calbeza.babylearn.R;
import com.calbeza.babylearn.dialog.ExitDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    /**
     * email and password hold the "email" and "pass" strings from the "tech" preferences. They are
     * shown in nameView and dobView respectively. dayName is the weekday text that is passed to
     * the daily screen.
     */
    String dayName,email,password;
    TextView dayView , nameView, dobView, notesView,helloView;

    private SharedPreferences prefs;
    /**
     * Holds the incremented count once onCreate has run. onBackPressed reads it to choose a
     * dialog.
     */
    int appOpenCount = 1; // number of times the app has been opened, read from the default prefs


    /**
     * Reports true when the active network exists and is connected or connecting. When no network
     * is active, getActiveNetworkInfo returns null and the result is false.
     */
    private boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TextView textView = findViewById(R.id.click);
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        dayView =findViewById(R.id.day);
        nameView = findViewById(R.id.name);
        dobView = findViewById(R.id.dob);
        notesView = findViewById(R.id.notes);
        helloView = findViewById(R.id.hello);

        // Both strings default to "" when the keys are absent, so they are never null here.
        SharedPreferences sharedPref = getSharedPreferences("tech", Context.MODE_PRIVATE);
        email = sharedPref.getString("email","");
        nameView.setText(email);

        password = sharedPref.getString("pass","");
        dobView.setText(password);



        // The notes view is shown when both values are empty, or when either is a single space. If
        // only one value is empty, for example email "" and pass "x", the else branch shows the
        // profile views with an empty name.
        if ((email.equals("") && password.equals(""))||email.equals(" ") || password.equals(" ")) {
            nameView.setVisibility(View.GONE);
            dobView.setVisibility(View.GONE);
            helloView.setVisibility(View.GONE);
            notesView.setVisibility(View.VISIBLE);
        }
        else {
            nameView.setVisibility(View.VISIBLE);
            dobView.setVisibility(View.VISIBLE);
            helloView.setVisibility(View.VISIBLE);
            notesView.setVisibility(View.GONE);
        }

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        SharedPreferences.Editor editor = prefs.edit();

        // Read, incremented and written back on every onCreate, including when the activity is
        // recreated. The first run stores 1.
        appOpenCount = prefs.getInt("appOpened", 0);
        appOpenCount++;
        editor.putInt("appOpened", appOpenCount); // STORE THE COUNT OF APP OPENED
        editor.apply();

        long date = System.currentTimeMillis();
        // "EEEE" gives the full weekday name, in English in any locale, so that the daily plan finds
        // its tasks by it.
        String dayOfTheWeek = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date);
        dayView.setText(dayOfTheWeek);                       // Current day

          // Read back from the view, so it equals dayOfTheWeek, for example "Monday".
          dayName = dayView.getText().toString();
    }



    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // Counts of 10, 20, 30 and so on show the ExitDialog. Every other count, including the
        // first run's 1, shows the confirmation dialog.
        if (appOpenCount % 10 == 0) {
            ExitDialog exitDialog=new ExitDialog(this);
            exitDialog.setCancelable(false);
            exitDialog.show();                  // EXIT DIALOG

        } else {
            // A title-less dialog that back presses and outside taps cannot close, so one of its
            // three cards must end it.
            final Dialog dialog = new Dialog(MainActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_areyousure);
            dialog.setCancelable(false);
            CardView btn_no = dialog.findViewById(R.id.btn_no);
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Opens a share chooser with the app's text and then dismisses the dialog; the
            // activity stays open.
            CardView btn_share = dialog.findViewById(R.id.btn_share);
            btn_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Baby Learn");
                    String shareMessage= "Baby Learn\nLearn Your Children \n\n";
                    shareMessage = shareMessage + " In Our App Learn Your Child with fun,drawing,game,mathes and etc.."+"https://play.google.com/store/apps/details?id=com.calbeza.babylearn" + "\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                    dialog.dismiss();
                }
            });
            // btn_yes leaves the screen. The dialog is dismissed too, so its window is not left
            // attached to a finishing activity.
            CardView btn_yes = dialog.findViewById(R.id.btn_yes);
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     finish();
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(false);
            dialog.show();                    // are you sure dialog
        }
    }

    /**
     * Like the other public methods taking a single View, this is a click handler. It passes the
     * English weekday name under the "nday" key.
     */
    public void daily(View view) {
        Intent i = new Intent(this,daily_learn.class);
        i.putExtra("nday",dayName);
        startActivity(i);
    }

    public void info(View view) {
        Intent i = new Intent(this,PRIVACY_POLICY.class);
        startActivity(i);
    }

    public void learn(View view) {
        Intent i = new Intent(this,learn.class);
        startActivity(i);
    }

    public void maths(View view) {
        Intent i = new Intent(this,book.class);
        startActivity(i);
    }

    public void poemcard(View view) {
        Intent i = new Intent(this,poem.class);
        startActivity(i);
    }

    public void slate(View view) {
        Intent i = new Intent(this,slate_option.class);
        startActivity(i);
    }

    public void cardvideo(View view) {
        // Starts video only when isOnline is true; otherwise it shows a short toast and stays
        // here.
        if (isOnline()) {
        Intent i = new Intent(this,video.class);
        startActivity(i);
        }
        else
        {
            Toast.makeText(this,"Please On Internet Connection",Toast.LENGTH_SHORT).show();
        }
    }

    public void draw(View view) {
        Intent i = new Intent(this,drawing.class);
        startActivity(i);
    }

    public void game(View view) {
        Intent i = new Intent(this,game.class);
        startActivity(i);
    }

    public void editprofile(View view) {
        Intent i = new Intent(this,edit_profile.class);
        startActivity(i);
    }

    /**
     * Builds the same plain-text share message as the dialog's share card. A change to the text
     * has to be made in both places.
     */
    public void sharemain(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Baby Learn");
        String shareMessage= "Baby Learn\nLearn Your Children \n\n";
        shareMessage = shareMessage + " In Our App Learn Your Child with fun,drawing,game,mathes and etc.."+"https://play.google.com/store/apps/details?id=com.calbeza.babylearn" + "\n";
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(shareIntent, "choose one"));
    }

    /**
     * Like cardvideo, opens you_know only when a network is active, and shows a toast otherwise.
     */
    public void know(View view) {
        if (isOnline()) {
            Intent i = new Intent(this,you_know.class);
            startActivity(i);
        }
        else
        {
            Toast.makeText(this,"Please On Internet Connection",Toast.LENGTH_SHORT).show();
        }
    }

    public void truorfalse(View view) {
        Intent i = new Intent(this,practice.class);
        startActivity(i);
    }
}
