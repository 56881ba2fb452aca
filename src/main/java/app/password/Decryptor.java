package app.password;

/**
 * Turns an encrypted password back into its plaintext.
 */
public interface Decryptor {
    String decrypt(String encryptedPassword);
}
