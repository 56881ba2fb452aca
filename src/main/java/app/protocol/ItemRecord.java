/*
 * Record of one item with fourteen attributes: numeric identifiers and bounds, raw byte payloads,
 * a timestamp, a kind and a status. Every value is assigned once in the constructor through
 * private setters, and no public method changes them afterwards. Only enabled, kind, status, label
 * and sequence can be read through getters.
 */
package app.protocol;

import java.util.Date;

import app.records.ItemKind;
import app.records.ItemStatus;

public class ItemRecord {
   private Date timestamp;
   private ItemKind kind;
   private ItemStatus status;
   private byte[] extraData;
   private int flags;
   private byte[] payload;
   private Integer number;
   private String label;
   private Integer count;
   private boolean enabled;
   private boolean visible;
   private Integer minValue;
   private Integer maxValue;
   private Integer sequence;

   /**
    * Boxed Integer arguments may be null and are stored as null. The byte arrays are kept by
    * reference, so later changes to the caller's arrays also show up in this record.
    */
   public ItemRecord(Integer number, String label, Integer count, boolean enabled, boolean visible, Integer minValue, Integer maxValue,
         byte[] payload, Integer sequence, Date timestamp, ItemKind kind, ItemStatus status, byte[] extraData, int flags) {
      this.setNumber(number);
      this.setLabel(label);
      this.setCount(count);
      this.setEnabled(enabled);
      this.setVisible(visible);
      this.setMinValue(minValue);
      this.setMaxValue(maxValue);
      this.setPayload(payload);
      this.setSequence(sequence);
      this.setTimestamp(timestamp);
      this.setKind(kind);
      this.setStatus(status);
      this.setExtraData(extraData);
      this.setFlags(flags);
   }

   private void setKind(ItemKind kind) {
      this.kind = kind;
   }

   private void setStatus(ItemStatus status) {
      this.status = status;
   }

   private void setNumber(Integer number) {
      this.number = number;
   }

   private void setLabel(String label) {
      this.label = label;
   }

   private void setCount(Integer count) {
      this.count = count;
   }

   private void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   private void setVisible(boolean visible) {
      this.visible = visible;
   }

   private void setMinValue(Integer minValue) {
      this.minValue = minValue;
   }

   private void setMaxValue(Integer maxValue) {
      this.maxValue = maxValue;
   }

   private void setPayload(byte[] payload) {
      this.payload = payload;
   }

   private void setSequence(Integer sequence) {
      this.sequence = sequence;
   }

   private void setTimestamp(Date timestamp) {
      this.timestamp = timestamp;
   }

   private void setExtraData(byte[] extraData) {
      this.extraData = extraData;
   }

   private void setFlags(int flags) {
      this.flags = flags;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   public final ItemKind getKind() {
      return this.kind;
   }

   public final ItemStatus getStatus() {
      return this.status;
   }

   public final String getLabel() {
      return this.label;
   }

   /**
    * May return null, because the constructor accepts a null boxed Integer for sequence.
    */
   public final Integer getSequence() {
      return this.sequence;
   }
}
