package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * An Observable operator over one upstream source: RxJava's own base for this
 * (AbstractObservableWithUpstream) is package-private, so the operators here extend this one.
 */
public abstract class SourceOperator<T, U> extends Observable<U> {

    public final ObservableSource<T> source;

    public SourceOperator(ObservableSource<T> source) {
        this.source = source;
    }
}
