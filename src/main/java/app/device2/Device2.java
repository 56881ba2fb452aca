/*
 * Holds a device's id and type and exposes its display name through the NamedItem interface. The
 * name is not stored directly: deviceId and name are wrapped in a DeviceLabel at construction, and
 * getName reads it back from that label.
 */
package app.device2;

import app.device.DeviceLabel;

import app.device.NamedItem;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.Intrinsics;

public final class Device2 implements NamedItem {
  private final String id;
  private final DeviceType type;
  private final DeviceLabel deviceName;

  public Device2(String deviceId, String name, String id, DeviceType type) {
    Intrinsics.checkNotNullParameter(deviceId, "deviceId");
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(type, "type");

    this.id = id;
    this.type = type;
    // deviceId survives only inside this label, since no field or getter keeps it separately.
    this.deviceName = new DeviceLabel(deviceId, name);
  }

  public final String getId() {
    return id;
  }

  public final DeviceType getType() {
    return type;
  }

  @Override
  public String getName() {
    return this.deviceName.getName();
  }

  /**
   * Four camera positions, with UNKNOWN covering any other.
   */
  public enum DeviceType {
    FRONT,
    BACK,
    EXTERNAL,
    UNKNOWN;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
  }
}
