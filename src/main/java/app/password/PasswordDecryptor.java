/*
 * Turns a Base64 string into plain text by decoding it, running the injected Cipher's doFinal over
 * the bytes, and reading the output as UTF-8. Malformed Base64 maps to one INSTANCE object of
 * TagPasswordException. Block-size and padding errors map to another. Everything thrown then
 * passes through rethrow unchanged.
 */
package app.password;

import com.galneto.retail.domain.destroy.passwords.TagPasswordException;

import java.nio.charset.Charset;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okio.ByteString;

import org.jetbrains.annotations.NotNull;

public final class PasswordDecryptor implements Decryptor {
    /**
     * Must already be initialised for decryption. doFinal returns it to that initialised state, so
     * the same Cipher serves repeated calls.
     */
    private final Cipher cipher;
    public static final PasswordDecryptor.Companion companion = new PasswordDecryptor.Companion((DefaultConstructorMarker)null);

    @Override
    @NotNull
    public String decrypt(@NotNull String encryptedPassword) {
        try {
            Intrinsics.checkNotNullParameter(encryptedPassword, "encryptedPassword");
            // okio returns null instead of throwing when the text is not valid Base64, so the null
            // check is the only detection of bad input.
            ByteString encodedBytes = ByteString.Companion.decodeBase64(encryptedPassword);
            if (encodedBytes == null) {
                throw (Throwable)TagPasswordException.DecodeBase64FailedException.INSTANCE;
            } else {
                byte[] passwordBytes;

                try {
                    // Both caught exception types map to the same failure object, so callers
                    // cannot tell a block-size error from a padding error.
                    passwordBytes = this.cipher.doFinal(encodedBytes.toByteArray());
                } catch (IllegalBlockSizeException exception) {
                    throw (Throwable)TagPasswordException.FailedToDecryptPasswordException.INSTANCE;
                } catch (BadPaddingException exception) {
                    throw (Throwable)TagPasswordException.FailedToDecryptPasswordException.INSTANCE;
                }

                Intrinsics.checkNotNull(passwordBytes);
                Charset charset = Charset.forName("UTF-8");
                Intrinsics.checkNotNullExpressionValue(charset, "forName(...)");
                return new String((byte[])passwordBytes, charset);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so this cast is unchecked and the
        // original throwable, checked or not, leaves decrypt as it was. The declared return value
        // is never produced.
        throw (T) thrown;
    }

    public PasswordDecryptor(@NotNull Cipher cipher) {
        Intrinsics.checkNotNullParameter(cipher, "cipher");
        this.cipher = cipher;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
