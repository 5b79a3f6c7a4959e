/*
 * Declares a map from names to values in which a name can hold several values, read back as a
 * List, and which iterates as Map.Entry pairs. The third type parameter is the implementing type,
 * so each mutator returning T lets calls chain on the concrete map. Getters come in families per
 * value type: those returning a primitive take a fallback value, since a primitive cannot be null,
 * while boxed return types can carry null.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The recursive bound lets an implementation name itself, e.g. class M implements
 * NamedValueMap<String, Object, M>, so its chained mutators return M.
 */
public interface NamedValueMap<K, V, T extends NamedValueMap<K, V, T>> extends Iterable<Map.Entry<K, V>> {

    boolean remove(K name);

    T clear();

    /**
     * 判断值集合是否为空
     *
     * @return 为空则返回true
     */
    boolean isEmpty();

    /**
     * 获取值集合长度
     *
     * @return 值集合长度
     */
    int size();

    V get(K name);

    V get(K name, V defaultValue);

    T putValues(K name, V... values);

    T putObject(K name, Object value);

    T addValues(K name, V... values);

    T addIterable(K name, Iterable<? extends V> values);

    T set(K name, V value);

    /**
     * Unlike set, which returns the map for chaining, put returns a V, so it ends a chain.
     */
    V put(K name, V value);

    V getValue(K name);

    List<V> getList(K name);

    List<V> getValues(K name);

    boolean contains(K name);

    boolean contains(K name, V value);

    /**
     * 获取名称集合
     *
     * @return 名称集合
     */
    Set<K> names();

    /**
     * Takes Iterable<?>, unlike addIterable, so elements of any type can be passed, not only V.
     */
    T appendIterable(K name, Iterable<?> values);

    T appendValue(K name, V value);

    T setFloat(K name, float value);

    T appendFloat(K name, float value);

    Float getFloat(K name);

    Float getFloatOrNull(K name);

    float getFloatOrDefault(K name, float defaultValue);

    float getFloatOrElse(K name, float defaultValue);

    double getDoubleOrDefault(K name, double defaultValue);

    double getDoubleOrElse(K name, double defaultValue);

    T putByte(K name, byte value);

    T appendByte(K name, byte value);

    byte getByteOrDefault(K name, byte defaultValue);

    byte getByteOrElse(K name, byte defaultValue);

    Byte getByteOrNull(K name);

    T putDouble(K name, double value);

    T appendDouble(K name, double value);

    T putBoolean(K name, boolean value);

    T appendBoolean(K name, boolean value);

    /**
     * The wildcards accept a map whose keys and values are subtypes of K and V, with any self
     * type.
     */
    T putAll(NamedValueMap<? extends K, ? extends V, ?> map);

    T putAllFrom(NamedValueMap<? extends K, ? extends V, ?> map);

    T addAll(NamedValueMap<? extends K, ? extends V, ?> map);

    /**
     * Takes Object arguments rather than V, like appendIterable.
     */
    T appendObjects(K name, Object... value);

    T prependObjects(K name, Object... value);

    T insertIterable(K name, Iterable<?> value);

    T prependObject(K name, Object value);

    boolean hasValue(K name, Object value);

    T appendInt(K name, int value);

    T appendLong(K name, long value);

    T appendShort(K name, short value);

    T prependLong(K name, long value);

    T appendLongValue(K name, long value);

    T putChar(K name, char value);

    T putCharacter(K name, char value);

    T putLong(K name, long value);

    T putInt(K name, int value);

    boolean hasBooleanValue(K name, boolean value);

    T putShort(K name, short value);

    T putIterable(K name, Iterable<? extends V> values);

    int getIntOrDefault(K name, int defaultValue);

    int getIntOrElse(K name, int defaultValue);

    Integer getIntegerOrNull(K name);

    long getLongOrDefault(K name, long defaultValue);

    long getLongOrElse(K name, long defaultValue);

    long getLongOr(K name, long defaultValue);

    Long getLongOrZero(K name);

    long getLongOrFallback(K name, long defaultValue);

    short getShortOrDefault(K name, short defaultValue);

    short getShortOrElse(K name, short defaultValue);

    Short getShortOrNull(K name);

    Character getCharacter(K name);

    Character getCharacterOrNull(K name);

    char getCharOrDefault(K name, char defaultValue);

    char getCharOrElse(K name, char defaultValue);

    boolean getBooleanOrDefault(K name, boolean defaultValue);

    boolean getBooleanOrElse(K name, boolean defaultValue);

    Boolean getBooleanOrNull(K name);

    Integer getInteger(K name);

    boolean hasLong(K name, long value);

    Long getLong(K name);

    Long getLongOrNull(K name);

    Long getLongBoxed(K name);

    boolean hasInt(K name, int value);

    boolean hasLongValue(K name, long value);

    boolean hasByte(K name, byte value);

    boolean hasShort(K name, short value);

    boolean hasChar(K name, char value);

    boolean hasDouble(K name, double value);

    boolean hasFloat(K name, float value);

    Short getShort(K name);

    Boolean getBoolean(K name);

    Byte getByte(K name);

    Double getDouble(K name);

    Double getDoubleOrNull(K name);

    @Override
    Iterator<Map.Entry<K, V>> iterator();
}
