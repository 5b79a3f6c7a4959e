package unnamed;

public interface ReactiveSubscriber<T> extends StreamSubscriber<T> {

    @Override
    void onSubscribe(@NonNullArg StreamSubscription s);
}
