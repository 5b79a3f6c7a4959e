package unnamed;

public final class DelegatingListener extends CompletionTask
{
    public final CompletionSource delegate;

    public DelegatingListener(final CompletionSource delegate) {
        this.delegate = delegate;
    }

    /**
     * Passes each observer straight to the delegate, unwrapped.
     */
    @Override
    public void subscribeActual(final CompletionObserver observer) {
        this.delegate.subscribe(observer);
    }
}
