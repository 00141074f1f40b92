/*
 * A splash screen that shows an image for two seconds and then makes sure the storage permissions
 * are held before opening the home screen. onCreate runs startActivity, which inflates the layout,
 * binds views, builds the permission list and starts the timer. When the timer finishes it calls
 * ensurePermission, which either goes home at once or asks for the permissions and lets
 * onRequestPermissionsResult decide. The ad callbacks in loadInterstialAdmob rerun startActivity,
 * so that path also ends at the same permission check.
 */
package com.torrozo.novelbook.splash_screen;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.torrozo.novelbook.R;
import com.torrozo.novelbook.home_screen.activity.HomeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SplashActivity extends AppCompatActivity {
    @BindView(R.id.imv_image)
    ImageView imvImageSplash;
    /**
     * Built in init. Below Jelly Bean it is empty, so hasPermissions returns true and the splash
     * goes straight home.
     */
    private String[] permissions;
    SharedPreferences sharedPref;
    public InterstitialAd mInterstitialAd;
    /**
     * Set in startActivity, which onCreate always runs, so onDestroy finds it non-null.
     */
    private CountDownTimer timer;

    public String str_BAdmob = "";
    public String str_BimgUrl = "";
    public String str_BlinkType = "";
    public String str_BlinkUrl = "";
    public String str_DAdmob = "";
    public String str_DimgUrl = "";
    public String str_DlinkType = "";
    public String str_DlinkUrl = "";
    /**
     * A comma-separated list of interstitial ad unit ids read by loadInterstialAdmob. It is empty
     * unless something assigns it.
     */
    public String str_IAdmob = "";
    public String str_playImg = "";
    public String str_playType = "";
    public String str_playUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup lives in startActivity so the ad callbacks can rerun the same sequence.
        startActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void init() {
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        } else {
            permissions = new String[]{};
        }
    }

    private void goToHomeScreen() {
        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Finishing here keeps Back on the home screen from returning to the splash.
        finish();
    }

    /**
     * Returns true when the context or the array is null, or the array is empty. Otherwise it
     * returns false at the first permission that is not granted.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public void ensurePermission() {
        if (!hasPermissions(SplashActivity.this, permissions)) {
            // Request code 404 is the one onRequestPermissionsResult checks for.
            ActivityCompat.requestPermissions(SplashActivity.this, permissions, 404);
        } else {
            goToHomeScreen();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode == 404) {
            // Exactly two grants are required, one for each storage permission. An interrupted
            // request gives an empty array and so falls into finish.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                goToHomeScreen();

            } else {
                // A denial closes the splash without opening the home screen.
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A splash left by Back, or rebuilt after a rotation, must not go on to the home screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    /**
     * Order matters. The layout must be set before ButterKnife binds imvImageSplash, and init must
     * run before the timer so the permissions exist when onFinish calls ensurePermission.
     */
    public void startActivity() {
        setContentView(R.layout.activity_splash);
        init();
        // Runs for 2000 ms with 1000 ms ticks. onTick does nothing, so only onFinish has an
        // effect.
        timer = new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                ensurePermission();
            }
        }.start();
        Glide.with(this).load(R.drawable.img_splash_screen).into(imvImageSplash);
    }

    private boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when there is an active network and it reports connected.
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }

    private void loadStorage(Context c) {
    }

    public void loadInterstialAdmob() {
        String mInterstitialAdUnidID;

        // pick one of the comma-separated ad unit ids at random
        String[] splitIntertial = str_IAdmob.split(",");
        List<String> stringList = new ArrayList<String>();
        for (String s : splitIntertial) {
            stringList.add(s.trim());
        }
        // The ids are shuffled and the first one is taken, so each call picks one at random. For
        // example, "a, b" trims to [a, b] and yields either a or b.
        Collections.shuffle(stringList);
        if (stringList.size() > 0) {
            mInterstitialAdUnidID = stringList.get(0);
        } else {
            mInterstitialAdUnidID = "";
        }
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(mInterstitialAdUnidID);
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                // The ad is shown as soon as it loads. The splash flow continues only after it
                // closes.
                mInterstitialAd.show();
            }

            public void onAdFailedToLoad(int errorCode) {
                // A failed load reruns startActivity, which sets the layout again and starts a new
                // two-second timer.
                startActivity();
            }

            public void onAdClosed() {
                startActivity();
            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
