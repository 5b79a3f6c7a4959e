package unnamed;

import io.netty.resolver.HostsFileEntries;
import io.netty.resolver.HostsFileEntriesResolver;
import io.netty.resolver.HostsFileParser;
import io.netty.resolver.ResolvedAddressTypes;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Locale;
import java.util.Map;

/**
 * Hosts resolver that looks up addresses in stored IPv4 and IPv6 entries.
 */
public final class DefaultHostsResolver implements HostsFileEntriesResolver {
    private final Map<String, Inet4Address> inet4Entries;
    private final Map<String, Inet6Address> inet6Entries;

    public DefaultHostsResolver() {
        this(HostsFileParser.parseSilently());
    }

    /**
     * Resolves an address respecting the given resolved address types.
     * @param inetHost the host name to look up
     * @param resolvedAddressTypes the address types to return
     * @return the matching IPv4 or IPv6 address,
     *         or <code>null</code> if there was no matching entry
     */
    @Override
    public InetAddress address(String inetHost, ResolvedAddressTypes resolvedAddressTypes) {
        // Lower-casing with a fixed locale gives the same key on every device locale; a Turkish
        // default locale, for example, would turn "I" into a dotless i.
        final String normalized = normalize(inetHost);
        switch (resolvedAddressTypes) {
            case IPV4_ONLY:
                return inet4Entries.get(normalized);
            case IPV6_ONLY:
                return inet6Entries.get(normalized);
            // The preferred modes fall back to the other family only when the first map has no
            // entry. Null means neither map matched.
            case IPV4_PREFERRED:
                Inet4Address inet4Address = inet4Entries.get(normalized);
                return inet4Address != null ? inet4Address :
                    inet6Entries.get(normalized);
            case IPV6_PREFERRED:
                Inet6Address inet6Address = inet6Entries.get(normalized);
                return inet6Address != null ? inet6Address :
                    inet4Entries.get(normalized);
            default:
                throw new IllegalArgumentException("Unknown ResolvedAddressTypes " + resolvedAddressTypes);
        }
    }

    /**
     * Normalize a host for a lookup
     * @param inetHost host to normalize
     * @return normalized host
     */
    public String normalize(String inetHost) {
        return inetHost.toLowerCase(Locale.ENGLISH);
    }

    /**
     * Both maps are kept exactly as hostsEntries returns them. A null hostsEntries throws
     * NullPointerException here.
     */
    public DefaultHostsResolver(HostsFileEntries hostsEntries) {
        this.inet4Entries = hostsEntries.inet4Entries();
        this.inet6Entries = hostsEntries.inet6Entries();
    }
}
