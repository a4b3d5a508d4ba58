package com.calbeza.babylearn.MainActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;

import com.calbeza.babylearn.R;

/**
 * Edits the child's name and date of birth. They are kept as "email" and "pass" in the "tech"
 * preferences, the keys that MainActivity reads, and saving goes back home.
 */
public class edit_profile extends AppCompatActivity {
    EditText nameEdit, dobEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        nameEdit = findViewById(R.id.edit_name);
        dobEdit = findViewById(R.id.edit_dob);
        final SharedPreferences sharedPref = getSharedPreferences("tech", Context.MODE_PRIVATE);
        nameEdit.setText(sharedPref.getString("email", ""));
        dobEdit.setText(sharedPref.getString("pass", ""));

        Button save = findViewById(R.id.btn_save);
        save.setOnClickListener(v -> {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("email", nameEdit.getText().toString());
            editor.putString("pass", dobEdit.getText().toString());
            editor.apply();
            // Clears the old home screen off the stack, so the new one shows the saved profile.
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });
    }
}
