package unnamed;

import android.content.Context;

/**
 * Base of the API classes that send their requests with {@link ProtoApiClient}: holds the context
 * that they send them with.
 */
public abstract class BaseApiRepository {

    protected final Context context;

    protected BaseApiRepository(Context context) {
        this.context = context;
    }
}
