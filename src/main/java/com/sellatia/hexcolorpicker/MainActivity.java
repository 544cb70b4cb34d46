/*
 * Shows a palette of 21 colour buttons for the colour family picked in a spinner. Each palette is
 * a string array resource loaded into collist. showPalette writes entries 0 to 20 onto the
 * buttons, as both label and background. Tapping a button previews its code on the two sample
 * views, and the copy handler puts the sample's text on the clipboard. Other handlers open the
 * privacy policy and the Email screen.
 */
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

public class MainActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Preview targets: onSic paints colorSample's background and textSample's text in the tapped
     * colour, and onCop copies textSample's text.
     */
    TextView colorSample;
    TextView textSample;

    /**
     * showPalette fills these from collist indices 0 to 20 in order, with color1 taking index 0;
     * each button's text doubles as the colour code onSic reads.
     */
    Button color1;
    Button color2;
    Button color3;
    Button color4;
    Button color5;
    Button color6;
    Button color7;
    Button color8;
    Button color9;
    Button color10;
    Button color11;
    Button color12;
    Button color13;
    Button color14;
    Button color15;
    Button color16;
    Button color17;
    Button color18;
    Button color19;
    Button color20;
    Button color21;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Colour strings of the current family, reassigned from a resource array on each spinner
     * selection and read by showPalette.
     */
    List<String> collist = new ArrayList<>();
    List<String> templist = new ArrayList<>();

    private AdView mAdView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        
        // Starts on the red palette. Every palette array needs at least 21 entries, because
        // showPalette reads indices 0 to 20.
        collist = Arrays.asList(getResources().getStringArray(R.array.red_array));

        colorSample = findViewById(R.id.colorsample);
        textSample = findViewById(R.id.textsampler);


        color1 = findViewById(R.id.Color1);
        color2 = findViewById(R.id.Color2);
        color3 = findViewById(R.id.Color3);
        color4 = findViewById(R.id.Color4);
        color5 = findViewById(R.id.Color5);
        color6 = findViewById(R.id.Color6);
        color7 = findViewById(R.id.Color7);
        color8 = findViewById(R.id.Color8);
        color9 = findViewById(R.id.Color9);
        color10 = findViewById(R.id.Color10);
        color11 = findViewById(R.id.Color11);
        color12 = findViewById(R.id.Color12);
        color13 = findViewById(R.id.Color13);
        color14 = findViewById(R.id.Color14);
        color15 = findViewById(R.id.Color15);
        color16 = findViewById(R.id.Color16);
        color17 = findViewById(R.id.Color17);
        color18 = findViewById(R.id.Color18);
        color19 = findViewById(R.id.Color19);
        color20 = findViewById(R.id.Color20);
        color21 = findViewById(R.id.Color21);

        for (int i = 0; i<collist.size(); i++){
            templist.add("#dcdcdc");
        }


        // onCreate never calls showPalette, so the buttons show their layout contents until the
        // spinner reports a selection to onItemSelected.
        Spinner spinner = findViewById(R.id.spinner1);

        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        // The switch in onItemSelected matches these labels verbatim, so renaming one here needs
        // the same change there.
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
        spinner.setOnItemSelectedListener(this);

    }

    /**
     * Maps the chosen label to its array; a label that matches no case leaves collist as it was.
     * showPalette runs again after the switch, so the palette is redrawn even in that case, and
     * picking Green, for example, draws the green array twice.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The label, not the position, selects the palette, so reordering the categories list does
        // not change which array a label loads.
        String item = parent.getItemAtPosition(position).toString();
        // Load the palette of the selected colour family
        switch(item) {
            case "Red":
                collist = Arrays.asList(getResources().getStringArray(R.array.red_array));
                showPalette();
                System.out.println(position);
                System.out.println(item);
                System.out.println(collist);
                break;
            case "Green":
                collist = Arrays.asList(getResources().getStringArray(R.array.green_array));
                showPalette();
                break;
            case "Yellow":
                collist = Arrays.asList(getResources().getStringArray(R.array.yellow_array));
                showPalette();
                break;
            case "Blue":
                collist = Arrays.asList(getResources().getStringArray(R.array.blue_array));
                showPalette();
                System.out.println(position);
                System.out.println(item);
                System.out.println(collist);
                break;
            case "Brown":
                collist = Arrays.asList(getResources().getStringArray(R.array.brown_array));
                showPalette();
                break;
            case "Grey/Black/White":
                collist = Arrays.asList(getResources().getStringArray(R.array.grey_array));
                showPalette();
                break;
            case "Orange":
                collist = Arrays.asList(getResources().getStringArray(R.array.orange_array));
                showPalette();
                break;
            case "Pink":
                collist = Arrays.asList(getResources().getStringArray(R.array.pink_array));
                showPalette();
                break;
            case "Purple":
                collist = Arrays.asList(getResources().getStringArray(R.array.purple_array));
                showPalette();
                break;
        }

        showPalette();

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        // Do nothing.
    }

    /**
     * Each entry must be a string Color.parseColor accepts, such as "#dcdcdc", or it throws
     * IllegalArgumentException; entries past index 20 are ignored.
     */
    public void showPalette() {
        System.out.println(collist);
        // The label pass comes first. The button text is what onSic later parses, so each button's
        // label and background come from the same entry.
        color1.setText(collist.get(0));
        color2.setText(collist.get(1));
        color3.setText(collist.get(2));
        color4.setText(collist.get(3));
        color5.setText(collist.get(4));
        color6.setText(collist.get(5));
        color7.setText(collist.get(6));
        color8.setText(collist.get(7));
        color9.setText(collist.get(8));
        color10.setText(collist.get(9));
        color11.setText(collist.get(10));
        color12.setText(collist.get(11));
        color13.setText(collist.get(12));
        color14.setText(collist.get(13));
        color15.setText(collist.get(14));
        color16.setText(collist.get(15));
        color17.setText(collist.get(16));
        color18.setText(collist.get(17));
        color19.setText(collist.get(18));
        color20.setText(collist.get(19));
        color21.setText(collist.get(20));


        // Background pass: button N gets collist entry N-1, matching its label.
        color1.setBackgroundColor(Color.parseColor(collist.get(0)));
        color2.setBackgroundColor(Color.parseColor(collist.get(1)));
        color3.setBackgroundColor(Color.parseColor(collist.get(2)));
        color4.setBackgroundColor(Color.parseColor(collist.get(3)));
        color5.setBackgroundColor(Color.parseColor(collist.get(4)));
        color6.setBackgroundColor(Color.parseColor(collist.get(5)));
        color7.setBackgroundColor(Color.parseColor(collist.get(6)));
        color8.setBackgroundColor(Color.parseColor(collist.get(7)));
        color9.setBackgroundColor(Color.parseColor(collist.get(8)));
        color10.setBackgroundColor(Color.parseColor(collist.get(9)));
        color11.setBackgroundColor(Color.parseColor(collist.get(10)));
        color12.setBackgroundColor(Color.parseColor(collist.get(11)));
        color13.setBackgroundColor(Color.parseColor(collist.get(12)));
        color14.setBackgroundColor(Color.parseColor(collist.get(13)));
        color15.setBackgroundColor(Color.parseColor(collist.get(14)));
        color16.setBackgroundColor(Color.parseColor(collist.get(15)));
        color17.setBackgroundColor(Color.parseColor(collist.get(16)));
        color18.setBackgroundColor(Color.parseColor(collist.get(17)));
        color19.setBackgroundColor(Color.parseColor(collist.get(18)));
        color20.setBackgroundColor(Color.parseColor(collist.get(19)));
        color21.setBackgroundColor(Color.parseColor(collist.get(20)));
    }

    /**
     * Reads the code back from the tapped button's label rather than from collist, so it works for
     * whichever palette is showing. The same code is applied as background, text colour and text.
     */
    public void onSic(View view) {
        Button button = (Button) view;
        String colorCode = button.getText().toString();
        colorSample.setBackgroundColor(Color.parseColor( colorCode ));
        textSample.setTextColor(Color.parseColor( colorCode ));
        // This text is what onCop later copies.
        textSample.setText(colorCode);

    }

    /**
     * Copies whatever textSample shows: the last tapped code, or the layout's initial text before
     * any tap.
     */
    public void onCop(View view){
        String s = textSample.getText().toString();
        // The clip label Text_Color only describes the entry; the copied content is s.
        ClipboardManager clipboardManager = (ClipboardManager)this.getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Text_Color", s);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(getApplicationContext(), "Copied to Clipboard", Toast.LENGTH_SHORT).show();

    }

    /**
     * Opens PrivacyPolicy on top of this screen; its back handler finishes it and returns here.
     */
    public void toPrivacyPolicy (View view){
        startActivity(new Intent(this, PrivacyPolicy.class));
    }

    /**
     * Opens the Email screen, whose back handler starts a fresh MainActivity.
     */
    public void bannerClick(View view) {
        startActivity(new Intent(this, Email.class));
    }
}
