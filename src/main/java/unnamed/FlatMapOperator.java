package unnamed;

import io.reactivex.internal.util.ErrorMode;

public final class FlatMapOperator<T, R> extends t43<R> {

    public final no4<T> source;

    public final m73<? super T, ? extends no4<? extends R>> mapper;

    public final int prefetch;

    public final ErrorMode errorMode;

    public FlatMapOperator(no4<T> source, m73<? super T, ? extends no4<? extends R>> mapper,
                           int prefetch, ErrorMode errorMode) {
        this.source = source;
        this.mapper = mapper;
        this.prefetch = prefetch;
        this.errorMode = errorMode;
    }

    @Override
    public void e6(oo4<? super R> s) {
        // If we3.b reports it has dealt with s, return so source is not subscribed a second time.
        if (we3.b(source, s, mapper)) {
            return;
        }
        // Otherwise subscribe once, passing prefetch and errorMode through unchanged.
        source.b(lb3.G8(s, mapper, prefetch, errorMode));
    }
}
