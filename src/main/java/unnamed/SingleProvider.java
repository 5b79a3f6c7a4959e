package unnamed;

/**
 * Source whose stream is exposed through single().
 */
public interface SingleProvider<T> {
    Observable2<T> single();
}
