package unnamed;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Retrofit description of the app's API, relative to {@link Constants#API_BASE_URL}. Requests and
 * answers are JSON whose field names are the model classes' field names.
 */
public interface VideoService {

    /**
     * The paths are relative. With Retrofit, the base URL must end in "/" or these resolve against
     * its parent.
     */
    @GET("config")
    Call<ConfigResponse> getConfig();

    @POST("register")
    Call<RegisterResponse> register(@Body RegisterRequest request);

    @GET("categories")
    Call<CategoryResponse> getCategories();

    /** One page of videos filtered by category and language (-1 = all) in the given sort order. */
    @POST("videos")
    Call<VideoItem> getVideoList(@Body VideoListRequest request);

    /** One page of the most viewed videos. */
    @POST("popular")
    Call<VideoItem> getVideos(@Body VideoRequest request);

    @POST("related")
    Call<VideoItem> getRelatedVideos(@Body RelatedVideosRequest request);

    @POST("report")
    Call<ApiResponse> reportVideo(@Body ReportRequest request);

    /** Counts one view; the answer's message is the new view count. */
    @POST("view")
    Call<ApiResponse> addVideoView(@Body VideoViewRequest request);

    /** Parts: video_file, img_file and upload_data (the JSON of an UploadParams). */
    @POST("upload")
    Call<UploadResponse> uploadVideo(@Body MultipartBody body);

    /**
     * The nested class is sent with its own field names, {"categoryId":…,"keyword":…}. A null
     * keyword is left out.
     */
    @POST("search")
    Call<VideoItem> searchVideos(@Body SearchVideo.SearchData data);

    /** Keywords searched before. */
    @GET("suggestions")
    Call<SearchResponse> getSuggestions();

    /**
     * A GET with no body and no page number, so there is one answer only.
     */
    @GET("trending")
    Call<VideoItem> getTrending();
}
