/*
 * Assembles an OffsiteStockRepository from four sources. These are a TdtModule obtained through
 * the provider's lazy holder, a SyneTorRepository from SyneTorFactory, an ObservationRepository
 * and a CaptureRepository. The constructor is private, so callers use the single INSTANCE.
 */
package app.offsite3;

import kotlin.jvm.internal.Intrinsics;

import app.rfid.stock.SyneTorFactory;
import app.tdt.TdtModule;
import app.tdt.TdtModuleProvider;

import android.content.Context;

import capture.CaptureFactory;
import capture.CaptureRepository;

import com.galneto.retail.domain.synetor.SyneTorRepository;

import observation.ObservationProvider;
import observation.ObservationRepository;

public final class SyneTorRepositoryFactory {
  private SyneTorRepositoryFactory() {
  }

  public final OffsiteStockRepository createRepository(Context context) {
    // Fails fast when context is null. The two repositories that need a context get the
    // application context, not the one passed in.
    Intrinsics.checkNotNullParameter(context, "context");

    TdtModule moduleLazy = TdtModuleProvider.Companion.getModuleLazy().getModule();
    SyneTorRepository create = SyneTorFactory.INSTANCE.create();

    ObservationProvider observationProvider = ObservationProvider.instance;
    Context applicationContext = context.getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
    ObservationRepository create1 = observationProvider.create(applicationContext);

    Context applicationContext1 = context.getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(applicationContext1, "getApplicationContext(...)");
    CaptureRepository captureRepository = CaptureFactory.create(applicationContext1);

    // The argument order differs from the order of creation: module, observation repository,
    // SyneTor repository, then capture repository.
    return new OffsiteStockRepository(moduleLazy, create1, create, captureRepository, null, null, 48, null);
  }

  public static final SyneTorRepositoryFactory INSTANCE = new SyneTorRepositoryFactory();
}
