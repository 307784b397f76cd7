/*
 * Lets a user type a quiz question with its answer and three more options, checks that none is
 * blank, and hands the composed text to an email app through a share chooser. onCreate builds a
 * full-screen layout, starts a banner ad, preloads an interstitial and wires the close and submit
 * buttons. The submit handler trims each field into the shared String fields and flags every empty
 * one. Only when all six are filled does it build the message, open the chooser, finish the
 * activity and show the interstitial if loaded. The lifecycle methods resume, pause and destroy
 * the banner and reload the interstitial on each resume.
 */
package com.alsania.quiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.alsania.learnandroidprogramming.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class UserQuiz extends Activity {

    EditText et_question, et_answer, et_opb, et_opc, et_opd, et_name;
    Button bt_submit, bt_close;
    /**
     * Trimmed input from the six fields, filled on each submit click; userquize holds the composed
     * message body.
     */
    String question, ans, opb, opc, opd, name, userquize;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Built once in onCreate and reused by onResume for every later interstitial load.
     */
    private AdRequest adRequestInterstitial;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required;
        // doing it afterwards makes the framework throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.userquiz);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        /** Interstitial Ad Starts */

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adRequestInterstitial = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequestInterstitial);
        /** Interstitial Ad Ends*/

        et_name = (EditText) findViewById(R.id.et_uname);
        et_question = (EditText) findViewById(R.id.et_uquestion);
        et_answer = (EditText) findViewById(R.id.et_uanswer);
        et_opb = (EditText) findViewById(R.id.et_uoptb);
        et_opc = (EditText) findViewById(R.id.et_uoptc);
        et_opd = (EditText) findViewById(R.id.et_uoptd);
        bt_submit = (Button) findViewById(R.id.bt_usubmit);
        bt_close = (Button) findViewById(R.id.bt_uclose);

        bt_close.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bt_submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every check below runs without returning early, so all empty fields show their
                // error marks after one click rather than one at a time.
                boolean valid = true;
                // Trimming means input of only spaces has length zero and is rejected like an
                // empty field.
                name = et_name.getText().toString().trim();
                question = et_question.getText().toString().trim();
                ans = et_answer.getText().toString().trim();
                opb = et_opb.getText().toString().trim();
                opc = et_opc.getText().toString().trim();
                opd = et_opd.getText().toString().trim();

                if (name.length() == 0) {
                    et_name.setError("Please Enter Name");
                    valid = false;
                }
                if (question.length() == 0) {
                    et_question.setError("Please Enter Your Question");
                    valid = false;
                }
                if (ans.length() == 0) {
                    et_answer.setError("Please Enter Your Answer");
                    valid = false;
                }
                if (opb.length() == 0) {
                    et_opb.setError("Please Enter Option B");
                    valid = false;
                }
                if (opc.length() == 0) {
                    et_opc.setError("Please Enter Option C");
                    valid = false;
                }
                if (opd.length() == 0) {
                    et_opd.setError("Please Enter Option D");
                    valid = false;
                }

                if (valid) {
                    // Each line is a label, a tab and the value; for name "Ann" and question "What
                    // is an Activity?" the body starts " Name : \tAnn\nQuestion\t: \tWhat is an
                    // Activity?\n" and ends with a blank line and the sign-off.
                    userquize = " Name : " + "\t" + name + "\n" +
                                "Question\t: " + "\t" + question + "\n" +
                                "Answer\t: " + "\t" + ans + "\n" +
                                "option B\t: " + "\t" + opb + "\n" +
                                "option C\t: " + "\t" + opc + "\n" +
                                "option D\t: " + "\t" + opd + "\n\n" +
                                " - sent from Learn Android: Easy Tutorials";

                    // EXTRA_EMAIL takes a String array of recipients, and the message/rfc822 type
                    // limits the chooser to apps that handle email messages.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@example.com"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "My Android Question and Answer ");
                    intent.putExtra(Intent.EXTRA_TEXT, userquize);
                    intent.setType("message/rfc822");
                    startActivity(Intent.createChooser(intent,"Send Your Question To Developers:"));

                    // The chooser is already started, so finishing here only closes this form.
                    finish();

                    // If the interstitial has not finished loading, nothing is shown and the
                    // screen just closes.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }

                }
            }
        });

    }

    @Override
    protected void onResume() {
        if (mAdView != null) {
            mAdView.resume();
        }
        if (mInterstitialAd != null) {
            // On first start this is a second load after the one in onCreate; later resumes fetch
            // a fresh interstitial with the same request.
            mInterstitialAd.loadAd(adRequestInterstitial);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            // Pauses banner refreshing while the activity is not in the foreground; onResume
            // resumes it.
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (mAdView != null) {
            // Releases the banner's resources; the null check covers the field never being
            // assigned.
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
