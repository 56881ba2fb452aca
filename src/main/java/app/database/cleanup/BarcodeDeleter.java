/*
 * Deletes the rows of the barcode table whose gtin is in a given list. The list is split into
 * chunks, and each chunk is deleted by its own DeleteQueryBuilder statement, with the chunk's
 * values handed to execSQL as bind arguments.
 */
package app.database.cleanup;

import kotlin.collections.CollectionsKt;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import io.Logger;

import java.util.List;

import com.galneto.retail.data.article.db.query.builder.DeleteQueryBuilder;

/**
 * Deletes the barcodes with the given GTINs in batches.
 */
public final class BarcodeDeleter {
	
	
	public static final Companion Companion = new Companion();
	
	/**
	 * The one-argument constructor uses this value, so each statement then covers at most 999
	 * GTINs.
	 */
	private static final int DEFAULT_BATCH_SIZE = 999;
	
	
	private final List<Long> gtins;
	
	/**
	 * The batch size sets the max number of barcodes to delete in one command.
	 */
	
	private final int batchSize;
	
	
	public BarcodeDeleter(@NonNull final List<Long> gtins, final int batchSize) {
		this.gtins = gtins;
		this.batchSize = batchSize;
	}
	
	public BarcodeDeleter(@NonNull final List<Long> gtins) {
		this(gtins, DEFAULT_BATCH_SIZE);
	}
	
	
	public void deleteBatches(@NonNull final SQLiteDatabase db) {
		// Chunks hold at most batchSize GTINs, and the last chunk may be smaller: 1,000 GTINs at
		// 999 give two statements, of 999 and 1. An empty list executes nothing, and a batchSize
		// of zero or less makes chunked throw.
		for (final List<Long> batch : CollectionsKt.chunked(gtins, batchSize)) {
			Logger.log("deleting batch of " + batch.size() + " barcodes");
			db.execSQL(
				new DeleteQueryBuilder()
					.table("barcode")
					.column("gtin")
					.rows(batch)
					.build(), batch.toArray()
			);
		}
	}
	
	
	public static final class Companion {
	
		private Companion() {
		}
	}
	
}
