/*
 * Builds a BarcodeScanner for an Application: each create call returns a new ArticleBarcodeScanner
 * over the database ArticleStore gives for that app, and a null app throws.
 */
package app.barcode;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import app.article6.ArticleStore;

public final class BarcodeScannerFactory {

  public final static BarcodeScannerFactory INSTANCE = new BarcodeScannerFactory();

  private BarcodeScannerFactory() {
  }

  public final BarcodeScanner create(Application app) {
    Intrinsics.checkNotNullParameter(app, "app");
    return new ArticleBarcodeScanner(ArticleStore.INSTANCE.getDatabase(app));
  }
}
