/*
 * Starts real HTTP and HTTPS servers through HttpsTestServer, answers "/" with "ok", and checks
 * them with JDK clients. Every server is stopped in finally, even when an assertion fails. The
 * HTTPS tests load server.jks both as the server's key store and, in trustingContext, as the
 * client's trust anchors, so the client accepts the server's certificate with no further setup.
 * The last test expects a server that needs client authentication to refuse a client that presents
 * no certificate.
 */
package de.rallaza.govdata.testing.httpsTestServer;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.assertj.core.api.Assertions;
import org.hamcrest.MatcherAssert;
import org.junit.jupiter.api.Test;

public class HttpsTestServerTest
{
  /**
   * The same password opens the key store and is handed to the server for its key.
   */
  private static final String PASSWORD = "changeit";

  @Test
  public void httpServerAnswersOnItsPort() throws Exception
  {
    HttpServer server = HttpsTestServer.createHttpServer();
    try
    {
      answerOk(server);
      // The port is read back from the running server rather than fixed in the test.
      URL url = new URL("http://localhost:" + server.getAddress().getPort() + "/");
      Assertions.assertThat(read((HttpURLConnection) url.openConnection())).isEqualTo("ok");
    }
    finally
    {
      // stop(0) returns without waiting for open exchanges to finish.
      server.stop(0);
    }
  }

  @Test
  public void httpsServerAnswersAClientThatTrustsIt() throws Exception
  {
    HttpsServer server = createHttpsServer(false);
    try
    {
      URL url = new URL("https://localhost:" + server.getAddress().getPort() + "/");
      HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
      // The connection trusts the server through this factory instead of the JVM's default trust
      // store.
      connection.setSSLSocketFactory(trustingContext().getSocketFactory());
      Assertions.assertThat(read(connection)).isEqualTo("ok");
    }
    finally
    {
      server.stop(0);
    }
  }

  @Test
  public void httpsServerNeedingClientAuthRefusesAClientWithoutKeyStore() throws Exception
  {
    HttpsServer server = createHttpsServer(true);
    try
    {
      // The client trusts the server but has no certificate to present, so the handshake must
      // fail. The thrown exception is then checked with IsASslExceptionMatcher.
      Exception refused = org.junit.jupiter.api.Assertions.assertThrows(Exception.class, () ->
      {
        // try-with-resources closes the socket even when the handshake throws.
        try (SSLSocket socket = (SSLSocket) trustingContext().getSocketFactory().createSocket("localhost",
            server.getAddress().getPort()))
        {
          // Under TLS 1.3 the client may finish its handshake before the server refuses it and then only read
          // the end of the stream; under TLS 1.2 the refusal always fails the handshake itself.
          socket.setEnabledProtocols(new String[] {"TLSv1.2"});
          socket.startHandshake();
        }
      });
      MatcherAssert.assertThat(refused, new IsASslExceptionMatcher());
    }
    finally
    {
      server.stop(0);
    }
  }

  private static HttpsServer createHttpsServer(boolean needsClientAuth) throws Exception
  {
    HttpsTestSpec spec = HttpsTestSpec.builder()
        .serverNeedsClientAuth(needsClientAuth)
        .serverKeyStore(keyStore())
        .serverKeyStorePassword(PASSWORD)
        .build();
    HttpsServer server = HttpsTestServer.createHttpsServer(spec);
    answerOk(server);
    return server;
  }

  private static KeyStore keyStore() throws Exception
  {
    try (InputStream in = HttpsTestServerTest.class.getResourceAsStream("/server.jks"))
    {
      return HttpsTestServer.readKeystore(in, PASSWORD);
    }
  }

  private static SSLContext trustingContext() throws Exception
  {
    // The trust anchors come from the same key store the server uses.
    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("PKIX");
    trustManagerFactory.init(keyStore());
    SSLContext sslContext = SSLContext.getInstance("TLS");
    // A null key manager array leaves the client without a certificate of its own, which the
    // client-auth test relies on.
    sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
    return sslContext;
  }

  private static void answerOk(HttpServer server)
  {
    server.createContext("/", exchange ->
    {
      byte[] body = "ok".getBytes(StandardCharsets.UTF_8);
      // The length is the exact byte count, so the client reads exactly "ok", and close ends the
      // exchange.
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
  }

  private static String read(HttpURLConnection connection) throws Exception
  {
    try (InputStream in = connection.getInputStream())
    {
      // readAllBytes reads until the end of the response body.
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }
}
