package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.hi.videostatus.TheVideoStatusApp;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit {@link VideoService} on the application's shared OkHttp client. Callbacks
 * are delivered on the main thread, since the screens update their views from them.
 */
public class ServiceFactory {

    public static VideoService createVideoService() {
        // A new Retrofit is built on each call. The OkHttp client, with its headers, timeouts and
        // connection pool, is the app's shared one.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(TheVideoStatusApp.getInstance().getHttpClient())
                .callbackExecutor(new Executor() {
                    private final Handler handler = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        // onResponse and onFailure run on the main looper, even though the network
                        // work happens on OkHttp's threads.
                        handler.post(command);
                    }
                })
                .build();
        return retrofit.create(VideoService.class);
    }
}
