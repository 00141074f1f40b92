/*
 * Shows a fixed about text and, below it, the book names the database returns as one string. It
 * also has a back item that leaves with a slide animation.
 */
package com.torrozo.novelbook.about_us_screen;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torrozo.novelbook.R;
import com.torrozo.novelbook.database.DBContext;

/**
 * What the app is, and the names of its books.
 */
public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.txt_title)).setText(R.string.str_about_us);
        ((TextView) findViewById(R.id.txt_books)).setText(DBContext.getInstance(this).getAllBooksName());
        findViewById(R.id.item_back).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super.onBackPressed so the finishing screen slides out right while the
        // previous one slides in from the left; the back item goes through here, so both ways out
        // animate alike.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_back) {
            onBackPressed();
        }
    }
}
