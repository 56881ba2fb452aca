/*
 * Declines to log errors of nine listed types, mostly connectivity, socket, timeout, TLS
 * handshake, authorization and cancellation failures, plus OutOfMemoryError. isRecoverable is
 * false for those types and true for anything else, including null.
 */
package app.errors;

import app.crashreporting.LogFilter;

import com.galneto.retail.data.api.interceptors.exceptions.NoConnectivityException;
import com.galneto.retail.domain.exception.UnauthorizedException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.CancellationException;

import javax.net.ssl.SSLHandshakeException;

public final class TransientErrorFilter
  implements LogFilter {
  private final boolean isRecoverable(Throwable exception) {
    return !(exception instanceof NoConnectivityException
      || exception instanceof OutOfMemoryError
      || exception instanceof SocketException
      || exception instanceof SocketTimeoutException
      || exception instanceof SSLHandshakeException
      || exception instanceof UnauthorizedException
      || exception instanceof CancellationException
      || exception instanceof ConnectException
      || exception instanceof UnknownHostException
    );
  }

  @Override
  public boolean shouldLog(Throwable throwable) {
    // Parsed as (recoverable and has a cause) ? check the cause : check the throwable, so only the
    // direct cause is examined. Example: a RuntimeException wrapping UnknownHostException is not
    // logged, while a null throwable is logged.
    return isRecoverable(throwable) && (throwable == null ? null : throwable.getCause()) != null ? isRecoverable(throwable.getCause()) : isRecoverable(throwable);
  }
}
