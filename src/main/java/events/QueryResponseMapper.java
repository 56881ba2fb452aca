/*
 * Converts a reader QueryResponse into the events form. It decodes the EPC through TidReader using
 * the device's ignore-PC flag, keeps the RSSI, and stamps the caller's timestamp.
 */
package events;

import kotlin.jvm.internal.Intrinsics;

import country.TidReader;

public abstract class QueryResponseMapper {
   public static final QueryResponse toQueryResponse(rfid.reader.QueryResponse deviceResponse, long timestamp) {
      Intrinsics.checkNotNullParameter(deviceResponse, "deviceResponse");
      return  new QueryResponse(TidReader.read(deviceResponse.getEpc(), deviceResponse.getIgnorePc()), deviceResponse.getRssi(), timestamp);
   }
}
