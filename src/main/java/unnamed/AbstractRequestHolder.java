/*
 * Base holder that pairs a request, its callback and a model; each subclass decides in dispatch
 * how a request reaches its callback.
 */
package unnamed;

public abstract class AbstractRequestHolder<T extends Model> {

    public Request request;
    public Callback callback;
    public Model model;

    public Callback getCallback() {
        return callback;
    }

    public Request getRequest() {
        return request;
    }

    public abstract void dispatch(Request request, Callback<T> callback);
}
