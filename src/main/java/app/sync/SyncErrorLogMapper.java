/*
 * Converts between stored sync error log entities and display models. toModels turns each entity's
 * epoch timestamp into display text through the injected formatter. toEntity builds a new entity
 * for storage using the timestamp the caller supplies.
 */
package app.sync;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import com.galneto.retail.data.sync.SyncErrorLogEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SyncErrorLogMapper {
  private final Function1 dateFormatter;

  public SyncErrorLogMapper(Function1 dateFormatter) {
    this.dateFormatter = dateFormatter;
  }

  /**
   * A null list yields an empty list instead of failing. Otherwise order and size are kept, and
   * the result is presized from the input, with 10 used when the size is unknown.
   */
  public final List<SyncErrorLogModel> toModels(List<SyncErrorLogEntity> list) {
    List models;
    if (list != null) {
      Iterable iterable = list;
      models = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
      Iterator it = iterable.iterator();
      while (it.hasNext()) {
        SyncErrorLogEntity syncErrorLogEntity = (SyncErrorLogEntity) it.next();
        // The formatter receives a boxed Long and its result is cast to String.
        models.add(new SyncErrorLogModel(syncErrorLogEntity.getTaskTag(), syncErrorLogEntity.getTitle(), syncErrorLogEntity.getErrorMessage(), syncErrorLogEntity.getStackTrace(), (String) this.dateFormatter.invoke(Long.valueOf(syncErrorLogEntity.getTimestamp()))));
      }
    } else {
      models = CollectionsKt.emptyList();
    }
    return models;
  }

  public final SyncErrorLogEntity toEntity(SyncErrorLogModel model, long timestamp) {
    String taskTag = model.getTaskTag();
    String title = model.getTitle();
    String errorMessage = model.getErrorMessage();
    // The id is passed as 0 and a null error message is stored as "-". The model's display
    // timestamp is ignored in favour of the timestamp argument.
    return new SyncErrorLogEntity(0L, taskTag, title, errorMessage == null ? "-" : errorMessage, model.getStackTrace(), timestamp);
  }
}
