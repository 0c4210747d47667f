package app.api;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds socket factories whose certificate checks come from the platform's default trust store.
 */
public class SslTrustHelper {

    /**
     * Create an SSL socket factory backed by the platform's trust managers
     */
    public static SSLSocketFactory createSslSocketFactory() {
        try {
            // The context is built from the default trust managers and a fresh SecureRandom. Any
            // setup failure is rethrown unchecked.
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, createTrustManagers(), new SecureRandom());
            return sc.getSocketFactory();

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The platform's X.509 trust manager, the partner of {@link #createSslSocketFactory()} that
     * OkHttp needs to clean certificate chains (its one-argument sslSocketFactory fails on JDK 9+).
     */
    public static X509TrustManager createTrustManager() {
        try {
            for (TrustManager manager : createTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
        throw new IllegalStateException("no X509TrustManager in the default trust store");
    }

    /**
     * Returns the default trust managers, which validate against the system trust store
     */
    private static TrustManager[] createTrustManagers() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Passing a null KeyStore makes the factory load the default system trust store.
        factory.init((KeyStore) null);
        return factory.getTrustManagers();
    }
}
