/*
 * Turns stored capture rows into outgoing request bodies and converts capture types, event types
 * and identifiers between the two model packages. toRequest first rebuilds a CaptureModel with
 * toCaptureData, then buildRequest picks one of three builders by capture type; the count and
 * recommission builders call validate on the request before returning it. The only state is the
 * IsoDateFormat, which every builder uses to turn Date values into strings. toEventType and
 * toCaptureType map the same eight constant names in opposite directions, so a round trip returns
 * the starting constant.
 */
package capture.mapping;

import kotlin.collections.CollectionsKt;

import app.capture2.CaptureIdentifier;
import app.capture2.CaptureModel;
import app.capture2.CaptureType;

import app.capture3.CaptureDataIdentifier;
import app.capture3.EventType2;

import app.text.IsoDateFormat;

import request.CountRequestBody;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.galneto.retail.data.capture.db.entity.CaptureEntity;
import com.galneto.retail.data.capture.db.entity.CaptureEpcUriEntity;
import com.galneto.retail.data.capture.shared.CaptureIdentifierDataType;
import com.galneto.retail.data.offsite.api.model.CaptureCountRequest;
import com.galneto.retail.data.transaction.api.model.RecommissionRequest;
import com.galneto.retail.data.transaction.api.model.TransactionRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

public final class CaptureRequestMapper {
    /**
     * Shared by all three request builders and never replaced after construction.
     */
    private final IsoDateFormat isoDateFormat;
    
    // Default-argument constructor: bit 0 of the mask selects a new IsoDateFormat.
    public CaptureRequestMapper(app.text.IsoDateFormat isoDateFormat, int mask, DefaultConstructorMarker marker) {
        // With mask 1 the passed isoDateFormat is ignored even when it is non-null; with mask 0 it
        // is kept as given.
        this((mask & 1) != 0 ? new IsoDateFormat() : isoDateFormat);
    }
    
    public CaptureRequestMapper(@org.jetbrains.annotations.NotNull
    app.text.IsoDateFormat isoDateFormat) {
        this.isoDateFormat = isoDateFormat;
    }
    
    private final com.galneto.retail.data.offsite.api.model.CaptureCountRequest buildCaptureCountRequest(app.capture2.CaptureModel model) {
        String locationId = model.getLocationId();
        // Both times are formatted before the null checks below, so a null string from format
        // stops the build with NullPointerException before any request exists.
        String startTime = isoDateFormat.format(model.getStartTime());
        String eventTime = isoDateFormat.format(model.getEventTime());
        List<String> epcUris = model.getEpcUris();
        Objects.requireNonNull(eventTime);
        Objects.requireNonNull(startTime);
        // The constructor takes the event time ahead of the start time, the reverse of the order
        // in which they are read here.
        CaptureCountRequest request = new CaptureCountRequest(locationId, eventTime, startTime, epcUris);
        // Anything validate throws propagates out of toRequest, since no method in this class
        // catches it.
        request.validate();
        return request;
    }
    
    private final com.galneto.retail.data.transaction.api.model.RecommissionRequest buildRecommissionRequest(app.capture2.CaptureModel capture) {
        String locationId = capture.getLocationId();
        String eventTime = isoDateFormat.format(capture.getEventTime());
        List<String> epcUris = capture.getEpcUris();
        List<String> replacedEpcUris = capture.getReplacedEpcUris();
        // A null replaced list is swapped for the result of CollectionsKt.emptyList(), so the request never receives
        // null in that slot.
        List<String> replaced = replacedEpcUris == null ? CollectionsKt.emptyList() : replacedEpcUris;
        // Recommission and transaction requests both tag their identifiers as EPC_URI; the count
        // request takes no such tag.
        CaptureIdentifierDataType type = CaptureIdentifierDataType.EPC_URI;
        // The extra payload is passed straight through from the model, including when it is null.
        String extraPayload = capture.getExtraPayload();
        RecommissionRequest request = new RecommissionRequest(locationId, eventTime, epcUris, replaced, type, extraPayload);
        request.validate();
        return request;
    }
    
    private final request.CountRequestBody buildRequest(app.capture2.CaptureModel capture) {
        CaptureType type = capture.getType();
        CountRequestBody request;
        // Example: a PRINT capture takes the transaction branch and yields a TransactionRequest
        // with location, formatted event time and EPC URIs, while REPROGRAM also carries replaced
        // URIs and the extra payload. A null type throws NullPointerException from the switch
        // itself.
        switch (type) {
            case OFFSITE_COUNT:
                request = buildCaptureCountRequest(capture);
                break;
            case MOVE:
            case DESTROY:
            case PROGRAM:
            case PRINT:
            case OFFSITE_SEND:
            case OFFSITE_RECEIVE:
                request = buildTransactionRequest(capture);
                break;
            case REPROGRAM:
                request = buildRecommissionRequest(capture);
                break;
            // Reached only by a CaptureType constant not listed above; each of the eight listed
            // names has its own branch.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return request;
    }
    
    private final com.galneto.retail.data.transaction.api.model.TransactionRequest buildTransactionRequest(app.capture2.CaptureModel capture) {
        String locationId = capture.getLocationId();
        String eventTime = isoDateFormat.format(capture.getEventTime());
        List<String> epcUris = capture.getEpcUris();
        CaptureIdentifierDataType type = CaptureIdentifierDataType.EPC_URI;
        // Unlike the other two builders, this one carries neither the start time nor the replaced
        // URIs of the model.
        return new TransactionRequest(locationId, eventTime, epcUris, type);
    }
    
    @org.jetbrains.annotations.NotNull
    public final app.capture3.CaptureDataIdentifier toIdentifierDto(@org.jetbrains.annotations.NotNull
    app.capture2.CaptureIdentifier identifier) {
        // The timestamp is sent as milliseconds since the epoch from Date.getTime, and the type as
        // the constant name of its EventType2 mapping, so a MOVE capture gives the string MOVE.
        return new CaptureDataIdentifier(identifier.getLocationId(), identifier.getTimestamp().getTime(), toEventType(identifier.getType()).name());
    }
    
    @org.jetbrains.annotations.NotNull
    public final app.capture3.EventType2 toEventType(@org.jetbrains.annotations.NotNull
    app.capture2.CaptureType type) {
        EventType2 eventType;
        switch (type) {
            case OFFSITE_COUNT:
                eventType = EventType2.OFFSITE_COUNT;
                break;
            case MOVE:
                eventType = EventType2.MOVE;
                break;
            case DESTROY:
                eventType = EventType2.DESTROY;
                break;
            case PROGRAM:
                eventType = EventType2.PROGRAM;
                break;
            case PRINT:
                eventType = EventType2.PRINT;
                break;
            case OFFSITE_SEND:
                eventType = EventType2.OFFSITE_SEND;
                break;
            case OFFSITE_RECEIVE:
                eventType = EventType2.OFFSITE_RECEIVE;
                break;
            case REPROGRAM:
                eventType = EventType2.REPROGRAM;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return eventType;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.util.List<com.galneto.retail.data.capture.db.entity.CaptureEpcUriEntity> toEpcUriEntities(long captureId, @org.jetbrains.annotations.NotNull
    java.util.List<java.lang.String> epcUris) {
        // collectionSizeOrDefault sizes the list to the input size for a Collection, or 10
        // otherwise; an empty input yields an empty list.
        ArrayList<CaptureEpcUriEntity> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(epcUris, 10));
        for (String epcUri : epcUris) {
            // Each entity gets id 0L and the shared captureId; URIs keep the input order, and
            // duplicates stay as separate rows.
            list.add(new CaptureEpcUriEntity(0L, captureId, epcUri));
        }
        return list;
    }
    
    @org.jetbrains.annotations.NotNull
    public final app.capture2.CaptureModel toCaptureData(@org.jetbrains.annotations.NotNull
    com.galneto.retail.data.capture.db.entity.CaptureEntity entity, @org.jetbrains.annotations.NotNull
    java.util.List<com.galneto.retail.data.capture.db.entity.CaptureEpcUriEntity> epcUris) {
        String locationId = entity.getLocationId();
        Date startTime = entity.getStartTime();
        Date eventTime = entity.getEventTime();
        // The stored event type is converted back with toCaptureType so that buildRequest can
        // later switch on it.
        CaptureType type = toCaptureType(entity.getType());
        ArrayList<String> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(epcUris, 10));
        // Only the URI strings are kept, in list order; the id and captureId of each row are
        // dropped.
        for (CaptureEpcUriEntity epcUriEntity : epcUris) {
            list.add(epcUriEntity.getEpcUri());
        }
        // Replaced URIs and payload come from the entity row itself, not from the separate URI
        // list.
        List<String> replacedEpcUris = entity.getReplacedEpcUris();
        String extraPayload = entity.getExtraPayload();
        return new CaptureModel(locationId, startTime, eventTime, type, list, replacedEpcUris, extraPayload);
    }
    
    @org.jetbrains.annotations.NotNull
    public final request.CountRequestBody toRequest(@org.jetbrains.annotations.NotNull
    com.galneto.retail.data.capture.db.entity.CaptureEntity entity, @org.jetbrains.annotations.NotNull
    java.util.List<com.galneto.retail.data.capture.db.entity.CaptureEpcUriEntity> epcUris) {
        // buildRequest needs the rebuilt CaptureModel, so a stored type without a branch fails in
        // toCaptureType before any request is built.
        return buildRequest(toCaptureData(entity, epcUris));
    }
    
    @org.jetbrains.annotations.NotNull
    public final app.capture2.CaptureType toCaptureType(@org.jetbrains.annotations.NotNull
    app.capture3.EventType2 type) {
        CaptureType captureType;
        // Inverse of toEventType: each listed EventType2 constant maps to the CaptureType of the
        // same name, and any other constant throws NoWhenBranchMatchedException.
        switch (type) {
            case MOVE:
                captureType = CaptureType.MOVE;
                break;
            case DESTROY:
                captureType = CaptureType.DESTROY;
                break;
            case PROGRAM:
                captureType = CaptureType.PROGRAM;
                break;
            case PRINT:
                captureType = CaptureType.PRINT;
                break;
            case OFFSITE_COUNT:
                captureType = CaptureType.OFFSITE_COUNT;
                break;
            case OFFSITE_SEND:
                captureType = CaptureType.OFFSITE_SEND;
                break;
            case OFFSITE_RECEIVE:
                captureType = CaptureType.OFFSITE_RECEIVE;
                break;
            case REPROGRAM:
                captureType = CaptureType.REPROGRAM;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return captureType;
    }
}
