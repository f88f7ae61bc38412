/*
 * Runs the full-screen splash screen: it starts a request for ad unit ids, then opens MainActivity
 * after a three-second delay or, without write-storage permission, asks for it and opens
 * MainActivity once it is granted. The ad ids land in public static fields, so other code sees
 * whatever the config response has written by the time it reads them. On each resume it passes
 * est.a a callback that saves the returned player id in preferences and, if non-empty, registers
 * the device with the server. Failed requests show an indefinite snackbar whose RETRY action
 * repeats the request picked by code 112 (config) or 111 (registration).
 */
package com.hi.videostatus;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import aulannova.videostatus.and.statussaver.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hi.videostatus.category.MainActivity;

import unnamed.BaseActivity;
import unnamed.ConfigResponse;
import unnamed.NetworkUtils;
import unnamed.PreferenceUtils;
import unnamed.RegisterRequest;
import unnamed.RegisterResponse;
import unnamed.est;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity {

    /**
     * Last player id handed back to the est.a callback in onResume; used to build the registration
     * request.
     */
    private String registerId;
    /**
     * Public and static so any class can read them; fetchAdConfig overwrites each one only when
     * the config response carries its key, so they keep these initial values until then or if the
     * request fails.
     */
    public static String bannerAdId = "ca-app-pub-0000000000000000/0000000000";
    public static String interstitialAdId = "";
    public static String videoAdId = "";
    @SuppressLint("HardwareIds")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // Binding must come before fetchAdConfig, because its no-connection path builds a snackbar
        // on mASplashRlMainView straight away, not in a callback.
        ButterKnife.bind(this);
        fetchAdConfig();
        // The config request runs alongside the delay; navigation does not wait for it to finish.
        if (hasStoragePermission()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // finish() removes the splash, so Back from MainActivity does not come back to
                    // it.
                    finish();
                }
            }, 3000);
        } else {
            requestStoragePermission();
        }
    }

    /**
     * Downloads key/value config items and copies the values whose key is banner_id,
     * interstitial_id or video_id into the static ad id fields; other keys are ignored. If a key
     * appears twice the later item wins, since the loop walks the list in order. Every failure
     * path, including no connection, reports with code 112, so RETRY calls this method again.
     */
    public void fetchAdConfig() {
        Boolean isConnected = NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance());
        if (isConnected) {
            Call<ConfigResponse> call = apiService.getConfig();
            call.enqueue(new Callback<ConfigResponse>() {
                @Override
                public void onResponse(Call<ConfigResponse> call, Response<ConfigResponse> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            for (int i = 0; i < response.body().getItems().size() ; i++){
                                if (response.body().getItems().get(i).getKey().equals("banner_id")){
                                    bannerAdId = response.body().getItems().get(i).getValue();
                                }else if (response.body().getItems().get(i).getKey().equals("interstitial_id")){
                                    interstitialAdId = response.body().getItems().get(i).getValue();
                                }else if (response.body().getItems().get(i).getKey().equals("video_id")){
                                    videoAdId = response.body().getItems().get(i).getValue();
                                }
                            }
                        } else {
                            showErrorSnackbar(112, response.body().getMessage());
                        }
                    } else {
                        showErrorSnackbar(112, getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<ConfigResponse> call, Throwable t) {
                    showErrorSnackbar(112, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            showErrorSnackbar(112, getString(R.string.error_network_no_internet));
        }
    }

    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() {
        // Request code 105 is what onRequestPermissionsResult checks to recognise this answer.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                105);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == 105) {
            // An empty grantResults array, as when the dialog is dismissed, is handled like a
            // denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                // The permission is only requested from onCreate, so after a denial the user stays
                // on the splash screen with this message until the activity is created again.
                showMessage(getString(R.string.enable_permission));
            }
        }
    }

    @BindView(R.id.aSplash_rlMainView)
    RelativeLayout mASplashRlMainView;

    /**
     * Sends the device's registration to the server. A successful response does nothing more;
     * failures report with code 111, so RETRY rebuilds the request and calls this again, and with
     * no connection the no-internet snackbar is shown instead.
     */
    public void registerDevice(RegisterRequest request) {
        Boolean isConnected = NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance());
        if (isConnected) {
            Call<RegisterResponse> call = apiService.register(request);
            call.enqueue(new Callback<RegisterResponse>() {
                @Override
                public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {

                        } else {
                            showErrorSnackbar(111, response.body().getMessage());
                        }
                    } else {
                        showErrorSnackbar(111, getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<RegisterResponse> call, Throwable t) {
                    showErrorSnackbar(111, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });

        } else {
            showNoInternetSnackbar();
        }
    }

    /**
     * RETRY rebuilds the request from the stored register_id preference (empty string when none is
     * saved) and the device's ANDROID_ID, rather than reusing the earlier request object.
     */
    public void showNoInternetSnackbar() {
        Snackbar snackBar = Snackbar.make(mASplashRlMainView, R.string.error_network_no_internet, Snackbar.LENGTH_INDEFINITE)
                .setAction("RETRY", new View.OnClickListener() {
                    @SuppressLint("HardwareIds")
                    @Override
                    public void onClick(View view) {
                        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                        String id = PreferenceUtils.getString(getApplicationContext(), "register_id", "register_fid", "");
                        RegisterRequest registerRequest = new RegisterRequest(id, androidId);
                        registerDevice(registerRequest);
                    }
                });
        snackBar.setActionTextColor(Color.WHITE);
        snackBar.show();
    }

    /**
     * RETRY fetches the config again for 112 (config) and registers the device again for 111.
     */
    public void showErrorSnackbar(final int requestCode, String errorMessage) {
        Snackbar snackBar = Snackbar.make(mASplashRlMainView, errorMessage, Snackbar.LENGTH_INDEFINITE)
                .setAction("RETRY", new View.OnClickListener() {
                    @SuppressLint("HardwareIds")
                    @Override
                    public void onClick(View view) {
                        // Only 112 takes the config path; any other code, not just 111, falls
                        // through to a fresh registration.
                        if (requestCode == 112) {
                            fetchAdConfig();
                            return;
                        }
                        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                        String id = PreferenceUtils.getString(getApplicationContext(), "register_id", "register_fid", "");
                        RegisterRequest registerRequest = new RegisterRequest(id, androidId);
                        registerDevice(registerRequest);
                    }
                });
        snackBar.setActionTextColor(Color.WHITE);
        snackBar.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume hands est.a a new callback, and every call of it with a non-empty playerId
        // sends another registration request.
        est.a(new est.h() {
            @SuppressLint("HardwareIds")
            @Override
            public void a(String playerId, String pushToken) {
                if (playerId != null) {
                    registerId = playerId;
                    // The id is saved before registering so that both RETRY actions, which read
                    // register_id from preferences, resend the same id.
                    PreferenceUtils.putString(getApplicationContext(), "register_id", "register_fid", playerId);
                    if (registerId.equals("") || registerId == null) {
                        // notification id is not yet available
                    } else {
                        // notification id is available register to notification server to receive notification message
                        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                        RegisterRequest registerRequest = new RegisterRequest(registerId, androidId);
                        registerDevice(registerRequest);
                    }
                }
            }
        });

    }

}
