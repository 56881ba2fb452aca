/*
 * Converts between tag hex, pure-identity EPC URIs and GS1 element strings by delegating to
 * library encoders, decoders and a transcoder. Hex to URI takes two stages: the hex is decoded to
 * an intermediate EPC binary string, then transcoded to an identity whose pure URI is returned.
 * URI to hex runs the reverse path, needing the caller's cplp and partition to build the decoded
 * identity. Each conversion catches its library's failure exception and returns null instead.
 */
package aidc;

import com.ixleria.aidc.api.AidcException;
import com.ixleria.aidc.api.Epc;
import com.ixleria.aidc.api.EpcException;
import com.ixleria.aidc.api.Gs1ElementString;
import com.ixleria.aidc.api.Gs1Exception;
import com.ixleria.aidc.section12.DecodedTagUri;

import app.bitstring.BitString;
import app.tdt.AidcCodec;

import epc2.EpcTranscoder;

import epc3.EpcDecoder;
import epc3.EpcEncoder;


public class EpcUriConverter implements AidcCodec {

    private final EpcEncoder hexEncoder = new EpcEncoder();

    private final EpcDecoder aidcConverter = new EpcDecoder();

    private final EpcTranscoder epcBinaryConverter = new EpcTranscoder();

    @Override
    public String hexToEpcUri(String hex) {
        // A failed decode leaves epcBinary null; the catch below also covers NullPointerException
        // from the transcoder.
        String epcBinary = parseAidc(hex);

        try {
            return epcBinaryConverter.tagToIdentity(epcBinary).getPureIdentityUri();

        } catch (EpcException | NullPointerException e) {
            return null;
        }
    }

    private String parseAidc(String hex) {
        try {
            BitString bitString = BitString.fromHex(hex);

            return aidcConverter.decode(bitString);

        } catch (AidcException e) {
            return null;
        }
    }

    @Override
    public String epcUriToHex(String epcUri, String cplp, int partition) {
        try {
            DecodedTagUri epcIdentity = new DecodedTagUri(epcUri, cplp, partition, false);

            // The identity is transcoded to tag form, then encoded to bits and rendered as hex.
            return hexEncoder.encode(epcBinaryConverter.identityToTag(epcIdentity)).toHexString();

        } catch (EpcException | NullPointerException e) {
            return null;
        }
    }

    @Override
    public String epcUriToGs1ElementString(String epcUri) {
        try {
            // Only EpcException is turned into null here; other exceptions propagate.
            return Epc.fromEpcUri(epcUri)
                    .toGs1ElementString()
                    .getBarCodeCharacters();

        } catch (EpcException e) {
            return null;
        }
    }

    @Override
    public String gs1ElementStringToEpcUri(String gs1ElementString, int partition) {
        try {
            return Gs1ElementString.fromBarCodeCharacters(gs1ElementString)
                    .toEpc(partition)
                    .getEpcUri();

        } catch (Gs1Exception e) {
            return null;
        }
    }
}
