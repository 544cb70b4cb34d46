/*
 * Collects an email address and asks a mail endpoint to send a message to it. onCheckboxClick
 * enables the submit button only while the agreement checkbox is ticked, and a submit goes ahead
 * only if the address passes the pattern check. Each accepted submit increments the counter in
 * DBAdapter, then posts the address with the new count. A reply whose first element is the
 * expected confirmation replaces the form with a done message. The same counter, checked in
 * onCreate, hides the form once it exceeds 5.
 */
package com.sellatia.hexcolorpicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Email extends AppCompatActivity {

    private AwesomeValidation awesomeValidation;
    TextView doneView;
    TextView termsLink;
    TextView privacyLink;
    TextView textView;
    Button submitButton;
    EditText email;
    ProgressBar loading;

    DBAdapter adapter;
    ApiToMailSelf api;

    CheckBox checkBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);


        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        awesomeValidation.addValidation(this, R.id.editemail, Patterns.EMAIL_ADDRESS, R.string.emailerror);

        textView = findViewById(R.id.textView);
        doneView = findViewById(R.id.doneview);
        submitButton = findViewById(R.id.submitbutton);
        loading = findViewById(R.id.progressBar1);
        checkBox = findViewById(R.id.checkbox);
        privacyLink = findViewById(R.id.privacylink);
        termsLink = findViewById(R.id.termslink);
        email = findViewById(R.id.editemail);

        //check if button has been pushed more than 5 times

        adapter = new DBAdapter(this);
        // The adapter stays open for the activity's lifetime because onSubmit reads and writes
        // through it; onDestroy closes it.
        adapter.open();

        // With the counter starting at 0, six validated submits bring it to 6, and any later
        // creation of this screen shows only the done view.
        if (Integer.parseInt(adapter.gettimes()) > 5){//greater than 5 times pushed
            textView.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
            privacyLink.setVisibility(View.GONE);
            termsLink.setVisibility(View.GONE);
            doneView.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            email.setVisibility(View.GONE);
        }

        // The base URL comes from the mailer.url system property when it is set, else from
        // BASE_URL; Retrofit requires it to end with a slash. Callbacks are posted through
        // runOnUiThread, so onResponse and onFailure can change views directly.
        api = new Retrofit.Builder()
                .baseUrl(System.getProperty("mailer.url", ApiToMailSelf.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(this::runOnUiThread)
                .build()
                .create(ApiToMailSelf.class);
    }

    @Override
    protected void onDestroy() {
        adapter.close();
        super.onDestroy();
    }
    /**
     * Starts a new MainActivity instead of finishing this one.
     */
    public void backbutton(View view){
        startActivity(new Intent(this, MainActivity.class));
    }
    public void onSubmit(View v) {
        // When validation fails, AwesomeValidation marks the field and nothing is counted or sent.
        if (awesomeValidation.validate()) {

            loading.setVisibility(View.VISIBLE);

            // Counting happens before the request, so failed sends are counted too. gettimes is
            // read again after the increment, so a counter at 5 becomes 6 and "6" is what gets
            // sent.
            adapter.increaseTimes();

            api.sendEmail(email.getText().toString(), adapter.gettimes()).enqueue(new Callback<List<String>>() {
                @Override
                public void onResponse(Call<List<String>> call, Response<List<String>> response) {

                    List<String> reply = response.body();

                    // Only an exact match of the first element with this text switches to the done
                    // view. A null body, an empty list or any other text leaves the screen as it
                    // is, progress bar included.
                    if (reply != null && !reply.isEmpty() && reply.get(0).equals("An email has been sent to your email address. Open it on a device you're comfortable watching a 90 minute presentation, most people prefer to see it on a laptop or desktop, but that's up to you. Be sure to check the spam section of your email, sometimes this email winds up there.")) {
                        loading.setVisibility(View.GONE);
                        textView.setVisibility(View.GONE);
                        submitButton.setVisibility(View.GONE);
                        email.setVisibility(View.GONE);
                        checkBox.setVisibility(View.GONE);
                        privacyLink.setVisibility(View.GONE);
                        termsLink.setVisibility(View.GONE);
                        doneView.setText(getResources().getString(R.string.emailsent));
                        doneView.setTextSize(20);
                        doneView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<List<String>> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Ticking enables submit with the green drawable and white text; unticking disables it with
     * the greyscale drawable and grey text.
     */
    public void onCheckboxClick (View view){

        if (checkBox.isChecked()){
            submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.greenbuttonv1));
            submitButton.setTextColor(getResources().getColor(R.color.white));
            submitButton.setEnabled(true);

        } else {
            submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.greenbuttonv1greyscaled));
            submitButton.setTextColor(getResources().getColor(R.color.greybackground));
            submitButton.setEnabled(false);
        }
    }
    public void toPrivacyAgree (View view){
        startActivity(new Intent(this, PrivacyPolicy.class));
    }
    public void toTermsOfUseAgree (View view){
        startActivity(new Intent(this, TermsOfUse.class));
    }

}
