package app.net;

import client.TokenProvider;
import app.network.interceptors.AuthInterceptor;

import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.Dispatchers;
import okhttp3.OkHttpClient;

/* Singleton factory for `SocketClient` sessions. */
public final class ClientFactory {
  /**
   * This is created eagerly. The private constructor keeps this the only instance.
   */
  public static final ClientFactory INSTANCE = new ClientFactory();

  private ClientFactory() {}


  /**
   * Each call builds a new OkHttpClient, so sessions share no connection pool. OkHttp sends a ping
   * every 10 seconds and fails the socket if no pong arrives before the next ping.
   */
  private OkHttpClient buildHttpClient(TokenProvider tokenProvider) {
    final OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();

    // add auth interceptor
    httpBuilder.addInterceptor(new AuthInterceptor(tokenProvider));

    // add socket configuration
    httpBuilder
        .pingInterval(10, TimeUnit.SECONDS)
        .connectTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true);

    return httpBuilder.build();
  }

  /**
   * This is a factory method that creates a new socket session
   *
   * */
  public final SocketClient newSession(TokenProvider tokenProvider, String endpoint) {
    // listener and client both run on the default dispatcher
    return new SocketClient(buildHttpClient(tokenProvider), endpoint, new MessageListener(Dispatchers.getDefault()), Dispatchers.getDefault());
  }
}
