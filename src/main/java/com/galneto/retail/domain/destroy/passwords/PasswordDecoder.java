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

    private final String decrypt(String str) {
        Decryptor decryptor = createDecryptor("PASSWORD_ENCRYPTION_KEY_PLACEHOLDER");
        return decryptor.decrypt(str);
    }

    private final Cipher createCipher(String str) {
        try {
            ByteString decodeHex = ByteString.Companion.decodeHex("00000000000000000000000000000000");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(decodeHex.toByteArray());
            byte[] digest = MessageDigest.getInstance("MD5").digest(ByteString.Companion.encodeUtf8(str).toByteArray());
            SecretKeySpec secretKeySpec = new SecretKeySpec(digest, "AES");
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
            instance.init(2, secretKeySpec, ivParameterSpec);
            Intrinsics.checkNotNull(instance);
            return instance;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private final FixedPasswordCalculator createFixedGenerator(String str) {
        return new FixedPasswordCalculator(new KeySupplier(str));
    }

    private final MacPasswordCalculator createDravaVexV1Generator(String str) {
        return new MacPasswordCalculator(createMac(str));
    }

    private final MacAsciiPasswordCalculator createDravaVexV1TendamGenerator(String str) {
        return new MacAsciiPasswordCalculator(createMac(str));
    }

    private final Mac createMac(String str) {
        try {
            Mac instance = Mac.getInstance("HmacSHA256");
            instance.init(new SecretKeySpec(ByteString.Companion.decodeHex(str).toByteArray(), "HmacSHA256"));
            Intrinsics.checkNotNull(instance);
            return instance;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final Decryptor createDecryptor(String str) {
        Intrinsics.checkNotNullParameter(str, "secretKey");
        return new PasswordDecryptor(createCipher(str));
    }

    public final PasswordCalculator decodePassword(GeneratorType generatorType, String str) {
        Intrinsics.checkNotNullParameter(generatorType, "generator");
        Intrinsics.checkNotNullParameter(str, "encryptedPassword");
        switch (generatorType) {
            case FIXED:
                return createFixedGenerator(decrypt(str));
            case DRAVAVEX_V1:
                return createDravaVexV1Generator(decrypt(str));
            case DRAVAVEX_V1_TENDAM:
                return createDravaVexV1TendamGenerator(decrypt(str));
            case UNKNOWN:
                throw TagPasswordException.UnsupportedTagPasswordType.INSTANCE;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
