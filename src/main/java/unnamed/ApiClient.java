package unnamed;

import com.google.gson.Gson;

/**
 * Turns request objects into JSON text, e.g. the upload_data part of a video upload.
 */
public class ApiClient {
    private final Gson gson;

    ApiClient(Gson gson) {
        this.gson = gson;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
