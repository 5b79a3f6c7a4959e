/*
 * Maps each source item to an inner publisher and emits the inner items one publisher after
 * another, in source order, using RxJava's concat-map internals. When the source is a scalar
 * value, tryScalarXMapSubscribe handles the subscriber directly. Otherwise the subscriber is
 * wrapped by FlowableConcatMap, which uses prefetch and errorMode.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.flowable.FlowableConcatMap;
import io.reactivex.internal.operators.flowable.FlowableScalarXMap;
import io.reactivex.internal.util.ErrorMode;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public final class FlatMapOperator<T, R> extends Flowable<R> {

    public final Publisher<T> source;

    public final Function<? super T, ? extends Publisher<? extends R>> mapper;

    /**
     * Number of source items requested ahead of the inner publisher currently being drained.
     */
    public final int prefetch;

    /**
     * Selects whether an error is signalled at once, at the next inner boundary, or only after
     * everything else ends.
     */
    public final ErrorMode errorMode;

    public FlatMapOperator(Publisher<T> source, Function<? super T, ? extends Publisher<? extends R>> mapper,
                           int prefetch, ErrorMode errorMode) {
        this.source = source;
        this.mapper = mapper;
        this.prefetch = prefetch;
        this.errorMode = errorMode;
    }

    @Override
    public void subscribeActual(Subscriber<? super R> s) {
        // If tryScalarXMapSubscribe reports it has dealt with s, return so source is not subscribed a second time.
        if (FlowableScalarXMap.tryScalarXMapSubscribe(source, s, mapper)) {
            return;
        }
        source.subscribe(FlowableConcatMap.subscribe(s, mapper, prefetch, errorMode));
    }
}
