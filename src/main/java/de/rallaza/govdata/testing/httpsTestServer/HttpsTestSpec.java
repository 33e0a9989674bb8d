/*
 * Holds the settings of one HTTPS test case as values fixed at construction: flags describing how
 * the client behaves and whether communication should succeed, plus the server's key store, its
 * password and its trust store. Instances come from builder(), whose builder class Lombok
 * generates from the annotated constructor, and there are no setters, so values are only read back
 * through the getters. HttpsTestServer reads the client-auth flag, key store, password and trust
 * store when it builds the server's SSL context.
 */
package de.rallaza.govdata.testing.httpsTestServer;

import java.security.KeyStore;

import lombok.Builder;

public class HttpsTestSpec
{
  /** Der Server benoetigt eine Clientauthentifizierung. */
  private boolean serverNeedsClientAuth;

  /** Der Client benutzt einen Keystore */
  private boolean withKeystore;

  /** Der Client benutzt einen eigenen Truststore */
  private boolean withCustomTruststore;

  /** Der Client deaktiviert die Truststore-Validierung */
  private boolean withDisabledTruststore;

  /** Der Client verwendet einen externen Server */
  private boolean withExternalServer;

  /** Wird die Kommunikation erfolgreich sein? */
  private boolean communicationSucessful;

  /** Namen des zu verwendenden Alias */
  private String withSelectedAlias;

  /** Das Serverpasswort im Klartext */
  private String serverKeyStorePassword;

  /**
   * Key material the server presents; HttpsTestServer hands it with serverKeyStorePassword to a
   * KeyManagerFactory, so its keys must be recoverable with that password.
   */
  private KeyStore serverKeyStore;

  /**
   * Passed to the server's TrustManagerFactory, so it decides which client certificates the server
   * accepts when client authentication is required.
   */
  private KeyStore serverTrustStore;

  /**
   * Lombok derives HttpsTestSpecBuilder and its setter names from these parameters.
   */
  @Builder
  HttpsTestSpec(boolean serverNeedsClientAuth, boolean withKeystore, boolean withCustomTruststore,
          boolean withDisabledTruststore, boolean withExternalServer,
          boolean communicationSucessful, String withSelectedAlias, String serverKeyStorePassword,
          KeyStore serverKeyStore, KeyStore serverTrustStore)
  {
    super();
    this.serverNeedsClientAuth = serverNeedsClientAuth;
    this.withKeystore = withKeystore;
    this.withCustomTruststore = withCustomTruststore;
    this.withDisabledTruststore = withDisabledTruststore;
    this.withExternalServer = withExternalServer;
    this.communicationSucessful = communicationSucessful;
    this.withSelectedAlias = withSelectedAlias;
    this.serverKeyStorePassword = serverKeyStorePassword;
    this.serverKeyStore = serverKeyStore;
    this.serverTrustStore = serverTrustStore;
  }

  /**
   * Macht die Instanzierung etwas uebersichtlicher.
   *
   * @return ein neuer Builder
   */
  public static HttpsTestSpecBuilder builder()
  {
    return new HttpsTestSpecBuilder();
  }

  public boolean isServerNeedsClientAuth()
  {
    return serverNeedsClientAuth;
  }

  public boolean isWithKeystore()
  {
    return withKeystore;
  }

  public boolean isWithCustomTruststore()
  {
    return withCustomTruststore;
  }

  public boolean isWithDisabledTruststore()
  {
    return withDisabledTruststore;
  }

  public boolean isWithExternalServer()
  {
    return withExternalServer;
  }

  public boolean isCommunicationSucessful()
  {
    return communicationSucessful;
  }

  public String getWithSelectedAlias()
  {
    return withSelectedAlias;
  }

  public String getServerKeyStorePassword()
  {
    // HttpsTestServer calls toCharArray on this value, so a spec built without a password fails
    // with a NullPointerException when the server is created.
    return serverKeyStorePassword;
  }

  public KeyStore getServerKeyStore()
  {
    return serverKeyStore;
  }

  public KeyStore getServerTrustStore()
  {
    return serverTrustStore;
  }

}
