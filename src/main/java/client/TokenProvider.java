/*
 * Token source passed to AuthInterceptor; authenticate installs ClientCredentialsAuth as this.
 */
package client;

public interface TokenProvider {
    public String getToken();
}
