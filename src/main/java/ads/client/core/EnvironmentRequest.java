package ads.client.core;

import androidx.annotation.NonNull;

/**
 * Request with the given path.
 */
public class EnvironmentRequest extends ApiRequest {


    /**
     * The environment is not used; only the path is stored.
     */
    public EnvironmentRequest(@NonNull Environment2 environment, String path) {
        this.path = path;
    }

}
