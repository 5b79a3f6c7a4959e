package unnamed;

import io.netty.util.Mapping;
import io.netty.util.internal.ObjectUtil;
import io.netty.util.internal.StringUtil;

import java.net.IDN;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class HostnameMapping<V> implements Mapping<String, V> {
	public final V defaultValue;
	private final Map<String, V> map, unmodifiableMappings;
	/**
	 * Matching hosts; a pattern starting with "*." is a wildcard pattern.
	 * @param pattern hostname pattern
	 * @param hostname test hostname
	 * @return matching
	 */
	public static boolean matches(String pattern, String hostname) {
		if (pattern.startsWith("*.")) {
			return (pattern.length() - 2 == hostname.length() && pattern.regionMatches(2, hostname, 0, hostname.length())) || StringUtil.commonSuffixOfLength(hostname, pattern, pattern.length() - 1);
		}
		// Patterns without "*." must equal the already normalized hostname exactly.
		return pattern.equals(hostname);
	}

	/**
	 * Creates a mapping with the given default value.
	 */
	@Deprecated
	public HostnameMapping(V defaultValue) {
		this(4, defaultValue);
	}

	private static boolean hasNonAscii(String text) {
		int length = text.length();
		for (int i = 0; i < length; i++) {
			if (text.charAt(i) > 0x7F) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Normalize a host for a lookup.
	 *
	 * @param input The host to normalize.
	 * @return The normalized input.
	 */
	public static String normalize(String input) {
		// Non-ASCII names become their ASCII (IDN) form before lower-casing, so Unicode and ASCII
		// spellings share one key. IDN.toASCII throws IllegalArgumentException for a label it
		// cannot convert.
		return (hasNonAscii(input) ? IDN.toASCII(input, IDN.ALLOW_UNASSIGNED) : input).toLowerCase(Locale.US);
	}

	/**
	 * Adds a mapping to this object, replacing any mapping for the same normalized hostname.
	 *
	 * @param hostname The hostname to match.
	 * @param output The result for {@link #map(String)} for any match.
	 * @return {@code this}.
	 */
	@Deprecated
	public HostnameMapping<V> add(String hostname, V output) {
		// Keys are stored normalized so get() can match normalized input. A null hostname or
		// output is rejected.
		map.put(normalize(ObjectUtil.checkNotNull(hostname, "hostname")), ObjectUtil.checkNotNull(output, "output"));
		return this;
	}

	/**
	 * Returns an unmodifiable view of the mappings for this particular matcher.
	 *
	 * @return Mappings for this particular matcher.
	 */
	public Map<String, V> getMappings() {
		return unmodifiableMappings;
	}

	@Override
	public V map(String hostname) {
		if (hostname != null) {
			hostname = normalize(hostname);
			// The first matching entry in the map's iteration order wins. With the LinkedHashMap
			// from the int constructor, that is insertion order. Each lookup scans every entry.
			for (Map.Entry<String, V> entry : map.entrySet())
				if (matches(entry.getKey(), hostname))
					return entry.getValue();
		}
		// A null hostname or no match gives the default, which the constructor guarantees is not
		// null.
		return defaultValue;
	}

	@Override
	public String toString() {
		return StringUtil.simpleClassName(this) + "(default: " + defaultValue + ", map: " + map + ')';
	}

	@Deprecated
	public HostnameMapping(int initialCapacity, V defaultValue) {
		this(new LinkedHashMap<>(initialCapacity), defaultValue);
	}

	public HostnameMapping(Map<String, V> map, V defaultValue) {
		this.defaultValue = ObjectUtil.checkNotNull(defaultValue, "defaultValue");
		this.map = map;
		// This is a view of the same map, so later add() calls show through it.
		this.unmodifiableMappings = map != null ? Collections.unmodifiableMap(map) : null;
	}
}
