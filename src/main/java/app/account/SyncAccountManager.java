/*
 * Keeps one Android account of a fixed name and type, and uses its user data to store a QR code, a
 * client secret and a system id. The stored QR code feeds resolveBaseUrl, which picks the server
 * base URL. getSystemId creates an id from the device UUID on first use and saves it.
 * removeAccount cancels active sync through the injected function before it deletes the account,
 * and picks the removal call by API level.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;

import kotlin.text.StringsKt;

import device.DeviceUuid;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SyncAccountManager {
   @NotNull
   private final AccountManager accountManager;
   @NotNull
   private final DeviceUuid uuidProvider;
   @NotNull
   private final Function1 cancelActiveSyncForAccount;
   private final boolean useLocalhost;
   private final int apiLevel;
   @NotNull
   public static final SyncAccountManager.Companion companion = new SyncAccountManager.Companion((DefaultConstructorMarker)null);

   public SyncAccountManager(@NotNull AccountManager accountManager, @NotNull DeviceUuid uuidProvider, @NotNull Function1 cancelActiveSyncForAccount, boolean useLocalhost, int apiLevel) {
      Intrinsics.checkNotNullParameter(accountManager, "accountManager");
      Intrinsics.checkNotNullParameter(uuidProvider, "uuidProvider");
      Intrinsics.checkNotNullParameter(cancelActiveSyncForAccount, "cancelActiveSyncForAccount");
      this.accountManager = accountManager;
      this.uuidProvider = uuidProvider;
      this.cancelActiveSyncForAccount = cancelActiveSyncForAccount;
      this.useLocalhost = useLocalhost;
      this.apiLevel = apiLevel;
   }

   /**
    * Builds a fresh Account on each call. Account equality uses name and type, so every call
    * addresses the same stored account.
    */
   private final Account getAccount() {
      return new Account("!D Cloud", "com.example.dravavex.datasync");
   }

   /**
    * A null password, or a SecurityException while reading it, is taken to mean the account is
    * absent. The account is then added explicitly with an empty Bundle of user data.
    */
   public final void ensureAccountExists() {
      Account account = this.getAccount();
      String pwd = null;

      try {
         pwd = this.accountManager.getPassword(account);
      } catch (SecurityException ignored) {
      }

      if (pwd == null) {
         this.accountManager.addAccountExplicitly(account, "", new Bundle());
      }

   }

   @NotNull
   public final String getQrCodeBaseUrl() {
      // getUserData yields null when no QR code was stored, and resolveBaseUrl maps that to the
      // default URL.
      return this.resolveBaseUrl(this.accountManager.getUserData(this.getAccount(), "QR_CODE"));
   }

   @NotNull
   public final String resolveBaseUrl(@Nullable final String qrCode) {
      // The localhost override wins over any stored QR code.
      if (this.useLocalhost) {
         return "http://localhost:40000/";
      } else {
         if (qrCode != null && qrCode.length() != 0) {
            if (StringsKt.startsWith(qrCode, "http", false)) {
               int firstSlashPosition = StringsKt.indexOf(qrCode, '/', 0, false);
               if (firstSlashPosition > -1) {
                  // Starting at firstSlashPosition + 2 skips the second slash of "//", so the next
                  // '/' found is the one that ends the host.
                  int hostEndPosition = StringsKt.indexOf(qrCode, '/', firstSlashPosition + 2, false);
                  if (hostEndPosition < 0) {
                     // Nothing follows the host, so the whole code is the base URL
                     return qrCode;
                  }
                  String baseUrl = qrCode.substring(0, hostEndPosition);
                  Intrinsics.checkNotNullExpressionValue(baseUrl, "substring(...)");
                  return baseUrl;
               }
            }

            return "https://api.store.example";
         } else {
            return "https://api.store.example";
         }
      }
   }

   /**
    * Reuses a stored non-empty id. Otherwise it builds one from the prefix and the device UUID and
    * writes it back, so later calls return the same value for as long as the account's user data
    * lasts.
    */
   @NotNull
   public final String getSystemId() {
      Account account = this.getAccount();
      String userData = this.accountManager.getUserData(account, "SYSTEM_ID");
      String systemId;
      if (userData != null && userData.length() != 0) {
         systemId = userData;
      } else {
         systemId = "com.example.ios_apps." + this.uuidProvider.getUuid();
         this.accountManager.setUserData(account, "SYSTEM_ID", systemId);
      }

      return systemId;
   }

   @Nullable
   public final String getClientSecret() {
      return this.accountManager.getUserData(this.getAccount(), "CLIENT_SECRET");
   }

   @NotNull
   public final String getSystemIdSuffix() {
      // replace removes every occurrence of the prefix, so for an id made by getSystemId this
      // leaves just the UUID part.
      return StringsKt.replace(this.getSystemId(), "com.example.ios_apps.", "", false);
   }

   /**
    * Null and empty secrets both count as missing.
    */
   public final boolean hasClientSecret() {
      CharSequence secret = this.getClientSecret();
      return !(secret == null || secret.length() == 0);
   }

   /**
    * Cancels active sync for the account before removing it. Below API 22 the asynchronous
    * AccountManager.removeAccount is used with a callback and a null handler; from 22 on,
    * removeAccountExplicitly removes it directly.
    */
   public final void removeAccount() {
      this.cancelActiveSyncForAccount.invoke(this.getAccount());
      Account account = this.getAccount();
      if (this.apiLevel < 22) {
         this.accountManager.removeAccount(account, future -> onAccountRemoved(future), null);
      } else {
         this.accountManager.removeAccountExplicitly(account);
      }

   }

   public final void setClientSecret(@NotNull final String secret) {
      Intrinsics.checkNotNullParameter(secret, "secret");
      this.accountManager.setUserData(this.getAccount(), "CLIENT_SECRET", secret);
   }

   public final void setQrCode(@NotNull final String qrCode) {
      Intrinsics.checkNotNullParameter(qrCode, "qrCode");
      this.accountManager.setUserData(this.getAccount(), "QR_CODE", qrCode);
   }

   /**
    * Callback for the pre-22 removal; it ignores the result future.
    */
   private static final void onAccountRemoved(AccountManagerFuture future) {
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(final DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
