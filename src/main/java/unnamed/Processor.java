package unnamed;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;

/** The events of one download url: what is published here reaches every listener of the url, the latest first. */
public class Processor<T> {

    private final FlowableProcessor<T> processor = BehaviorProcessor.<T>create().toSerialized();

    public void onNext(T event) {
        processor.onNext(event);
    }

    public Flowable<T> events() {
        return processor;
    }
}
