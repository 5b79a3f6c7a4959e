/*
 * Builds NPN-negotiating SSL engines by handing one shared engine provider to
 * BaseNegotiatingFactory. Every constructor ends in one of the last two, turning boolean flags
 * into PREFERRED or FALLBACK selector and behaviour types. The varargs and Iterable forms differ
 * only in how the protocols are passed.
 */
package unnamed;

import javax.net.ssl.SSLEngine;

/**
 * 用于创建NPN协商的SSLEngines的工厂。
 */
public final class NpnSslEngineFactory extends BaseNegotiatingFactory {
    /**
     * The NPN availability check runs once, during static initialisation; if it throws, the
     * RuntimeException surfaces as ExceptionInInitializerError and the class cannot be used.
     */
    private static final NegotiationProtocols.EngineProvider ENGINE_PROVIDER =
            new NegotiationProtocols.EngineProvider() {
                {
                    if (!NpnSslEngine.isAvailable()) {
                        throw new RuntimeException(
                                "NPN unsupported. Is your classpath configured correctly?" +
                                        " See https://wiki.eclipse.org/Jetty/Feature/NPN");
                    }
                }

                @Override
                public SSLEngine createEngine(SSLEngine engine, NegotiationProtocols negotiationProtocols,
                                              boolean isClient) {
                    // Wraps the engine the base factory supplies so that NPN negotiation uses the
                    // given protocols and the client or server role.
                    return new NpnSslEngine(engine, negotiationProtocols, isClient);
                }
            };

    public NpnSslEngineFactory(Iterable<String> supportedProtocols) {
        // Both flags default to false, giving the FALLBACK selector and the FALLBACK behaviour.
        this(false, supportedProtocols);
    }

    public NpnSslEngineFactory(String... supportedProtocols) {
        this(false, supportedProtocols);
    }

    /**
     * 创建一个新实例。
     */
    public NpnSslEngineFactory(boolean useOkHttpSelector,
                               Iterable<String> supportedProtocols) {
        // One flag sets both selector and behaviour, so true gives SELECTOR_PREFERRED together
        // with BEHAVIOR_PREFERRED.
        this(useOkHttpSelector, useOkHttpSelector, supportedProtocols);
    }

    public NpnSslEngineFactory(boolean useOkHttpSelector,
                               String... supportedProtocols) {
        this(useOkHttpSelector, useOkHttpSelector, supportedProtocols);
    }

    public NpnSslEngineFactory(boolean useOkHttpSelector, boolean useOkHttpBehavior,
                               Iterable<String> supportedProtocols) {
        // Each flag maps on its own: true gives PREFERRED, false gives FALLBACK.
        this(useOkHttpSelector ? SELECTOR_PREFERRED : SELECTOR_FALLBACK,
                useOkHttpBehavior ? BEHAVIOR_PREFERRED : BEHAVIOR_FALLBACK,
                supportedProtocols);
    }

    public NpnSslEngineFactory(boolean useOkHttpSelector, boolean useOkHttpBehavior,
                               String... supportedProtocols) {
        this(useOkHttpSelector ? SELECTOR_PREFERRED : SELECTOR_FALLBACK,
                useOkHttpBehavior ? BEHAVIOR_PREFERRED : BEHAVIOR_FALLBACK,
                supportedProtocols);
    }

    public NpnSslEngineFactory(NegotiationProtocols.SelectorType selectorType,
                               NegotiationProtocols.BehaviorType behaviorType,
                               Iterable<String> supportedProtocols) {
        super(ENGINE_PROVIDER, selectorType, behaviorType, supportedProtocols);
    }

    public NpnSslEngineFactory(NegotiationProtocols.SelectorType selectorType,
                               NegotiationProtocols.BehaviorType behaviorType,
                               String... supportedProtocols) {
        super(ENGINE_PROVIDER, selectorType, behaviorType, supportedProtocols);
    }
}
