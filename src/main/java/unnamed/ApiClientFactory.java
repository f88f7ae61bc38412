package unnamed;

import com.google.gson.Gson;

/**
 * Creates the {@link ApiClient}.
 */
public class ApiClientFactory {

    /** Builds an ApiClient with a default Gson. */
    public static class Builder {
        public ApiClient build() {
            return new ApiClient(new Gson());
        }
    }
}
