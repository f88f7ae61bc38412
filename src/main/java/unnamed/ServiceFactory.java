package unnamed;

import com.hi.videostatus.TheVideoStatusApp;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit {@link VideoService} on the application's shared OkHttp client.
 */
public class ServiceFactory {

    public static VideoService createVideoService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(TheVideoStatusApp.getInstance().getHttpClient())
                .build();
        return retrofit.create(VideoService.class);
    }
}
