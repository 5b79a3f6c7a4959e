/*
 * Makes createReference return a WeakReference, so values the base map wraps through it can be
 * reclaimed once no strong reference remains.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 弱引用值映射表，值对象可被垃圾回收
 */
public final class WeakValueMap<K, V> extends ReferenceValueMap<K, V> {

    public WeakValueMap(Map<K, Reference<V>> target) {
        super(target);
    }

    @Override
    public Reference<V> createReference(V value) {
        return new WeakReference<V>(value);
    }
}
