package de.rallaza.govdata.testing.httpsTestServer;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManagerFactory;

/**
 * Hilfsklasse, die HTTP- und HTTPS-Testserver auf einem freien Port zur Verfuegung stellt.
 */
public final class HttpsTestServer
{

  private HttpsTestServer()
  {
  }

  /**
   * Liest einen Keystore im JKS-Format.
   *
   * @param resource der Stream, aus dem der Keystore gelesen wird
   * @param password das Passwort des Keystores
   * @return der geladene Keystore
   * @throws Exception
   */
  public static KeyStore readKeystore(InputStream resource, String password) throws Exception
  {
    KeyStore keystore = KeyStore.getInstance("JKS");
    keystore.load(resource, password.toCharArray());
    return keystore;
  }

  public static HttpServer createHttpServer() throws Exception
  {
    // Port 0 lets the system pick a free port. Callers read the actual port from getAddress()
    // after start.
    InetSocketAddress address = new InetSocketAddress(0);
    // A backlog of 0 means the system default queue length.
    HttpServer httpServer = HttpServer.create(address, 0);

    httpServer.setExecutor(null); // creates a default executor
    httpServer.start();
    return httpServer;
  }

  /**
   * Erzeugt und startet einen HTTPS-Server gemaess der uebergebenen Spezifikation.
   *
   * @throws Exception
   */
  public static HttpsServer createHttpsServer(HttpsTestSpec spec) throws Exception
  {
    InetSocketAddress address = new InetSocketAddress(0);
    HttpsServer httpsServer = HttpsServer.create(address, 0);
    // The configurator is set before start, so every accepted connection is negotiated with the
    // spec's key and trust material.
    httpsServer.setHttpsConfigurator(new MyHttpsConfigurator(spec));

    httpsServer.setExecutor(null); // creates a default executor
    httpsServer.start();
    return httpsServer;
  }

  private static class MyHttpsConfigurator extends HttpsConfigurator
  {
    private boolean needClientAuth;

    public MyHttpsConfigurator(HttpsTestSpec spec) throws Exception
    {
      super(createSslContext(spec));
      this.needClientAuth = spec.isServerNeedsClientAuth();
    }

    /**
     * Built once per server. A wrong key store password makes the factory init throw, so server
     * creation fails before start.
     */
    private static SSLContext createSslContext(HttpsTestSpec spec) throws Exception
    {
      SSLContext sslContext = SSLContext.getInstance("TLS");

      KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("SunX509");

      KeyStore keyStore = spec.getServerKeyStore();
      // One password unlocks both the store and its key entries, so each key entry must share the
      // store password.
      keyManagerFactory.init(keyStore, spec.getServerKeyStorePassword().toCharArray());

      TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("SunX509");
      KeyStore trustStore = spec.getServerTrustStore();
      // A null trust store makes the factory fall back to the JDK default trust store.
      trustManagerFactory.init(trustStore);

      sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(),
              null);
      return sslContext;
    }

    @Override
    public void configure(HttpsParameters params)
    {
      try
      {
        // take cipher suites and protocols from the default SSL context
        SSLContext c = SSLContext.getDefault();
        SSLEngine engine = c.createSSLEngine();
        params.setCipherSuites(engine.getEnabledCipherSuites());
        params.setProtocols(engine.getEnabledProtocols());

        // Set the SSL parameters
        SSLParameters defaultSSLParameters = c.getDefaultSSLParameters();
        defaultSSLParameters.setNeedClientAuth(needClientAuth);

        // Client auth is set on both the params and the SSL parameters so the two settings agree.
        params.setNeedClientAuth(needClientAuth);
        params.setSSLParameters(defaultSSLParameters);

      }
      catch (Exception e)
      {
        // configure cannot throw checked exceptions, so failures are rethrown unchecked.
        throw new RuntimeException(e);
      }
    }
  }
}
