/*
 * Shows an update prompt whose image and link come from the starting intent, and reports the
 * reader's choice back to the caller as the activity result. The link is read once in onCreate and
 * used only when Update is tapped, which opens it with whatever app handles ACTION_VIEW.
 */
package com.torrozo.novelbook;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * The update prompt HomeActivity starts for result with the extras playImg and playUrl. Update
 * opens playUrl and answers RESULT_OK; Later, or Back, answers RESULT_CANCELED.
 */
public class DialogUpdate extends AppCompatActivity implements View.OnClickListener {
    private String playUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_update);
        // With outside touches ignored, the prompt closes only through Back or onClick, so the
        // caller always receives one of the two results.
        setFinishOnTouchOutside(false);
        playUrl = getIntent().getStringExtra("playUrl");
        Glide.with(this).load(getIntent().getStringExtra("playImg")).into((ImageView) findViewById(R.id.imv_update));
        findViewById(R.id.btn_update).setOnClickListener(this);
        findViewById(R.id.btn_later).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_update) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playUrl)));
            // The result is set before finish so the caller sees it; any clicked view other than
            // btn_update counts as Later.
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
