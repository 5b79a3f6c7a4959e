package unnamed;

import io.reactivex.Flowable;

/**
 * A Flowable operator over one upstream Flowable: RxJava's own base for this
 * (AbstractFlowableWithUpstream) is package-private, so the operators here extend this one.
 */
public abstract class UpstreamFlowable<T, R> extends Flowable<R> {

    public final Flowable<T> source;

    public UpstreamFlowable(Flowable<T> source) {
        this.source = source;
    }
}
