package app.api;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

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
     * Returns the default trust managers, which validate against the system trust store
     */
    private static TrustManager[] createTrustManagers() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Passing a null KeyStore makes the factory load the default system trust store.
        factory.init((KeyStore) null);
        return factory.getTrustManagers();
    }
}
