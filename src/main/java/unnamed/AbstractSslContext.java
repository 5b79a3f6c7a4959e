/*
 * Abstract SSL context that passes every setting it receives to OpenSslContextBase, always adding
 * false as the last argument. It creates one OpenSslEngineImpl per newEngine call, and each engine
 * is tied back to this context. The two constructors differ only in the type of the
 * protocol-negotiation argument, either ApplicationProtocolConfig or ProtocolNegotiator. On
 * finalization it runs the superclass finalizer first and then ReferenceReleaser.release(this).
 */
package unnamed;

import io.netty.handler.ssl.ApplicationProtocolConfig;
import io.netty.handler.ssl.ClientAuth;

import java.security.cert.Certificate;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLException;

public abstract class AbstractSslContext extends OpenSslContextBase {
    public AbstractSslContext(Iterable<String> ciphers,
                                 CipherSuiteFilter cipherFilter, ApplicationProtocolConfig apn,
                                 long sessionCacheSize, long sessionTimeout, int mode, Certificate[] keyCertChain,
                                 ClientAuth clientAuth, String[] protocols, boolean startTls,
                                 boolean leakDetection) throws SSLException {
        // The trailing false is fixed in both constructors, so subclasses cannot choose that
        // superclass flag.
        super(ciphers, cipherFilter, apn, sessionCacheSize, sessionTimeout, mode, keyCertChain,
                clientAuth, protocols, startTls, leakDetection, false);
    }
    
    public AbstractSslContext(Iterable<String> ciphers,
            CipherSuiteFilter cipherFilter, ProtocolNegotiator apn,
            long sessionCacheSize, long sessionTimeout, int mode, Certificate[] keyCertChain,
            ClientAuth clientAuth, String[] protocols, boolean startTls,
            boolean leakDetection) throws SSLException {
        super(ciphers, cipherFilter, apn, sessionCacheSize, sessionTimeout, mode, keyCertChain,
                clientAuth, protocols, startTls, leakDetection, false);
        
    }
    
    @Override
    public final void finalize() throws Throwable {
        super.finalize();
        // Release happens only after super.finalize() returns, so the superclass finalizer still
        // sees this context before release.
        ReferenceReleaser.release(this);
    }

    @Override
    public final SSLEngine newEngine(BufferAllocator alloc, String peerHost, int peerPort) {
        // Each call returns a new engine built from this context, the allocator and the peer host
        // and port; no engine is reused.
        return new OpenSslEngineImpl(this, alloc, peerHost, peerPort);
    }
}
