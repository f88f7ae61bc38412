package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import aulannova.videostatus.and.statussaver.R;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base of the app's screens: analytics, the API service and the helpers the screens share
 * (toolbar, lists, messages, sharing and saving videos, image loading).
 */
public class BaseActivity extends AppCompatActivity {

    public FirebaseAnalytics analytics;
    public VideoService apiService;

    /** Orientation the screen asked for when it opened; resetScreen() returns to it. */
    private int startOrientation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = FirebaseAnalytics.getInstance(this);
        apiService = ServiceFactory.createVideoService();
        // Read once after super.onCreate; orientation changes the screen makes later do not update
        // it.
        startOrientation = getRequestedOrientation();
    }

    /** Makes the toolbar the action bar with the given title and a back arrow that closes the screen. */
    public void setupToolbar(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Called once the list has its layout manager and adapter; row sizes do not depend on content. */
    public void setupRecyclerView(RecyclerView recyclerView) {
        // Lets adapter updates skip a full relayout. This is correct only while the list's own
        // size does not depend on its items.
        recyclerView.setHasFixedSize(true);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /** Sends the video at path to WhatsApp; callers check first that WhatsApp is installed. */
    public void shareToWhatsApp(String path) {
        Intent intent = videoShareIntent(new File(path));
        // With the package set, startActivity throws ActivityNotFoundException if WhatsApp is not
        // installed.
        intent.setPackage("com.whatsapp");
        startActivity(intent);
    }

    /** Lets the user pick any app to send the video to. */
    public void shareVideoFile(File file) {
        startActivity(Intent.createChooser(videoShareIntent(file), getString(R.string.share)));
    }

    private Intent videoShareIntent(File file) {
        // Throws IllegalArgumentException unless the authority matches a FileProvider declared for
        // the app and the file lies under that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(this, getString(R.string.authority), file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** Copies the video into the app's folder on external storage, under the same file name. */
    public void saveVideo(String path) {
        File source = new File(path);
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        folder.mkdirs();
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(new File(folder, source.getName()))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Shown only after the whole file has been copied.
            showMessage(getString(R.string.saved_successfully));
        } catch (IOException e) {
            showMessage(getString(R.string.something_went_wrong));
        }
    }

    public void openActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * After a video has played to its end: leaves full screen and gives the screen back the
     * orientation it opened with.
     */
    public void resetScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(startOrientation);
    }

    /** True for null or blank text. */
    public static boolean isEmpty(String text) {
        // E.g. "  " counts as empty, " a " does not.
        return text == null || text.trim().isEmpty();
    }

    public static void loadImage(Context context, ImageView view, String url, int placeholderRes, int errorRes) {
        // placeholderRes shows while loading, and errorRes shows if the load fails.
        Glide.with(context).load(url).placeholder(placeholderRes).error(errorRes).into(view);
    }
}
