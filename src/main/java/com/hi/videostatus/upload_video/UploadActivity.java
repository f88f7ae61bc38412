/*
 * Builds an upload form with a title, a language and a category, backed by the static lists in
 * MainActivity, plus a picked video and a thumbnail image. It sends them as one multipart request.
 * Two system pickers feed onActivityResult: request code 1 sets selectedVideoPath, and 104 sets
 * thumbnailPath. Picking an image first needs storage permission, asked for under request code 2.
 * The upload button runs its checks in order: network, title, non-empty lists, both files picked,
 * then video size. It then builds the body, and uploadVideo sends it through apiService
 * asynchronously. The loader stays visible until a success, which closes the activity, or an error
 * snackbar.
 */
package com.hi.videostatus.upload_video;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import aulannova.videostatus.and.statussaver.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hi.videostatus.TheVideoStatusApp;
import com.hi.videostatus.category.MainActivity;
import com.hi.videostatus.utils.Loader;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import unnamed.BaseActivity;
import retrofit2.Call;
import retrofit2.Callback;
import unnamed.CategorySpinnerAdapter;
import unnamed.Constants;
import unnamed.FileUtils;
import unnamed.ImageUtils;
import unnamed.LanguageSpinnerAdapter;
import unnamed.NetworkUtils;
import retrofit2.Response;
import unnamed.UploadParams;
import unnamed.UploadResponse;

public class UploadActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.aUpload_edtVideoTitle)
    EditText mAUploadEdtVideoTitle;
    @BindView(R.id.aUpload_spLanguage)
    Spinner mAUploadSpLanguage;
    @BindView(R.id.aUpload_flSelectVideo)
    FrameLayout mAUploadFlSelectVideo;
    @BindView(R.id.loader)
    Loader mLoader;
    @BindView(R.id.aUpload_rlMainView)
    RelativeLayout mAUploadRlMainView;
    @BindView(R.id.aUpload_lblFileName)
    TextView mAUploadLblFileName;
    @BindView(R.id.aUpload_lblThumbnailName)
    TextView mAUploadLblThumbnailName;
    @BindView(R.id.aUpload_spCategory)
    Spinner mAUploadSpCategory;

    /**
     * Null until a video is picked; the upload button refuses to send while this or thumbnailPath
     * is empty.
     */
    String selectedVideoPath;
    private List<String> selectedVideoPaths;
    private String thumbnailPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_upload);
        ButterKnife.bind(this);

        setupToolbar(mToolbar, getString(R.string.upload_video));

        // The spinners are backed by the same static lists that their selected positions index
        // into at upload time.
        LanguageSpinnerAdapter languageAdapter = new LanguageSpinnerAdapter(this, MainActivity.languages);
        mAUploadSpLanguage.setAdapter(languageAdapter);

        CategorySpinnerAdapter categoryAdapter = new CategorySpinnerAdapter(this, MainActivity.categories);
        mAUploadSpCategory.setAdapter(categoryAdapter);

    }

    public void showLoader(int resId) {
        // The null check lets this run without failing when mLoader is not bound.
        if (mLoader != null) {
            mLoader.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoader() {
        if (mLoader != null) {
            mLoader.setVisibility(View.GONE);
        }
    }

    public void showNetworkError() {
        hideLoader();
        showSnackbar(mAUploadRlMainView, getString(R.string.error_network_no_internet));
    }

    /**
     * Hides the loader first so the progress view does not stay over the error snackbar.
     */
    public void showError(int statusCode, String message) {
        hideLoader();
        showSnackbar(mAUploadRlMainView, message);
    }

    public void onUploadSucceeded(UploadResponse response) {
        hideLoader();
        showMessage(response.getMessage());
        // The activity is closed only after a successful upload, and failures leave the form as it
        // was for a retry.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes match the startActivityForResult calls: 1 for the video picker in onViewClicked,
        // 104 for the image picker in openGallery.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            selectedVideoPaths = getSelectedPaths(requestCode, data);
            // only the last selected video is kept
            for (int i = 0; i < selectedVideoPaths.size(); i++) {
                selectedVideoPath = selectedVideoPaths.get(i);
            }
            // Only the name is shown, for example "/storage/Movies/clip.mp4" appears as
            // "clip.mp4".
            File videoFile = new File(selectedVideoPath);
            mAUploadLblFileName.setText(videoFile.getName());
        } else if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            thumbnailPath = FileUtils.getPath(getApplicationContext(), data.getData());
            File thumbnailFile = new File(thumbnailPath);
            mAUploadLblThumbnailName.setText(thumbnailFile.getName());

        }
    }

    /**
     * Pickers that allow multiple selection return their items in ClipData, and a single pick
     * comes back in getData. Each content Uri is converted to a file path through
     * FileUtils.getPath, in selection order.
     */
    private List<String> getSelectedPaths(int requestCode, Intent data) {
        List<String> selectedPaths = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item videoItem = clipData.getItemAt(i);
                Uri videoURI = videoItem.getUri();
                selectedPaths.add(FileUtils.getPath(this, videoURI));
            }
        }
        else {
            Uri videoURI = data.getData();
            selectedPaths.add(FileUtils.getPath(this, videoURI));
        }
        return selectedPaths;
    }

    /**
     * Runs one of three click targets, each wired by the generated binding through a debouncing
     * listener.
     */
    @OnClick({R.id.aUpload_llVideoUpload, R.id.aUpload_flSelectVideo, R.id.aUpload_flSelectImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aUpload_llVideoUpload:
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                    // Clears any error left from an earlier attempt before checking the title
                    // again.
                    mAUploadEdtVideoTitle.setError(null);
                    if (isEmpty(mAUploadEdtVideoTitle.getText().toString().trim())) {
                        mAUploadEdtVideoTitle.requestFocus();
                        mAUploadEdtVideoTitle.setError(getString(R.string.invalid_title));
                    } else if (MainActivity.languages == null || MainActivity.languages.size() == 0) {
                        showMessage(getString(R.string.invalid_language));
                    } else if (MainActivity.categories == null || MainActivity.categories.size() == 0) {
                        showMessage(getString(R.string.invalid_category));
                    } else {
                        UploadParams params = new UploadParams();
                        // Each selected spinner position is used directly as an index into the
                        // MainActivity list that backs that spinner.
                        params.setLanguage(MainActivity.languages.get(mAUploadSpLanguage.getSelectedItemPosition()).getName());
                        params.setCategoryId(MainActivity.categories.get(mAUploadSpCategory.getSelectedItemPosition()).getId());
                        params.setTitle(mAUploadEdtVideoTitle.getText().toString().trim());

                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        // Both a video and a thumbnail must have been picked through
                        // onActivityResult before anything is sent.
                        if (isEmpty(selectedVideoPath) || isEmpty(thumbnailPath)) {
                            showSnackbar(mAUploadRlMainView, getString(R.string.upload_thumbnail_video));
                        } else {
                            File file = new File(selectedVideoPath);
                            if (isWithinSizeLimit(file.getPath())) {
                                RequestBody videoBody = RequestBody.create(MediaType.parse("video/*"), file);
                                builder.addPart(MultipartBody.Part.createFormData("video_file", file.getName(), videoBody));
                                // The size must be set before params is turned into JSON on the
                                // next line, or upload_data would lack it.
                                params.setFileSize(formatFileSize(file.getPath()));
                                builder.addFormDataPart("upload_data", TheVideoStatusApp.getInstance().getGson().toJson(params));
                                // OkHttp's builder defaults to multipart/mixed, so this switches
                                // it to multipart/form-data, which the form parts need.
                                builder.setType(MultipartBody.FORM);

                                // The thumbnail is uploaded from the path that
                                // ImageUtils.compressImage returns, not from the picked file.
                                File compressedThumbnail = new File(ImageUtils.compressImage(thumbnailPath));
                                RequestBody thumbnailBody = RequestBody.create(MediaType.parse("image/*"), compressedThumbnail);
                                builder.addPart(MultipartBody.Part.createFormData("img_file", compressedThumbnail.getName(), thumbnailBody));

                                hideKeyboard(mAUploadEdtVideoTitle);
                                uploadVideo(builder.build());
                            } else {
                                showMessage(getString(R.string.not_exceed_more_mb));
                            }
                        }
                    }
                } else {
                    showMessage(getString(R.string.error_network_no_internet));
                }
                break;

            case R.id.aUpload_flSelectVideo:
                // Before KitKat the chooser uses ACTION_GET_CONTENT. From KitKat on,
                // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE is used. Both allow multiple mp4
                // picks and return under request code 1.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    Intent intent = new Intent();
                    intent.setType("video/mp4");
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, getString(R.string.select_video)), 1);
                } else {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    intent.setType("video/mp4");
                    startActivityForResult(intent, 1);
                }
                break;

            case R.id.aUpload_flSelectImage:
                // Request code 2 is matched in onRequestPermissionsResult, which opens the gallery
                // once permission is granted.
                if (!hasStoragePermission()) {
                    requestStoragePermission();
                } else {
                    openGallery();
                }
                break;
        }
    }

    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // grantResults is empty when the permission request is interrupted, so length is
                // checked before reading the first entry.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    showSnackbar(mAUploadRlMainView, getString(R.string.enable_permission));
                }
                break;
        }
    }

    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        // Up to Marshmallow (API 23) uses ACTION_GET_CONTENT, and newer versions use
        // ACTION_OPEN_DOCUMENT. Either result comes back under code 104.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_image_gallery)), 104);
    }

    private boolean isWithinSizeLimit(String path) {
        File file = new File(path);
        // Bytes are divided by 1024 twice to give MB. For example, 15,728,640 bytes gives 15,360
        // KB, which gives 15.0 MB.
        double fileSize = file.length() / 1024.0;
        double fileSizeToMB = fileSize / 1024.0;

        // A size exactly equal to Constants.MAX_VIDEO_SIZE_MB passes, and only larger files are
        // rejected.
        return !(fileSizeToMB > Constants.MAX_VIDEO_SIZE_MB);
    }

    public String formatFileSize(String path) {
        File file = new File(path);
        long size = file.length();
        // Returning early avoids log10(0), which is negative infinity.
        if (size <= 0)
            return "0";
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        // digitGroups is the whole number of times 1024 divides into size. For 1,572,864 bytes,
        // log10 gives 6.197 and log10(1024) gives 3.010. The ratio is 2.06, which truncates to 2,
        // selecting "MB", and 1,572,864 / 1024² gives "1.5 MB".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Checks the network again because this method is public and can be called without
     * onViewClicked's check. The call is enqueued, so it runs off the main thread, and Retrofit on
     * Android delivers the callback on the main thread, where these view updates are made.
     * apiService is not declared in this class.
     */
    public void uploadVideo(MultipartBody requestBody) {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            showLoader(R.string.please_wait);
            apiService
                    .uploadVideo(requestBody)
                    .enqueue(new Callback<UploadResponse>() {
                        @Override
                        public void onResponse(Call<UploadResponse> call, Response<UploadResponse> response) {
                            // Retrofit leaves body() null for non-2xx responses, so server errors
                            // fall into the generic message below.
                            if (response.body() != null) {
                                if (response.body().isSuccess()) {
                                    onUploadSucceeded(response.body());
                                } else {
                                    showError(103, response.body().getMessage());
                                }
                            } else {
                                showError(103, getString(R.string.something_went_wrong));
                            }
                        }

                        @Override
                        public void onFailure(Call<UploadResponse> call, Throwable t) {
                            // Reached when the request could not be completed or its response
                            // could not be converted, as opposed to the server answering with an
                            // error.
                            showError(103, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                        }
                    });
        } else {
            showNetworkError();
        }
    }
}
