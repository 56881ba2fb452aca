/*
 * Turns an encrypted tag password and its generator type into a password calculator.
 * decodePassword first decrypts the text with an AES decryptor built from a fixed key string. It
 * then uses the plaintext either as a constant (FIXED) or as the hex key of an HMAC-SHA256 behind
 * one of two MAC-based calculators. Each call builds a fresh cipher, and a fresh Mac for the MAC
 * types, and the object holds no state.
 */
package com.galneto.retail.domain.destroy.passwords;

import rfid.password.FixedPasswordCalculator;
import rfid.password.MacAsciiPasswordCalculator;
import rfid.password.MacPasswordCalculator;
import rfid.password.PasswordCalculator;

import app.password.Decryptor;
import app.password.PasswordDecryptor;

import app.tag.GeneratorType;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import okio.ByteString;

public final class PasswordDecoder {
    public static final PasswordDecoder INSTANCE = new PasswordDecoder();

    private PasswordDecoder() {
    }

    private final String decrypt(String encryptedPassword) {
        Decryptor decryptor = createDecryptor("PASSWORD_ENCRYPTION_KEY_PLACEHOLDER");
        return decryptor.decrypt(encryptedPassword);
    }

    private final Cipher createCipher(String secretKey) {
        try {
            ByteString decodeHex = ByteString.Companion.decodeHex("00000000000000000000000000000000");
            // The 32 hex digits decode to the 16-byte IV that AES-CBC needs, and data must have
            // been encrypted with this same IV and key.
            IvParameterSpec ivParameterSpec = new IvParameterSpec(decodeHex.toByteArray());
            // MD5 yields 16 bytes, so a secret string of any length becomes an AES-128 key.
            byte[] digest = MessageDigest.getInstance("MD5").digest(ByteString.Companion.encodeUtf8(secretKey).toByteArray());
            SecretKeySpec secretKeySpec = new SecretKeySpec(digest, "AES");
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
            instance.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            Intrinsics.checkNotNull(instance);
            return instance;
        } catch (Throwable throwable) {
            // Any failure, such as an unavailable algorithm or a bad key, propagates as the
            // original exception without being wrapped.
            throw rethrow(throwable);
        }
    }

    private final FixedPasswordCalculator createFixedGenerator(String password) {
        return new FixedPasswordCalculator(new KeySupplier(password));
    }

    private final MacPasswordCalculator createDravaVexV1Generator(String hexKey) {
        return new MacPasswordCalculator(createMac(hexKey));
    }

    private final MacAsciiPasswordCalculator createDravaVexV1TendamGenerator(String hexKey) {
        return new MacAsciiPasswordCalculator(createMac(hexKey));
    }

    private final Mac createMac(String hexKey) {
        try {
            Mac instance = Mac.getInstance("HmacSHA256");
            // decodeHex throws if the decrypted key has odd length or non-hex characters, so the
            // MAC generator types need a hex plaintext.
            instance.init(new SecretKeySpec(ByteString.Companion.decodeHex(hexKey).toByteArray(), "HmacSHA256"));
            Intrinsics.checkNotNull(instance);
            return instance;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final Decryptor createDecryptor(String secretKey) {
        Intrinsics.checkNotNullParameter(secretKey, "secretKey");
        return new PasswordDecryptor(createCipher(secretKey));
    }

    public final PasswordCalculator decodePassword(GeneratorType generatorType, String encryptedPassword) {
        Intrinsics.checkNotNullParameter(generatorType, "generator");
        Intrinsics.checkNotNullParameter(encryptedPassword, "encryptedPassword");
        switch (generatorType) {
            case FIXED:
                return createFixedGenerator(decrypt(encryptedPassword));
            case DRAVAVEX_V1:
                return createDravaVexV1Generator(decrypt(encryptedPassword));
            case DRAVAVEX_V1_TENDAM:
                return createDravaVexV1TendamGenerator(decrypt(encryptedPassword));
            case UNKNOWN:
                // UNKNOWN types are rejected before any decryption is tried.
                throw TagPasswordException.UnsupportedTagPasswordType.INSTANCE;
            default:
                // Reached only by a GeneratorType constant not listed above.
                throw new NoWhenBranchMatchedException();
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the throwable leaves unchanged. The
        // RuntimeException return type is never produced and only lets callers write throw
        // rethrow(t).
        throw (T) thrown;
    }
}
