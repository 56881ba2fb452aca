package app.sato;

/**
 * A parsed reply of a SATO printer; marks the result type of SatoCommand.
 */
public interface SatoResponse {
}
