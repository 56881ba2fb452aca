/*
 * Wraps an Android Cursor so that each overridden Cursor method forwards unchanged to the wrapped
 * cursor, and adds getIntOrDefault for nullable integer columns. Row position, open or closed
 * state, observers and extras all live in the wrapped cursor. Moving or closing through the
 * wrapper therefore moves or closes the original, and any other holder of that cursor sees the
 * change. getIntOrDefault reads at the current row, so callers position the cursor, for example
 * with moveToFirst or moveToNext, before reading.
 */
package cursor;

import kotlin.jvm.internal.Intrinsics;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

public final class CursorWrapper implements Cursor {

  /**
   * The only state the wrapper holds. Every read, move and lifecycle call goes to this object.
   */
  private final Cursor delegate;

  public CursorWrapper(Cursor cursor) {
    Intrinsics.checkNotNullParameter(cursor, "cursor");
    delegate = cursor;
  }

  /**
   * A column index of -1 gives the default, so the result of getColumnIndex can be passed in
   * directly for an absent column. A NULL value also gives the default instead of what getInt
   * returns for NULL. The default may itself be null. Examples: absent column gives defaultValue, NULL
   * gives defaultValue, 5 gives 5.
   */
  public final Integer getIntOrDefault(int columnIndex, Integer defaultValue) {
    // This test must come before isNull so that isNull is never called with -1.
    if (columnIndex != -1) {
      if (!delegate.isNull(columnIndex)) {
        // Reached only for an existing column whose value is not NULL at the current row.
        return Integer.valueOf(delegate.getInt(columnIndex));
      }
    }
    return defaultValue;
  }

  @Override
  public void close() {
    // Closes the wrapped cursor itself. No separate wrapper resource exists, so the original is
    // unusable afterward too.
    delegate.close();
  }

  @Override
  public void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {
    delegate.copyStringToBuffer(columnIndex, buffer);
  }

  @Override
  public void deactivate() {
    delegate.deactivate();
  }

  @Override
  public byte[] getBlob(int columnIndex) {
    return delegate.getBlob(columnIndex);
  }

  @Override
  public int getColumnCount() {
    return delegate.getColumnCount();
  }

  @Override
  public int getColumnIndex(String columnName) {
    // Gives -1 for an unknown name, which getIntOrDefault accepts directly. getColumnIndexOrThrow
    // below throws IllegalArgumentException instead.
    return delegate.getColumnIndex(columnName);
  }

  @Override
  public int getColumnIndexOrThrow(String columnName) {
    return delegate.getColumnIndexOrThrow(columnName);
  }

  @Override
  public String getColumnName(int columnIndex) {
    return delegate.getColumnName(columnIndex);
  }

  @Override
  public String[] getColumnNames() {
    return delegate.getColumnNames();
  }

  @Override
  public int getCount() {
    return delegate.getCount();
  }

  @Override
  public double getDouble(int columnIndex) {
    return delegate.getDouble(columnIndex);
  }

  @Override
  public Bundle getExtras() {
    return delegate.getExtras();
  }

  @Override
  public float getFloat(int columnIndex) {
    return delegate.getFloat(columnIndex);
  }

  @Override
  public int getInt(int columnIndex) {
    // How a NULL or non-integer value is returned here is up to the wrapped implementation. Call
    // isNull first, or use getIntOrDefault.
    return delegate.getInt(columnIndex);
  }

  @Override
  public long getLong(int columnIndex) {
    return delegate.getLong(columnIndex);
  }

  @Override
  public Uri getNotificationUri() {
    return delegate.getNotificationUri();
  }

  @Override
  public int getPosition() {
    return delegate.getPosition();
  }

  @Override
  public short getShort(int columnIndex) {
    return delegate.getShort(columnIndex);
  }

  @Override
  public String getString(int columnIndex) {
    return delegate.getString(columnIndex);
  }

  @Override
  public int getType(int columnIndex) {
    return delegate.getType(columnIndex);
  }

  @Override
  public boolean getWantsAllOnMoveCalls() {
    return delegate.getWantsAllOnMoveCalls();
  }

  @Override
  public boolean isAfterLast() {
    return delegate.isAfterLast();
  }

  @Override
  public boolean isBeforeFirst() {
    return delegate.isBeforeFirst();
  }

  @Override
  public boolean isClosed() {
    return delegate.isClosed();
  }

  @Override
  public boolean isFirst() {
    return delegate.isFirst();
  }

  @Override
  public boolean isLast() {
    return delegate.isLast();
  }

  @Override
  public boolean isNull(int columnIndex) {
    return delegate.isNull(columnIndex);
  }

  @Override
  public boolean move(int offset) {
    // Moves relative to the current row. For example, from position 2, move(-1) goes to position
    // 1. Returns false when the target falls before the first or after the last row.
    return delegate.move(offset);
  }

  @Override
  public boolean moveToFirst() {
    return delegate.moveToFirst();
  }

  @Override
  public boolean moveToLast() {
    return delegate.moveToLast();
  }

  @Override
  public boolean moveToNext() {
    return delegate.moveToNext();
  }

  @Override
  public boolean moveToPosition(int position) {
    return delegate.moveToPosition(position);
  }

  @Override
  public boolean moveToPrevious() {
    return delegate.moveToPrevious();
  }

  @Override
  public void registerContentObserver(ContentObserver contentObserver) {
    // Registration is held by the wrapped cursor, so an observer can be unregistered through this
    // wrapper or through the original.
    delegate.registerContentObserver(contentObserver);
  }

  @Override
  public void registerDataSetObserver(DataSetObserver dataSetObserver) {
    delegate.registerDataSetObserver(dataSetObserver);
  }

  @Override
  public boolean requery() {
    return delegate.requery();
  }

  @Override
  public Bundle respond(Bundle bundle) {
    return delegate.respond(bundle);
  }

  @Override
  public void setExtras(Bundle bundle) {
    delegate.setExtras(bundle);
  }

  @Override
  public void setNotificationUri(ContentResolver contentResolver, Uri uri) {
    delegate.setNotificationUri(contentResolver, uri);
  }

  @Override
  public void unregisterContentObserver(ContentObserver contentObserver) {
    delegate.unregisterContentObserver(contentObserver);
  }

  @Override
  public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
    delegate.unregisterDataSetObserver(dataSetObserver);
  }
}
