/*
 * Shows a confirm dialog without a title and with two card buttons. Yes opens this app's listing
 * in a store app through a market link and then closes the dialog. No ends the whole process with
 * System.exit.
 */
package com.calbeza.babylearn.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;

import com.calbeza.babylearn.R;

public final class ExitDialog extends Dialog {
      private Context context;
      /**
       * Public, but null until onCreate runs when the dialog is first shown.
       */
      public CardView noButton,yesButton;

      public ExitDialog(Context context_)
      {
            super(context_);
            context = context_;
      }

      protected void onCreate(final Bundle savedInstanceState)
      {
            super.onCreate(savedInstanceState);
            // A window feature must be requested before content is set, so this call comes before
            // setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.back_dialog);

            yesButton = findViewById(R.id.btn_yes);
            noButton = findViewById(R.id.btn_no);

            yesButton.setOnClickListener(new View.OnClickListener() {

                  @Override
                  public void onClick(View v) {
                        // A device without a store app has nothing to open the listing.
                        try {
                              context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +
                                      context.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                              e.printStackTrace();
                        }
                        // Runs after the try, so the dialog closes whether or not a store app
                        // opened.
                        dismiss();
                  }
            });

            noButton.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        // Stops the process at once with status 9, closing every activity of the
                        // app and not just the current one.
                        System.exit(9);
                        dismiss();
                  }
            });
      }
}
