package ads.client.core;

import androidx.annotation.NonNull;

/**
 * Request with the given path.
 */
public class EnvironmentRequest extends ApiRequest {


    /**
     * The environment is not used; only the path is stored.
     */
    public EnvironmentRequest(@NonNull Environment environment, String path) {
        this.path = path;
    }

}
