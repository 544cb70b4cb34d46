package com.sellatia.hexcolorpicker;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows one colour family on 21 buttons. Tapping a button previews its code, and the preview text
 * can be copied.
 */
public class MainActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    TextView d1;
    TextView d2;

    Button red1;
    Button red2;
    Button red3;
    Button red4;
    Button red5;
    Button red6;
    Button red7;
    Button red8;
    Button red9;
    Button red10;
    Button red11;
    Button red12;
    Button red13;
    Button red14;
    Button red15;
    Button red16;
    Button red17;
    Button red18;
    Button red19;
    Button red20;
    Button red21;

    private FirebaseAnalytics mFirebaseAnalytics;

    List<String> collist = new ArrayList<>();
    List<String> templist = new ArrayList<>();

    private AdView mAdView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        
        // Starts on the red palette. Every palette array needs at least 21 entries, because
        // inserting1 reads indices 0 to 20.
        collist = Arrays.asList(getResources().getStringArray(R.array.red_array));

        d1 = (TextView) findViewById(R.id.colorsample);
        d2= (TextView) findViewById(R.id.textsampler);


        red1 = (Button) findViewById(R.id.Color1);
        red2 = (Button) findViewById(R.id.Color2);
        red3 = (Button) findViewById(R.id.Color3);
        red4 = (Button) findViewById(R.id.Color4);
        red5 = (Button) findViewById(R.id.Color5);
        red6 = (Button) findViewById(R.id.Color6);
        red7 = (Button) findViewById(R.id.Color7);
        red8 = (Button) findViewById(R.id.Color8);
        red9 = (Button) findViewById(R.id.Color9);
        red10 = (Button) findViewById(R.id.Color10);
        red11 = (Button) findViewById(R.id.Color11);
        red12 = (Button) findViewById(R.id.Color12);
        red13 = (Button) findViewById(R.id.Color13);
        red14 = (Button) findViewById(R.id.Color14);
        red15 = (Button) findViewById(R.id.Color15);
        red16 = (Button) findViewById(R.id.Color16);
        red17 = (Button) findViewById(R.id.Color17);
        red18 = (Button) findViewById(R.id.Color18);
        red19 = (Button) findViewById(R.id.Color19);
        red20 = (Button) findViewById(R.id.Color20);
        red21 = (Button) findViewById(R.id.Color21);

        // Fills templist with one grey placeholder per entry of the starting palette.
        for (int i = 0; i<collist.size(); i++){
            templist.add("#dcdcdc");
        }


        Spinner spinner = (Spinner) findViewById(R.id.spinner1);

        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        categories.add("Red");
        categories.add("Green");
        categories.add("Yellow");
        categories.add("Blue");
        categories.add("Brown");
        categories.add("Grey/Black/White");
        categories.add("Orange");
        categories.add("Pink");
        categories.add("Purple");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
        // The spinner reports its initial selection, so the buttons are filled without a tap.
        spinner.setOnItemSelectedListener(this);

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String item = parent.getItemAtPosition(position).toString();
        // Load the palette of the selected colour family
        switch(item) {
            case "Red":
                collist = Arrays.asList(getResources().getStringArray(R.array.red_array));
                inserting1();
                System.out.println(position);
                System.out.println(item);
                System.out.println(collist);
                break;
            case "Green":
                collist = Arrays.asList(getResources().getStringArray(R.array.green_array));
                inserting1();
                break;
            case "Yellow":
                collist = Arrays.asList(getResources().getStringArray(R.array.yellow_array));
                inserting1();
                break;
            case "Blue":
                collist = Arrays.asList(getResources().getStringArray(R.array.blue_array));
                inserting1();
                System.out.println(position);
                System.out.println(item);
                System.out.println(collist);
                break;
            case "Brown":
                collist = Arrays.asList(getResources().getStringArray(R.array.brown_array));
                inserting1();
                break;
            case "Grey/Black/White":
                collist = Arrays.asList(getResources().getStringArray(R.array.grey_array));
                inserting1();
                break;
            case "Orange":
                collist = Arrays.asList(getResources().getStringArray(R.array.orange_array));
                inserting1();
                break;
            case "Pink":
                collist = Arrays.asList(getResources().getStringArray(R.array.pink_array));
                inserting1();
                break;
            case "Purple":
                collist = Arrays.asList(getResources().getStringArray(R.array.purple_array));
                inserting1();
                break;
        }

        // Runs for every item, so an unmatched item still redraws the current palette.
        inserting1();

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        // Do nothing.
    }

    /**
     * Each entry must be a string Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB".
     * Otherwise it throws IllegalArgumentException.
     */
    public void inserting1() {// Show the current palette on the colour buttons
        System.out.println(collist);
        // The labels must hold the codes themselves, because onSic parses a button's label back
        // into a colour.
        red1.setText(collist.get(0));
        red2.setText(collist.get(1));
        red3.setText(collist.get(2));
        red4.setText(collist.get(3));
        red5.setText(collist.get(4));
        red6.setText(collist.get(5));
        red7.setText(collist.get(6));
        red8.setText(collist.get(7));
        red9.setText(collist.get(8));
        red10.setText(collist.get(9));
        red11.setText(collist.get(10));
        red12.setText(collist.get(11));
        red13.setText(collist.get(12));
        red14.setText(collist.get(13));
        red15.setText(collist.get(14));
        red16.setText(collist.get(15));
        red17.setText(collist.get(16));
        red18.setText(collist.get(17));
        red19.setText(collist.get(18));
        red20.setText(collist.get(19));
        red21.setText(collist.get(20));


        red1.setBackgroundColor(Color.parseColor(collist.get(0)));
        red2.setBackgroundColor(Color.parseColor(collist.get(1)));
        red3.setBackgroundColor(Color.parseColor(collist.get(2)));
        red4.setBackgroundColor(Color.parseColor(collist.get(3)));
        red5.setBackgroundColor(Color.parseColor(collist.get(4)));
        red6.setBackgroundColor(Color.parseColor(collist.get(5)));
        red7.setBackgroundColor(Color.parseColor(collist.get(6)));
        red8.setBackgroundColor(Color.parseColor(collist.get(7)));
        red9.setBackgroundColor(Color.parseColor(collist.get(8)));
        red10.setBackgroundColor(Color.parseColor(collist.get(9)));
        red11.setBackgroundColor(Color.parseColor(collist.get(10)));
        red12.setBackgroundColor(Color.parseColor(collist.get(11)));
        red13.setBackgroundColor(Color.parseColor(collist.get(12)));
        red14.setBackgroundColor(Color.parseColor(collist.get(13)));
        red15.setBackgroundColor(Color.parseColor(collist.get(14)));
        red16.setBackgroundColor(Color.parseColor(collist.get(15)));
        red17.setBackgroundColor(Color.parseColor(collist.get(16)));
        red18.setBackgroundColor(Color.parseColor(collist.get(17)));
        red19.setBackgroundColor(Color.parseColor(collist.get(18)));
        red20.setBackgroundColor(Color.parseColor(collist.get(19)));
        red21.setBackgroundColor(Color.parseColor(collist.get(20)));
    }

    /**
     * The tapped button's label is used as both the sample background and the sample text colour.
     */
    public void onSic(View view) {
        Button button = (Button) view;
        String colorCode = button.getText().toString();
        d1.setBackgroundColor(Color.parseColor( colorCode ));
        d2.setTextColor(Color.parseColor( colorCode ));
        d2.setText(colorCode);

    }

    /**
     * Copies whatever d2 shows: the last tapped code, or the layout's initial text before any tap.
     */
    public void onCop(View view){
        String s = d2.getText().toString();
        ClipboardManager clipboardManager = (ClipboardManager)this.getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Text_Color", s);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(getApplicationContext(), "Copied to Clipboard", Toast.LENGTH_SHORT).show();

    }

    public void toPrivacyPolicy (View view){
        startActivity(new Intent(this, PrivacyPolicy.class));
    }

    /**
     * Opens the email form, which counts and limits submissions.
     */
    public void bannerClick(View view) {
        startActivity(new Intent(this, Email.class));
    }
}
