/*
 * Immutable set of inputs for rendering one label: the article, a serial, an optional EPC in hex,
 * lock passwords, a lock preset name, an optional barcode, and the write verification settings.
 * The constructor stores every field and then rejects a lockPreset that is not the value of some
 * LockPreset constant, so any instance that exists holds a valid preset name. Equality, hashing
 * and toString cover all eight fields.
 */
package zpl.template;

import kotlin.collections.ArraysKt;

import app.rfid.lock.LockPreset;

import kotlin.jvm.internal.Intrinsics;

import product.Article2;

import java.util.ArrayList;

public final class ZplParserContext {
    private final Article2 article;
    private final long serial;
    private final String epcHex;
    private final ZplLabelLockPasswords passwords;
    private final String lockPreset;
    private final ContextBarcode contextBarcode;
    private final boolean writeVerification;
    private final int writeRetries;

    public ZplParserContext(
            Article2 article,
            long serial,
            String epcHex,
            ZplLabelLockPasswords passwords,
            String lockPreset,
            ContextBarcode contextBarcode,
            boolean writeVerification,
            int writeRetries
    ) {
        super();
        Intrinsics.checkNotNullParameter(article, "article");
        Intrinsics.checkNotNullParameter(passwords, "passwords");
        // Only article, passwords and lockPreset are checked for null; epcHex and contextBarcode
        // may be null, and writeRetries takes any int, including negative ones.
        Intrinsics.checkNotNullParameter(lockPreset, "lockPreset");

        this.article = article;
        this.serial = serial;
        this.epcHex = epcHex;
        this.passwords = passwords;
        this.lockPreset = lockPreset;
        this.contextBarcode = contextBarcode;
        this.writeVerification = writeVerification;
        this.writeRetries = writeRetries;

        // Collects each LockPreset value string again on every construction; contains uses
        // String.equals, so the match is exact and case-sensitive.
        var allowedPresets = new ArrayList(LockPreset.values().length);
        for(var i : LockPreset.values()) {
            allowedPresets.add(i.getValue());
        }
        if(!allowedPresets.contains(lockPreset)) {
            // The message lists every preset value joined by "," with no limit, since -1 turns off
            // truncation; an unknown name fails construction with IllegalArgumentException.
            throw new IllegalArgumentException("lockPreset has to be one of (" + ArraysKt.joinToString(LockPreset.values(), ",", "", "", -1, "...", LockPresetNameMapper.INSTANCE) + ")");
        }
    }

    public final Article2 getArticle() {
        return this.article;
    }

    public final ContextBarcode getContextBarcode() {
        return this.contextBarcode;
    }

    public final String getEpcHex() {
        return this.epcHex;
    }

    public final String getLockPreset() {
        return this.lockPreset;
    }

    public final ZplLabelLockPasswords getPasswords() {
        return this.passwords;
    }

    public final long getSerial() {
        return this.serial;
    }

    public final int getWriteRetries() {
        return this.writeRetries;
    }

    public final boolean isWriteVerification() {
        return this.writeVerification;
    }

    public boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof ZplParserContext)) {
            return false;
        }
        // Fields are compared in declaration order, returning false at the first difference;
        // nullable fields go through the null-safe areEqual.
        if(!Intrinsics.areEqual(this.article, ((ZplParserContext) object).article)) {
            return false;
        }
        if(this.serial != (((ZplParserContext) object).serial)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.epcHex, ((ZplParserContext) object).epcHex)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.passwords, ((ZplParserContext) object).passwords)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.lockPreset, ((ZplParserContext) object).lockPreset)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.contextBarcode, ((ZplParserContext) object).contextBarcode)) {
            return false;
        }
        if(this.writeVerification != (((ZplParserContext) object).writeVerification)) {
            return false;
        }
        return this.writeRetries == (((ZplParserContext) object).writeRetries);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over the fields in declaration order, where epcHex and
        // contextBarcode contribute 0 when null; it agrees with equals because both use the same
        // eight fields.
        var result = (this.article.hashCode() * 0x1F + Long.hashCode(this.serial)) * 0x1F + (this.epcHex == null ? 0 : this.epcHex.hashCode());
        return (((((result * 0x1F + this.passwords.hashCode()) * 0x1F + this.lockPreset.hashCode()) * 0x1F + (this.contextBarcode == null ? 0 : this.contextBarcode
                .hashCode())) * 0x1F + Boolean.hashCode(this.writeVerification)) * 0x1F + Integer.hashCode(this.writeRetries));
    }

    @Override
    public String toString() {
        // Lists all eight fields; nested objects print through their own toString.
        return "ZPLTemplateParserContext(article=" + this.article + ", serial=" + this.serial + ", epcHex=" + this.epcHex + ", passwords=" + this.passwords +
                ", lockPreset=" + this.lockPreset + ", contextBarcode=" + this.contextBarcode + ", writeVerification=" + this.writeVerification +
                ", writeRetries=" + this.writeRetries + ")";
    }

}
