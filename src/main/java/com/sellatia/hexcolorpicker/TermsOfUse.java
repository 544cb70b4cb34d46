/*
 * Displays the terms of use layout; backToMain finishes the activity, returning to the screen
 * beneath it rather than starting a new one.
 */
package com.sellatia.hexcolorpicker;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class TermsOfUse extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_of_use);
    }

    public void backToMain (View view){
        finish();
    }
}
