package app.signup;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.data.login.api.model.SignUpRequest;
import com.galneto.retail.data.login.api.model.SignUpResponse;

public final class SignUpHelper {

    /**
     * Validates a sign-up response and returns its secret.
     *
     * @param signUpResponse The response from the sign-up API
     * @return The secret of the response
     */
    public final String
    extractSecret(final SignUpResponse signUpResponse) {
        Intrinsics.checkNotNullParameter(signUpResponse, "signUpResponse");

        // Validate the response
        signUpResponse.validate();

        return signUpResponse.getSecret();
    }

    /**
     * Creates a sign-up request with the provided client ID and QR code.
     *
     * @param clientId The client ID
     * @param qrCode The QR code data
     * @return A sign-up request ready to be sent
     */
    public final SignUpRequest
    createSignUpRequest(final String clientId, final String qrCode) {
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(qrCode, "qrCode");

        return new SignUpRequest(clientId, qrCode);
    }
}
