package com.galneto.retail.dravavex;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.galneto.retail.dravavex.databinding.ActivityAvailabilitySizeBindingImpl;
import com.galneto.retail.dravavex.databinding.ActivitySettingsPrinterBindingImpl;
import com.galneto.retail.dravavex.databinding.AppDiagnosticsArticleRepositoryFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.AppDiagnosticsCrashFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.AppDiagnosticsDeviceFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.AppDiagnosticsDiskspaceFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.AppDiagnosticsDatabaseFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.AppDiagnosticsSettingsFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.AppDiagnosticsSettingsListFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.AppDiagnosticsSettingsListHeaderItemBindingImpl;
import com.galneto.retail.dravavex.databinding.AppDiagnosticsSettingsListItemBindingImpl;
import com.galneto.retail.dravavex.databinding.ArticleLookupManualBarcodeFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.AvailabilityMenuFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.BackgroundFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.DestroyTargetLabelFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.DiscoverSuggestionsRowBindingImpl;
import com.galneto.retail.dravavex.databinding.DisplaysComplianceTakeOffDetailsFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.FragmentAvailabilityOtherStoresStaticBindingImpl;
import com.galneto.retail.dravavex.databinding.FragmentAvailabilityThisStoreBindingImpl;
import com.galneto.retail.dravavex.databinding.FragmentConnectivityStatusBindingImpl;
import com.galneto.retail.dravavex.databinding.FragmentFromLocationToLocationBindingImpl;
import com.galneto.retail.dravavex.databinding.FragmentPrintStationCurrentLabelBindingImpl;
import com.galneto.retail.dravavex.databinding.FragmentPrintStationLabelAmountBindingImpl;
import com.galneto.retail.dravavex.databinding.FragmentPrintStationStatusBindingImpl;
import com.galneto.retail.dravavex.databinding.FragmentPrinterConnectedStatusBindingImpl;
import com.galneto.retail.dravavex.databinding.FragmentPrinterWifiStatusBindingImpl;
import com.galneto.retail.dravavex.databinding.FragmentPutOnSuggestionWithTakeOffsBindingImpl;
import com.galneto.retail.dravavex.databinding.FragmentRfidPrinterSelectionBindingImpl;
import com.galneto.retail.dravavex.databinding.FragmentSanitychecksBindingImpl;
import com.galneto.retail.dravavex.databinding.FragmentSelectedLocationBindingImpl;
import com.galneto.retail.dravavex.databinding.IdentifyCurrentStatusBarFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.IdentifyDataMatrixCheckFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.IdentifyShowBarcodeFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.ItemAvailabilityStoreBindingImpl;
import com.galneto.retail.dravavex.databinding.ItemBluetoothDeviceBindingImpl;
import com.galneto.retail.dravavex.databinding.ItemDiagnosticsDatabaseDetailsBindingImpl;
import com.galneto.retail.dravavex.databinding.ItemPutOnHeaderBindingImpl;
import com.galneto.retail.dravavex.databinding.ItemPutOnSuggestionBindingImpl;
import com.galneto.retail.dravavex.databinding.ItemPutOnSuggestionWithTakeOffsBindingImpl;
import com.galneto.retail.dravavex.databinding.ItemTakeOffSuggestionBindingImpl;
import com.galneto.retail.dravavex.databinding.MainMenuFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.OffsiteMenuFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.OffsiteSelectLocationFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.OnboardingStep1FragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.OnboardingStep2ActivityBindingImpl;
import com.galneto.retail.dravavex.databinding.OnboardingStep2FragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.PrepareOverviewListHeaderBindingImpl;
import com.galneto.retail.dravavex.databinding.PrintSelectQuantitiesListRemainingLabelsHeaderItemBindingImpl;
import com.galneto.retail.dravavex.databinding.PrintSelectQuantitiesListShipmentHeaderItemBindingImpl;
import com.galneto.retail.dravavex.databinding.RegisterFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.ScanCameraFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.SearchMenuFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.SelectSiteListFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.SettingsLegalFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.SettingsLicensesFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.SettingsReaderFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.ShipmentsIncomingExpectedInShipmentListItemBindingImpl;
import com.galneto.retail.dravavex.databinding.ShipmentsMenuFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingDescriptionFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingLoadFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingOverviewFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingOverviewListFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingOverviewListItemBindingImpl;
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingSelectDestinationFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingSummaryFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingViewItemsFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.StatusFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.FragmentStatusArticlesBindingImpl;
import com.galneto.retail.dravavex.databinding.FragmentStatusRfidreaderBindingImpl;
import com.galneto.retail.dravavex.databinding.FragmentStatusConnectionBindingImpl;
import com.galneto.retail.dravavex.databinding.ItemPrinterBindingImpl;
import com.galneto.retail.dravavex.databinding.SynchronizationDownloadFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.SynchronizationTaskDetailsLogItemHeaderBindingImpl;
import com.galneto.retail.dravavex.databinding.SynchronizationTaskDetailsLogListFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.SynchronizationTaskDetailsLogItemBindingImpl;
import com.galneto.retail.dravavex.databinding.SynchronizationTaskDetailsOverviewFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.SynchronizationTasksListFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.SynchronizationTasksListItemBindingImpl;
import com.galneto.retail.dravavex.databinding.SynchronizationUploadFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.Solvotra2LoadFilterFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.Solvotra2LobbyLocationslistHeaderBindingImpl;
import com.galneto.retail.dravavex.databinding.Solvotra2MenuFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.Solvotra2WidgetTeamstatuslistHeaderBindingImpl;
import com.galneto.retail.dravavex.databinding.Solvotra2WidgetTeamstatuslistRowBindingImpl;
import com.galneto.retail.dravavex.databinding.Solvotra2WidgetGarnorenFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.LanveTixFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.LanveTixListFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.ViewRefillListArticleItemBindingImpl;
import com.galneto.retail.dravavex.databinding.ViewSearchlistGroupBindingImpl;
import com.galneto.retail.dravavex.databinding.ViewSettingWithButtonBindingImpl;
import app.databinding.SwitchRowBinding;
import com.galneto.retail.dravavex.databinding.WidgetEvveVexListFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.WidgetEvveVexListHeaderBindingImpl;
import com.galneto.retail.dravavex.databinding.WidgetEvveVexListRowBindingImpl;
import com.galneto.retail.dravavex.databinding.WidgetDifferencelistgroupHeaderBindingImpl;
import com.galneto.retail.dravavex.databinding.WidgetJustcountedlistHeaderBindingImpl;
import com.galneto.retail.dravavex.databinding.WidgetLoadingscreenFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.WidgetPrepareForArticleBindingImpl;
import com.galneto.retail.dravavex.databinding.WidgetPrepareListitemHeaderBindingImpl;
import com.galneto.retail.dravavex.databinding.WidgetSelectSubLocationFragmentBindingImpl;
import app.databinding.SearchBinding2;
import app.databinding.ComposeScrollBinding2;
import app.databinding.ReservedMenuFragmentBinding;
import com.galneto.retail.dravavex.databinding.ActivitySettingsBindingImpl;
import com.galneto.retail.dravavex.databinding.ItemDestinationListBindingImpl;
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingDestinationListFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.SynchronizationTaskDetailsSyncErrorLogItemBindingImpl;
import com.galneto.retail.dravavex.databinding.SynchronizationTaskDetailsSyncErrorLogListFragmentBindingImpl;
import app.databinding.IconLabelItemBinding;
import app.databinding.WidgetArticleColorsItemBinding;
import com.galneto.retail.dravavex.databinding.PrepareOverviewListItemBindingImpl;
import com.galneto.retail.dravavex.databinding.WidgetPrepareListitemRowBindingImpl;
import com.galneto.retail.dravavex.databinding.PrepareOverviewListFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.PrepareScanListFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.ShipmentsIncomingExpectedInShipmentsListFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.ShipmentsIncomingLoadNoticesFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.ShipmentsIncomingNorneVelListFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.ShipmentsIncomingNorneVelListHeaderBindingImpl;
import com.galneto.retail.dravavex.databinding.ShipmentsIncomingNorneVelListItemBindingImpl;
import com.galneto.retail.dravavex.databinding.Solvotra2CheckFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.Solvotra2CheckdetailsFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.Solvotra2CountFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.Solvotra2FinishFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.Solvotra2LobbyFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.Solvotra2ResumeFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.Solvotra2WidgetFinishFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.WidgetActiveFiltersFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.WidgetArticleHeaderBindingImpl;
import com.galneto.retail.dravavex.databinding.WidgetSelectfilterOptionFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.WidgetSelectfilterOptionRowBindingImpl;
import com.galneto.retail.dravavex.databinding.ItemScanPrepareArticleBindingImpl;
import com.galneto.retail.dravavex.databinding.PrintMenuFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.ProgramMenuFragmentBindingImpl;
import app.databinding.CollectHeaderButtonsFragmentBinding;
import com.galneto.retail.dravavex.databinding.DestroyKillLabelFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.DiscoverSuggestionsFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.DiscoverSuggestionsHeaderBindingImpl;
import com.galneto.retail.dravavex.databinding.DisplaysCompliancePutOnFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.DisplaysComplianceTakeOffFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.FragmentArticleImageBindingImpl;
import com.galneto.retail.dravavex.databinding.FragmentAvailabilityArticleDetailsBindingImpl;
import com.galneto.retail.dravavex.databinding.FragmentAvailabilityOtherStoresInteractiveBindingImpl;
import app.databinding.RfidPrinterStatusBinding;
import com.galneto.retail.dravavex.databinding.IdentifyAssignStatusFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.IdentifyCurrentDispositionFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.IdentifyCurrentStatusDetailsFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.IdentifyFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.OffsiteCheckFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.OffsiteCountFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.OffsiteLoadFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.PickupsScanFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.PrepareInstructionSummaryFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.PrepareLoadMenuFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.PrepareLoadTaskFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.PrepareMenuFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.PrepareScanFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.PrintArticleFragmentBindingImpl;
import app.databinding.PrintQueueFragmentBinding;
import app.databinding.PrintQueueTasksFragmentBinding;
import app.databinding.PrintQueueTasksRowBinding;
import com.galneto.retail.dravavex.databinding.PrintSelectQuantitiesFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.PrintSelectQuantitiesListItemBindingImpl;
import com.galneto.retail.dravavex.databinding.PrintSswFragmentBindingImpl;
import app.databinding.PrintTagQuantityFragmentBinding;
import app.databinding.SingleTextBinding6;
import com.galneto.retail.dravavex.databinding.ProgramScanBatchCodeFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.ProgramScanExpandedBarcodeFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.ProgramSelectsublocationFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.ScanFragmentBindingImpl;
import app.databinding.CardBinding3;
import com.galneto.retail.dravavex.databinding.ShipmentsIncomingCheckFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.ShipmentsIncomingCountFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.ShipmentsIncomingFinishWidgetFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.ShipmentsIncomingLoadCountFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.ShipmentsIncomingNorneVelFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingPreparedFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingScanFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingSelectLanvaRiaListFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingSelectLanvaRiaListItemBindingImpl;
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingSelectTypeListFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingSelectTypeListItemBindingImpl;
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingSummaryOverviewFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.Solvotra2LoadCountFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.Solvotra2LoadMenuFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.Solvotra2LobbyLocationslistFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.Solvotra2LobbyLocationslistRowBindingImpl;
import com.galneto.retail.dravavex.databinding.Solvotra2LobbyLocationslistRowoffsiteBindingImpl;
import com.galneto.retail.dravavex.databinding.LanveTixItemBindingImpl;
import com.galneto.retail.dravavex.databinding.TutorialStepsAnimationFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.TutorialStepsFinishFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.TutorialStepsFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.TutorialSummaryFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.WidgetBrateTraFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.WidgetBrateTraItemBindingImpl;
import com.galneto.retail.dravavex.databinding.WidgetTallaNixItemBindingImpl;
import com.galneto.retail.dravavex.databinding.WidgetBarcodeInputFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.WidgetCountprogressbarFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.WidgetDifferencelistoptionFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.WidgetDifferencelistoptionHeaderBindingImpl;
import com.galneto.retail.dravavex.databinding.WidgetDifferencelistoptionRowBindingImpl;
import com.galneto.retail.dravavex.databinding.WidgetDifferencelistoversHeaderBindingImpl;
import com.galneto.retail.dravavex.databinding.WidgetDifferencelistoversRowBindingImpl;
import com.galneto.retail.dravavex.databinding.WidgetHelperFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.WidgetJustcountedlistFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.WidgetJustcountedlistRowBindingImpl;
import app.databinding.WidgetScanlistBarcodeScannerHintRowBinding;
import com.galneto.retail.dravavex.databinding.WidgetScanlistScanItemsListFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.WidgetScanlistScannedItemRowBindingImpl;
import com.galneto.retail.dravavex.databinding.WidgetSelectfilterGroupFragmentBindingImpl;
import com.galneto.retail.dravavex.databinding.WidgetSelectfilterGroupRowBindingImpl;

/**
 * Maps this module's layout resource ids and root view tags to their binding classes. Each layout
 * must appear in four places that stay in step: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder, and a tag entry in InnerLayoutIdLookup. If
 * the put or the case is dropped, getDataBinder returns null for that layout. If the sKeys entry
 * is dropped, getLayoutId returns 0 for its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 259 with no gaps and no repeats. They start at 1 because
   * SparseIntArray.get returns 0 for an unknown key, and getDataBinder reads 0 as "not a layout of
   * this module". A constant set to 0 would make its layout look unknown. Two constants with the
   * same value would not compile as separate switch cases.
   */
  private static final int LAYOUT_ACTIVITYARTICLEIMAGE = 1;

  private static final int LAYOUT_ACTIVITYAVAILABILITYMAP = 2;

  private static final int LAYOUT_ACTIVITYAVAILABILITYSIZE = 3;

  private static final int LAYOUT_ACTIVITYSETTINGS = 4;

  private static final int LAYOUT_ACTIVITYSETTINGSPRINTER = 5;

  private static final int LAYOUT_APPDIAGNOSTICSARTICLEREPOSITORYFRAGMENT = 6;

  private static final int LAYOUT_APPDIAGNOSTICSCRASHFRAGMENT = 7;

  private static final int LAYOUT_APPDIAGNOSTICSDATABASEFRAGMENT = 8;

  private static final int LAYOUT_APPDIAGNOSTICSDEVICEFRAGMENT = 9;

  private static final int LAYOUT_APPDIAGNOSTICSDISKSPACEFRAGMENT = 10;

  private static final int LAYOUT_APPDIAGNOSTICSSETTINGSFRAGMENT = 11;

  private static final int LAYOUT_APPDIAGNOSTICSSETTINGSLISTFRAGMENT = 12;

  private static final int LAYOUT_APPDIAGNOSTICSSETTINGSLISTHEADERITEM = 13;

  private static final int LAYOUT_APPDIAGNOSTICSSETTINGSLISTITEM = 14;

  private static final int LAYOUT_ARTICLELOOKUPMANUALBARCODEFRAGMENT = 15;

  private static final int LAYOUT_AVAILABILITYARTICLEFRAGMENT = 16;

  private static final int LAYOUT_AVAILABILITYMENUFRAGMENT = 17;

  private static final int LAYOUT_BACKGROUNDFRAGMENT = 18;

  private static final int LAYOUT_CHANGESTATUSSCANFRAGMENT = 19;

  private static final int LAYOUT_COLLECTCAMERAFRAGMENT = 20;

  private static final int LAYOUT_COLLECTHEADERBUTTONSFRAGMENT = 21;

  private static final int LAYOUT_DESTROYKILLLABELFRAGMENT = 22;

  private static final int LAYOUT_DESTROYTARGETLABELFRAGMENT = 23;

  private static final int LAYOUT_DISCOVERSUGGESTIONSFRAGMENT = 24;

  private static final int LAYOUT_DISCOVERSUGGESTIONSHEADER = 25;

  private static final int LAYOUT_DISCOVERSUGGESTIONSROW = 26;

  private static final int LAYOUT_DISPLAYSCOMPLIANCEPUTONFRAGMENT = 27;

  private static final int LAYOUT_DISPLAYSCOMPLIANCETAKEOFFDETAILSFRAGMENT = 28;

  private static final int LAYOUT_DISPLAYSCOMPLIANCETAKEOFFFRAGMENT = 29;

  private static final int LAYOUT_DISPLAYSMENUFRAGMENT = 30;

  private static final int LAYOUT_FRAGMENTARTICLEIMAGE = 31;

  private static final int LAYOUT_FRAGMENTAVAILABILITYARTICLEDETAILS = 32;

  private static final int LAYOUT_FRAGMENTAVAILABILITYOTHERSTORESINTERACTIVE = 33;

  private static final int LAYOUT_FRAGMENTAVAILABILITYOTHERSTORESSTATIC = 34;

  private static final int LAYOUT_FRAGMENTAVAILABILITYTHISSTORE = 35;

  private static final int LAYOUT_FRAGMENTCONNECTIVITYSTATUS = 36;

  private static final int LAYOUT_FRAGMENTFROMLOCATIONTOLOCATION = 37;

  private static final int LAYOUT_FRAGMENTPRINTSTATIONCURRENTLABEL = 38;

  private static final int LAYOUT_FRAGMENTPRINTSTATIONLABELAMOUNT = 39;

  private static final int LAYOUT_FRAGMENTPRINTSTATIONSTATUS = 40;

  private static final int LAYOUT_FRAGMENTPRINTERCONNECTEDSTATUS = 41;

  private static final int LAYOUT_FRAGMENTPRINTERWIFISTATUS = 42;

  private static final int LAYOUT_FRAGMENTPUTONSUGGESTIONWITHTAKEOFFS = 43;

  private static final int LAYOUT_FRAGMENTREADERSTATUSICONWIDGET = 44;

  private static final int LAYOUT_FRAGMENTRFIDPRINTERSELECTION = 45;

  private static final int LAYOUT_FRAGMENTSANITYCHECKS = 46;

  private static final int LAYOUT_FRAGMENTSELECTEDLOCATION = 47;

  private static final int LAYOUT_FRAGMENTSTATUSARTICLES = 48;

  private static final int LAYOUT_FRAGMENTSTATUSCONNECTION = 49;

  private static final int LAYOUT_FRAGMENTSTATUSRFIDPRINTER = 50;

  private static final int LAYOUT_FRAGMENTSTATUSRFIDREADER = 51;

  private static final int LAYOUT_IDENTIFYASSIGNSTATUSFRAGMENT = 52;

  private static final int LAYOUT_IDENTIFYASSIGNABLESTATUSESITEM = 53;

  private static final int LAYOUT_IDENTIFYCURRENTDISPOSITIONFRAGMENT = 54;

  private static final int LAYOUT_IDENTIFYCURRENTSTATUSBARFRAGMENT = 55;

  private static final int LAYOUT_IDENTIFYCURRENTSTATUSDETAILSFRAGMENT = 56;

  private static final int LAYOUT_IDENTIFYDATAMATRIXCHECKFRAGMENT = 57;

  private static final int LAYOUT_IDENTIFYFRAGMENT = 58;

  private static final int LAYOUT_IDENTIFYSHOWBARCODEFRAGMENT = 59;

  private static final int LAYOUT_ITEMAVAILABILITYSTORE = 60;

  private static final int LAYOUT_ITEMBLUETOOTHDEVICE = 61;

  private static final int LAYOUT_ITEMDESTINATIONLIST = 62;

  private static final int LAYOUT_ITEMDIAGNOSTICSDATABASEDETAILS = 63;

  private static final int LAYOUT_ITEMMESSAGEBARROW = 64;

  private static final int LAYOUT_ITEMPRINTER = 65;

  private static final int LAYOUT_ITEMPUTONHEADER = 66;

  private static final int LAYOUT_ITEMPUTONSUGGESTION = 67;

  private static final int LAYOUT_ITEMPUTONSUGGESTIONWITHTAKEOFFS = 68;

  private static final int LAYOUT_ITEMSCANPREPAREARTICLE = 69;

  private static final int LAYOUT_ITEMTAKEOFFSUGGESTION = 70;

  private static final int LAYOUT_MAINMENUFRAGMENT = 71;

  private static final int LAYOUT_MOVELOADFRAGMENT = 72;

  private static final int LAYOUT_MOVESCANFRAGMENT = 73;

  private static final int LAYOUT_OFFSITECHECKFRAGMENT = 74;

  private static final int LAYOUT_OFFSITECOUNTFRAGMENT = 75;

  private static final int LAYOUT_OFFSITELOADFRAGMENT = 76;

  private static final int LAYOUT_OFFSITEMENUFRAGMENT = 77;

  private static final int LAYOUT_OFFSITESELECTLOCATIONFRAGMENT = 78;

  private static final int LAYOUT_ONBOARDINGSTEP1FRAGMENT = 79;

  private static final int LAYOUT_ONBOARDINGSTEP2ACTIVITY = 80;

  private static final int LAYOUT_ONBOARDINGSTEP2FRAGMENT = 81;

  private static final int LAYOUT_PICKUPSLOADFRAGMENT = 82;

  private static final int LAYOUT_PICKUPSSCANFRAGMENT = 83;

  private static final int LAYOUT_PREPAREINSTRUCTIONSUMMARYFRAGMENT = 84;

  private static final int LAYOUT_PREPARELOADMENUFRAGMENT = 85;

  private static final int LAYOUT_PREPARELOADTASKFRAGMENT = 86;

  private static final int LAYOUT_PREPAREMENUFRAGMENT = 87;

  private static final int LAYOUT_PREPAREOVERVIEWLISTFRAGMENT = 88;

  private static final int LAYOUT_PREPAREOVERVIEWLISTHEADER = 89;

  private static final int LAYOUT_PREPAREOVERVIEWLISTITEM = 90;

  private static final int LAYOUT_PREPARESCANFRAGMENT = 91;

  private static final int LAYOUT_PREPARESCANLISTFRAGMENT = 92;

  private static final int LAYOUT_PRINTARTICLEFRAGMENT = 93;

  private static final int LAYOUT_PRINTMENUFRAGMENT = 94;

  private static final int LAYOUT_PRINTQUEUEFRAGMENT = 95;

  private static final int LAYOUT_PRINTQUEUELABELPREVIEWFRAGMENT = 96;

  private static final int LAYOUT_PRINTQUEUETASKSFRAGMENT = 97;

  private static final int LAYOUT_PRINTQUEUETASKSROW = 98;

  private static final int LAYOUT_PRINTSELECTQUANTITIESFRAGMENT = 99;

  private static final int LAYOUT_PRINTSELECTQUANTITIESLISTITEM = 100;

  private static final int LAYOUT_PRINTSELECTQUANTITIESLISTREMAININGLABELSHEADERITEM = 101;

  private static final int LAYOUT_PRINTSELECTQUANTITIESLISTSHIPMENTHEADERITEM = 102;

  private static final int LAYOUT_PRINTSELECTSUBLOCATIONFRAGMENT = 103;

  private static final int LAYOUT_PRINTSSWFRAGMENT = 104;

  private static final int LAYOUT_PRINTTAGQUANTITYFRAGMENT = 105;

  private static final int LAYOUT_PRINTTASKDETAILSFRAGMENT = 106;

  private static final int LAYOUT_PROGRAMFRAGMENT = 107;

  private static final int LAYOUT_PROGRAMMENUFRAGMENT = 108;

  private static final int LAYOUT_PROGRAMSCANBATCHCODEFRAGMENT = 109;

  private static final int LAYOUT_PROGRAMSCANEXPANDEDBARCODEFRAGMENT = 110;

  private static final int LAYOUT_PROGRAMSELECTSUBLOCATIONFRAGMENT = 111;

  private static final int LAYOUT_REFILLMENUFRAGMENT = 112;

  private static final int LAYOUT_REGISTERFRAGMENT = 113;

  private static final int LAYOUT_RESERVEDFORCUSTOMERMENUFRAGMENT = 114;

  private static final int LAYOUT_RESERVEDFORPEAKMENUFRAGMENT = 115;

  private static final int LAYOUT_RESERVEDMENUFRAGMENT = 116;

  private static final int LAYOUT_SCANBARCODEFRAGMENT = 117;

  private static final int LAYOUT_SCANBARCODESCANNERFRAGMENT = 118;

  private static final int LAYOUT_SCANCAMERAFRAGMENT = 119;

  private static final int LAYOUT_SCANFRAGMENT = 120;

  private static final int LAYOUT_SCANHEADERFRAGMENT = 121;

  private static final int LAYOUT_SCANRFIDFRAGMENT = 122;

  private static final int LAYOUT_SEARCHLISTWRAPPERFRAGMENT = 123;

  private static final int LAYOUT_SEARCHLOADFRAGMENT = 124;

  private static final int LAYOUT_SEARCHMENUFRAGMENT = 125;

  private static final int LAYOUT_SEARCHRADARFRAGMENT = 126;

  private static final int LAYOUT_SEARCHRESULTLISTITEM = 127;

  private static final int LAYOUT_SELECTFILTERGROUPFRAGMENT = 128;

  private static final int LAYOUT_SELECTFILTEROPTIONFRAGMENT = 129;

  private static final int LAYOUT_SELECTSITELISTFRAGMENT = 130;

  private static final int LAYOUT_SELECTSITELISTITEM = 131;

  private static final int LAYOUT_SETTINGSFUNCTIONALITYFRAGMENT = 132;

  private static final int LAYOUT_SETTINGSLEGALFRAGMENT = 133;

  private static final int LAYOUT_SETTINGSLICENSESFRAGMENT = 134;

  private static final int LAYOUT_SETTINGSREADERFRAGMENT = 135;

  private static final int LAYOUT_SHIPMENTSINCOMINGCHECKFRAGMENT = 136;

  private static final int LAYOUT_SHIPMENTSINCOMINGCOUNTFRAGMENT = 137;

  private static final int LAYOUT_SHIPMENTSINCOMINGEXPECTEDINSHIPMENTLISTITEM = 138;

  private static final int LAYOUT_SHIPMENTSINCOMINGEXPECTEDINSHIPMENTSFRAGMENT = 139;

  private static final int LAYOUT_SHIPMENTSINCOMINGEXPECTEDINSHIPMENTSLISTFRAGMENT = 140;

  private static final int LAYOUT_SHIPMENTSINCOMINGFINISHWIDGETFRAGMENT = 141;

  private static final int LAYOUT_SHIPMENTSINCOMINGLOADCOUNTFRAGMENT = 142;

  private static final int LAYOUT_SHIPMENTSINCOMINGLOADNOTICESFRAGMENT = 143;

  private static final int LAYOUT_SHIPMENTSINCOMINGSELECTNOTICESFRAGMENT = 144;

  private static final int LAYOUT_SHIPMENTSINCOMINGSELECTNOTICESLISTFRAGMENT = 145;

  private static final int LAYOUT_SHIPMENTSINCOMINGSELECTNOTICESLISTHEADER = 146;

  private static final int LAYOUT_SHIPMENTSINCOMINGSELECTNOTICESLISTITEM = 147;

  private static final int LAYOUT_SHIPMENTSMENUFRAGMENT = 148;

  private static final int LAYOUT_SHIPMENTSOUTGOINGDESCRIPTIONFRAGMENT = 149;

  private static final int LAYOUT_SHIPMENTSOUTGOINGDESTINATIONLISTFRAGMENT = 150;

  private static final int LAYOUT_SHIPMENTSOUTGOINGLOADFRAGMENT = 151;

  private static final int LAYOUT_SHIPMENTSOUTGOINGOVERVIEWFRAGMENT = 152;

  private static final int LAYOUT_SHIPMENTSOUTGOINGOVERVIEWLISTFRAGMENT = 153;

  private static final int LAYOUT_SHIPMENTSOUTGOINGOVERVIEWLISTITEM = 154;

  private static final int LAYOUT_SHIPMENTSOUTGOINGPREPAREDFRAGMENT = 155;

  private static final int LAYOUT_SHIPMENTSOUTGOINGSCANFRAGMENT = 156;

  private static final int LAYOUT_SHIPMENTSOUTGOINGSELECTDESTINATIONFRAGMENT = 157;

  private static final int LAYOUT_SHIPMENTSOUTGOINGSELECTPARCELTEMPLATELISTFRAGMENT = 158;

  private static final int LAYOUT_SHIPMENTSOUTGOINGSELECTPARCELTEMPLATELISTITEM = 159;

  private static final int LAYOUT_SHIPMENTSOUTGOINGSELECTTYPELISTFRAGMENT = 160;

  private static final int LAYOUT_SHIPMENTSOUTGOINGSELECTTYPELISTITEM = 161;

  private static final int LAYOUT_SHIPMENTSOUTGOINGSUMMARYFRAGMENT = 162;

  private static final int LAYOUT_SHIPMENTSOUTGOINGSUMMARYOVERVIEWFRAGMENT = 163;

  private static final int LAYOUT_SHIPMENTSOUTGOINGVIEWITEMSFRAGMENT = 164;

  private static final int LAYOUT_STATUSFRAGMENT = 165;

  private static final int LAYOUT_SUBLOCATIONFRAGMENT = 166;

  private static final int LAYOUT_SYNCHRONIZATIONDOWNLOADFRAGMENT = 167;

  private static final int LAYOUT_SYNCHRONIZATIONTASKDETAILSFRAGMENT = 168;

  private static final int LAYOUT_SYNCHRONIZATIONTASKDETAILSLOGITEM = 169;

  private static final int LAYOUT_SYNCHRONIZATIONTASKDETAILSLOGITEMHEADER = 170;

  private static final int LAYOUT_SYNCHRONIZATIONTASKDETAILSLOGLISTFRAGMENT = 171;

  private static final int LAYOUT_SYNCHRONIZATIONTASKDETAILSOVERVIEWFRAGMENT = 172;

  private static final int LAYOUT_SYNCHRONIZATIONTASKDETAILSSYNCERRORLOGITEM = 173;

  private static final int LAYOUT_SYNCHRONIZATIONTASKDETAILSSYNCERRORLOGLISTFRAGMENT = 174;

  private static final int LAYOUT_SYNCHRONIZATIONTASKSLISTFRAGMENT = 175;

  private static final int LAYOUT_SYNCHRONIZATIONTASKSLISTITEM = 176;

  private static final int LAYOUT_SYNCHRONIZATIONUPLOADFRAGMENT = 177;

  private static final int LAYOUT_SOLVOTRA2CHECKFRAGMENT = 178;

  private static final int LAYOUT_SOLVOTRA2CHECKDETAILSFRAGMENT = 179;

  private static final int LAYOUT_SOLVOTRA2COUNTFRAGMENT = 180;

  private static final int LAYOUT_SOLVOTRA2FILTERSUMMARYFRAGMENT = 181;

  private static final int LAYOUT_SOLVOTRA2FILTERSUMMARYOVERVIEWFRAGMENT = 182;

  private static final int LAYOUT_SOLVOTRA2FILTERSUMMARYOVERVIEWITEM = 183;

  private static final int LAYOUT_SOLVOTRA2FILTERSUMMARYOVERVIEWITEMHEADER = 184;

  private static final int LAYOUT_SOLVOTRA2FINISHFRAGMENT = 185;

  private static final int LAYOUT_SOLVOTRA2LOADCOUNTFRAGMENT = 186;

  private static final int LAYOUT_SOLVOTRA2LOADFILTERFRAGMENT = 187;

  private static final int LAYOUT_SOLVOTRA2LOADMENUFRAGMENT = 188;

  private static final int LAYOUT_SOLVOTRA2LOBBYFRAGMENT = 189;

  private static final int LAYOUT_SOLVOTRA2LOBBYLOCATIONSLISTFRAGMENT = 190;

  private static final int LAYOUT_SOLVOTRA2LOBBYLOCATIONSLISTHEADER = 191;

  private static final int LAYOUT_SOLVOTRA2LOBBYLOCATIONSLISTROW = 192;

  private static final int LAYOUT_SOLVOTRA2LOBBYLOCATIONSLISTROWOFFSITE = 193;

  private static final int LAYOUT_SOLVOTRA2LOBBYTEAMSTATUSBAR = 194;

  private static final int LAYOUT_SOLVOTRA2MENUFRAGMENT = 195;

  private static final int LAYOUT_SOLVOTRA2RESUMEFRAGMENT = 196;

  private static final int LAYOUT_SOLVOTRA2WIDGETFINISHFRAGMENT = 197;

  private static final int LAYOUT_SOLVOTRA2WIDGETTEAMSTATUSLISTHEADER = 198;

  private static final int LAYOUT_SOLVOTRA2WIDGETTEAMSTATUSLISTROW = 199;

  private static final int LAYOUT_SOLVOTRA2WIDGETWHOISCOUNTINGFRAGMENT = 200;

  private static final int LAYOUT_TUTORIALOVERVIEWFRAGMENT = 201;

  private static final int LAYOUT_TUTORIALOVERVIEWITEM = 202;

  private static final int LAYOUT_TUTORIALOVERVIEWLISTFRAGMENT = 203;

  private static final int LAYOUT_TUTORIALSTEPSANIMATIONFRAGMENT = 204;

  private static final int LAYOUT_TUTORIALSTEPSFINISHFRAGMENT = 205;

  private static final int LAYOUT_TUTORIALSTEPSFRAGMENT = 206;

  private static final int LAYOUT_TUTORIALSUMMARYFRAGMENT = 207;

  private static final int LAYOUT_VIEWREFILLLISTARTICLEITEM = 208;

  private static final int LAYOUT_VIEWSEARCHLISTGROUP = 209;

  private static final int LAYOUT_VIEWSETTINGWITHBUTTON = 210;

  private static final int LAYOUT_VIEWSETTINGWITHTOGGLE = 211;

  private static final int LAYOUT_WIDGETACTIVEFILTERSFRAGMENT = 212;

  private static final int LAYOUT_WIDGETARTICLEBARCODESGTINSFRAGMENT = 213;

  private static final int LAYOUT_WIDGETARTICLECOLORSFRAGMENT = 214;

  private static final int LAYOUT_WIDGETARTICLECOLORSITEM = 215;

  private static final int LAYOUT_WIDGETARTICLEHEADER = 216;

  private static final int LAYOUT_WIDGETARTICLEINFOFRAGMENT = 217;

  private static final int LAYOUT_WIDGETARTICLEOPTIONLISTFRAGMENT = 218;

  private static final int LAYOUT_WIDGETARTICLEOPTIONLISTHEADER = 219;

  private static final int LAYOUT_WIDGETARTICLEOPTIONLISTROW = 220;

  private static final int LAYOUT_WIDGETARTICLEPASSPORT = 221;

  private static final int LAYOUT_WIDGETARTICLEPRICESFRAGMENT = 222;

  private static final int LAYOUT_WIDGETARTICLEPRICESITEM = 223;

  private static final int LAYOUT_WIDGETARTICLESIZESFRAGMENT = 224;

  private static final int LAYOUT_WIDGETARTICLESIZESITEM = 225;

  private static final int LAYOUT_WIDGETBARCODEINPUTFRAGMENT = 226;

  private static final int LAYOUT_WIDGETCOUNTPROGRESSBARFRAGMENT = 227;

  private static final int LAYOUT_WIDGETDIFFERENCELISTOPTIONLISTOVERLAYFRAGMENT = 228;

  private static final int LAYOUT_WIDGETDIFFERENCELISTGROUPFRAGMENT = 229;

  private static final int LAYOUT_WIDGETDIFFERENCELISTGROUPHEADER = 230;

  private static final int LAYOUT_WIDGETDIFFERENCELISTGROUPROW = 231;

  private static final int LAYOUT_WIDGETDIFFERENCELISTOPTIONFRAGMENT = 232;

  private static final int LAYOUT_WIDGETDIFFERENCELISTOPTIONHEADER = 233;

  private static final int LAYOUT_WIDGETDIFFERENCELISTOPTIONROW = 234;

  private static final int LAYOUT_WIDGETDIFFERENCELISTOVERSHEADER = 235;

  private static final int LAYOUT_WIDGETDIFFERENCELISTOVERSROW = 236;

  private static final int LAYOUT_WIDGETHELPERFRAGMENT = 237;

  private static final int LAYOUT_WIDGETITEMCOUNTFRAGMENT = 238;

  private static final int LAYOUT_WIDGETJUSTCOUNTEDLISTFRAGMENT = 239;

  private static final int LAYOUT_WIDGETJUSTCOUNTEDLISTHEADER = 240;

  private static final int LAYOUT_WIDGETJUSTCOUNTEDLISTROW = 241;

  private static final int LAYOUT_WIDGETLOADINGSCREENFRAGMENT = 242;

  private static final int LAYOUT_WIDGETPREPAREFORARTICLE = 243;

  private static final int LAYOUT_WIDGETPREPARELISTITEMHEADER = 244;

  private static final int LAYOUT_WIDGETPREPARELISTITEMROW = 245;

  private static final int LAYOUT_WIDGETPRINTPROGRESSFRAGMENT = 246;

  private static final int LAYOUT_WIDGETPRINTERSTATUSFRAGMENT = 247;

  private static final int LAYOUT_WIDGETREADERICONFRAGMENT = 248;

  private static final int LAYOUT_WIDGETREADERSTATUSBARFRAGMENT = 249;

  private static final int LAYOUT_WIDGETSCANLISTBARCODESCANNERHINTROW = 250;

  private static final int LAYOUT_WIDGETSCANLISTSCANITEMSLISTFRAGMENT = 251;

  private static final int LAYOUT_WIDGETSCANLISTSCANNEDITEMROW = 252;

  private static final int LAYOUT_WIDGETSELECTSUBLOCATIONFRAGMENT = 253;

  private static final int LAYOUT_WIDGETSELECTSUBLOCATIONLISTITEM = 254;

  private static final int LAYOUT_WIDGETSELECTFILTERGROUPFRAGMENT = 255;

  private static final int LAYOUT_WIDGETSELECTFILTERGROUPROW = 256;

  private static final int LAYOUT_WIDGETSELECTFILTEROPTIONFRAGMENT = 257;

  private static final int LAYOUT_WIDGETSELECTFILTEROPTIONROW = 258;

  private static final int LAYOUT_WIDGETTAGINFORMATIONFRAGMENT = 259;

  private static final int LAYOUT_ACTIVITYSEARCHRESULTS = 260;

  private static final int LAYOUT_SEARCHSCANFRAGMENT = 261;

  private static final int LAYOUT_ACTIVITYAVAILABILITYOTHERCOLORS = 262;

  private static final int LAYOUT_DISCOVERSELECTFILTERGROUPFRAGMENT = 263;

  private static final int LAYOUT_DISCOVERSELECTFILTEROPTIONFRAGMENT = 264;

  private static final int LAYOUT_FRAGMENTAVAILABILITYOTHERSIZES = 265;

  private static final int LAYOUT_FRAGMENTPRINTQUEUE = 266;

  private static final int LAYOUT_FRAGMENTPRINTSTATIONQUEUE = 267;

  private static final int LAYOUT_FRAGMENTSELECTFILTERBUTTON = 268;

  private static final int LAYOUT_FRAGMENTSTATUSCHANGEBAR = 269;

  private static final int LAYOUT_ITEMPRINTQUEUE = 270;

  private static final int LAYOUT_ITEMPRINTQUEUESECTION = 271;

  private static final int LAYOUT_SEARCH2LOADFRAGMENT = 272;

  private static final int LAYOUT_SEARCH2MENUFRAGMENT = 273;

  private static final int LAYOUT_SEARCH2RADARFRAGMENT = 274;

  private static final int LAYOUT_SOLVOTRA2SELECTFILTERGROUPFRAGMENT = 275;

  private static final int LAYOUT_SOLVOTRA2SELECTFILTEROPTIONFRAGMENT = 276;

  private static final int LAYOUT_VIEWREFILLFILTERLISTGROUP = 277;

  private static final int LAYOUT_VIEWREFILLFILTERLISTITEMDIVIDER = 278;

  private static final int LAYOUT_WIDGETLOCATIONBARFRAGMENT = 279;



  // Maps layout resource ids to the local LAYOUT_* indices used below.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(259);

  static {
    // Keys are resource ids and values are the local indices above. If a resource id is put twice,
    // only the last index is kept. If two resource ids share one index, both bind through the same
    // case. The array was sized 259, one slot per put here, so filling it needs no growth beyond
    // that size. With 259 sorted keys, a lookup takes about 9 binary-search steps, because 2^9 =
    // 512 ≥ 259.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.ACTIVITY_ARTICLE_IMAGE, LAYOUT_ACTIVITYARTICLEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.ACTIVITY_AVAILABILITY_MAP, LAYOUT_ACTIVITYAVAILABILITYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.ACTIVITY_AVAILABILITY_SIZE, LAYOUT_ACTIVITYAVAILABILITYSIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.ACTIVITY_SETTINGS, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.ACTIVITY_SETTINGS_PRINTER, LAYOUT_ACTIVITYSETTINGSPRINTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.APP_DIAGNOSTICS_ARTICLE_REPOSITORY_FRAGMENT, LAYOUT_APPDIAGNOSTICSARTICLEREPOSITORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.APP_DIAGNOSTICS_CRASH_FRAGMENT, LAYOUT_APPDIAGNOSTICSCRASHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.APP_DIAGNOSTICS_DATABASE_FRAGMENT, LAYOUT_APPDIAGNOSTICSDATABASEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.APP_DIAGNOSTICS_DEVICE_FRAGMENT, LAYOUT_APPDIAGNOSTICSDEVICEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.APP_DIAGNOSTICS_DISKSPACE_FRAGMENT, LAYOUT_APPDIAGNOSTICSDISKSPACEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.APP_DIAGNOSTICS_SETTINGS_FRAGMENT, LAYOUT_APPDIAGNOSTICSSETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.APP_DIAGNOSTICS_SETTINGS_LIST_FRAGMENT, LAYOUT_APPDIAGNOSTICSSETTINGSLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.APP_DIAGNOSTICS_SETTINGS_LIST_HEADER_ITEM, LAYOUT_APPDIAGNOSTICSSETTINGSLISTHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.APP_DIAGNOSTICS_SETTINGS_LIST_ITEM, LAYOUT_APPDIAGNOSTICSSETTINGSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.ARTICLE_LOOKUP_MANUAL_BARCODE_FRAGMENT, LAYOUT_ARTICLELOOKUPMANUALBARCODEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.AVAILABILITY_ARTICLE_FRAGMENT, LAYOUT_AVAILABILITYARTICLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.AVAILABILITY_MENU_FRAGMENT, LAYOUT_AVAILABILITYMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.BACKGROUND_FRAGMENT, LAYOUT_BACKGROUNDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.CHANGESTATUS_SCAN_FRAGMENT, LAYOUT_CHANGESTATUSSCANFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.COLLECT_CAMERA_FRAGMENT, LAYOUT_COLLECTCAMERAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.COLLECT_HEADER_BUTTONS_FRAGMENT, LAYOUT_COLLECTHEADERBUTTONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.DESTROY_KILL_LABEL_FRAGMENT, LAYOUT_DESTROYKILLLABELFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.DESTROY_TARGET_LABEL_FRAGMENT, LAYOUT_DESTROYTARGETLABELFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.DISCOVER_SUGGESTIONS_FRAGMENT, LAYOUT_DISCOVERSUGGESTIONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.DISCOVER_SUGGESTIONS_HEADER, LAYOUT_DISCOVERSUGGESTIONSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.DISCOVER_SUGGESTIONS_ROW, LAYOUT_DISCOVERSUGGESTIONSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.DISPLAYS_COMPLIANCE_PUT_ON_FRAGMENT, LAYOUT_DISPLAYSCOMPLIANCEPUTONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.DISPLAYS_COMPLIANCE_TAKE_OFF_DETAILS_FRAGMENT, LAYOUT_DISPLAYSCOMPLIANCETAKEOFFDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.DISPLAYS_COMPLIANCE_TAKE_OFF_FRAGMENT, LAYOUT_DISPLAYSCOMPLIANCETAKEOFFFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.DISPLAYS_MENU_FRAGMENT, LAYOUT_DISPLAYSMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.FRAGMENT_ARTICLE_IMAGE, LAYOUT_FRAGMENTARTICLEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.FRAGMENT_AVAILABILITY_ARTICLE_DETAILS, LAYOUT_FRAGMENTAVAILABILITYARTICLEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.FRAGMENT_AVAILABILITY_OTHER_STORES_INTERACTIVE, LAYOUT_FRAGMENTAVAILABILITYOTHERSTORESINTERACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.FRAGMENT_AVAILABILITY_OTHER_STORES_STATIC, LAYOUT_FRAGMENTAVAILABILITYOTHERSTORESSTATIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.FRAGMENT_AVAILABILITY_THIS_STORE, LAYOUT_FRAGMENTAVAILABILITYTHISSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.FRAGMENT_CONNECTIVITY_STATUS, LAYOUT_FRAGMENTCONNECTIVITYSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.FRAGMENT_FROM_LOCATION_TO_LOCATION, LAYOUT_FRAGMENTFROMLOCATIONTOLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.FRAGMENT_PRINT_STATION_CURRENT_LABEL, LAYOUT_FRAGMENTPRINTSTATIONCURRENTLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.FRAGMENT_PRINT_STATION_LABEL_AMOUNT, LAYOUT_FRAGMENTPRINTSTATIONLABELAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.FRAGMENT_PRINT_STATION_STATUS, LAYOUT_FRAGMENTPRINTSTATIONSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.FRAGMENT_PRINTER_CONNECTED_STATUS, LAYOUT_FRAGMENTPRINTERCONNECTEDSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.FRAGMENT_PRINTER_WIFI_STATUS, LAYOUT_FRAGMENTPRINTERWIFISTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.FRAGMENT_PUT_ON_SUGGESTION_WITH_TAKE_OFFS, LAYOUT_FRAGMENTPUTONSUGGESTIONWITHTAKEOFFS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.FRAGMENT_READER_STATUS_ICON_WIDGET, LAYOUT_FRAGMENTREADERSTATUSICONWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.FRAGMENT_RFID_PRINTER_SELECTION, LAYOUT_FRAGMENTRFIDPRINTERSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.FRAGMENT_SANITYCHECKS, LAYOUT_FRAGMENTSANITYCHECKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.FRAGMENT_SELECTED_LOCATION, LAYOUT_FRAGMENTSELECTEDLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.FRAGMENT_STATUS_ARTICLES, LAYOUT_FRAGMENTSTATUSARTICLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.FRAGMENT_STATUS_CONNECTION, LAYOUT_FRAGMENTSTATUSCONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.FRAGMENT_STATUS_RFIDPRINTER, LAYOUT_FRAGMENTSTATUSRFIDPRINTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.FRAGMENT_STATUS_RFIDREADER, LAYOUT_FRAGMENTSTATUSRFIDREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.IDENTIFY_ASSIGN_STATUS_FRAGMENT, LAYOUT_IDENTIFYASSIGNSTATUSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.IDENTIFY_ASSIGNABLE_STATUSES_ITEM, LAYOUT_IDENTIFYASSIGNABLESTATUSESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.IDENTIFY_CURRENT_DISPOSITION_FRAGMENT, LAYOUT_IDENTIFYCURRENTDISPOSITIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.IDENTIFY_CURRENT_STATUS_BAR_FRAGMENT, LAYOUT_IDENTIFYCURRENTSTATUSBARFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.IDENTIFY_CURRENT_STATUS_DETAILS_FRAGMENT, LAYOUT_IDENTIFYCURRENTSTATUSDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.IDENTIFY_DATA_MATRIX_CHECK_FRAGMENT, LAYOUT_IDENTIFYDATAMATRIXCHECKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.IDENTIFY_FRAGMENT, LAYOUT_IDENTIFYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.IDENTIFY_SHOW_BARCODE_FRAGMENT, LAYOUT_IDENTIFYSHOWBARCODEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.ITEM_AVAILABILITY_STORE, LAYOUT_ITEMAVAILABILITYSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.ITEM_BLUETOOTH_DEVICE, LAYOUT_ITEMBLUETOOTHDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.ITEM_DESTINATION_LIST, LAYOUT_ITEMDESTINATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.ITEM_DIAGNOSTICS_DATABASE_DETAILS, LAYOUT_ITEMDIAGNOSTICSDATABASEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.ITEM_MESSAGE_BAR_ROW, LAYOUT_ITEMMESSAGEBARROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.ITEM_PRINTER, LAYOUT_ITEMPRINTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.ITEM_PUT_ON_HEADER, LAYOUT_ITEMPUTONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.ITEM_PUT_ON_SUGGESTION, LAYOUT_ITEMPUTONSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.ITEM_PUT_ON_SUGGESTION_WITH_TAKE_OFFS, LAYOUT_ITEMPUTONSUGGESTIONWITHTAKEOFFS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.ITEM_SCAN_PREPARE_ARTICLE, LAYOUT_ITEMSCANPREPAREARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.ITEM_TAKE_OFF_SUGGESTION, LAYOUT_ITEMTAKEOFFSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.MAIN_MENU_FRAGMENT, LAYOUT_MAINMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.MOVE_LOAD_FRAGMENT, LAYOUT_MOVELOADFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.MOVE_SCAN_FRAGMENT, LAYOUT_MOVESCANFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.OFFSITE_CHECK_FRAGMENT, LAYOUT_OFFSITECHECKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.OFFSITE_COUNT_FRAGMENT, LAYOUT_OFFSITECOUNTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.OFFSITE_LOAD_FRAGMENT, LAYOUT_OFFSITELOADFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.OFFSITE_MENU_FRAGMENT, LAYOUT_OFFSITEMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.OFFSITE_SELECT_LOCATION_FRAGMENT, LAYOUT_OFFSITESELECTLOCATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.ONBOARDING_STEP1_FRAGMENT, LAYOUT_ONBOARDINGSTEP1FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.ONBOARDING_STEP2_ACTIVITY, LAYOUT_ONBOARDINGSTEP2ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.ONBOARDING_STEP2_FRAGMENT, LAYOUT_ONBOARDINGSTEP2FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.PICKUPS_LOAD_FRAGMENT, LAYOUT_PICKUPSLOADFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.PICKUPS_SCAN_FRAGMENT, LAYOUT_PICKUPSSCANFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.PREPARE_INSTRUCTION_SUMMARY_FRAGMENT, LAYOUT_PREPAREINSTRUCTIONSUMMARYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.PREPARE_LOAD_MENU_FRAGMENT, LAYOUT_PREPARELOADMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.PREPARE_LOAD_TASK_FRAGMENT, LAYOUT_PREPARELOADTASKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.PREPARE_MENU_FRAGMENT, LAYOUT_PREPAREMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.PREPARE_OVERVIEW_LIST_FRAGMENT, LAYOUT_PREPAREOVERVIEWLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.PREPARE_OVERVIEW_LIST_HEADER, LAYOUT_PREPAREOVERVIEWLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.PREPARE_OVERVIEW_LIST_ITEM, LAYOUT_PREPAREOVERVIEWLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.PREPARE_SCAN_FRAGMENT, LAYOUT_PREPARESCANFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.PREPARE_SCAN_LIST_FRAGMENT, LAYOUT_PREPARESCANLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.PRINT_ARTICLE_FRAGMENT, LAYOUT_PRINTARTICLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.PRINT_MENU_FRAGMENT, LAYOUT_PRINTMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.PRINT_QUEUE_FRAGMENT, LAYOUT_PRINTQUEUEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.PRINT_QUEUE_LABEL_PREVIEW_FRAGMENT, LAYOUT_PRINTQUEUELABELPREVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.PRINT_QUEUE_TASKS_FRAGMENT, LAYOUT_PRINTQUEUETASKSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.PRINT_QUEUE_TASKS_ROW, LAYOUT_PRINTQUEUETASKSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.PRINT_SELECT_QUANTITIES_FRAGMENT, LAYOUT_PRINTSELECTQUANTITIESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.PRINT_SELECT_QUANTITIES_LIST_ITEM, LAYOUT_PRINTSELECTQUANTITIESLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.PRINT_SELECT_QUANTITIES_LIST_REMAINING_LABELS_HEADER_ITEM, LAYOUT_PRINTSELECTQUANTITIESLISTREMAININGLABELSHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.PRINT_SELECT_QUANTITIES_LIST_SHIPMENT_HEADER_ITEM, LAYOUT_PRINTSELECTQUANTITIESLISTSHIPMENTHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.PRINT_SELECTSUBLOCATION_FRAGMENT, LAYOUT_PRINTSELECTSUBLOCATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.PRINT_SSW_FRAGMENT, LAYOUT_PRINTSSWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.PRINT_TAG_QUANTITY_FRAGMENT, LAYOUT_PRINTTAGQUANTITYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.PRINT_TASK_DETAILS_FRAGMENT, LAYOUT_PRINTTASKDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.PROGRAM_FRAGMENT, LAYOUT_PROGRAMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.PROGRAM_MENU_FRAGMENT, LAYOUT_PROGRAMMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.PROGRAM_SCAN_BATCH_CODE_FRAGMENT, LAYOUT_PROGRAMSCANBATCHCODEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.PROGRAM_SCAN_EXPANDED_BARCODE_FRAGMENT, LAYOUT_PROGRAMSCANEXPANDEDBARCODEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.PROGRAM_SELECTSUBLOCATION_FRAGMENT, LAYOUT_PROGRAMSELECTSUBLOCATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.REFILL_MENU_FRAGMENT, LAYOUT_REFILLMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.REGISTER_FRAGMENT, LAYOUT_REGISTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.RESERVED_FOR_CUSTOMER_MENU_FRAGMENT, LAYOUT_RESERVEDFORCUSTOMERMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.RESERVED_FOR_PEAK_MENU_FRAGMENT, LAYOUT_RESERVEDFORPEAKMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.RESERVED_MENU_FRAGMENT, LAYOUT_RESERVEDMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SCAN_BARCODE_FRAGMENT, LAYOUT_SCANBARCODEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SCAN_BARCODESCANNER_FRAGMENT, LAYOUT_SCANBARCODESCANNERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SCAN_CAMERA_FRAGMENT, LAYOUT_SCANCAMERAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SCAN_FRAGMENT, LAYOUT_SCANFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SCAN_HEADER_FRAGMENT, LAYOUT_SCANHEADERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SCAN_RFID_FRAGMENT, LAYOUT_SCANRFIDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SEARCH_LIST_WRAPPER_FRAGMENT, LAYOUT_SEARCHLISTWRAPPERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SEARCH_LOAD_FRAGMENT, LAYOUT_SEARCHLOADFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SEARCH_MENU_FRAGMENT, LAYOUT_SEARCHMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SEARCH_RADAR_FRAGMENT, LAYOUT_SEARCHRADARFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SEARCH_RESULT_LIST_ITEM, LAYOUT_SEARCHRESULTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SELECT_FILTER_GROUP_FRAGMENT, LAYOUT_SELECTFILTERGROUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SELECT_FILTER_OPTION_FRAGMENT, LAYOUT_SELECTFILTEROPTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SELECT_SITE_LIST_FRAGMENT, LAYOUT_SELECTSITELISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SELECT_SITE_LIST_ITEM, LAYOUT_SELECTSITELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SETTINGS_FUNCTIONALITY_FRAGMENT, LAYOUT_SETTINGSFUNCTIONALITYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SETTINGS_LEGAL_FRAGMENT, LAYOUT_SETTINGSLEGALFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SETTINGS_LICENSES_FRAGMENT, LAYOUT_SETTINGSLICENSESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SETTINGS_READER_FRAGMENT, LAYOUT_SETTINGSREADERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SHIPMENTS_INCOMING_CHECK_FRAGMENT, LAYOUT_SHIPMENTSINCOMINGCHECKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SHIPMENTS_INCOMING_COUNT_FRAGMENT, LAYOUT_SHIPMENTSINCOMINGCOUNTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SHIPMENTS_INCOMING_EXPECTED_IN_SHIPMENT_LIST_ITEM, LAYOUT_SHIPMENTSINCOMINGEXPECTEDINSHIPMENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SHIPMENTS_INCOMING_EXPECTED_IN_SHIPMENTS_FRAGMENT, LAYOUT_SHIPMENTSINCOMINGEXPECTEDINSHIPMENTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SHIPMENTS_INCOMING_EXPECTED_IN_SHIPMENTS_LIST_FRAGMENT, LAYOUT_SHIPMENTSINCOMINGEXPECTEDINSHIPMENTSLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SHIPMENTS_INCOMING_FINISH_WIDGET_FRAGMENT, LAYOUT_SHIPMENTSINCOMINGFINISHWIDGETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SHIPMENTS_INCOMING_LOAD_COUNT_FRAGMENT, LAYOUT_SHIPMENTSINCOMINGLOADCOUNTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SHIPMENTS_INCOMING_LOAD_NOTICES_FRAGMENT, LAYOUT_SHIPMENTSINCOMINGLOADNOTICESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SHIPMENTS_INCOMING_SELECT_NOTICES_FRAGMENT, LAYOUT_SHIPMENTSINCOMINGSELECTNOTICESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SHIPMENTS_INCOMING_SELECT_NOTICES_LIST_FRAGMENT, LAYOUT_SHIPMENTSINCOMINGSELECTNOTICESLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SHIPMENTS_INCOMING_SELECT_NOTICES_LIST_HEADER, LAYOUT_SHIPMENTSINCOMINGSELECTNOTICESLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SHIPMENTS_INCOMING_SELECT_NOTICES_LIST_ITEM, LAYOUT_SHIPMENTSINCOMINGSELECTNOTICESLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SHIPMENTS_MENU_FRAGMENT, LAYOUT_SHIPMENTSMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_DESCRIPTION_FRAGMENT, LAYOUT_SHIPMENTSOUTGOINGDESCRIPTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_DESTINATION_LIST_FRAGMENT, LAYOUT_SHIPMENTSOUTGOINGDESTINATIONLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_LOAD_FRAGMENT, LAYOUT_SHIPMENTSOUTGOINGLOADFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_OVERVIEW_FRAGMENT, LAYOUT_SHIPMENTSOUTGOINGOVERVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_OVERVIEW_LIST_FRAGMENT, LAYOUT_SHIPMENTSOUTGOINGOVERVIEWLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_OVERVIEW_LIST_ITEM, LAYOUT_SHIPMENTSOUTGOINGOVERVIEWLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_PREPARED_FRAGMENT, LAYOUT_SHIPMENTSOUTGOINGPREPAREDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_SCAN_FRAGMENT, LAYOUT_SHIPMENTSOUTGOINGSCANFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_SELECT_DESTINATION_FRAGMENT, LAYOUT_SHIPMENTSOUTGOINGSELECTDESTINATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_SELECT_PARCEL_TEMPLATE_LIST_FRAGMENT, LAYOUT_SHIPMENTSOUTGOINGSELECTPARCELTEMPLATELISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_SELECT_PARCEL_TEMPLATE_LIST_ITEM, LAYOUT_SHIPMENTSOUTGOINGSELECTPARCELTEMPLATELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_SELECT_TYPE_LIST_FRAGMENT, LAYOUT_SHIPMENTSOUTGOINGSELECTTYPELISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_SELECT_TYPE_LIST_ITEM, LAYOUT_SHIPMENTSOUTGOINGSELECTTYPELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_SUMMARY_FRAGMENT, LAYOUT_SHIPMENTSOUTGOINGSUMMARYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_SUMMARY_OVERVIEW_FRAGMENT, LAYOUT_SHIPMENTSOUTGOINGSUMMARYOVERVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_VIEW_ITEMS_FRAGMENT, LAYOUT_SHIPMENTSOUTGOINGVIEWITEMSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.STATUS_FRAGMENT, LAYOUT_STATUSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SUBLOCATION_FRAGMENT, LAYOUT_SUBLOCATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SYNCHRONIZATION_DOWNLOAD_FRAGMENT, LAYOUT_SYNCHRONIZATIONDOWNLOADFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SYNCHRONIZATION_TASK_DETAILS_FRAGMENT, LAYOUT_SYNCHRONIZATIONTASKDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SYNCHRONIZATION_TASK_DETAILS_LOG_ITEM, LAYOUT_SYNCHRONIZATIONTASKDETAILSLOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SYNCHRONIZATION_TASK_DETAILS_LOG_ITEM_HEADER, LAYOUT_SYNCHRONIZATIONTASKDETAILSLOGITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SYNCHRONIZATION_TASK_DETAILS_LOG_LIST_FRAGMENT, LAYOUT_SYNCHRONIZATIONTASKDETAILSLOGLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SYNCHRONIZATION_TASK_DETAILS_OVERVIEW_FRAGMENT, LAYOUT_SYNCHRONIZATIONTASKDETAILSOVERVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SYNCHRONIZATION_TASK_DETAILS_SYNC_ERROR_LOG_ITEM, LAYOUT_SYNCHRONIZATIONTASKDETAILSSYNCERRORLOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SYNCHRONIZATION_TASK_DETAILS_SYNC_ERROR_LOG_LIST_FRAGMENT, LAYOUT_SYNCHRONIZATIONTASKDETAILSSYNCERRORLOGLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SYNCHRONIZATION_TASKS_LIST_FRAGMENT, LAYOUT_SYNCHRONIZATIONTASKSLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SYNCHRONIZATION_TASKS_LIST_ITEM, LAYOUT_SYNCHRONIZATIONTASKSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SYNCHRONIZATION_UPLOAD_FRAGMENT, LAYOUT_SYNCHRONIZATIONUPLOADFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SOLVOTRA2_CHECK_FRAGMENT, LAYOUT_SOLVOTRA2CHECKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SOLVOTRA2_CHECKDETAILS_FRAGMENT, LAYOUT_SOLVOTRA2CHECKDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SOLVOTRA2_COUNT_FRAGMENT, LAYOUT_SOLVOTRA2COUNTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SOLVOTRA2_FILTER_SUMMARY_FRAGMENT, LAYOUT_SOLVOTRA2FILTERSUMMARYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SOLVOTRA2_FILTER_SUMMARY_OVERVIEW_FRAGMENT, LAYOUT_SOLVOTRA2FILTERSUMMARYOVERVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SOLVOTRA2_FILTER_SUMMARY_OVERVIEW_ITEM, LAYOUT_SOLVOTRA2FILTERSUMMARYOVERVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SOLVOTRA2_FILTER_SUMMARY_OVERVIEW_ITEM_HEADER, LAYOUT_SOLVOTRA2FILTERSUMMARYOVERVIEWITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SOLVOTRA2_FINISH_FRAGMENT, LAYOUT_SOLVOTRA2FINISHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SOLVOTRA2_LOAD_COUNT_FRAGMENT, LAYOUT_SOLVOTRA2LOADCOUNTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SOLVOTRA2_LOAD_FILTER_FRAGMENT, LAYOUT_SOLVOTRA2LOADFILTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SOLVOTRA2_LOAD_MENU_FRAGMENT, LAYOUT_SOLVOTRA2LOADMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SOLVOTRA2_LOBBY_FRAGMENT, LAYOUT_SOLVOTRA2LOBBYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SOLVOTRA2_LOBBY_LOCATIONSLIST_FRAGMENT, LAYOUT_SOLVOTRA2LOBBYLOCATIONSLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SOLVOTRA2_LOBBY_LOCATIONSLIST_HEADER, LAYOUT_SOLVOTRA2LOBBYLOCATIONSLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SOLVOTRA2_LOBBY_LOCATIONSLIST_ROW, LAYOUT_SOLVOTRA2LOBBYLOCATIONSLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SOLVOTRA2_LOBBY_LOCATIONSLIST_ROWOFFSITE, LAYOUT_SOLVOTRA2LOBBYLOCATIONSLISTROWOFFSITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SOLVOTRA2_LOBBY_TEAMSTATUSBAR, LAYOUT_SOLVOTRA2LOBBYTEAMSTATUSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SOLVOTRA2_MENU_FRAGMENT, LAYOUT_SOLVOTRA2MENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SOLVOTRA2_RESUME_FRAGMENT, LAYOUT_SOLVOTRA2RESUMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SOLVOTRA2_WIDGET_FINISH_FRAGMENT, LAYOUT_SOLVOTRA2WIDGETFINISHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SOLVOTRA2_WIDGET_TEAMSTATUSLIST_HEADER, LAYOUT_SOLVOTRA2WIDGETTEAMSTATUSLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SOLVOTRA2_WIDGET_TEAMSTATUSLIST_ROW, LAYOUT_SOLVOTRA2WIDGETTEAMSTATUSLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.SOLVOTRA2_WIDGET_GARNOREN_FRAGMENT, LAYOUT_SOLVOTRA2WIDGETWHOISCOUNTINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.TUTORIAL_OVERVIEW_FRAGMENT, LAYOUT_TUTORIALOVERVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.TUTORIAL_OVERVIEW_ITEM, LAYOUT_TUTORIALOVERVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.TUTORIAL_OVERVIEW_LIST_FRAGMENT, LAYOUT_TUTORIALOVERVIEWLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.TUTORIAL_STEPS_ANIMATION_FRAGMENT, LAYOUT_TUTORIALSTEPSANIMATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.TUTORIAL_STEPS_FINISH_FRAGMENT, LAYOUT_TUTORIALSTEPSFINISHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.TUTORIAL_STEPS_FRAGMENT, LAYOUT_TUTORIALSTEPSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.TUTORIAL_SUMMARY_FRAGMENT, LAYOUT_TUTORIALSUMMARYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.VIEW_REFILL_LIST_ARTICLE_ITEM, LAYOUT_VIEWREFILLLISTARTICLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.VIEW_SEARCHLIST_GROUP, LAYOUT_VIEWSEARCHLISTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.VIEW_SETTING_WITH_BUTTON, LAYOUT_VIEWSETTINGWITHBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.VIEW_SETTING_WITH_TOGGLE, LAYOUT_VIEWSETTINGWITHTOGGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_ACTIVE_FILTERS_FRAGMENT, LAYOUT_WIDGETACTIVEFILTERSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_ARTICLE_BARCODES_GTINS_FRAGMENT, LAYOUT_WIDGETARTICLEBARCODESGTINSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_ARTICLE_COLORS_FRAGMENT, LAYOUT_WIDGETARTICLECOLORSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_ARTICLE_COLORS_ITEM, LAYOUT_WIDGETARTICLECOLORSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_ARTICLE_HEADER, LAYOUT_WIDGETARTICLEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_ARTICLE_INFO_FRAGMENT, LAYOUT_WIDGETARTICLEINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_ARTICLE_OPTION_LIST_FRAGMENT, LAYOUT_WIDGETARTICLEOPTIONLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_ARTICLE_OPTION_LIST_HEADER, LAYOUT_WIDGETARTICLEOPTIONLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_ARTICLE_OPTION_LIST_ROW, LAYOUT_WIDGETARTICLEOPTIONLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_ARTICLE_PASSPORT, LAYOUT_WIDGETARTICLEPASSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_ARTICLE_PRICES_FRAGMENT, LAYOUT_WIDGETARTICLEPRICESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_ARTICLE_PRICES_ITEM, LAYOUT_WIDGETARTICLEPRICESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_ARTICLE_SIZES_FRAGMENT, LAYOUT_WIDGETARTICLESIZESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_ARTICLE_SIZES_ITEM, LAYOUT_WIDGETARTICLESIZESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_BARCODE_INPUT_FRAGMENT, LAYOUT_WIDGETBARCODEINPUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_COUNTPROGRESSBAR_FRAGMENT, LAYOUT_WIDGETCOUNTPROGRESSBARFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_DIFFERENCELIST_OPTIONLIST_OVERLAY_FRAGMENT, LAYOUT_WIDGETDIFFERENCELISTOPTIONLISTOVERLAYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_DIFFERENCELISTGROUP_FRAGMENT, LAYOUT_WIDGETDIFFERENCELISTGROUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_DIFFERENCELISTGROUP_HEADER, LAYOUT_WIDGETDIFFERENCELISTGROUPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_DIFFERENCELISTGROUP_ROW, LAYOUT_WIDGETDIFFERENCELISTGROUPROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_DIFFERENCELISTOPTION_FRAGMENT, LAYOUT_WIDGETDIFFERENCELISTOPTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_DIFFERENCELISTOPTION_HEADER, LAYOUT_WIDGETDIFFERENCELISTOPTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_DIFFERENCELISTOPTION_ROW, LAYOUT_WIDGETDIFFERENCELISTOPTIONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_DIFFERENCELISTOVERS_HEADER, LAYOUT_WIDGETDIFFERENCELISTOVERSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_DIFFERENCELISTOVERS_ROW, LAYOUT_WIDGETDIFFERENCELISTOVERSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_HELPER_FRAGMENT, LAYOUT_WIDGETHELPERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_ITEM_COUNT_FRAGMENT, LAYOUT_WIDGETITEMCOUNTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_JUSTCOUNTEDLIST_FRAGMENT, LAYOUT_WIDGETJUSTCOUNTEDLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_JUSTCOUNTEDLIST_HEADER, LAYOUT_WIDGETJUSTCOUNTEDLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_JUSTCOUNTEDLIST_ROW, LAYOUT_WIDGETJUSTCOUNTEDLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_LOADINGSCREEN_FRAGMENT, LAYOUT_WIDGETLOADINGSCREENFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_PREPARE_FOR_ARTICLE, LAYOUT_WIDGETPREPAREFORARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_PREPARE_LISTITEM_HEADER, LAYOUT_WIDGETPREPARELISTITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_PREPARE_LISTITEM_ROW, LAYOUT_WIDGETPREPARELISTITEMROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_PRINT_PROGRESS_FRAGMENT, LAYOUT_WIDGETPRINTPROGRESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_PRINTER_STATUS_FRAGMENT, LAYOUT_WIDGETPRINTERSTATUSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_READER_ICON_FRAGMENT, LAYOUT_WIDGETREADERICONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_READER_STATUS_BAR_FRAGMENT, LAYOUT_WIDGETREADERSTATUSBARFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_SCANLIST_BARCODE_SCANNER_HINT_ROW, LAYOUT_WIDGETSCANLISTBARCODESCANNERHINTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_SCANLIST_SCAN_ITEMS_LIST_FRAGMENT, LAYOUT_WIDGETSCANLISTSCANITEMSLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_SCANLIST_SCANNED_ITEM_ROW, LAYOUT_WIDGETSCANLISTSCANNEDITEMROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_SELECT_SUB_LOCATION_FRAGMENT, LAYOUT_WIDGETSELECTSUBLOCATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_SELECT_SUB_LOCATION_LIST_ITEM, LAYOUT_WIDGETSELECTSUBLOCATIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_SELECTFILTER_GROUP_FRAGMENT, LAYOUT_WIDGETSELECTFILTERGROUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_SELECTFILTER_GROUP_ROW, LAYOUT_WIDGETSELECTFILTERGROUPROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_SELECTFILTER_OPTION_FRAGMENT, LAYOUT_WIDGETSELECTFILTEROPTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_SELECTFILTER_OPTION_ROW, LAYOUT_WIDGETSELECTFILTEROPTIONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.ResourceIdsBlockOne.WIDGET_TAG_INFORMATION_FRAGMENT, LAYOUT_WIDGETTAGINFORMATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_results, LAYOUT_ACTIVITYSEARCHRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_scan_fragment, LAYOUT_SEARCHSCANFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_availability_other_colors, LAYOUT_ACTIVITYAVAILABILITYOTHERCOLORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discover_select_filter_group_fragment, LAYOUT_DISCOVERSELECTFILTERGROUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discover_select_filter_option_fragment, LAYOUT_DISCOVERSELECTFILTEROPTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_availability_other_sizes, LAYOUT_FRAGMENTAVAILABILITYOTHERSIZES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_print_queue, LAYOUT_FRAGMENTPRINTQUEUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_print_station_queue, LAYOUT_FRAGMENTPRINTSTATIONQUEUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_filter_button, LAYOUT_FRAGMENTSELECTFILTERBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_status_change_bar, LAYOUT_FRAGMENTSTATUSCHANGEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_print_queue, LAYOUT_ITEMPRINTQUEUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_print_queue_section, LAYOUT_ITEMPRINTQUEUESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search2_load_fragment, LAYOUT_SEARCH2LOADFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search2_menu_fragment, LAYOUT_SEARCH2MENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search2_radar_fragment, LAYOUT_SEARCH2RADARFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.solvotra2_select_filter_group_fragment, LAYOUT_SOLVOTRA2SELECTFILTERGROUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.solvotra2_select_filter_option_fragment, LAYOUT_SOLVOTRA2SELECTFILTEROPTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_refill_filter_list_group, LAYOUT_VIEWREFILLFILTERLISTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_refill_filter_list_item_divider, LAYOUT_VIEWREFILLFILTERLISTITEMDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_location_bar_fragment, LAYOUT_WIDGETLOCATIONBARFRAGMENT);
  }

  /**
   * Lists the mappers this module depends on: the androidx base adapters and the
   * com.galneto.retail.dravavex.view mapper. Every call builds a new list and new mapper instances.
   */
  @Override
  public List<DataBinderMapper> getDataBinders() {
    // A capacity of 2 matches the two adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galneto.retail.dravavex.view.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the binding for a view inflated from one of this module's layouts, or null when
   * layoutId is not one of them. Null is not an error: it leaves that id to another mapper. A
   * known id whose root view has a missing or wrong tag throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A result of 0 means layoutId was never put into the lookup, since every real index is at
    // least 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is checked once, before the switch, so every known layout fails the same way when
      // its root view carries no tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one exact, case-sensitive string, which is also the key
      // sKeys uses for the same layout. The _0 suffix is part of that string, so a tag with any
      // other suffix throws. The null check above means equals is never reached with a null tag.
      switch(localizedLayoutId) {
        // Index 1, reached when layoutId is ACTIVITY_ARTICLE_IMAGE. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_ACTIVITYARTICLEIMAGE: {
          if ("layout/activity_article_image_0".equals(tag)) {
            return bindingOf("app.databinding.ActivityArticleImageBinding", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_article_image is invalid. Received: " + tag);
        }
        // Index 2, reached when layoutId is ACTIVITY_AVAILABILITY_MAP. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_ACTIVITYAVAILABILITYMAP: {
          if ("layout/activity_availability_map_0".equals(tag)) {
            // This layout is bound by SearchBinding2 and not by a class named after the layout.
            // Renaming either the layout or the class means updating this case by hand.
            return new SearchBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_availability_map is invalid. Received: " + tag);
        }
        // Index 3, reached when layoutId is ACTIVITY_AVAILABILITY_SIZE. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_ACTIVITYAVAILABILITYSIZE: {
          if ("layout/activity_availability_size_0".equals(tag)) {
            return new ActivityAvailabilitySizeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_availability_size is invalid. Received: " + tag);
        }
        // Index 4, reached when layoutId is ACTIVITY_SETTINGS. Only the tag sKeys stores for that
        // id binds; any other tag throws.
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        // Index 5, reached when layoutId is ACTIVITY_SETTINGS_PRINTER. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_ACTIVITYSETTINGSPRINTER: {
          if ("layout/activity_settings_printer_0".equals(tag)) {
            return new ActivitySettingsPrinterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_printer is invalid. Received: " + tag);
        }
        // Index 6, reached when layoutId is APP_DIAGNOSTICS_ARTICLE_REPOSITORY_FRAGMENT. Only the
        // tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_APPDIAGNOSTICSARTICLEREPOSITORYFRAGMENT: {
          if ("layout/app_diagnostics_article_repository_fragment_0".equals(tag)) {
            return new AppDiagnosticsArticleRepositoryFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for app_diagnostics_article_repository_fragment is invalid. Received: " + tag);
        }
        // Index 7, reached when layoutId is APP_DIAGNOSTICS_CRASH_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_APPDIAGNOSTICSCRASHFRAGMENT: {
          if ("layout/app_diagnostics_crash_fragment_0".equals(tag)) {
            return new AppDiagnosticsCrashFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for app_diagnostics_crash_fragment is invalid. Received: " + tag);
        }
        // Index 8, reached when layoutId is APP_DIAGNOSTICS_DATABASE_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_APPDIAGNOSTICSDATABASEFRAGMENT: {
          if ("layout/app_diagnostics_database_fragment_0".equals(tag)) {
            return new AppDiagnosticsDatabaseFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for app_diagnostics_database_fragment is invalid. Received: " + tag);
        }
        // Index 9, reached when layoutId is APP_DIAGNOSTICS_DEVICE_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_APPDIAGNOSTICSDEVICEFRAGMENT: {
          if ("layout/app_diagnostics_device_fragment_0".equals(tag)) {
            return new AppDiagnosticsDeviceFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for app_diagnostics_device_fragment is invalid. Received: " + tag);
        }
        // Index 10, reached when layoutId is APP_DIAGNOSTICS_DISKSPACE_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_APPDIAGNOSTICSDISKSPACEFRAGMENT: {
          if ("layout/app_diagnostics_diskspace_fragment_0".equals(tag)) {
            return new AppDiagnosticsDiskspaceFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for app_diagnostics_diskspace_fragment is invalid. Received: " + tag);
        }
        // Index 11, reached when layoutId is APP_DIAGNOSTICS_SETTINGS_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_APPDIAGNOSTICSSETTINGSFRAGMENT: {
          if ("layout/app_diagnostics_settings_fragment_0".equals(tag)) {
            return new AppDiagnosticsSettingsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for app_diagnostics_settings_fragment is invalid. Received: " + tag);
        }
        // Index 12, reached when layoutId is APP_DIAGNOSTICS_SETTINGS_LIST_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_APPDIAGNOSTICSSETTINGSLISTFRAGMENT: {
          if ("layout/app_diagnostics_settings_list_fragment_0".equals(tag)) {
            return new AppDiagnosticsSettingsListFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for app_diagnostics_settings_list_fragment is invalid. Received: " + tag);
        }
        // Index 13, reached when layoutId is APP_DIAGNOSTICS_SETTINGS_LIST_HEADER_ITEM. Only the
        // tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_APPDIAGNOSTICSSETTINGSLISTHEADERITEM: {
          if ("layout/app_diagnostics_settings_list_header_item_0".equals(tag)) {
            return new AppDiagnosticsSettingsListHeaderItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for app_diagnostics_settings_list_header_item is invalid. Received: " + tag);
        }
        // Index 14, reached when layoutId is APP_DIAGNOSTICS_SETTINGS_LIST_ITEM. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_APPDIAGNOSTICSSETTINGSLISTITEM: {
          if ("layout/app_diagnostics_settings_list_item_0".equals(tag)) {
            return new AppDiagnosticsSettingsListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for app_diagnostics_settings_list_item is invalid. Received: " + tag);
        }
        // Index 15, reached when layoutId is ARTICLE_LOOKUP_MANUAL_BARCODE_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_ARTICLELOOKUPMANUALBARCODEFRAGMENT: {
          if ("layout/article_lookup_manual_barcode_fragment_0".equals(tag)) {
            return new ArticleLookupManualBarcodeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for article_lookup_manual_barcode_fragment is invalid. Received: " + tag);
        }
        // Index 16, reached when layoutId is AVAILABILITY_ARTICLE_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_AVAILABILITYARTICLEFRAGMENT: {
          if ("layout/availability_article_fragment_0".equals(tag)) {
            // This layout is bound by ComposeScrollBinding2, the binding AvailabilityArticleFragment
            // inflates, and not by a class named after the layout.
            return new ComposeScrollBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for availability_article_fragment is invalid. Received: " + tag);
        }
        // Index 17, reached when layoutId is AVAILABILITY_MENU_FRAGMENT. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_AVAILABILITYMENUFRAGMENT: {
          if ("layout/availability_menu_fragment_0".equals(tag)) {
            return new AvailabilityMenuFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for availability_menu_fragment is invalid. Received: " + tag);
        }
        // Index 18, reached when layoutId is BACKGROUND_FRAGMENT. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_BACKGROUNDFRAGMENT: {
          if ("layout/background_fragment_0".equals(tag)) {
            return new BackgroundFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for background_fragment is invalid. Received: " + tag);
        }
        // Index 19, reached when layoutId is CHANGESTATUS_SCAN_FRAGMENT. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_CHANGESTATUSSCANFRAGMENT: {
          if ("layout/changestatus_scan_fragment_0".equals(tag)) {
            return bindingOf("app.databinding.ChangestatusScanFragmentBinding", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for changestatus_scan_fragment is invalid. Received: " + tag);
        }
        // Index 20, reached when layoutId is COLLECT_CAMERA_FRAGMENT. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_COLLECTCAMERAFRAGMENT: {
          if ("layout/collect_camera_fragment_0".equals(tag)) {
            return bindingOf("app.databinding.CollectCameraFragmentBinding", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for collect_camera_fragment is invalid. Received: " + tag);
        }
        // Index 21, reached when layoutId is COLLECT_HEADER_BUTTONS_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_COLLECTHEADERBUTTONSFRAGMENT: {
          if ("layout/collect_header_buttons_fragment_0".equals(tag)) {
            return new CollectHeaderButtonsFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for collect_header_buttons_fragment is invalid. Received: " + tag);
        }
        // Index 22, reached when layoutId is DESTROY_KILL_LABEL_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_DESTROYKILLLABELFRAGMENT: {
          if ("layout/destroy_kill_label_fragment_0".equals(tag)) {
            return new DestroyKillLabelFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for destroy_kill_label_fragment is invalid. Received: " + tag);
        }
        // Index 23, reached when layoutId is DESTROY_TARGET_LABEL_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_DESTROYTARGETLABELFRAGMENT: {
          if ("layout/destroy_target_label_fragment_0".equals(tag)) {
            return new DestroyTargetLabelFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for destroy_target_label_fragment is invalid. Received: " + tag);
        }
        // Index 24, reached when layoutId is DISCOVER_SUGGESTIONS_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_DISCOVERSUGGESTIONSFRAGMENT: {
          if ("layout/discover_suggestions_fragment_0".equals(tag)) {
            return new DiscoverSuggestionsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for discover_suggestions_fragment is invalid. Received: " + tag);
        }
        // Index 25, reached when layoutId is DISCOVER_SUGGESTIONS_HEADER. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_DISCOVERSUGGESTIONSHEADER: {
          if ("layout/discover_suggestions_header_0".equals(tag)) {
            return new DiscoverSuggestionsHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for discover_suggestions_header is invalid. Received: " + tag);
        }
        // Index 26, reached when layoutId is DISCOVER_SUGGESTIONS_ROW. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_DISCOVERSUGGESTIONSROW: {
          if ("layout/discover_suggestions_row_0".equals(tag)) {
            return new DiscoverSuggestionsRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for discover_suggestions_row is invalid. Received: " + tag);
        }
        // Index 27, reached when layoutId is DISPLAYS_COMPLIANCE_PUT_ON_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_DISPLAYSCOMPLIANCEPUTONFRAGMENT: {
          if ("layout/displays_compliance_put_on_fragment_0".equals(tag)) {
            return new DisplaysCompliancePutOnFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for displays_compliance_put_on_fragment is invalid. Received: " + tag);
        }
        // Index 28, reached when layoutId is DISPLAYS_COMPLIANCE_TAKE_OFF_DETAILS_FRAGMENT. Only
        // the tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_DISPLAYSCOMPLIANCETAKEOFFDETAILSFRAGMENT: {
          if ("layout/displays_compliance_take_off_details_fragment_0".equals(tag)) {
            return new DisplaysComplianceTakeOffDetailsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for displays_compliance_take_off_details_fragment is invalid. Received: " + tag);
        }
        // Index 29, reached when layoutId is DISPLAYS_COMPLIANCE_TAKE_OFF_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_DISPLAYSCOMPLIANCETAKEOFFFRAGMENT: {
          if ("layout/displays_compliance_take_off_fragment_0".equals(tag)) {
            return new DisplaysComplianceTakeOffFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for displays_compliance_take_off_fragment is invalid. Received: " + tag);
        }
        // Index 30, reached when layoutId is DISPLAYS_MENU_FRAGMENT. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_DISPLAYSMENUFRAGMENT: {
          if ("layout/displays_menu_fragment_0".equals(tag)) {
            return bindingOf("com.galneto.retail.dravavex.databinding.DisplaysMenuFragmentBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for displays_menu_fragment is invalid. Received: " + tag);
        }
        // Index 31, reached when layoutId is FRAGMENT_ARTICLE_IMAGE, which is separate from
        // ACTIVITY_ARTICLE_IMAGE at index 1. Only its own tag binds; any other tag throws.
        case  LAYOUT_FRAGMENTARTICLEIMAGE: {
          if ("layout/fragment_article_image_0".equals(tag)) {
            return new FragmentArticleImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_article_image is invalid. Received: " + tag);
        }
        // Index 32, reached when layoutId is FRAGMENT_AVAILABILITY_ARTICLE_DETAILS. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_FRAGMENTAVAILABILITYARTICLEDETAILS: {
          if ("layout/fragment_availability_article_details_0".equals(tag)) {
            return new FragmentAvailabilityArticleDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_availability_article_details is invalid. Received: " + tag);
        }
        // Index 33, reached when layoutId is FRAGMENT_AVAILABILITY_OTHER_STORES_INTERACTIVE. Only
        // the tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_FRAGMENTAVAILABILITYOTHERSTORESINTERACTIVE: {
          if ("layout/fragment_availability_other_stores_interactive_0".equals(tag)) {
            return new FragmentAvailabilityOtherStoresInteractiveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_availability_other_stores_interactive is invalid. Received: " + tag);
        }
        // Index 34, reached when layoutId is FRAGMENT_AVAILABILITY_OTHER_STORES_STATIC. Only the
        // tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_FRAGMENTAVAILABILITYOTHERSTORESSTATIC: {
          if ("layout/fragment_availability_other_stores_static_0".equals(tag)) {
            return new FragmentAvailabilityOtherStoresStaticBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_availability_other_stores_static is invalid. Received: " + tag);
        }
        // Index 35, reached when layoutId is FRAGMENT_AVAILABILITY_THIS_STORE. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_FRAGMENTAVAILABILITYTHISSTORE: {
          if ("layout/fragment_availability_this_store_0".equals(tag)) {
            return new FragmentAvailabilityThisStoreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_availability_this_store is invalid. Received: " + tag);
        }
        // Index 36, reached when layoutId is FRAGMENT_CONNECTIVITY_STATUS. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_FRAGMENTCONNECTIVITYSTATUS: {
          if ("layout/fragment_connectivity_status_0".equals(tag)) {
            return new FragmentConnectivityStatusBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connectivity_status is invalid. Received: " + tag);
        }
        // Index 37, reached when layoutId is FRAGMENT_FROM_LOCATION_TO_LOCATION. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_FRAGMENTFROMLOCATIONTOLOCATION: {
          if ("layout/fragment_from_location_to_location_0".equals(tag)) {
            return new FragmentFromLocationToLocationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_from_location_to_location is invalid. Received: " + tag);
        }
        // Index 38, reached when layoutId is FRAGMENT_PRINT_STATION_CURRENT_LABEL. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_FRAGMENTPRINTSTATIONCURRENTLABEL: {
          if ("layout/fragment_print_station_current_label_0".equals(tag)) {
            return new FragmentPrintStationCurrentLabelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_print_station_current_label is invalid. Received: " + tag);
        }
        // Index 39, reached when layoutId is FRAGMENT_PRINT_STATION_LABEL_AMOUNT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_FRAGMENTPRINTSTATIONLABELAMOUNT: {
          if ("layout/fragment_print_station_label_amount_0".equals(tag)) {
            return new FragmentPrintStationLabelAmountBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_print_station_label_amount is invalid. Received: " + tag);
        }
        // Index 40, reached when layoutId is FRAGMENT_PRINT_STATION_STATUS. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_FRAGMENTPRINTSTATIONSTATUS: {
          if ("layout/fragment_print_station_status_0".equals(tag)) {
            return new FragmentPrintStationStatusBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_print_station_status is invalid. Received: " + tag);
        }
        // Index 41, reached when layoutId is FRAGMENT_PRINTER_CONNECTED_STATUS. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_FRAGMENTPRINTERCONNECTEDSTATUS: {
          if ("layout/fragment_printer_connected_status_0".equals(tag)) {
            return new FragmentPrinterConnectedStatusBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_printer_connected_status is invalid. Received: " + tag);
        }
        // Index 42, reached when layoutId is FRAGMENT_PRINTER_WIFI_STATUS. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_FRAGMENTPRINTERWIFISTATUS: {
          if ("layout/fragment_printer_wifi_status_0".equals(tag)) {
            return new FragmentPrinterWifiStatusBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_printer_wifi_status is invalid. Received: " + tag);
        }
        // Index 43, reached when layoutId is FRAGMENT_PUT_ON_SUGGESTION_WITH_TAKE_OFFS. Only the
        // tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_FRAGMENTPUTONSUGGESTIONWITHTAKEOFFS: {
          if ("layout/fragment_put_on_suggestion_with_take_offs_0".equals(tag)) {
            return new FragmentPutOnSuggestionWithTakeOffsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_put_on_suggestion_with_take_offs is invalid. Received: " + tag);
        }
        // Index 44, reached when layoutId is FRAGMENT_READER_STATUS_ICON_WIDGET. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_FRAGMENTREADERSTATUSICONWIDGET: {
          if ("layout/fragment_reader_status_icon_widget_0".equals(tag)) {
            return bindingOf("com.galneto.retail.dravavex.databinding.FragmentReaderStatusIconWidgetBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reader_status_icon_widget is invalid. Received: " + tag);
        }
        // Index 45, reached when layoutId is FRAGMENT_RFID_PRINTER_SELECTION. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_FRAGMENTRFIDPRINTERSELECTION: {
          if ("layout/fragment_rfid_printer_selection_0".equals(tag)) {
            return new FragmentRfidPrinterSelectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rfid_printer_selection is invalid. Received: " + tag);
        }
        // Index 46, reached when layoutId is FRAGMENT_SANITYCHECKS. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_FRAGMENTSANITYCHECKS: {
          if ("layout/fragment_sanitychecks_0".equals(tag)) {
            return new FragmentSanitychecksBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sanitychecks is invalid. Received: " + tag);
        }
        // Index 47, reached when layoutId is FRAGMENT_SELECTED_LOCATION. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_FRAGMENTSELECTEDLOCATION: {
          if ("layout/fragment_selected_location_0".equals(tag)) {
            return new FragmentSelectedLocationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_selected_location is invalid. Received: " + tag);
        }
        // Index 48, reached when layoutId is FRAGMENT_STATUS_ARTICLES. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_FRAGMENTSTATUSARTICLES: {
          if ("layout/fragment_status_articles_0".equals(tag)) {
            return new FragmentStatusArticlesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_status_articles is invalid. Received: " + tag);
        }
        // Index 49, reached when layoutId is FRAGMENT_STATUS_CONNECTION. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_FRAGMENTSTATUSCONNECTION: {
          if ("layout/fragment_status_connection_0".equals(tag)) {
            return new FragmentStatusConnectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_status_connection is invalid. Received: " + tag);
        }
        // Index 50, reached when layoutId is FRAGMENT_STATUS_RFIDPRINTER. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_FRAGMENTSTATUSRFIDPRINTER: {
          if ("layout/fragment_status_rfidprinter_0".equals(tag)) {
            return new RfidPrinterStatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_status_rfidprinter is invalid. Received: " + tag);
        }
        // Index 51, reached when layoutId is FRAGMENT_STATUS_RFIDREADER. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_FRAGMENTSTATUSRFIDREADER: {
          if ("layout/fragment_status_rfidreader_0".equals(tag)) {
            return new FragmentStatusRfidreaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_status_rfidreader is invalid. Received: " + tag);
        }
        // Index 52, reached when layoutId is IDENTIFY_ASSIGN_STATUS_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_IDENTIFYASSIGNSTATUSFRAGMENT: {
          if ("layout/identify_assign_status_fragment_0".equals(tag)) {
            return new IdentifyAssignStatusFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for identify_assign_status_fragment is invalid. Received: " + tag);
        }
        // Index 53, reached when layoutId is IDENTIFY_ASSIGNABLE_STATUSES_ITEM. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_IDENTIFYASSIGNABLESTATUSESITEM: {
          if ("layout/identify_assignable_statuses_item_0".equals(tag)) {
            return new app.databinding.DispositionItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for identify_assignable_statuses_item is invalid. Received: " + tag);
        }
        // Index 54, reached when layoutId is IDENTIFY_CURRENT_DISPOSITION_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_IDENTIFYCURRENTDISPOSITIONFRAGMENT: {
          if ("layout/identify_current_disposition_fragment_0".equals(tag)) {
            return new IdentifyCurrentDispositionFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for identify_current_disposition_fragment is invalid. Received: " + tag);
        }
        // Index 55, reached when layoutId is IDENTIFY_CURRENT_STATUS_BAR_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_IDENTIFYCURRENTSTATUSBARFRAGMENT: {
          if ("layout/identify_current_status_bar_fragment_0".equals(tag)) {
            return new IdentifyCurrentStatusBarFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for identify_current_status_bar_fragment is invalid. Received: " + tag);
        }
        // Index 56, reached when layoutId is IDENTIFY_CURRENT_STATUS_DETAILS_FRAGMENT. Only the
        // tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_IDENTIFYCURRENTSTATUSDETAILSFRAGMENT: {
          if ("layout/identify_current_status_details_fragment_0".equals(tag)) {
            return new IdentifyCurrentStatusDetailsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for identify_current_status_details_fragment is invalid. Received: " + tag);
        }
        // Index 57, reached when layoutId is IDENTIFY_DATA_MATRIX_CHECK_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_IDENTIFYDATAMATRIXCHECKFRAGMENT: {
          if ("layout/identify_data_matrix_check_fragment_0".equals(tag)) {
            return new IdentifyDataMatrixCheckFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for identify_data_matrix_check_fragment is invalid. Received: " + tag);
        }
        // Index 58, reached when layoutId is IDENTIFY_FRAGMENT. Only the tag sKeys stores for that
        // id binds; any other tag throws.
        case  LAYOUT_IDENTIFYFRAGMENT: {
          if ("layout/identify_fragment_0".equals(tag)) {
            return new IdentifyFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for identify_fragment is invalid. Received: " + tag);
        }
        // Index 59, reached when layoutId is IDENTIFY_SHOW_BARCODE_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_IDENTIFYSHOWBARCODEFRAGMENT: {
          if ("layout/identify_show_barcode_fragment_0".equals(tag)) {
            return new IdentifyShowBarcodeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for identify_show_barcode_fragment is invalid. Received: " + tag);
        }
        // Index 60, reached when layoutId is ITEM_AVAILABILITY_STORE. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_ITEMAVAILABILITYSTORE: {
          if ("layout/item_availability_store_0".equals(tag)) {
            return new ItemAvailabilityStoreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_availability_store is invalid. Received: " + tag);
        }
        // Index 61, reached when layoutId is ITEM_BLUETOOTH_DEVICE. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_ITEMBLUETOOTHDEVICE: {
          if ("layout/item_bluetooth_device_0".equals(tag)) {
            return new ItemBluetoothDeviceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_bluetooth_device is invalid. Received: " + tag);
        }
        // Index 62, reached when layoutId is ITEM_DESTINATION_LIST. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_ITEMDESTINATIONLIST: {
          if ("layout/item_destination_list_0".equals(tag)) {
            return new ItemDestinationListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_destination_list is invalid. Received: " + tag);
        }
        // Index 63, reached when layoutId is ITEM_DIAGNOSTICS_DATABASE_DETAILS. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_ITEMDIAGNOSTICSDATABASEDETAILS: {
          if ("layout/item_diagnostics_database_details_0".equals(tag)) {
            return new ItemDiagnosticsDatabaseDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_diagnostics_database_details is invalid. Received: " + tag);
        }
        // Index 64, reached when layoutId is ITEM_MESSAGE_BAR_ROW. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_ITEMMESSAGEBARROW: {
          if ("layout/item_message_bar_row_0".equals(tag)) {
            return new IconLabelItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_message_bar_row is invalid. Received: " + tag);
        }
        // Index 65, reached when layoutId is ITEM_PRINTER. Only the tag sKeys stores for that id
        // binds; any other tag throws.
        case  LAYOUT_ITEMPRINTER: {
          if ("layout/item_printer_0".equals(tag)) {
            return new ItemPrinterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_printer is invalid. Received: " + tag);
        }
        // Index 66, reached when layoutId is ITEM_PUT_ON_HEADER. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_ITEMPUTONHEADER: {
          if ("layout/item_put_on_header_0".equals(tag)) {
            return new ItemPutOnHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_put_on_header is invalid. Received: " + tag);
        }
        // Index 67, reached when layoutId is ITEM_PUT_ON_SUGGESTION. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_ITEMPUTONSUGGESTION: {
          if ("layout/item_put_on_suggestion_0".equals(tag)) {
            return new ItemPutOnSuggestionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_put_on_suggestion is invalid. Received: " + tag);
        }
        // Index 68, reached when layoutId is ITEM_PUT_ON_SUGGESTION_WITH_TAKE_OFFS. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_ITEMPUTONSUGGESTIONWITHTAKEOFFS: {
          if ("layout/item_put_on_suggestion_with_take_offs_0".equals(tag)) {
            return new ItemPutOnSuggestionWithTakeOffsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_put_on_suggestion_with_take_offs is invalid. Received: " + tag);
        }
        // Index 69, reached when layoutId is ITEM_SCAN_PREPARE_ARTICLE. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_ITEMSCANPREPAREARTICLE: {
          if ("layout/item_scan_prepare_article_0".equals(tag)) {
            return new ItemScanPrepareArticleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_scan_prepare_article is invalid. Received: " + tag);
        }
        // Index 70, reached when layoutId is ITEM_TAKE_OFF_SUGGESTION. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_ITEMTAKEOFFSUGGESTION: {
          if ("layout/item_take_off_suggestion_0".equals(tag)) {
            return new ItemTakeOffSuggestionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_take_off_suggestion is invalid. Received: " + tag);
        }
        // Index 71, reached when layoutId is MAIN_MENU_FRAGMENT. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_MAINMENUFRAGMENT: {
          if ("layout/main_menu_fragment_0".equals(tag)) {
            return new MainMenuFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_menu_fragment is invalid. Received: " + tag);
        }
        // Index 72, reached when layoutId is MOVE_LOAD_FRAGMENT. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_MOVELOADFRAGMENT: {
          if ("layout/move_load_fragment_0".equals(tag)) {
            return bindingOf("com.galneto.retail.dravavex.databinding.MoveLoadFragmentBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for move_load_fragment is invalid. Received: " + tag);
        }
        // Index 73, reached when layoutId is MOVE_SCAN_FRAGMENT. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_MOVESCANFRAGMENT: {
          if ("layout/move_scan_fragment_0".equals(tag)) {
            return bindingOf("com.galneto.retail.dravavex.databinding.MoveScanFragmentBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for move_scan_fragment is invalid. Received: " + tag);
        }
        // Index 74, reached when layoutId is OFFSITE_CHECK_FRAGMENT. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_OFFSITECHECKFRAGMENT: {
          if ("layout/offsite_check_fragment_0".equals(tag)) {
            return new OffsiteCheckFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for offsite_check_fragment is invalid. Received: " + tag);
        }
        // Index 75, reached when layoutId is OFFSITE_COUNT_FRAGMENT. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_OFFSITECOUNTFRAGMENT: {
          if ("layout/offsite_count_fragment_0".equals(tag)) {
            return new OffsiteCountFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for offsite_count_fragment is invalid. Received: " + tag);
        }
        // Index 76, reached when layoutId is OFFSITE_LOAD_FRAGMENT. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_OFFSITELOADFRAGMENT: {
          if ("layout/offsite_load_fragment_0".equals(tag)) {
            return new OffsiteLoadFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for offsite_load_fragment is invalid. Received: " + tag);
        }
        // Index 77, reached when layoutId is OFFSITE_MENU_FRAGMENT. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_OFFSITEMENUFRAGMENT: {
          if ("layout/offsite_menu_fragment_0".equals(tag)) {
            return new OffsiteMenuFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for offsite_menu_fragment is invalid. Received: " + tag);
        }
        // Index 78, reached when layoutId is OFFSITE_SELECT_LOCATION_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_OFFSITESELECTLOCATIONFRAGMENT: {
          if ("layout/offsite_select_location_fragment_0".equals(tag)) {
            return new OffsiteSelectLocationFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for offsite_select_location_fragment is invalid. Received: " + tag);
        }
        // Index 79, reached when layoutId is ONBOARDING_STEP1_FRAGMENT. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_ONBOARDINGSTEP1FRAGMENT: {
          if ("layout/onboarding_step1_fragment_0".equals(tag)) {
            return new OnboardingStep1FragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_step1_fragment is invalid. Received: " + tag);
        }
        // Index 80, reached when layoutId is ONBOARDING_STEP2_ACTIVITY. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_ONBOARDINGSTEP2ACTIVITY: {
          if ("layout/onboarding_step2_activity_0".equals(tag)) {
            return new OnboardingStep2ActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_step2_activity is invalid. Received: " + tag);
        }
        // Index 81, reached when layoutId is ONBOARDING_STEP2_FRAGMENT. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_ONBOARDINGSTEP2FRAGMENT: {
          if ("layout/onboarding_step2_fragment_0".equals(tag)) {
            return new OnboardingStep2FragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_step2_fragment is invalid. Received: " + tag);
        }
        // Index 82, reached when layoutId is PICKUPS_LOAD_FRAGMENT. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_PICKUPSLOADFRAGMENT: {
          if ("layout/pickups_load_fragment_0".equals(tag)) {
            return bindingOf("com.galneto.retail.dravavex.databinding.PickupsLoadFragmentBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pickups_load_fragment is invalid. Received: " + tag);
        }
        // Index 83, reached when layoutId is PICKUPS_SCAN_FRAGMENT. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_PICKUPSSCANFRAGMENT: {
          if ("layout/pickups_scan_fragment_0".equals(tag)) {
            return new PickupsScanFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pickups_scan_fragment is invalid. Received: " + tag);
        }
        // Index 84, reached when layoutId is PREPARE_INSTRUCTION_SUMMARY_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_PREPAREINSTRUCTIONSUMMARYFRAGMENT: {
          if ("layout/prepare_instruction_summary_fragment_0".equals(tag)) {
            return new PrepareInstructionSummaryFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for prepare_instruction_summary_fragment is invalid. Received: " + tag);
        }
        // Index 85, reached when layoutId is PREPARE_LOAD_MENU_FRAGMENT. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_PREPARELOADMENUFRAGMENT: {
          if ("layout/prepare_load_menu_fragment_0".equals(tag)) {
            return new PrepareLoadMenuFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for prepare_load_menu_fragment is invalid. Received: " + tag);
        }
        // Index 86, reached when layoutId is PREPARE_LOAD_TASK_FRAGMENT. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_PREPARELOADTASKFRAGMENT: {
          if ("layout/prepare_load_task_fragment_0".equals(tag)) {
            return new PrepareLoadTaskFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for prepare_load_task_fragment is invalid. Received: " + tag);
        }
        // Index 87, reached when layoutId is PREPARE_MENU_FRAGMENT. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_PREPAREMENUFRAGMENT: {
          if ("layout/prepare_menu_fragment_0".equals(tag)) {
            return new PrepareMenuFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for prepare_menu_fragment is invalid. Received: " + tag);
        }
        // Index 88, reached when layoutId is PREPARE_OVERVIEW_LIST_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_PREPAREOVERVIEWLISTFRAGMENT: {
          if ("layout/prepare_overview_list_fragment_0".equals(tag)) {
            return new PrepareOverviewListFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for prepare_overview_list_fragment is invalid. Received: " + tag);
        }
        // Index 89, reached when layoutId is PREPARE_OVERVIEW_LIST_HEADER. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_PREPAREOVERVIEWLISTHEADER: {
          if ("layout/prepare_overview_list_header_0".equals(tag)) {
            return new PrepareOverviewListHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for prepare_overview_list_header is invalid. Received: " + tag);
        }
        // Index 90, reached when layoutId is PREPARE_OVERVIEW_LIST_ITEM. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_PREPAREOVERVIEWLISTITEM: {
          if ("layout/prepare_overview_list_item_0".equals(tag)) {
            return new PrepareOverviewListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for prepare_overview_list_item is invalid. Received: " + tag);
        }
        // Index 91, reached when layoutId is PREPARE_SCAN_FRAGMENT. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_PREPARESCANFRAGMENT: {
          if ("layout/prepare_scan_fragment_0".equals(tag)) {
            return new PrepareScanFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for prepare_scan_fragment is invalid. Received: " + tag);
        }
        // Index 92, reached when layoutId is PREPARE_SCAN_LIST_FRAGMENT. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_PREPARESCANLISTFRAGMENT: {
          if ("layout/prepare_scan_list_fragment_0".equals(tag)) {
            return new PrepareScanListFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for prepare_scan_list_fragment is invalid. Received: " + tag);
        }
        // Index 93, reached when layoutId is PRINT_ARTICLE_FRAGMENT. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_PRINTARTICLEFRAGMENT: {
          if ("layout/print_article_fragment_0".equals(tag)) {
            return new PrintArticleFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for print_article_fragment is invalid. Received: " + tag);
        }
        // Index 94, reached when layoutId is PRINT_MENU_FRAGMENT. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_PRINTMENUFRAGMENT: {
          if ("layout/print_menu_fragment_0".equals(tag)) {
            return new PrintMenuFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for print_menu_fragment is invalid. Received: " + tag);
        }
        // Index 95, reached when layoutId is PRINT_QUEUE_FRAGMENT. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_PRINTQUEUEFRAGMENT: {
          if ("layout/print_queue_fragment_0".equals(tag)) {
            return new PrintQueueFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for print_queue_fragment is invalid. Received: " + tag);
        }
        // Index 96, reached when layoutId is PRINT_QUEUE_LABEL_PREVIEW_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_PRINTQUEUELABELPREVIEWFRAGMENT: {
          if ("layout/print_queue_label_preview_fragment_0".equals(tag)) {
            return bindingOf("com.galneto.retail.dravavex.databinding.PrintQueueLabelPreviewFragmentBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for print_queue_label_preview_fragment is invalid. Received: " + tag);
        }
        // Index 97, reached when layoutId is PRINT_QUEUE_TASKS_FRAGMENT. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_PRINTQUEUETASKSFRAGMENT: {
          if ("layout/print_queue_tasks_fragment_0".equals(tag)) {
            return new PrintQueueTasksFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for print_queue_tasks_fragment is invalid. Received: " + tag);
        }
        // Index 98, reached when layoutId is PRINT_QUEUE_TASKS_ROW. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_PRINTQUEUETASKSROW: {
          if ("layout/print_queue_tasks_row_0".equals(tag)) {
            return new PrintQueueTasksRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for print_queue_tasks_row is invalid. Received: " + tag);
        }
        // Index 99, reached when layoutId is PRINT_SELECT_QUANTITIES_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_PRINTSELECTQUANTITIESFRAGMENT: {
          if ("layout/print_select_quantities_fragment_0".equals(tag)) {
            return new PrintSelectQuantitiesFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for print_select_quantities_fragment is invalid. Received: " + tag);
        }
        // Index 100, reached when layoutId is PRINT_SELECT_QUANTITIES_LIST_ITEM. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_PRINTSELECTQUANTITIESLISTITEM: {
          if ("layout/print_select_quantities_list_item_0".equals(tag)) {
            return new PrintSelectQuantitiesListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for print_select_quantities_list_item is invalid. Received: " + tag);
        }
        // Index 101, reached when layoutId is
        // PRINT_SELECT_QUANTITIES_LIST_REMAINING_LABELS_HEADER_ITEM. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_PRINTSELECTQUANTITIESLISTREMAININGLABELSHEADERITEM: {
          if ("layout/print_select_quantities_list_remaining_labels_header_item_0".equals(tag)) {
            return new PrintSelectQuantitiesListRemainingLabelsHeaderItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for print_select_quantities_list_remaining_labels_header_item is invalid. Received: " + tag);
        }
        // Index 102, reached when layoutId is PRINT_SELECT_QUANTITIES_LIST_SHIPMENT_HEADER_ITEM.
        // Only the tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_PRINTSELECTQUANTITIESLISTSHIPMENTHEADERITEM: {
          if ("layout/print_select_quantities_list_shipment_header_item_0".equals(tag)) {
            return new PrintSelectQuantitiesListShipmentHeaderItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for print_select_quantities_list_shipment_header_item is invalid. Received: " + tag);
        }
        // Index 103, reached when layoutId is PRINT_SELECTSUBLOCATION_FRAGMENT, whose tag has no
        // underscore inside "selectsublocation". Any other tag throws.
        case  LAYOUT_PRINTSELECTSUBLOCATIONFRAGMENT: {
          if ("layout/print_selectsublocation_fragment_0".equals(tag)) {
            return new databinding.FragmentSelectSubLocationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for print_selectsublocation_fragment is invalid. Received: " + tag);
        }
        // Index 104, reached when layoutId is PRINT_SSW_FRAGMENT. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_PRINTSSWFRAGMENT: {
          if ("layout/print_ssw_fragment_0".equals(tag)) {
            return new PrintSswFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for print_ssw_fragment is invalid. Received: " + tag);
        }
        // Index 105, reached when layoutId is PRINT_TAG_QUANTITY_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_PRINTTAGQUANTITYFRAGMENT: {
          if ("layout/print_tag_quantity_fragment_0".equals(tag)) {
            return new PrintTagQuantityFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for print_tag_quantity_fragment is invalid. Received: " + tag);
        }
        // Index 106, reached when layoutId is PRINT_TASK_DETAILS_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_PRINTTASKDETAILSFRAGMENT: {
          if ("layout/print_task_details_fragment_0".equals(tag)) {
            return bindingOf("app.databinding.PrintTaskDetailsFragmentBinding", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for print_task_details_fragment is invalid. Received: " + tag);
        }
        // Index 107, reached when layoutId is PROGRAM_FRAGMENT. Only the tag sKeys stores for that
        // id binds; any other tag throws.
        case  LAYOUT_PROGRAMFRAGMENT: {
          if ("layout/program_fragment_0".equals(tag)) {
            return new SingleTextBinding6(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for program_fragment is invalid. Received: " + tag);
        }
        // Index 108, reached when layoutId is PROGRAM_MENU_FRAGMENT. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_PROGRAMMENUFRAGMENT: {
          if ("layout/program_menu_fragment_0".equals(tag)) {
            return new ProgramMenuFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for program_menu_fragment is invalid. Received: " + tag);
        }
        // Index 109, reached when layoutId is PROGRAM_SCAN_BATCH_CODE_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_PROGRAMSCANBATCHCODEFRAGMENT: {
          if ("layout/program_scan_batch_code_fragment_0".equals(tag)) {
            return new ProgramScanBatchCodeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for program_scan_batch_code_fragment is invalid. Received: " + tag);
        }
        // Index 110, reached when layoutId is PROGRAM_SCAN_EXPANDED_BARCODE_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_PROGRAMSCANEXPANDEDBARCODEFRAGMENT: {
          if ("layout/program_scan_expanded_barcode_fragment_0".equals(tag)) {
            return new ProgramScanExpandedBarcodeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for program_scan_expanded_barcode_fragment is invalid. Received: " + tag);
        }
        // Index 111, reached when layoutId is PROGRAM_SELECTSUBLOCATION_FRAGMENT, whose tag has no
        // underscore inside "selectsublocation". Any other tag throws.
        case  LAYOUT_PROGRAMSELECTSUBLOCATIONFRAGMENT: {
          if ("layout/program_selectsublocation_fragment_0".equals(tag)) {
            return new ProgramSelectsublocationFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for program_selectsublocation_fragment is invalid. Received: " + tag);
        }
        // Index 112, reached when layoutId is REFILL_MENU_FRAGMENT. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_REFILLMENUFRAGMENT: {
          if ("layout/refill_menu_fragment_0".equals(tag)) {
            return bindingOf("app.databinding.RefillMenuFragmentBinding", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for refill_menu_fragment is invalid. Received: " + tag);
        }
        // Index 113, reached when layoutId is REGISTER_FRAGMENT. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_REGISTERFRAGMENT: {
          if ("layout/register_fragment_0".equals(tag)) {
            return new RegisterFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for register_fragment is invalid. Received: " + tag);
        }
        // Index 114, reached when layoutId is RESERVED_FOR_CUSTOMER_MENU_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_RESERVEDFORCUSTOMERMENUFRAGMENT: {
          if ("layout/reserved_for_customer_menu_fragment_0".equals(tag)) {
            return bindingOf("app.databinding.ReservedForCustomerMenuFragmentBinding", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for reserved_for_customer_menu_fragment is invalid. Received: " + tag);
        }
        // Index 115, reached when layoutId is RESERVED_FOR_PEAK_MENU_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_RESERVEDFORPEAKMENUFRAGMENT: {
          if ("layout/reserved_for_peak_menu_fragment_0".equals(tag)) {
            return bindingOf("app.databinding.ReservedForPeakMenuFragmentBinding", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for reserved_for_peak_menu_fragment is invalid. Received: " + tag);
        }
        // Index 116, reached when layoutId is RESERVED_MENU_FRAGMENT. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_RESERVEDMENUFRAGMENT: {
          if ("layout/reserved_menu_fragment_0".equals(tag)) {
            return new ReservedMenuFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for reserved_menu_fragment is invalid. Received: " + tag);
        }
        // Index 117, reached when layoutId is SCAN_BARCODE_FRAGMENT, which is separate from
        // SCAN_BARCODESCANNER_FRAGMENT at index 118. Any other tag throws.
        case  LAYOUT_SCANBARCODEFRAGMENT: {
          if ("layout/scan_barcode_fragment_0".equals(tag)) {
            return bindingOf("com.galneto.retail.dravavex.databinding.ScanBarcodeFragmentBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scan_barcode_fragment is invalid. Received: " + tag);
        }
        // Index 118, reached when layoutId is SCAN_BARCODESCANNER_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_SCANBARCODESCANNERFRAGMENT: {
          if ("layout/scan_barcodescanner_fragment_0".equals(tag)) {
            return bindingOf("com.galneto.retail.dravavex.databinding.ScanBarcodescannerFragmentBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scan_barcodescanner_fragment is invalid. Received: " + tag);
        }
        // Index 119, reached when layoutId is SCAN_CAMERA_FRAGMENT. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_SCANCAMERAFRAGMENT: {
          if ("layout/scan_camera_fragment_0".equals(tag)) {
            return new ScanCameraFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scan_camera_fragment is invalid. Received: " + tag);
        }
        // Index 120, reached when layoutId is SCAN_FRAGMENT. Only the tag sKeys stores for that id
        // binds; any other tag throws.
        case  LAYOUT_SCANFRAGMENT: {
          if ("layout/scan_fragment_0".equals(tag)) {
            return new ScanFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scan_fragment is invalid. Received: " + tag);
        }
        // Index 121, reached when layoutId is SCAN_HEADER_FRAGMENT. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_SCANHEADERFRAGMENT: {
          if ("layout/scan_header_fragment_0".equals(tag)) {
            return bindingOf("com.galneto.retail.dravavex.databinding.ScanHeaderFragmentBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scan_header_fragment is invalid. Received: " + tag);
        }
        // Index 122, reached when layoutId is SCAN_RFID_FRAGMENT. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_SCANRFIDFRAGMENT: {
          if ("layout/scan_rfid_fragment_0".equals(tag)) {
            return bindingOf("com.galneto.retail.dravavex.databinding.ScanRfidFragmentBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scan_rfid_fragment is invalid. Received: " + tag);
        }
        // Index 123, reached when layoutId is SEARCH_LIST_WRAPPER_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_SEARCHLISTWRAPPERFRAGMENT: {
          if ("layout/search_list_wrapper_fragment_0".equals(tag)) {
            return bindingOf("app.databinding.SearchListWrapperFragmentBinding", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_list_wrapper_fragment is invalid. Received: " + tag);
        }
        // Index 124, reached when layoutId is SEARCH_LOAD_FRAGMENT. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_SEARCHLOADFRAGMENT: {
          if ("layout/search_load_fragment_0".equals(tag)) {
            return bindingOf("app.databinding.SearchLoadFragmentBinding", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_load_fragment is invalid. Received: " + tag);
        }
        // Index 125, reached when layoutId is SEARCH_MENU_FRAGMENT. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_SEARCHMENUFRAGMENT: {
          if ("layout/search_menu_fragment_0".equals(tag)) {
            return new SearchMenuFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_menu_fragment is invalid. Received: " + tag);
        }
        // Index 126, reached when layoutId is SEARCH_RADAR_FRAGMENT. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_SEARCHRADARFRAGMENT: {
          if ("layout/search_radar_fragment_0".equals(tag)) {
            return bindingOf("app.databinding.SearchRadarFragmentBinding", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_radar_fragment is invalid. Received: " + tag);
        }
        // Index 127, reached when layoutId is SEARCH_RESULT_LIST_ITEM. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_SEARCHRESULTLISTITEM: {
          if ("layout/search_result_list_item_0".equals(tag)) {
            return new CardBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_result_list_item is invalid. Received: " + tag);
        }
        // Index 128, reached when layoutId is SELECT_FILTER_GROUP_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_SELECTFILTERGROUPFRAGMENT: {
          if ("layout/select_filter_group_fragment_0".equals(tag)) {
            return bindingOf("app.databinding.SelectFilterGroupFragmentBinding", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_filter_group_fragment is invalid. Received: " + tag);
        }
        // Index 129, reached when layoutId is SELECT_FILTER_OPTION_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_SELECTFILTEROPTIONFRAGMENT: {
          if ("layout/select_filter_option_fragment_0".equals(tag)) {
            return bindingOf("app.databinding.SelectFilterOptionFragmentBinding", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_filter_option_fragment is invalid. Received: " + tag);
        }
        // Index 130, reached when layoutId is SELECT_SITE_LIST_FRAGMENT. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_SELECTSITELISTFRAGMENT: {
          if ("layout/select_site_list_fragment_0".equals(tag)) {
            return new SelectSiteListFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_site_list_fragment is invalid. Received: " + tag);
        }
        // Index 131, reached when layoutId is SELECT_SITE_LIST_ITEM. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_SELECTSITELISTITEM: {
          if ("layout/select_site_list_item_0".equals(tag)) {
            return new com.galneto.retail.dravavex.databinding.SelectSiteListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_site_list_item is invalid. Received: " + tag);
        }
        // Index 132, reached when layoutId is SETTINGS_FUNCTIONALITY_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_SETTINGSFUNCTIONALITYFRAGMENT: {
          if ("layout/settings_functionality_fragment_0".equals(tag)) {
            return bindingOf("com.galneto.retail.dravavex.databinding.SettingsFunctionalityFragmentBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_functionality_fragment is invalid. Received: " + tag);
        }
        // Index 133, reached when layoutId is SETTINGS_LEGAL_FRAGMENT. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_SETTINGSLEGALFRAGMENT: {
          if ("layout/settings_legal_fragment_0".equals(tag)) {
            return new SettingsLegalFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_legal_fragment is invalid. Received: " + tag);
        }
        // Index 134, reached when layoutId is SETTINGS_LICENSES_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_SETTINGSLICENSESFRAGMENT: {
          if ("layout/settings_licenses_fragment_0".equals(tag)) {
            return new SettingsLicensesFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_licenses_fragment is invalid. Received: " + tag);
        }
        // Index 135, reached when layoutId is SETTINGS_READER_FRAGMENT. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_SETTINGSREADERFRAGMENT: {
          if ("layout/settings_reader_fragment_0".equals(tag)) {
            return new SettingsReaderFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_reader_fragment is invalid. Received: " + tag);
        }
        // Index 136, reached when layoutId is SHIPMENTS_INCOMING_CHECK_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SHIPMENTSINCOMINGCHECKFRAGMENT: {
          if ("layout/shipments_incoming_check_fragment_0".equals(tag)) {
            return new ShipmentsIncomingCheckFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shipments_incoming_check_fragment is invalid. Received: " + tag);
        }
        // Index 137, reached when layoutId is SHIPMENTS_INCOMING_COUNT_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SHIPMENTSINCOMINGCOUNTFRAGMENT: {
          if ("layout/shipments_incoming_count_fragment_0".equals(tag)) {
            return new ShipmentsIncomingCountFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shipments_incoming_count_fragment is invalid. Received: " + tag);
        }
        // Index 138, reached when layoutId is SHIPMENTS_INCOMING_EXPECTED_IN_SHIPMENT_LIST_ITEM.
        // Its tag says "shipment" in the singular; any other tag throws.
        case  LAYOUT_SHIPMENTSINCOMINGEXPECTEDINSHIPMENTLISTITEM: {
          if ("layout/shipments_incoming_expected_in_shipment_list_item_0".equals(tag)) {
            return new ShipmentsIncomingExpectedInShipmentListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shipments_incoming_expected_in_shipment_list_item is invalid. Received: " + tag);
        }
        // Index 139, reached when layoutId is SHIPMENTS_INCOMING_EXPECTED_IN_SHIPMENTS_FRAGMENT.
        // Only the tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SHIPMENTSINCOMINGEXPECTEDINSHIPMENTSFRAGMENT: {
          if ("layout/shipments_incoming_expected_in_shipments_fragment_0".equals(tag)) {
            return new com.galneto.retail.dravavex.databinding.ShipmentsIncomingExpectedInShipmentsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shipments_incoming_expected_in_shipments_fragment is invalid. Received: " + tag);
        }
        // Index 140, reached when layoutId is
        // SHIPMENTS_INCOMING_EXPECTED_IN_SHIPMENTS_LIST_FRAGMENT. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_SHIPMENTSINCOMINGEXPECTEDINSHIPMENTSLISTFRAGMENT: {
          if ("layout/shipments_incoming_expected_in_shipments_list_fragment_0".equals(tag)) {
            return new ShipmentsIncomingExpectedInShipmentsListFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shipments_incoming_expected_in_shipments_list_fragment is invalid. Received: " + tag);
        }
        // Index 141, reached when layoutId is SHIPMENTS_INCOMING_FINISH_WIDGET_FRAGMENT. Only the
        // tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SHIPMENTSINCOMINGFINISHWIDGETFRAGMENT: {
          if ("layout/shipments_incoming_finish_widget_fragment_0".equals(tag)) {
            return new ShipmentsIncomingFinishWidgetFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shipments_incoming_finish_widget_fragment is invalid. Received: " + tag);
        }
        // Index 142, reached when layoutId is SHIPMENTS_INCOMING_LOAD_COUNT_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SHIPMENTSINCOMINGLOADCOUNTFRAGMENT: {
          if ("layout/shipments_incoming_load_count_fragment_0".equals(tag)) {
            return new ShipmentsIncomingLoadCountFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shipments_incoming_load_count_fragment is invalid. Received: " + tag);
        }
        // Index 143, reached when layoutId is SHIPMENTS_INCOMING_LOAD_NOTICES_FRAGMENT. Only the
        // tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SHIPMENTSINCOMINGLOADNOTICESFRAGMENT: {
          if ("layout/shipments_incoming_load_notices_fragment_0".equals(tag)) {
            return new ShipmentsIncomingLoadNoticesFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shipments_incoming_load_notices_fragment is invalid. Received: " + tag);
        }
        // Index 144, reached when layoutId is SHIPMENTS_INCOMING_SELECT_NOTICES_FRAGMENT. Only the
        // tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SHIPMENTSINCOMINGSELECTNOTICESFRAGMENT: {
          if ("layout/shipments_incoming_select_notices_fragment_0".equals(tag)) {
            return new ShipmentsIncomingNorneVelFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shipments_incoming_select_notices_fragment is invalid. Received: " + tag);
        }
        // Index 145, reached when layoutId is SHIPMENTS_INCOMING_SELECT_NOTICES_LIST_FRAGMENT.
        // Only the tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SHIPMENTSINCOMINGSELECTNOTICESLISTFRAGMENT: {
          if ("layout/shipments_incoming_select_notices_list_fragment_0".equals(tag)) {
            return new ShipmentsIncomingNorneVelListFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shipments_incoming_select_notices_list_fragment is invalid. Received: " + tag);
        }
        // Index 146, reached when layoutId is SHIPMENTS_INCOMING_SELECT_NOTICES_LIST_HEADER. Only
        // the tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SHIPMENTSINCOMINGSELECTNOTICESLISTHEADER: {
          if ("layout/shipments_incoming_select_notices_list_header_0".equals(tag)) {
            return new ShipmentsIncomingNorneVelListHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shipments_incoming_select_notices_list_header is invalid. Received: " + tag);
        }
        // Index 147, reached when layoutId is SHIPMENTS_INCOMING_SELECT_NOTICES_LIST_ITEM. Only
        // the tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SHIPMENTSINCOMINGSELECTNOTICESLISTITEM: {
          if ("layout/shipments_incoming_select_notices_list_item_0".equals(tag)) {
            return new ShipmentsIncomingNorneVelListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shipments_incoming_select_notices_list_item is invalid. Received: " + tag);
        }
        // Index 148, reached when layoutId is SHIPMENTS_MENU_FRAGMENT. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_SHIPMENTSMENUFRAGMENT: {
          if ("layout/shipments_menu_fragment_0".equals(tag)) {
            return new ShipmentsMenuFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shipments_menu_fragment is invalid. Received: " + tag);
        }
        // Index 149, reached when layoutId is SHIPMENTS_OUTGOING_DESCRIPTION_FRAGMENT. Only the
        // tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SHIPMENTSOUTGOINGDESCRIPTIONFRAGMENT: {
          if ("layout/shipments_outgoing_description_fragment_0".equals(tag)) {
            return new ShipmentsOutgoingDescriptionFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shipments_outgoing_description_fragment is invalid. Received: " + tag);
        }
        // Index 150, reached when layoutId is SHIPMENTS_OUTGOING_DESTINATION_LIST_FRAGMENT. Only
        // the tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SHIPMENTSOUTGOINGDESTINATIONLISTFRAGMENT: {
          if ("layout/shipments_outgoing_destination_list_fragment_0".equals(tag)) {
            return new ShipmentsOutgoingDestinationListFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shipments_outgoing_destination_list_fragment is invalid. Received: " + tag);
        }
        // Index 151, reached when layoutId is SHIPMENTS_OUTGOING_LOAD_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_SHIPMENTSOUTGOINGLOADFRAGMENT: {
          if ("layout/shipments_outgoing_load_fragment_0".equals(tag)) {
            return new ShipmentsOutgoingLoadFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shipments_outgoing_load_fragment is invalid. Received: " + tag);
        }
        // Index 152, reached when layoutId is SHIPMENTS_OUTGOING_OVERVIEW_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SHIPMENTSOUTGOINGOVERVIEWFRAGMENT: {
          if ("layout/shipments_outgoing_overview_fragment_0".equals(tag)) {
            return new ShipmentsOutgoingOverviewFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shipments_outgoing_overview_fragment is invalid. Received: " + tag);
        }
        // Index 153, reached when layoutId is SHIPMENTS_OUTGOING_OVERVIEW_LIST_FRAGMENT. Only the
        // tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SHIPMENTSOUTGOINGOVERVIEWLISTFRAGMENT: {
          if ("layout/shipments_outgoing_overview_list_fragment_0".equals(tag)) {
            return new ShipmentsOutgoingOverviewListFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shipments_outgoing_overview_list_fragment is invalid. Received: " + tag);
        }
        // Index 154, reached when layoutId is SHIPMENTS_OUTGOING_OVERVIEW_LIST_ITEM. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SHIPMENTSOUTGOINGOVERVIEWLISTITEM: {
          if ("layout/shipments_outgoing_overview_list_item_0".equals(tag)) {
            return new ShipmentsOutgoingOverviewListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shipments_outgoing_overview_list_item is invalid. Received: " + tag);
        }
        // Index 155, reached when layoutId is SHIPMENTS_OUTGOING_PREPARED_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SHIPMENTSOUTGOINGPREPAREDFRAGMENT: {
          if ("layout/shipments_outgoing_prepared_fragment_0".equals(tag)) {
            return new ShipmentsOutgoingPreparedFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shipments_outgoing_prepared_fragment is invalid. Received: " + tag);
        }
        // Index 156, reached when layoutId is SHIPMENTS_OUTGOING_SCAN_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_SHIPMENTSOUTGOINGSCANFRAGMENT: {
          if ("layout/shipments_outgoing_scan_fragment_0".equals(tag)) {
            return new ShipmentsOutgoingScanFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shipments_outgoing_scan_fragment is invalid. Received: " + tag);
        }
        // Index 157, reached when layoutId is SHIPMENTS_OUTGOING_SELECT_DESTINATION_FRAGMENT. Only
        // the tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SHIPMENTSOUTGOINGSELECTDESTINATIONFRAGMENT: {
          if ("layout/shipments_outgoing_select_destination_fragment_0".equals(tag)) {
            return new ShipmentsOutgoingSelectDestinationFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shipments_outgoing_select_destination_fragment is invalid. Received: " + tag);
        }
        // Index 158, reached when layoutId is
        // SHIPMENTS_OUTGOING_SELECT_PARCEL_TEMPLATE_LIST_FRAGMENT. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_SHIPMENTSOUTGOINGSELECTPARCELTEMPLATELISTFRAGMENT: {
          if ("layout/shipments_outgoing_select_parcel_template_list_fragment_0".equals(tag)) {
            return new ShipmentsOutgoingSelectLanvaRiaListFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shipments_outgoing_select_parcel_template_list_fragment is invalid. Received: " + tag);
        }
        // Index 159, reached when layoutId is SHIPMENTS_OUTGOING_SELECT_PARCEL_TEMPLATE_LIST_ITEM.
        // Only the tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SHIPMENTSOUTGOINGSELECTPARCELTEMPLATELISTITEM: {
          if ("layout/shipments_outgoing_select_parcel_template_list_item_0".equals(tag)) {
            return new ShipmentsOutgoingSelectLanvaRiaListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shipments_outgoing_select_parcel_template_list_item is invalid. Received: " + tag);
        }
        // Index 160, reached when layoutId is SHIPMENTS_OUTGOING_SELECT_TYPE_LIST_FRAGMENT. Only
        // the tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SHIPMENTSOUTGOINGSELECTTYPELISTFRAGMENT: {
          if ("layout/shipments_outgoing_select_type_list_fragment_0".equals(tag)) {
            return new ShipmentsOutgoingSelectTypeListFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shipments_outgoing_select_type_list_fragment is invalid. Received: " + tag);
        }
        // Index 161, reached when layoutId is SHIPMENTS_OUTGOING_SELECT_TYPE_LIST_ITEM. Only the
        // tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SHIPMENTSOUTGOINGSELECTTYPELISTITEM: {
          if ("layout/shipments_outgoing_select_type_list_item_0".equals(tag)) {
            return new ShipmentsOutgoingSelectTypeListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shipments_outgoing_select_type_list_item is invalid. Received: " + tag);
        }
        // Index 162, reached when layoutId is SHIPMENTS_OUTGOING_SUMMARY_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SHIPMENTSOUTGOINGSUMMARYFRAGMENT: {
          if ("layout/shipments_outgoing_summary_fragment_0".equals(tag)) {
            return new ShipmentsOutgoingSummaryFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shipments_outgoing_summary_fragment is invalid. Received: " + tag);
        }
        // Index 163, reached when layoutId is SHIPMENTS_OUTGOING_SUMMARY_OVERVIEW_FRAGMENT. Only
        // the tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SHIPMENTSOUTGOINGSUMMARYOVERVIEWFRAGMENT: {
          if ("layout/shipments_outgoing_summary_overview_fragment_0".equals(tag)) {
            return new ShipmentsOutgoingSummaryOverviewFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shipments_outgoing_summary_overview_fragment is invalid. Received: " + tag);
        }
        // Index 164, reached when layoutId is SHIPMENTS_OUTGOING_VIEW_ITEMS_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SHIPMENTSOUTGOINGVIEWITEMSFRAGMENT: {
          if ("layout/shipments_outgoing_view_items_fragment_0".equals(tag)) {
            return new ShipmentsOutgoingViewItemsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shipments_outgoing_view_items_fragment is invalid. Received: " + tag);
        }
        // Index 165, reached when layoutId is STATUS_FRAGMENT. Only the tag sKeys stores for that
        // id binds; any other tag throws.
        case  LAYOUT_STATUSFRAGMENT: {
          if ("layout/status_fragment_0".equals(tag)) {
            return new StatusFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for status_fragment is invalid. Received: " + tag);
        }
        // Index 166, reached when layoutId is SUBLOCATION_FRAGMENT. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_SUBLOCATIONFRAGMENT: {
          if ("layout/sublocation_fragment_0".equals(tag)) {
            return bindingOf("app.databinding.SublocationFragmentBinding", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sublocation_fragment is invalid. Received: " + tag);
        }
        // Index 167, reached when layoutId is SYNCHRONIZATION_DOWNLOAD_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SYNCHRONIZATIONDOWNLOADFRAGMENT: {
          if ("layout/synchronization_download_fragment_0".equals(tag)) {
            return new SynchronizationDownloadFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for synchronization_download_fragment is invalid. Received: " + tag);
        }
        // Index 168, reached when layoutId is SYNCHRONIZATION_TASK_DETAILS_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SYNCHRONIZATIONTASKDETAILSFRAGMENT: {
          if ("layout/synchronization_task_details_fragment_0".equals(tag)) {
            return bindingOf("com.galneto.retail.dravavex.databinding.SynchronizationTaskDetailsFragmentBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for synchronization_task_details_fragment is invalid. Received: " + tag);
        }
        // Index 169, reached when layoutId is SYNCHRONIZATION_TASK_DETAILS_LOG_ITEM. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SYNCHRONIZATIONTASKDETAILSLOGITEM: {
          if ("layout/synchronization_task_details_log_item_0".equals(tag)) {
            return new SynchronizationTaskDetailsLogItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for synchronization_task_details_log_item is invalid. Received: " + tag);
        }
        // Index 170, reached when layoutId is SYNCHRONIZATION_TASK_DETAILS_LOG_ITEM_HEADER. Only
        // the tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SYNCHRONIZATIONTASKDETAILSLOGITEMHEADER: {
          if ("layout/synchronization_task_details_log_item_header_0".equals(tag)) {
            return new SynchronizationTaskDetailsLogItemHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for synchronization_task_details_log_item_header is invalid. Received: " + tag);
        }
        // Index 171, reached when layoutId is SYNCHRONIZATION_TASK_DETAILS_LOG_LIST_FRAGMENT. Only
        // the tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SYNCHRONIZATIONTASKDETAILSLOGLISTFRAGMENT: {
          if ("layout/synchronization_task_details_log_list_fragment_0".equals(tag)) {
            return new SynchronizationTaskDetailsLogListFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for synchronization_task_details_log_list_fragment is invalid. Received: " + tag);
        }
        // Index 172, reached when layoutId is SYNCHRONIZATION_TASK_DETAILS_OVERVIEW_FRAGMENT. Only
        // the tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SYNCHRONIZATIONTASKDETAILSOVERVIEWFRAGMENT: {
          if ("layout/synchronization_task_details_overview_fragment_0".equals(tag)) {
            return new SynchronizationTaskDetailsOverviewFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for synchronization_task_details_overview_fragment is invalid. Received: " + tag);
        }
        // Index 173, reached when layoutId is SYNCHRONIZATION_TASK_DETAILS_SYNC_ERROR_LOG_ITEM.
        // Only the tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SYNCHRONIZATIONTASKDETAILSSYNCERRORLOGITEM: {
          if ("layout/synchronization_task_details_sync_error_log_item_0".equals(tag)) {
            return new SynchronizationTaskDetailsSyncErrorLogItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for synchronization_task_details_sync_error_log_item is invalid. Received: " + tag);
        }
        // Index 174, reached when layoutId is
        // SYNCHRONIZATION_TASK_DETAILS_SYNC_ERROR_LOG_LIST_FRAGMENT. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_SYNCHRONIZATIONTASKDETAILSSYNCERRORLOGLISTFRAGMENT: {
          if ("layout/synchronization_task_details_sync_error_log_list_fragment_0".equals(tag)) {
            return new SynchronizationTaskDetailsSyncErrorLogListFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for synchronization_task_details_sync_error_log_list_fragment is invalid. Received: " + tag);
        }
        // Index 175, reached when layoutId is SYNCHRONIZATION_TASKS_LIST_FRAGMENT, with "tasks" in
        // the plural unlike the task details layouts. Any other tag throws.
        case  LAYOUT_SYNCHRONIZATIONTASKSLISTFRAGMENT: {
          if ("layout/synchronization_tasks_list_fragment_0".equals(tag)) {
            return new SynchronizationTasksListFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for synchronization_tasks_list_fragment is invalid. Received: " + tag);
        }
        // Index 176, reached when layoutId is SYNCHRONIZATION_TASKS_LIST_ITEM. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_SYNCHRONIZATIONTASKSLISTITEM: {
          if ("layout/synchronization_tasks_list_item_0".equals(tag)) {
            return new SynchronizationTasksListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for synchronization_tasks_list_item is invalid. Received: " + tag);
        }
        // Index 177, reached when layoutId is SYNCHRONIZATION_UPLOAD_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_SYNCHRONIZATIONUPLOADFRAGMENT: {
          if ("layout/synchronization_upload_fragment_0".equals(tag)) {
            return new SynchronizationUploadFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for synchronization_upload_fragment is invalid. Received: " + tag);
        }
        // Index 178, reached when layoutId is SOLVOTRA2_CHECK_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_SOLVOTRA2CHECKFRAGMENT: {
          if ("layout/solvotra2_check_fragment_0".equals(tag)) {
            return new Solvotra2CheckFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for solvotra2_check_fragment is invalid. Received: " + tag);
        }
        // Index 179, reached when layoutId is SOLVOTRA2_CHECKDETAILS_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SOLVOTRA2CHECKDETAILSFRAGMENT: {
          if ("layout/solvotra2_checkdetails_fragment_0".equals(tag)) {
            return new Solvotra2CheckdetailsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for solvotra2_checkdetails_fragment is invalid. Received: " + tag);
        }
        // Index 180, reached when layoutId is SOLVOTRA2_COUNT_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_SOLVOTRA2COUNTFRAGMENT: {
          if ("layout/solvotra2_count_fragment_0".equals(tag)) {
            return new Solvotra2CountFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for solvotra2_count_fragment is invalid. Received: " + tag);
        }
        // Index 181, reached when layoutId is SOLVOTRA2_FILTER_SUMMARY_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SOLVOTRA2FILTERSUMMARYFRAGMENT: {
          if ("layout/solvotra2_filter_summary_fragment_0".equals(tag)) {
            return new com.galneto.retail.dravavex.databinding.Solvotra2FilterSummaryFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for solvotra2_filter_summary_fragment is invalid. Received: " + tag);
        }
        // Index 182, reached when layoutId is SOLVOTRA2_FILTER_SUMMARY_OVERVIEW_FRAGMENT. Only
        // the tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SOLVOTRA2FILTERSUMMARYOVERVIEWFRAGMENT: {
          if ("layout/solvotra2_filter_summary_overview_fragment_0".equals(tag)) {
            return new com.galneto.retail.dravavex.databinding.Solvotra2FilterSummaryOverviewFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for solvotra2_filter_summary_overview_fragment is invalid. Received: " + tag);
        }
        // Index 183, reached when layoutId is SOLVOTRA2_FILTER_SUMMARY_OVERVIEW_ITEM. Only the
        // tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SOLVOTRA2FILTERSUMMARYOVERVIEWITEM: {
          if ("layout/solvotra2_filter_summary_overview_item_0".equals(tag)) {
            return new com.galneto.retail.dravavex.databinding.Solvotra2FilterSummaryOverviewItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for solvotra2_filter_summary_overview_item is invalid. Received: " + tag);
        }
        // Index 184, reached when layoutId is SOLVOTRA2_FILTER_SUMMARY_OVERVIEW_ITEM_HEADER.
        // Only the tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SOLVOTRA2FILTERSUMMARYOVERVIEWITEMHEADER: {
          if ("layout/solvotra2_filter_summary_overview_item_header_0".equals(tag)) {
            return new com.galneto.retail.dravavex.databinding.Solvotra2FilterSummaryOverviewItemHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for solvotra2_filter_summary_overview_item_header is invalid. Received: " + tag);
        }
        // Index 185, reached when layoutId is SOLVOTRA2_FINISH_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_SOLVOTRA2FINISHFRAGMENT: {
          if ("layout/solvotra2_finish_fragment_0".equals(tag)) {
            return new Solvotra2FinishFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for solvotra2_finish_fragment is invalid. Received: " + tag);
        }
        // Index 186, reached when layoutId is SOLVOTRA2_LOAD_COUNT_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SOLVOTRA2LOADCOUNTFRAGMENT: {
          if ("layout/solvotra2_load_count_fragment_0".equals(tag)) {
            return new Solvotra2LoadCountFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for solvotra2_load_count_fragment is invalid. Received: " + tag);
        }
        // Index 187, reached when layoutId is SOLVOTRA2_LOAD_FILTER_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SOLVOTRA2LOADFILTERFRAGMENT: {
          if ("layout/solvotra2_load_filter_fragment_0".equals(tag)) {
            return new Solvotra2LoadFilterFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for solvotra2_load_filter_fragment is invalid. Received: " + tag);
        }
        // Index 188, reached when layoutId is SOLVOTRA2_LOAD_MENU_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_SOLVOTRA2LOADMENUFRAGMENT: {
          if ("layout/solvotra2_load_menu_fragment_0".equals(tag)) {
            return new Solvotra2LoadMenuFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for solvotra2_load_menu_fragment is invalid. Received: " + tag);
        }
        // Index 189, reached when layoutId is SOLVOTRA2_LOBBY_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_SOLVOTRA2LOBBYFRAGMENT: {
          if ("layout/solvotra2_lobby_fragment_0".equals(tag)) {
            return new Solvotra2LobbyFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for solvotra2_lobby_fragment is invalid. Received: " + tag);
        }
        // Index 190, reached when layoutId is SOLVOTRA2_LOBBY_LOCATIONSLIST_FRAGMENT. Only the
        // tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SOLVOTRA2LOBBYLOCATIONSLISTFRAGMENT: {
          if ("layout/solvotra2_lobby_locationslist_fragment_0".equals(tag)) {
            return new Solvotra2LobbyLocationslistFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for solvotra2_lobby_locationslist_fragment is invalid. Received: " + tag);
        }
        // Index 191, reached when layoutId is SOLVOTRA2_LOBBY_LOCATIONSLIST_HEADER. Only the
        // tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SOLVOTRA2LOBBYLOCATIONSLISTHEADER: {
          if ("layout/solvotra2_lobby_locationslist_header_0".equals(tag)) {
            return new Solvotra2LobbyLocationslistHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for solvotra2_lobby_locationslist_header is invalid. Received: " + tag);
        }
        // Index 192, reached when layoutId is SOLVOTRA2_LOBBY_LOCATIONSLIST_ROW. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SOLVOTRA2LOBBYLOCATIONSLISTROW: {
          if ("layout/solvotra2_lobby_locationslist_row_0".equals(tag)) {
            return new Solvotra2LobbyLocationslistRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for solvotra2_lobby_locationslist_row is invalid. Received: " + tag);
        }
        // Index 193, reached when layoutId is SOLVOTRA2_LOBBY_LOCATIONSLIST_ROWOFFSITE, which
        // is separate from the plain row at index 192. Any other tag throws.
        case  LAYOUT_SOLVOTRA2LOBBYLOCATIONSLISTROWOFFSITE: {
          if ("layout/solvotra2_lobby_locationslist_rowoffsite_0".equals(tag)) {
            return new Solvotra2LobbyLocationslistRowoffsiteBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for solvotra2_lobby_locationslist_rowoffsite is invalid. Received: " + tag);
        }
        // Index 194, reached when layoutId is SOLVOTRA2_LOBBY_TEAMSTATUSBAR. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SOLVOTRA2LOBBYTEAMSTATUSBAR: {
          if ("layout/solvotra2_lobby_teamstatusbar_0".equals(tag)) {
            return bindingOf("com.galneto.retail.dravavex.databinding.Solvotra2LobbyTeamstatusbarBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for solvotra2_lobby_teamstatusbar is invalid. Received: " + tag);
        }
        // Index 195, reached when layoutId is SOLVOTRA2_MENU_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_SOLVOTRA2MENUFRAGMENT: {
          if ("layout/solvotra2_menu_fragment_0".equals(tag)) {
            return new Solvotra2MenuFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for solvotra2_menu_fragment is invalid. Received: " + tag);
        }
        // Index 196, reached when layoutId is SOLVOTRA2_RESUME_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_SOLVOTRA2RESUMEFRAGMENT: {
          if ("layout/solvotra2_resume_fragment_0".equals(tag)) {
            return new Solvotra2ResumeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for solvotra2_resume_fragment is invalid. Received: " + tag);
        }
        // Index 197, reached when layoutId is SOLVOTRA2_WIDGET_FINISH_FRAGMENT, which is
        // separate from SOLVOTRA2_FINISH_FRAGMENT at index 185. Any other tag throws.
        case  LAYOUT_SOLVOTRA2WIDGETFINISHFRAGMENT: {
          if ("layout/solvotra2_widget_finish_fragment_0".equals(tag)) {
            return new Solvotra2WidgetFinishFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for solvotra2_widget_finish_fragment is invalid. Received: " + tag);
        }
        // Index 198, reached when layoutId is SOLVOTRA2_WIDGET_TEAMSTATUSLIST_HEADER. Only the
        // tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SOLVOTRA2WIDGETTEAMSTATUSLISTHEADER: {
          if ("layout/solvotra2_widget_teamstatuslist_header_0".equals(tag)) {
            return new Solvotra2WidgetTeamstatuslistHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for solvotra2_widget_teamstatuslist_header is invalid. Received: " + tag);
        }
        // Index 199, reached when layoutId is SOLVOTRA2_WIDGET_TEAMSTATUSLIST_ROW. Only the
        // tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SOLVOTRA2WIDGETTEAMSTATUSLISTROW: {
          if ("layout/solvotra2_widget_teamstatuslist_row_0".equals(tag)) {
            return new Solvotra2WidgetTeamstatuslistRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for solvotra2_widget_teamstatuslist_row is invalid. Received: " + tag);
        }
        // Index 200, reached when layoutId is SOLVOTRA2_WIDGET_GARNOREN_FRAGMENT. Only
        // the tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_SOLVOTRA2WIDGETWHOISCOUNTINGFRAGMENT: {
          if ("layout/solvotra2_widget_garnoren_fragment_0".equals(tag)) {
            return new Solvotra2WidgetGarnorenFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for solvotra2_widget_garnoren_fragment is invalid. Received: " + tag);
        }
        // Index 201, reached when layoutId is TUTORIAL_OVERVIEW_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_TUTORIALOVERVIEWFRAGMENT: {
          if ("layout/tutorial_overview_fragment_0".equals(tag)) {
            return new LanveTixFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tutorial_overview_fragment is invalid. Received: " + tag);
        }
        // Index 202, reached when layoutId is TUTORIAL_OVERVIEW_ITEM. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_TUTORIALOVERVIEWITEM: {
          if ("layout/tutorial_overview_item_0".equals(tag)) {
            return new LanveTixItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tutorial_overview_item is invalid. Received: " + tag);
        }
        // Index 203, reached when layoutId is TUTORIAL_OVERVIEW_LIST_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_TUTORIALOVERVIEWLISTFRAGMENT: {
          if ("layout/tutorial_overview_list_fragment_0".equals(tag)) {
            return new LanveTixListFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tutorial_overview_list_fragment is invalid. Received: " + tag);
        }
        // Index 204, reached when layoutId is TUTORIAL_STEPS_ANIMATION_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_TUTORIALSTEPSANIMATIONFRAGMENT: {
          if ("layout/tutorial_steps_animation_fragment_0".equals(tag)) {
            return new TutorialStepsAnimationFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tutorial_steps_animation_fragment is invalid. Received: " + tag);
        }
        // Index 205, reached when layoutId is TUTORIAL_STEPS_FINISH_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_TUTORIALSTEPSFINISHFRAGMENT: {
          if ("layout/tutorial_steps_finish_fragment_0".equals(tag)) {
            return new TutorialStepsFinishFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tutorial_steps_finish_fragment is invalid. Received: " + tag);
        }
        // Index 206, reached when layoutId is TUTORIAL_STEPS_FRAGMENT. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_TUTORIALSTEPSFRAGMENT: {
          if ("layout/tutorial_steps_fragment_0".equals(tag)) {
            return new TutorialStepsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tutorial_steps_fragment is invalid. Received: " + tag);
        }
        // Index 207, reached when layoutId is TUTORIAL_SUMMARY_FRAGMENT. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_TUTORIALSUMMARYFRAGMENT: {
          if ("layout/tutorial_summary_fragment_0".equals(tag)) {
            return new TutorialSummaryFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tutorial_summary_fragment is invalid. Received: " + tag);
        }
        // Index 208, reached when layoutId is VIEW_REFILL_LIST_ARTICLE_ITEM. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_VIEWREFILLLISTARTICLEITEM: {
          if ("layout/view_refill_list_article_item_0".equals(tag)) {
            return new ViewRefillListArticleItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_refill_list_article_item is invalid. Received: " + tag);
        }
        // Index 209, reached when layoutId is VIEW_SEARCHLIST_GROUP. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_VIEWSEARCHLISTGROUP: {
          if ("layout/view_searchlist_group_0".equals(tag)) {
            return new ViewSearchlistGroupBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_searchlist_group is invalid. Received: " + tag);
        }
        // Index 210, reached when layoutId is VIEW_SETTING_WITH_BUTTON. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_VIEWSETTINGWITHBUTTON: {
          if ("layout/view_setting_with_button_0".equals(tag)) {
            return new ViewSettingWithButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_setting_with_button is invalid. Received: " + tag);
        }
        // Index 211, reached when layoutId is VIEW_SETTING_WITH_TOGGLE. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_VIEWSETTINGWITHTOGGLE: {
          if ("layout/view_setting_with_toggle_0".equals(tag)) {
            return new SwitchRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_setting_with_toggle is invalid. Received: " + tag);
        }
        // Index 212, reached when layoutId is WIDGET_ACTIVE_FILTERS_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETACTIVEFILTERSFRAGMENT: {
          if ("layout/widget_active_filters_fragment_0".equals(tag)) {
            return new WidgetActiveFiltersFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_active_filters_fragment is invalid. Received: " + tag);
        }
        // Index 213, reached when layoutId is WIDGET_ARTICLE_BARCODES_GTINS_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETARTICLEBARCODESGTINSFRAGMENT: {
          if ("layout/widget_article_barcodes_gtins_fragment_0".equals(tag)) {
            return bindingOf("com.galneto.retail.dravavex.databinding.WidgetArticleBarcodesGtinsFragmentBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_article_barcodes_gtins_fragment is invalid. Received: " + tag);
        }
        // Index 214, reached when layoutId is WIDGET_ARTICLE_COLORS_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETARTICLECOLORSFRAGMENT: {
          if ("layout/widget_article_colors_fragment_0".equals(tag)) {
            return bindingOf("com.galneto.retail.dravavex.databinding.WidgetArticleColorsFragmentBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_article_colors_fragment is invalid. Received: " + tag);
        }
        // Index 215, reached when layoutId is WIDGET_ARTICLE_COLORS_ITEM. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETARTICLECOLORSITEM: {
          if ("layout/widget_article_colors_item_0".equals(tag)) {
            return new WidgetArticleColorsItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_article_colors_item is invalid. Received: " + tag);
        }
        // Index 216, reached when layoutId is WIDGET_ARTICLE_HEADER. Only the tag sKeys stores for
        // that id binds; any other tag throws.
        case  LAYOUT_WIDGETARTICLEHEADER: {
          if ("layout/widget_article_header_0".equals(tag)) {
            return new WidgetArticleHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_article_header is invalid. Received: " + tag);
        }
        // Index 217, reached when layoutId is WIDGET_ARTICLE_INFO_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETARTICLEINFOFRAGMENT: {
          if ("layout/widget_article_info_fragment_0".equals(tag)) {
            return bindingOf("com.galneto.retail.dravavex.databinding.WidgetArticleInfoFragmentBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_article_info_fragment is invalid. Received: " + tag);
        }
        // Index 218, reached when layoutId is WIDGET_ARTICLE_OPTION_LIST_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETARTICLEOPTIONLISTFRAGMENT: {
          if ("layout/widget_article_option_list_fragment_0".equals(tag)) {
            return new WidgetEvveVexListFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_article_option_list_fragment is invalid. Received: " + tag);
        }
        // Index 219, reached when layoutId is WIDGET_ARTICLE_OPTION_LIST_HEADER. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETARTICLEOPTIONLISTHEADER: {
          if ("layout/widget_article_option_list_header_0".equals(tag)) {
            return new WidgetEvveVexListHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_article_option_list_header is invalid. Received: " + tag);
        }
        // Index 220, reached when layoutId is WIDGET_ARTICLE_OPTION_LIST_ROW. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETARTICLEOPTIONLISTROW: {
          if ("layout/widget_article_option_list_row_0".equals(tag)) {
            return new WidgetEvveVexListRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_article_option_list_row is invalid. Received: " + tag);
        }
        // Index 221, reached when layoutId is WIDGET_ARTICLE_PASSPORT. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_WIDGETARTICLEPASSPORT: {
          if ("layout/widget_article_passport_0".equals(tag)) {
            return bindingOf("com.galneto.retail.dravavex.databinding.WidgetIxraRexBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_article_passport is invalid. Received: " + tag);
        }
        // Index 222, reached when layoutId is WIDGET_ARTICLE_PRICES_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETARTICLEPRICESFRAGMENT: {
          if ("layout/widget_article_prices_fragment_0".equals(tag)) {
            return new WidgetBrateTraFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_article_prices_fragment is invalid. Received: " + tag);
        }
        // Index 223, reached when layoutId is WIDGET_ARTICLE_PRICES_ITEM. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETARTICLEPRICESITEM: {
          if ("layout/widget_article_prices_item_0".equals(tag)) {
            return new WidgetBrateTraItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_article_prices_item is invalid. Received: " + tag);
        }
        // Index 224, reached when layoutId is WIDGET_ARTICLE_SIZES_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETARTICLESIZESFRAGMENT: {
          if ("layout/widget_article_sizes_fragment_0".equals(tag)) {
            return bindingOf("com.galneto.retail.dravavex.databinding.WidgetTallaNixFragmentBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_article_sizes_fragment is invalid. Received: " + tag);
        }
        // Index 225, reached when layoutId is WIDGET_ARTICLE_SIZES_ITEM. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_WIDGETARTICLESIZESITEM: {
          if ("layout/widget_article_sizes_item_0".equals(tag)) {
            return new WidgetTallaNixItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_article_sizes_item is invalid. Received: " + tag);
        }
        // Index 226, reached when layoutId is WIDGET_BARCODE_INPUT_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETBARCODEINPUTFRAGMENT: {
          if ("layout/widget_barcode_input_fragment_0".equals(tag)) {
            return new WidgetBarcodeInputFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_barcode_input_fragment is invalid. Received: " + tag);
        }
        // Index 227, reached when layoutId is WIDGET_COUNTPROGRESSBAR_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETCOUNTPROGRESSBARFRAGMENT: {
          if ("layout/widget_countprogressbar_fragment_0".equals(tag)) {
            return new WidgetCountprogressbarFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_countprogressbar_fragment is invalid. Received: " + tag);
        }
        // Index 228, reached when layoutId is WIDGET_DIFFERENCELIST_OPTIONLIST_OVERLAY_FRAGMENT.
        // Its tag has an underscore after "differencelist", unlike the tags that follow. Any other
        // tag throws.
        case  LAYOUT_WIDGETDIFFERENCELISTOPTIONLISTOVERLAYFRAGMENT: {
          if ("layout/widget_differencelist_optionlist_overlay_fragment_0".equals(tag)) {
            return bindingOf("com.galneto.retail.dravavex.databinding.WidgetDifferencelistOptionlistOverlayFragmentBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_differencelist_optionlist_overlay_fragment is invalid. Received: " + tag);
        }
        // Index 229, reached when layoutId is WIDGET_DIFFERENCELISTGROUP_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETDIFFERENCELISTGROUPFRAGMENT: {
          if ("layout/widget_differencelistgroup_fragment_0".equals(tag)) {
            return bindingOf("com.galneto.retail.dravavex.databinding.WidgetDifferencelistgroupFragmentBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_differencelistgroup_fragment is invalid. Received: " + tag);
        }
        // Index 230, reached when layoutId is WIDGET_DIFFERENCELISTGROUP_HEADER. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETDIFFERENCELISTGROUPHEADER: {
          if ("layout/widget_differencelistgroup_header_0".equals(tag)) {
            return new WidgetDifferencelistgroupHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_differencelistgroup_header is invalid. Received: " + tag);
        }
        // Index 231, reached when layoutId is WIDGET_DIFFERENCELISTGROUP_ROW. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETDIFFERENCELISTGROUPROW: {
          if ("layout/widget_differencelistgroup_row_0".equals(tag)) {
            return bindingOf("com.galneto.retail.dravavex.databinding.WidgetDifferencelistgroupRowBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_differencelistgroup_row is invalid. Received: " + tag);
        }
        // Index 232, reached when layoutId is WIDGET_DIFFERENCELISTOPTION_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETDIFFERENCELISTOPTIONFRAGMENT: {
          if ("layout/widget_differencelistoption_fragment_0".equals(tag)) {
            return new WidgetDifferencelistoptionFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_differencelistoption_fragment is invalid. Received: " + tag);
        }
        // Index 233, reached when layoutId is WIDGET_DIFFERENCELISTOPTION_HEADER. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETDIFFERENCELISTOPTIONHEADER: {
          if ("layout/widget_differencelistoption_header_0".equals(tag)) {
            return new WidgetDifferencelistoptionHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_differencelistoption_header is invalid. Received: " + tag);
        }
        // Index 234, reached when layoutId is WIDGET_DIFFERENCELISTOPTION_ROW. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETDIFFERENCELISTOPTIONROW: {
          if ("layout/widget_differencelistoption_row_0".equals(tag)) {
            return new WidgetDifferencelistoptionRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_differencelistoption_row is invalid. Received: " + tag);
        }
        // Index 235, reached when layoutId is WIDGET_DIFFERENCELISTOVERS_HEADER. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETDIFFERENCELISTOVERSHEADER: {
          if ("layout/widget_differencelistovers_header_0".equals(tag)) {
            return new WidgetDifferencelistoversHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_differencelistovers_header is invalid. Received: " + tag);
        }
        // Index 236, reached when layoutId is WIDGET_DIFFERENCELISTOVERS_ROW. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETDIFFERENCELISTOVERSROW: {
          if ("layout/widget_differencelistovers_row_0".equals(tag)) {
            return new WidgetDifferencelistoversRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_differencelistovers_row is invalid. Received: " + tag);
        }
        // Index 237, reached when layoutId is WIDGET_HELPER_FRAGMENT. Only the tag sKeys stores
        // for that id binds; any other tag throws.
        case  LAYOUT_WIDGETHELPERFRAGMENT: {
          if ("layout/widget_helper_fragment_0".equals(tag)) {
            return new WidgetHelperFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_helper_fragment is invalid. Received: " + tag);
        }
        // Index 238, reached when layoutId is WIDGET_ITEM_COUNT_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETITEMCOUNTFRAGMENT: {
          if ("layout/widget_item_count_fragment_0".equals(tag)) {
            return bindingOf("app.databinding.WidgetItemCountFragmentBinding", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_item_count_fragment is invalid. Received: " + tag);
        }
        // Index 239, reached when layoutId is WIDGET_JUSTCOUNTEDLIST_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETJUSTCOUNTEDLISTFRAGMENT: {
          if ("layout/widget_justcountedlist_fragment_0".equals(tag)) {
            return new WidgetJustcountedlistFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_justcountedlist_fragment is invalid. Received: " + tag);
        }
        // Index 240, reached when layoutId is WIDGET_JUSTCOUNTEDLIST_HEADER. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETJUSTCOUNTEDLISTHEADER: {
          if ("layout/widget_justcountedlist_header_0".equals(tag)) {
            return new WidgetJustcountedlistHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_justcountedlist_header is invalid. Received: " + tag);
        }
        // Index 241, reached when layoutId is WIDGET_JUSTCOUNTEDLIST_ROW. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETJUSTCOUNTEDLISTROW: {
          if ("layout/widget_justcountedlist_row_0".equals(tag)) {
            return new WidgetJustcountedlistRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_justcountedlist_row is invalid. Received: " + tag);
        }
        // Index 242, reached when layoutId is WIDGET_LOADINGSCREEN_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETLOADINGSCREENFRAGMENT: {
          if ("layout/widget_loadingscreen_fragment_0".equals(tag)) {
            return new WidgetLoadingscreenFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_loadingscreen_fragment is invalid. Received: " + tag);
        }
        // Index 243, reached when layoutId is WIDGET_PREPARE_FOR_ARTICLE. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETPREPAREFORARTICLE: {
          if ("layout/widget_prepare_for_article_0".equals(tag)) {
            return new WidgetPrepareForArticleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_prepare_for_article is invalid. Received: " + tag);
        }
        // Index 244, reached when layoutId is WIDGET_PREPARE_LISTITEM_HEADER. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETPREPARELISTITEMHEADER: {
          if ("layout/widget_prepare_listitem_header_0".equals(tag)) {
            return new WidgetPrepareListitemHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_prepare_listitem_header is invalid. Received: " + tag);
        }
        // Index 245, reached when layoutId is WIDGET_PREPARE_LISTITEM_ROW. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETPREPARELISTITEMROW: {
          if ("layout/widget_prepare_listitem_row_0".equals(tag)) {
            return new WidgetPrepareListitemRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_prepare_listitem_row is invalid. Received: " + tag);
        }
        // Index 246, reached when layoutId is WIDGET_PRINT_PROGRESS_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETPRINTPROGRESSFRAGMENT: {
          if ("layout/widget_print_progress_fragment_0".equals(tag)) {
            return bindingOf("app.databinding.WidgetPrintProgressFragmentBinding", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_print_progress_fragment is invalid. Received: " + tag);
        }
        // Index 247, reached when layoutId is WIDGET_PRINTER_STATUS_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETPRINTERSTATUSFRAGMENT: {
          if ("layout/widget_printer_status_fragment_0".equals(tag)) {
            return bindingOf("app.databinding.WidgetPrinterStatusFragmentBinding", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_printer_status_fragment is invalid. Received: " + tag);
        }
        // Index 248, reached when layoutId is WIDGET_READER_ICON_FRAGMENT. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETREADERICONFRAGMENT: {
          if ("layout/widget_reader_icon_fragment_0".equals(tag)) {
            return bindingOf("com.galneto.retail.dravavex.databinding.WidgetReaderIconFragmentBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_reader_icon_fragment is invalid. Received: " + tag);
        }
        // Index 249, reached when layoutId is WIDGET_READER_STATUS_BAR_FRAGMENT. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETREADERSTATUSBARFRAGMENT: {
          if ("layout/widget_reader_status_bar_fragment_0".equals(tag)) {
            return bindingOf("com.galneto.retail.dravavex.databinding.WidgetReaderStatusBarFragmentBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_reader_status_bar_fragment is invalid. Received: " + tag);
        }
        // Index 250, reached when layoutId is WIDGET_SCANLIST_BARCODE_SCANNER_HINT_ROW. Only the
        // tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETSCANLISTBARCODESCANNERHINTROW: {
          if ("layout/widget_scanlist_barcode_scanner_hint_row_0".equals(tag)) {
            return new WidgetScanlistBarcodeScannerHintRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_scanlist_barcode_scanner_hint_row is invalid. Received: " + tag);
        }
        // Index 251, reached when layoutId is WIDGET_SCANLIST_SCAN_ITEMS_LIST_FRAGMENT. Only the
        // tag sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETSCANLISTSCANITEMSLISTFRAGMENT: {
          if ("layout/widget_scanlist_scan_items_list_fragment_0".equals(tag)) {
            return new WidgetScanlistScanItemsListFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_scanlist_scan_items_list_fragment is invalid. Received: " + tag);
        }
        // Index 252, reached when layoutId is WIDGET_SCANLIST_SCANNED_ITEM_ROW. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETSCANLISTSCANNEDITEMROW: {
          if ("layout/widget_scanlist_scanned_item_row_0".equals(tag)) {
            return new WidgetScanlistScannedItemRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_scanlist_scanned_item_row is invalid. Received: " + tag);
        }
        // Index 253, reached when layoutId is WIDGET_SELECT_SUB_LOCATION_FRAGMENT, whose tag
        // splits "select_sub_location" into three words. Any other tag throws.
        case  LAYOUT_WIDGETSELECTSUBLOCATIONFRAGMENT: {
          if ("layout/widget_select_sub_location_fragment_0".equals(tag)) {
            return new WidgetSelectSubLocationFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_select_sub_location_fragment is invalid. Received: " + tag);
        }
        // Index 254, reached when layoutId is WIDGET_SELECT_SUB_LOCATION_LIST_ITEM. Only the tag
        // sKeys stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETSELECTSUBLOCATIONLISTITEM: {
          if ("layout/widget_select_sub_location_list_item_0".equals(tag)) {
            return new app.databinding.ClickableTextItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_select_sub_location_list_item is invalid. Received: " + tag);
        }
        // Index 255, reached when layoutId is WIDGET_SELECTFILTER_GROUP_FRAGMENT, which is
        // separate from SELECT_FILTER_GROUP_FRAGMENT at index 128. Any other tag throws.
        case  LAYOUT_WIDGETSELECTFILTERGROUPFRAGMENT: {
          if ("layout/widget_selectfilter_group_fragment_0".equals(tag)) {
            return new WidgetSelectfilterGroupFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_selectfilter_group_fragment is invalid. Received: " + tag);
        }
        // Index 256, reached when layoutId is WIDGET_SELECTFILTER_GROUP_ROW. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETSELECTFILTERGROUPROW: {
          if ("layout/widget_selectfilter_group_row_0".equals(tag)) {
            return new WidgetSelectfilterGroupRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_selectfilter_group_row is invalid. Received: " + tag);
        }
        // Index 257, reached when layoutId is WIDGET_SELECTFILTER_OPTION_FRAGMENT, which is
        // separate from SELECT_FILTER_OPTION_FRAGMENT at index 129. Any other tag throws.
        case  LAYOUT_WIDGETSELECTFILTEROPTIONFRAGMENT: {
          if ("layout/widget_selectfilter_option_fragment_0".equals(tag)) {
            return new WidgetSelectfilterOptionFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_selectfilter_option_fragment is invalid. Received: " + tag);
        }
        // Index 258, reached when layoutId is WIDGET_SELECTFILTER_OPTION_ROW. Only the tag sKeys
        // stores for that id binds; any other tag throws.
        case  LAYOUT_WIDGETSELECTFILTEROPTIONROW: {
          if ("layout/widget_selectfilter_option_row_0".equals(tag)) {
            return new WidgetSelectfilterOptionRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_selectfilter_option_row is invalid. Received: " + tag);
        }
        // Index 259, reached when layoutId is WIDGET_TAG_INFORMATION_FRAGMENT. A new
        // layout takes the next free index and needs a matching put, case and tag entry.
        case  LAYOUT_WIDGETTAGINFORMATIONFRAGMENT: {
          if ("layout/widget_tag_information_fragment_0".equals(tag)) {
            return bindingOf("com.galneto.retail.dravavex.databinding.WidgetTagInformationFragmentBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_tag_information_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHRESULTS: {
          if ("layout/activity_search_results_0".equals(tag)) {
            return new com.galneto.retail.dravavex.databinding.ActivitySearchResultsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_results is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHSCANFRAGMENT: {
          if ("layout/search_scan_fragment_0".equals(tag)) {
            return new com.galneto.retail.dravavex.databinding.SearchScanFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_scan_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAVAILABILITYOTHERCOLORS: {
          if ("layout/activity_availability_other_colors_0".equals(tag)) {
            return new com.galneto.retail.dravavex.databinding.ActivityAvailabilityOtherColorsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_availability_other_colors is invalid. Received: " + tag);
        }
        case  LAYOUT_DISCOVERSELECTFILTERGROUPFRAGMENT: {
          if ("layout/discover_select_filter_group_fragment_0".equals(tag)) {
            return new com.galneto.retail.dravavex.databinding.DiscoverSelectFilterGroupFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for discover_select_filter_group_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DISCOVERSELECTFILTEROPTIONFRAGMENT: {
          if ("layout/discover_select_filter_option_fragment_0".equals(tag)) {
            return new com.galneto.retail.dravavex.databinding.DiscoverSelectFilterOptionFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for discover_select_filter_option_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAVAILABILITYOTHERSIZES: {
          if ("layout/fragment_availability_other_sizes_0".equals(tag)) {
            return new com.galneto.retail.dravavex.databinding.FragmentAvailabilityOtherSizesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_availability_other_sizes is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRINTQUEUE: {
          if ("layout/fragment_print_queue_0".equals(tag)) {
            return new com.galneto.retail.dravavex.databinding.FragmentPrintQueueBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_print_queue is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRINTSTATIONQUEUE: {
          if ("layout/fragment_print_station_queue_0".equals(tag)) {
            return new com.galneto.retail.dravavex.databinding.FragmentPrintStationQueueBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_print_station_queue is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTFILTERBUTTON: {
          if ("layout/fragment_select_filter_button_0".equals(tag)) {
            return new com.galneto.retail.dravavex.databinding.FragmentSelectFilterButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_filter_button is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTATUSCHANGEBAR: {
          if ("layout/fragment_status_change_bar_0".equals(tag)) {
            return new com.galneto.retail.dravavex.databinding.FragmentStatusChangeBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_status_change_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRINTQUEUE: {
          if ("layout/item_print_queue_0".equals(tag)) {
            return new com.galneto.retail.dravavex.databinding.ItemPrintQueueBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_print_queue is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRINTQUEUESECTION: {
          if ("layout/item_print_queue_section_0".equals(tag)) {
            return new com.galneto.retail.dravavex.databinding.ItemPrintQueueSectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_print_queue_section is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCH2LOADFRAGMENT: {
          if ("layout/search2_load_fragment_0".equals(tag)) {
            return new com.galneto.retail.dravavex.databinding.Search2LoadFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search2_load_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCH2MENUFRAGMENT: {
          if ("layout/search2_menu_fragment_0".equals(tag)) {
            return new com.galneto.retail.dravavex.databinding.Search2MenuFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search2_menu_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCH2RADARFRAGMENT: {
          if ("layout/search2_radar_fragment_0".equals(tag)) {
            return new com.galneto.retail.dravavex.databinding.Search2RadarFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search2_radar_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SOLVOTRA2SELECTFILTERGROUPFRAGMENT: {
          if ("layout/solvotra2_select_filter_group_fragment_0".equals(tag)) {
            return new com.galneto.retail.dravavex.databinding.Solvotra2SelectFilterGroupFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for solvotra2_select_filter_group_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SOLVOTRA2SELECTFILTEROPTIONFRAGMENT: {
          if ("layout/solvotra2_select_filter_option_fragment_0".equals(tag)) {
            return new com.galneto.retail.dravavex.databinding.Solvotra2SelectFilterOptionFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for solvotra2_select_filter_option_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREFILLFILTERLISTGROUP: {
          if ("layout/view_refill_filter_list_group_0".equals(tag)) {
            return new com.galneto.retail.dravavex.databinding.ViewRefillFilterListGroupBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_refill_filter_list_group is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREFILLFILTERLISTITEMDIVIDER: {
          if ("layout/view_refill_filter_list_item_divider_0".equals(tag)) {
            return new com.galneto.retail.dravavex.databinding.ViewRefillFilterListItemDividerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_refill_filter_list_item_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETLOCATIONBARFRAGMENT: {
          if ("layout/widget_location_bar_fragment_0".equals(tag)) {
            return new com.galneto.retail.dravavex.databinding.WidgetLocationBarFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_location_bar_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layoutId that has no entry in the lookup, and for a known index that has no
    // case.
    return null;
  }

  /**
   * Variant for a layout whose root is several views. A null or empty views array returns null
   * before any lookup, so views[0] below is always in range.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked; the tags of the other views are ignored.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout has a case in this switch, so even a known id with a tagged first view ends at
      // the null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Works in the opposite direction, from a root tag back to a resource id. It returns 0 for a
   * null tag or for any string not in sKeys, and the match is exact and case-sensitive.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // tmpVal is unboxed only after the null check, so a missing key yields 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Makes the binding of a layout whose binding class this mapper names by its name instead of
   * importing it: the build takes the generated bindings in one by one (each waits on the types
   * of its variables), and this mapper is in before all of them are. A named binding class that is
   * not in the build fails with an IllegalStateException that names it.
   */
  private static ViewDataBinding bindingOf(String className, DataBindingComponent bindingComponent,
      View view) {
    try {
      return (ViewDataBinding) Class.forName(className)
          .getConstructor(DataBindingComponent.class, View.class)
          .newInstance(bindingComponent, view);
    } catch (InvocationTargetException e) {
      if (e.getCause() instanceof RuntimeException) {
        throw (RuntimeException) e.getCause();
      }
      throw new IllegalStateException(e.getCause());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("The binding " + className + " is not in the build", e);
    }
  }

  /**
   * The map lives in a nested class, so its 259 entries are built on the first getLayoutId call
   * and not when the outer class loads. The JVM runs this static block once, under the class
   * initialisation lock.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 259 makes HashMap use a table of 512 buckets. At the default load
     * factor of 0.75, it resizes only past 384 entries, so all 259 puts fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(259);

    static {
      // Each key is the exact tag string that a case in getDataBinder expects. Each value is the
      // resource id that the outer lookup maps to the same layout. Changing only one side breaks
      // the round trip from tag to id to binding.
      sKeys.put("layout/activity_article_image_0", app.resources.ResourceIdsBlockOne.ACTIVITY_ARTICLE_IMAGE);
      sKeys.put("layout/activity_availability_map_0", app.resources.ResourceIdsBlockOne.ACTIVITY_AVAILABILITY_MAP);
      sKeys.put("layout/activity_availability_size_0", app.resources.ResourceIdsBlockOne.ACTIVITY_AVAILABILITY_SIZE);
      sKeys.put("layout/activity_settings_0", app.resources.ResourceIdsBlockOne.ACTIVITY_SETTINGS);
      sKeys.put("layout/activity_settings_printer_0", app.resources.ResourceIdsBlockOne.ACTIVITY_SETTINGS_PRINTER);
      sKeys.put("layout/app_diagnostics_article_repository_fragment_0", app.resources.ResourceIdsBlockOne.APP_DIAGNOSTICS_ARTICLE_REPOSITORY_FRAGMENT);
      sKeys.put("layout/app_diagnostics_crash_fragment_0", app.resources.ResourceIdsBlockOne.APP_DIAGNOSTICS_CRASH_FRAGMENT);
      sKeys.put("layout/app_diagnostics_database_fragment_0", app.resources.ResourceIdsBlockOne.APP_DIAGNOSTICS_DATABASE_FRAGMENT);
      sKeys.put("layout/app_diagnostics_device_fragment_0", app.resources.ResourceIdsBlockOne.APP_DIAGNOSTICS_DEVICE_FRAGMENT);
      sKeys.put("layout/app_diagnostics_diskspace_fragment_0", app.resources.ResourceIdsBlockOne.APP_DIAGNOSTICS_DISKSPACE_FRAGMENT);
      sKeys.put("layout/app_diagnostics_settings_fragment_0", app.resources.ResourceIdsBlockOne.APP_DIAGNOSTICS_SETTINGS_FRAGMENT);
      sKeys.put("layout/app_diagnostics_settings_list_fragment_0", app.resources.ResourceIdsBlockOne.APP_DIAGNOSTICS_SETTINGS_LIST_FRAGMENT);
      sKeys.put("layout/app_diagnostics_settings_list_header_item_0", app.resources.ResourceIdsBlockOne.APP_DIAGNOSTICS_SETTINGS_LIST_HEADER_ITEM);
      sKeys.put("layout/app_diagnostics_settings_list_item_0", app.resources.ResourceIdsBlockOne.APP_DIAGNOSTICS_SETTINGS_LIST_ITEM);
      sKeys.put("layout/article_lookup_manual_barcode_fragment_0", app.resources.ResourceIdsBlockOne.ARTICLE_LOOKUP_MANUAL_BARCODE_FRAGMENT);
      sKeys.put("layout/availability_article_fragment_0", app.resources.ResourceIdsBlockOne.AVAILABILITY_ARTICLE_FRAGMENT);
      sKeys.put("layout/availability_menu_fragment_0", app.resources.ResourceIdsBlockOne.AVAILABILITY_MENU_FRAGMENT);
      sKeys.put("layout/background_fragment_0", app.resources.ResourceIdsBlockOne.BACKGROUND_FRAGMENT);
      sKeys.put("layout/changestatus_scan_fragment_0", app.resources.ResourceIdsBlockOne.CHANGESTATUS_SCAN_FRAGMENT);
      sKeys.put("layout/collect_camera_fragment_0", app.resources.ResourceIdsBlockOne.COLLECT_CAMERA_FRAGMENT);
      sKeys.put("layout/collect_header_buttons_fragment_0", app.resources.ResourceIdsBlockOne.COLLECT_HEADER_BUTTONS_FRAGMENT);
      sKeys.put("layout/destroy_kill_label_fragment_0", app.resources.ResourceIdsBlockOne.DESTROY_KILL_LABEL_FRAGMENT);
      sKeys.put("layout/destroy_target_label_fragment_0", app.resources.ResourceIdsBlockOne.DESTROY_TARGET_LABEL_FRAGMENT);
      sKeys.put("layout/discover_suggestions_fragment_0", app.resources.ResourceIdsBlockOne.DISCOVER_SUGGESTIONS_FRAGMENT);
      sKeys.put("layout/discover_suggestions_header_0", app.resources.ResourceIdsBlockOne.DISCOVER_SUGGESTIONS_HEADER);
      sKeys.put("layout/discover_suggestions_row_0", app.resources.ResourceIdsBlockOne.DISCOVER_SUGGESTIONS_ROW);
      sKeys.put("layout/displays_compliance_put_on_fragment_0", app.resources.ResourceIdsBlockOne.DISPLAYS_COMPLIANCE_PUT_ON_FRAGMENT);
      sKeys.put("layout/displays_compliance_take_off_details_fragment_0", app.resources.ResourceIdsBlockOne.DISPLAYS_COMPLIANCE_TAKE_OFF_DETAILS_FRAGMENT);
      sKeys.put("layout/displays_compliance_take_off_fragment_0", app.resources.ResourceIdsBlockOne.DISPLAYS_COMPLIANCE_TAKE_OFF_FRAGMENT);
      sKeys.put("layout/displays_menu_fragment_0", app.resources.ResourceIdsBlockOne.DISPLAYS_MENU_FRAGMENT);
      sKeys.put("layout/fragment_article_image_0", app.resources.ResourceIdsBlockOne.FRAGMENT_ARTICLE_IMAGE);
      sKeys.put("layout/fragment_availability_article_details_0", app.resources.ResourceIdsBlockOne.FRAGMENT_AVAILABILITY_ARTICLE_DETAILS);
      sKeys.put("layout/fragment_availability_other_stores_interactive_0", app.resources.ResourceIdsBlockOne.FRAGMENT_AVAILABILITY_OTHER_STORES_INTERACTIVE);
      sKeys.put("layout/fragment_availability_other_stores_static_0", app.resources.ResourceIdsBlockOne.FRAGMENT_AVAILABILITY_OTHER_STORES_STATIC);
      sKeys.put("layout/fragment_availability_this_store_0", app.resources.ResourceIdsBlockOne.FRAGMENT_AVAILABILITY_THIS_STORE);
      sKeys.put("layout/fragment_connectivity_status_0", app.resources.ResourceIdsBlockOne.FRAGMENT_CONNECTIVITY_STATUS);
      sKeys.put("layout/fragment_from_location_to_location_0", app.resources.ResourceIdsBlockOne.FRAGMENT_FROM_LOCATION_TO_LOCATION);
      sKeys.put("layout/fragment_print_station_current_label_0", app.resources.ResourceIdsBlockOne.FRAGMENT_PRINT_STATION_CURRENT_LABEL);
      sKeys.put("layout/fragment_print_station_label_amount_0", app.resources.ResourceIdsBlockOne.FRAGMENT_PRINT_STATION_LABEL_AMOUNT);
      sKeys.put("layout/fragment_print_station_status_0", app.resources.ResourceIdsBlockOne.FRAGMENT_PRINT_STATION_STATUS);
      sKeys.put("layout/fragment_printer_connected_status_0", app.resources.ResourceIdsBlockOne.FRAGMENT_PRINTER_CONNECTED_STATUS);
      sKeys.put("layout/fragment_printer_wifi_status_0", app.resources.ResourceIdsBlockOne.FRAGMENT_PRINTER_WIFI_STATUS);
      sKeys.put("layout/fragment_put_on_suggestion_with_take_offs_0", app.resources.ResourceIdsBlockOne.FRAGMENT_PUT_ON_SUGGESTION_WITH_TAKE_OFFS);
      sKeys.put("layout/fragment_reader_status_icon_widget_0", app.resources.ResourceIdsBlockOne.FRAGMENT_READER_STATUS_ICON_WIDGET);
      sKeys.put("layout/fragment_rfid_printer_selection_0", app.resources.ResourceIdsBlockOne.FRAGMENT_RFID_PRINTER_SELECTION);
      sKeys.put("layout/fragment_sanitychecks_0", app.resources.ResourceIdsBlockOne.FRAGMENT_SANITYCHECKS);
      sKeys.put("layout/fragment_selected_location_0", app.resources.ResourceIdsBlockOne.FRAGMENT_SELECTED_LOCATION);
      sKeys.put("layout/fragment_status_articles_0", app.resources.ResourceIdsBlockOne.FRAGMENT_STATUS_ARTICLES);
      sKeys.put("layout/fragment_status_connection_0", app.resources.ResourceIdsBlockOne.FRAGMENT_STATUS_CONNECTION);
      sKeys.put("layout/fragment_status_rfidprinter_0", app.resources.ResourceIdsBlockOne.FRAGMENT_STATUS_RFIDPRINTER);
      sKeys.put("layout/fragment_status_rfidreader_0", app.resources.ResourceIdsBlockOne.FRAGMENT_STATUS_RFIDREADER);
      sKeys.put("layout/identify_assign_status_fragment_0", app.resources.ResourceIdsBlockOne.IDENTIFY_ASSIGN_STATUS_FRAGMENT);
      sKeys.put("layout/identify_assignable_statuses_item_0", app.resources.ResourceIdsBlockOne.IDENTIFY_ASSIGNABLE_STATUSES_ITEM);
      sKeys.put("layout/identify_current_disposition_fragment_0", app.resources.ResourceIdsBlockOne.IDENTIFY_CURRENT_DISPOSITION_FRAGMENT);
      sKeys.put("layout/identify_current_status_bar_fragment_0", app.resources.ResourceIdsBlockOne.IDENTIFY_CURRENT_STATUS_BAR_FRAGMENT);
      sKeys.put("layout/identify_current_status_details_fragment_0", app.resources.ResourceIdsBlockOne.IDENTIFY_CURRENT_STATUS_DETAILS_FRAGMENT);
      sKeys.put("layout/identify_data_matrix_check_fragment_0", app.resources.ResourceIdsBlockOne.IDENTIFY_DATA_MATRIX_CHECK_FRAGMENT);
      sKeys.put("layout/identify_fragment_0", app.resources.ResourceIdsBlockOne.IDENTIFY_FRAGMENT);
      sKeys.put("layout/identify_show_barcode_fragment_0", app.resources.ResourceIdsBlockOne.IDENTIFY_SHOW_BARCODE_FRAGMENT);
      sKeys.put("layout/item_availability_store_0", app.resources.ResourceIdsBlockOne.ITEM_AVAILABILITY_STORE);
      sKeys.put("layout/item_bluetooth_device_0", app.resources.ResourceIdsBlockOne.ITEM_BLUETOOTH_DEVICE);
      sKeys.put("layout/item_destination_list_0", app.resources.ResourceIdsBlockOne.ITEM_DESTINATION_LIST);
      sKeys.put("layout/item_diagnostics_database_details_0", app.resources.ResourceIdsBlockOne.ITEM_DIAGNOSTICS_DATABASE_DETAILS);
      sKeys.put("layout/item_message_bar_row_0", app.resources.ResourceIdsBlockOne.ITEM_MESSAGE_BAR_ROW);
      sKeys.put("layout/item_printer_0", app.resources.ResourceIdsBlockOne.ITEM_PRINTER);
      sKeys.put("layout/item_put_on_header_0", app.resources.ResourceIdsBlockOne.ITEM_PUT_ON_HEADER);
      sKeys.put("layout/item_put_on_suggestion_0", app.resources.ResourceIdsBlockOne.ITEM_PUT_ON_SUGGESTION);
      sKeys.put("layout/item_put_on_suggestion_with_take_offs_0", app.resources.ResourceIdsBlockOne.ITEM_PUT_ON_SUGGESTION_WITH_TAKE_OFFS);
      sKeys.put("layout/item_scan_prepare_article_0", app.resources.ResourceIdsBlockOne.ITEM_SCAN_PREPARE_ARTICLE);
      sKeys.put("layout/item_take_off_suggestion_0", app.resources.ResourceIdsBlockOne.ITEM_TAKE_OFF_SUGGESTION);
      sKeys.put("layout/main_menu_fragment_0", app.resources.ResourceIdsBlockOne.MAIN_MENU_FRAGMENT);
      sKeys.put("layout/move_load_fragment_0", app.resources.ResourceIdsBlockOne.MOVE_LOAD_FRAGMENT);
      sKeys.put("layout/move_scan_fragment_0", app.resources.ResourceIdsBlockOne.MOVE_SCAN_FRAGMENT);
      sKeys.put("layout/offsite_check_fragment_0", app.resources.ResourceIdsBlockOne.OFFSITE_CHECK_FRAGMENT);
      sKeys.put("layout/offsite_count_fragment_0", app.resources.ResourceIdsBlockOne.OFFSITE_COUNT_FRAGMENT);
      sKeys.put("layout/offsite_load_fragment_0", app.resources.ResourceIdsBlockOne.OFFSITE_LOAD_FRAGMENT);
      sKeys.put("layout/offsite_menu_fragment_0", app.resources.ResourceIdsBlockOne.OFFSITE_MENU_FRAGMENT);
      sKeys.put("layout/offsite_select_location_fragment_0", app.resources.ResourceIdsBlockOne.OFFSITE_SELECT_LOCATION_FRAGMENT);
      sKeys.put("layout/onboarding_step1_fragment_0", app.resources.ResourceIdsBlockOne.ONBOARDING_STEP1_FRAGMENT);
      sKeys.put("layout/onboarding_step2_activity_0", app.resources.ResourceIdsBlockOne.ONBOARDING_STEP2_ACTIVITY);
      sKeys.put("layout/onboarding_step2_fragment_0", app.resources.ResourceIdsBlockOne.ONBOARDING_STEP2_FRAGMENT);
      sKeys.put("layout/pickups_load_fragment_0", app.resources.ResourceIdsBlockOne.PICKUPS_LOAD_FRAGMENT);
      sKeys.put("layout/pickups_scan_fragment_0", app.resources.ResourceIdsBlockOne.PICKUPS_SCAN_FRAGMENT);
      sKeys.put("layout/prepare_instruction_summary_fragment_0", app.resources.ResourceIdsBlockOne.PREPARE_INSTRUCTION_SUMMARY_FRAGMENT);
      sKeys.put("layout/prepare_load_menu_fragment_0", app.resources.ResourceIdsBlockOne.PREPARE_LOAD_MENU_FRAGMENT);
      sKeys.put("layout/prepare_load_task_fragment_0", app.resources.ResourceIdsBlockOne.PREPARE_LOAD_TASK_FRAGMENT);
      sKeys.put("layout/prepare_menu_fragment_0", app.resources.ResourceIdsBlockOne.PREPARE_MENU_FRAGMENT);
      sKeys.put("layout/prepare_overview_list_fragment_0", app.resources.ResourceIdsBlockOne.PREPARE_OVERVIEW_LIST_FRAGMENT);
      sKeys.put("layout/prepare_overview_list_header_0", app.resources.ResourceIdsBlockOne.PREPARE_OVERVIEW_LIST_HEADER);
      sKeys.put("layout/prepare_overview_list_item_0", app.resources.ResourceIdsBlockOne.PREPARE_OVERVIEW_LIST_ITEM);
      sKeys.put("layout/prepare_scan_fragment_0", app.resources.ResourceIdsBlockOne.PREPARE_SCAN_FRAGMENT);
      sKeys.put("layout/prepare_scan_list_fragment_0", app.resources.ResourceIdsBlockOne.PREPARE_SCAN_LIST_FRAGMENT);
      sKeys.put("layout/print_article_fragment_0", app.resources.ResourceIdsBlockOne.PRINT_ARTICLE_FRAGMENT);
      sKeys.put("layout/print_menu_fragment_0", app.resources.ResourceIdsBlockOne.PRINT_MENU_FRAGMENT);
      sKeys.put("layout/print_queue_fragment_0", app.resources.ResourceIdsBlockOne.PRINT_QUEUE_FRAGMENT);
      sKeys.put("layout/print_queue_label_preview_fragment_0", app.resources.ResourceIdsBlockOne.PRINT_QUEUE_LABEL_PREVIEW_FRAGMENT);
      sKeys.put("layout/print_queue_tasks_fragment_0", app.resources.ResourceIdsBlockOne.PRINT_QUEUE_TASKS_FRAGMENT);
      sKeys.put("layout/print_queue_tasks_row_0", app.resources.ResourceIdsBlockOne.PRINT_QUEUE_TASKS_ROW);
      sKeys.put("layout/print_select_quantities_fragment_0", app.resources.ResourceIdsBlockOne.PRINT_SELECT_QUANTITIES_FRAGMENT);
      sKeys.put("layout/print_select_quantities_list_item_0", app.resources.ResourceIdsBlockOne.PRINT_SELECT_QUANTITIES_LIST_ITEM);
      sKeys.put("layout/print_select_quantities_list_remaining_labels_header_item_0", app.resources.ResourceIdsBlockOne.PRINT_SELECT_QUANTITIES_LIST_REMAINING_LABELS_HEADER_ITEM);
      sKeys.put("layout/print_select_quantities_list_shipment_header_item_0", app.resources.ResourceIdsBlockOne.PRINT_SELECT_QUANTITIES_LIST_SHIPMENT_HEADER_ITEM);
      sKeys.put("layout/print_selectsublocation_fragment_0", app.resources.ResourceIdsBlockOne.PRINT_SELECTSUBLOCATION_FRAGMENT);
      sKeys.put("layout/print_ssw_fragment_0", app.resources.ResourceIdsBlockOne.PRINT_SSW_FRAGMENT);
      sKeys.put("layout/print_tag_quantity_fragment_0", app.resources.ResourceIdsBlockOne.PRINT_TAG_QUANTITY_FRAGMENT);
      sKeys.put("layout/print_task_details_fragment_0", app.resources.ResourceIdsBlockOne.PRINT_TASK_DETAILS_FRAGMENT);
      sKeys.put("layout/program_fragment_0", app.resources.ResourceIdsBlockOne.PROGRAM_FRAGMENT);
      sKeys.put("layout/program_menu_fragment_0", app.resources.ResourceIdsBlockOne.PROGRAM_MENU_FRAGMENT);
      sKeys.put("layout/program_scan_batch_code_fragment_0", app.resources.ResourceIdsBlockOne.PROGRAM_SCAN_BATCH_CODE_FRAGMENT);
      sKeys.put("layout/program_scan_expanded_barcode_fragment_0", app.resources.ResourceIdsBlockOne.PROGRAM_SCAN_EXPANDED_BARCODE_FRAGMENT);
      sKeys.put("layout/program_selectsublocation_fragment_0", app.resources.ResourceIdsBlockOne.PROGRAM_SELECTSUBLOCATION_FRAGMENT);
      sKeys.put("layout/refill_menu_fragment_0", app.resources.ResourceIdsBlockOne.REFILL_MENU_FRAGMENT);
      sKeys.put("layout/register_fragment_0", app.resources.ResourceIdsBlockOne.REGISTER_FRAGMENT);
      sKeys.put("layout/reserved_for_customer_menu_fragment_0", app.resources.ResourceIdsBlockOne.RESERVED_FOR_CUSTOMER_MENU_FRAGMENT);
      sKeys.put("layout/reserved_for_peak_menu_fragment_0", app.resources.ResourceIdsBlockOne.RESERVED_FOR_PEAK_MENU_FRAGMENT);
      sKeys.put("layout/reserved_menu_fragment_0", app.resources.ResourceIdsBlockOne.RESERVED_MENU_FRAGMENT);
      sKeys.put("layout/scan_barcode_fragment_0", app.resources.ResourceIdsBlockOne.SCAN_BARCODE_FRAGMENT);
      sKeys.put("layout/scan_barcodescanner_fragment_0", app.resources.ResourceIdsBlockOne.SCAN_BARCODESCANNER_FRAGMENT);
      sKeys.put("layout/scan_camera_fragment_0", app.resources.ResourceIdsBlockOne.SCAN_CAMERA_FRAGMENT);
      sKeys.put("layout/scan_fragment_0", app.resources.ResourceIdsBlockOne.SCAN_FRAGMENT);
      sKeys.put("layout/scan_header_fragment_0", app.resources.ResourceIdsBlockOne.SCAN_HEADER_FRAGMENT);
      sKeys.put("layout/scan_rfid_fragment_0", app.resources.ResourceIdsBlockOne.SCAN_RFID_FRAGMENT);
      sKeys.put("layout/search_list_wrapper_fragment_0", app.resources.ResourceIdsBlockOne.SEARCH_LIST_WRAPPER_FRAGMENT);
      sKeys.put("layout/search_load_fragment_0", app.resources.ResourceIdsBlockOne.SEARCH_LOAD_FRAGMENT);
      sKeys.put("layout/search_menu_fragment_0", app.resources.ResourceIdsBlockOne.SEARCH_MENU_FRAGMENT);
      sKeys.put("layout/search_radar_fragment_0", app.resources.ResourceIdsBlockOne.SEARCH_RADAR_FRAGMENT);
      sKeys.put("layout/search_result_list_item_0", app.resources.ResourceIdsBlockOne.SEARCH_RESULT_LIST_ITEM);
      sKeys.put("layout/select_filter_group_fragment_0", app.resources.ResourceIdsBlockOne.SELECT_FILTER_GROUP_FRAGMENT);
      sKeys.put("layout/select_filter_option_fragment_0", app.resources.ResourceIdsBlockOne.SELECT_FILTER_OPTION_FRAGMENT);
      sKeys.put("layout/select_site_list_fragment_0", app.resources.ResourceIdsBlockOne.SELECT_SITE_LIST_FRAGMENT);
      sKeys.put("layout/select_site_list_item_0", app.resources.ResourceIdsBlockOne.SELECT_SITE_LIST_ITEM);
      sKeys.put("layout/settings_functionality_fragment_0", app.resources.ResourceIdsBlockOne.SETTINGS_FUNCTIONALITY_FRAGMENT);
      sKeys.put("layout/settings_legal_fragment_0", app.resources.ResourceIdsBlockOne.SETTINGS_LEGAL_FRAGMENT);
      sKeys.put("layout/settings_licenses_fragment_0", app.resources.ResourceIdsBlockOne.SETTINGS_LICENSES_FRAGMENT);
      sKeys.put("layout/settings_reader_fragment_0", app.resources.ResourceIdsBlockOne.SETTINGS_READER_FRAGMENT);
      sKeys.put("layout/shipments_incoming_check_fragment_0", app.resources.ResourceIdsBlockOne.SHIPMENTS_INCOMING_CHECK_FRAGMENT);
      sKeys.put("layout/shipments_incoming_count_fragment_0", app.resources.ResourceIdsBlockOne.SHIPMENTS_INCOMING_COUNT_FRAGMENT);
      sKeys.put("layout/shipments_incoming_expected_in_shipment_list_item_0", app.resources.ResourceIdsBlockOne.SHIPMENTS_INCOMING_EXPECTED_IN_SHIPMENT_LIST_ITEM);
      sKeys.put("layout/shipments_incoming_expected_in_shipments_fragment_0", app.resources.ResourceIdsBlockOne.SHIPMENTS_INCOMING_EXPECTED_IN_SHIPMENTS_FRAGMENT);
      sKeys.put("layout/shipments_incoming_expected_in_shipments_list_fragment_0", app.resources.ResourceIdsBlockOne.SHIPMENTS_INCOMING_EXPECTED_IN_SHIPMENTS_LIST_FRAGMENT);
      sKeys.put("layout/shipments_incoming_finish_widget_fragment_0", app.resources.ResourceIdsBlockOne.SHIPMENTS_INCOMING_FINISH_WIDGET_FRAGMENT);
      sKeys.put("layout/shipments_incoming_load_count_fragment_0", app.resources.ResourceIdsBlockOne.SHIPMENTS_INCOMING_LOAD_COUNT_FRAGMENT);
      sKeys.put("layout/shipments_incoming_load_notices_fragment_0", app.resources.ResourceIdsBlockOne.SHIPMENTS_INCOMING_LOAD_NOTICES_FRAGMENT);
      sKeys.put("layout/shipments_incoming_select_notices_fragment_0", app.resources.ResourceIdsBlockOne.SHIPMENTS_INCOMING_SELECT_NOTICES_FRAGMENT);
      sKeys.put("layout/shipments_incoming_select_notices_list_fragment_0", app.resources.ResourceIdsBlockOne.SHIPMENTS_INCOMING_SELECT_NOTICES_LIST_FRAGMENT);
      sKeys.put("layout/shipments_incoming_select_notices_list_header_0", app.resources.ResourceIdsBlockOne.SHIPMENTS_INCOMING_SELECT_NOTICES_LIST_HEADER);
      sKeys.put("layout/shipments_incoming_select_notices_list_item_0", app.resources.ResourceIdsBlockOne.SHIPMENTS_INCOMING_SELECT_NOTICES_LIST_ITEM);
      sKeys.put("layout/shipments_menu_fragment_0", app.resources.ResourceIdsBlockOne.SHIPMENTS_MENU_FRAGMENT);
      sKeys.put("layout/shipments_outgoing_description_fragment_0", app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_DESCRIPTION_FRAGMENT);
      sKeys.put("layout/shipments_outgoing_destination_list_fragment_0", app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_DESTINATION_LIST_FRAGMENT);
      sKeys.put("layout/shipments_outgoing_load_fragment_0", app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_LOAD_FRAGMENT);
      sKeys.put("layout/shipments_outgoing_overview_fragment_0", app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_OVERVIEW_FRAGMENT);
      sKeys.put("layout/shipments_outgoing_overview_list_fragment_0", app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_OVERVIEW_LIST_FRAGMENT);
      sKeys.put("layout/shipments_outgoing_overview_list_item_0", app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_OVERVIEW_LIST_ITEM);
      sKeys.put("layout/shipments_outgoing_prepared_fragment_0", app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_PREPARED_FRAGMENT);
      sKeys.put("layout/shipments_outgoing_scan_fragment_0", app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_SCAN_FRAGMENT);
      sKeys.put("layout/shipments_outgoing_select_destination_fragment_0", app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_SELECT_DESTINATION_FRAGMENT);
      sKeys.put("layout/shipments_outgoing_select_parcel_template_list_fragment_0", app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_SELECT_PARCEL_TEMPLATE_LIST_FRAGMENT);
      sKeys.put("layout/shipments_outgoing_select_parcel_template_list_item_0", app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_SELECT_PARCEL_TEMPLATE_LIST_ITEM);
      sKeys.put("layout/shipments_outgoing_select_type_list_fragment_0", app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_SELECT_TYPE_LIST_FRAGMENT);
      sKeys.put("layout/shipments_outgoing_select_type_list_item_0", app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_SELECT_TYPE_LIST_ITEM);
      sKeys.put("layout/shipments_outgoing_summary_fragment_0", app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_SUMMARY_FRAGMENT);
      sKeys.put("layout/shipments_outgoing_summary_overview_fragment_0", app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_SUMMARY_OVERVIEW_FRAGMENT);
      sKeys.put("layout/shipments_outgoing_view_items_fragment_0", app.resources.ResourceIdsBlockOne.SHIPMENTS_OUTGOING_VIEW_ITEMS_FRAGMENT);
      sKeys.put("layout/status_fragment_0", app.resources.ResourceIdsBlockOne.STATUS_FRAGMENT);
      sKeys.put("layout/sublocation_fragment_0", app.resources.ResourceIdsBlockOne.SUBLOCATION_FRAGMENT);
      sKeys.put("layout/synchronization_download_fragment_0", app.resources.ResourceIdsBlockOne.SYNCHRONIZATION_DOWNLOAD_FRAGMENT);
      sKeys.put("layout/synchronization_task_details_fragment_0", app.resources.ResourceIdsBlockOne.SYNCHRONIZATION_TASK_DETAILS_FRAGMENT);
      sKeys.put("layout/synchronization_task_details_log_item_0", app.resources.ResourceIdsBlockOne.SYNCHRONIZATION_TASK_DETAILS_LOG_ITEM);
      sKeys.put("layout/synchronization_task_details_log_item_header_0", app.resources.ResourceIdsBlockOne.SYNCHRONIZATION_TASK_DETAILS_LOG_ITEM_HEADER);
      sKeys.put("layout/synchronization_task_details_log_list_fragment_0", app.resources.ResourceIdsBlockOne.SYNCHRONIZATION_TASK_DETAILS_LOG_LIST_FRAGMENT);
      sKeys.put("layout/synchronization_task_details_overview_fragment_0", app.resources.ResourceIdsBlockOne.SYNCHRONIZATION_TASK_DETAILS_OVERVIEW_FRAGMENT);
      sKeys.put("layout/synchronization_task_details_sync_error_log_item_0", app.resources.ResourceIdsBlockOne.SYNCHRONIZATION_TASK_DETAILS_SYNC_ERROR_LOG_ITEM);
      sKeys.put("layout/synchronization_task_details_sync_error_log_list_fragment_0", app.resources.ResourceIdsBlockOne.SYNCHRONIZATION_TASK_DETAILS_SYNC_ERROR_LOG_LIST_FRAGMENT);
      sKeys.put("layout/synchronization_tasks_list_fragment_0", app.resources.ResourceIdsBlockOne.SYNCHRONIZATION_TASKS_LIST_FRAGMENT);
      sKeys.put("layout/synchronization_tasks_list_item_0", app.resources.ResourceIdsBlockOne.SYNCHRONIZATION_TASKS_LIST_ITEM);
      sKeys.put("layout/synchronization_upload_fragment_0", app.resources.ResourceIdsBlockOne.SYNCHRONIZATION_UPLOAD_FRAGMENT);
      sKeys.put("layout/solvotra2_check_fragment_0", app.resources.ResourceIdsBlockOne.SOLVOTRA2_CHECK_FRAGMENT);
      sKeys.put("layout/solvotra2_checkdetails_fragment_0", app.resources.ResourceIdsBlockOne.SOLVOTRA2_CHECKDETAILS_FRAGMENT);
      sKeys.put("layout/solvotra2_count_fragment_0", app.resources.ResourceIdsBlockOne.SOLVOTRA2_COUNT_FRAGMENT);
      sKeys.put("layout/solvotra2_filter_summary_fragment_0", app.resources.ResourceIdsBlockOne.SOLVOTRA2_FILTER_SUMMARY_FRAGMENT);
      sKeys.put("layout/solvotra2_filter_summary_overview_fragment_0", app.resources.ResourceIdsBlockOne.SOLVOTRA2_FILTER_SUMMARY_OVERVIEW_FRAGMENT);
      sKeys.put("layout/solvotra2_filter_summary_overview_item_0", app.resources.ResourceIdsBlockOne.SOLVOTRA2_FILTER_SUMMARY_OVERVIEW_ITEM);
      sKeys.put("layout/solvotra2_filter_summary_overview_item_header_0", app.resources.ResourceIdsBlockOne.SOLVOTRA2_FILTER_SUMMARY_OVERVIEW_ITEM_HEADER);
      sKeys.put("layout/solvotra2_finish_fragment_0", app.resources.ResourceIdsBlockOne.SOLVOTRA2_FINISH_FRAGMENT);
      sKeys.put("layout/solvotra2_load_count_fragment_0", app.resources.ResourceIdsBlockOne.SOLVOTRA2_LOAD_COUNT_FRAGMENT);
      sKeys.put("layout/solvotra2_load_filter_fragment_0", app.resources.ResourceIdsBlockOne.SOLVOTRA2_LOAD_FILTER_FRAGMENT);
      sKeys.put("layout/solvotra2_load_menu_fragment_0", app.resources.ResourceIdsBlockOne.SOLVOTRA2_LOAD_MENU_FRAGMENT);
      sKeys.put("layout/solvotra2_lobby_fragment_0", app.resources.ResourceIdsBlockOne.SOLVOTRA2_LOBBY_FRAGMENT);
      sKeys.put("layout/solvotra2_lobby_locationslist_fragment_0", app.resources.ResourceIdsBlockOne.SOLVOTRA2_LOBBY_LOCATIONSLIST_FRAGMENT);
      sKeys.put("layout/solvotra2_lobby_locationslist_header_0", app.resources.ResourceIdsBlockOne.SOLVOTRA2_LOBBY_LOCATIONSLIST_HEADER);
      sKeys.put("layout/solvotra2_lobby_locationslist_row_0", app.resources.ResourceIdsBlockOne.SOLVOTRA2_LOBBY_LOCATIONSLIST_ROW);
      sKeys.put("layout/solvotra2_lobby_locationslist_rowoffsite_0", app.resources.ResourceIdsBlockOne.SOLVOTRA2_LOBBY_LOCATIONSLIST_ROWOFFSITE);
      sKeys.put("layout/solvotra2_lobby_teamstatusbar_0", app.resources.ResourceIdsBlockOne.SOLVOTRA2_LOBBY_TEAMSTATUSBAR);
      sKeys.put("layout/solvotra2_menu_fragment_0", app.resources.ResourceIdsBlockOne.SOLVOTRA2_MENU_FRAGMENT);
      sKeys.put("layout/solvotra2_resume_fragment_0", app.resources.ResourceIdsBlockOne.SOLVOTRA2_RESUME_FRAGMENT);
      sKeys.put("layout/solvotra2_widget_finish_fragment_0", app.resources.ResourceIdsBlockOne.SOLVOTRA2_WIDGET_FINISH_FRAGMENT);
      sKeys.put("layout/solvotra2_widget_teamstatuslist_header_0", app.resources.ResourceIdsBlockOne.SOLVOTRA2_WIDGET_TEAMSTATUSLIST_HEADER);
      sKeys.put("layout/solvotra2_widget_teamstatuslist_row_0", app.resources.ResourceIdsBlockOne.SOLVOTRA2_WIDGET_TEAMSTATUSLIST_ROW);
      sKeys.put("layout/solvotra2_widget_garnoren_fragment_0", app.resources.ResourceIdsBlockOne.SOLVOTRA2_WIDGET_GARNOREN_FRAGMENT);
      sKeys.put("layout/tutorial_overview_fragment_0", app.resources.ResourceIdsBlockOne.TUTORIAL_OVERVIEW_FRAGMENT);
      sKeys.put("layout/tutorial_overview_item_0", app.resources.ResourceIdsBlockOne.TUTORIAL_OVERVIEW_ITEM);
      sKeys.put("layout/tutorial_overview_list_fragment_0", app.resources.ResourceIdsBlockOne.TUTORIAL_OVERVIEW_LIST_FRAGMENT);
      sKeys.put("layout/tutorial_steps_animation_fragment_0", app.resources.ResourceIdsBlockOne.TUTORIAL_STEPS_ANIMATION_FRAGMENT);
      sKeys.put("layout/tutorial_steps_finish_fragment_0", app.resources.ResourceIdsBlockOne.TUTORIAL_STEPS_FINISH_FRAGMENT);
      sKeys.put("layout/tutorial_steps_fragment_0", app.resources.ResourceIdsBlockOne.TUTORIAL_STEPS_FRAGMENT);
      sKeys.put("layout/tutorial_summary_fragment_0", app.resources.ResourceIdsBlockOne.TUTORIAL_SUMMARY_FRAGMENT);
      sKeys.put("layout/view_refill_list_article_item_0", app.resources.ResourceIdsBlockOne.VIEW_REFILL_LIST_ARTICLE_ITEM);
      sKeys.put("layout/view_searchlist_group_0", app.resources.ResourceIdsBlockOne.VIEW_SEARCHLIST_GROUP);
      sKeys.put("layout/view_setting_with_button_0", app.resources.ResourceIdsBlockOne.VIEW_SETTING_WITH_BUTTON);
      sKeys.put("layout/view_setting_with_toggle_0", app.resources.ResourceIdsBlockOne.VIEW_SETTING_WITH_TOGGLE);
      sKeys.put("layout/widget_active_filters_fragment_0", app.resources.ResourceIdsBlockOne.WIDGET_ACTIVE_FILTERS_FRAGMENT);
      sKeys.put("layout/widget_article_barcodes_gtins_fragment_0", app.resources.ResourceIdsBlockOne.WIDGET_ARTICLE_BARCODES_GTINS_FRAGMENT);
      sKeys.put("layout/widget_article_colors_fragment_0", app.resources.ResourceIdsBlockOne.WIDGET_ARTICLE_COLORS_FRAGMENT);
      sKeys.put("layout/widget_article_colors_item_0", app.resources.ResourceIdsBlockOne.WIDGET_ARTICLE_COLORS_ITEM);
      sKeys.put("layout/widget_article_header_0", app.resources.ResourceIdsBlockOne.WIDGET_ARTICLE_HEADER);
      sKeys.put("layout/widget_article_info_fragment_0", app.resources.ResourceIdsBlockOne.WIDGET_ARTICLE_INFO_FRAGMENT);
      sKeys.put("layout/widget_article_option_list_fragment_0", app.resources.ResourceIdsBlockOne.WIDGET_ARTICLE_OPTION_LIST_FRAGMENT);
      sKeys.put("layout/widget_article_option_list_header_0", app.resources.ResourceIdsBlockOne.WIDGET_ARTICLE_OPTION_LIST_HEADER);
      sKeys.put("layout/widget_article_option_list_row_0", app.resources.ResourceIdsBlockOne.WIDGET_ARTICLE_OPTION_LIST_ROW);
      sKeys.put("layout/widget_article_passport_0", app.resources.ResourceIdsBlockOne.WIDGET_ARTICLE_PASSPORT);
      sKeys.put("layout/widget_article_prices_fragment_0", app.resources.ResourceIdsBlockOne.WIDGET_ARTICLE_PRICES_FRAGMENT);
      sKeys.put("layout/widget_article_prices_item_0", app.resources.ResourceIdsBlockOne.WIDGET_ARTICLE_PRICES_ITEM);
      sKeys.put("layout/widget_article_sizes_fragment_0", app.resources.ResourceIdsBlockOne.WIDGET_ARTICLE_SIZES_FRAGMENT);
      sKeys.put("layout/widget_article_sizes_item_0", app.resources.ResourceIdsBlockOne.WIDGET_ARTICLE_SIZES_ITEM);
      sKeys.put("layout/widget_barcode_input_fragment_0", app.resources.ResourceIdsBlockOne.WIDGET_BARCODE_INPUT_FRAGMENT);
      sKeys.put("layout/widget_countprogressbar_fragment_0", app.resources.ResourceIdsBlockOne.WIDGET_COUNTPROGRESSBAR_FRAGMENT);
      sKeys.put("layout/widget_differencelist_optionlist_overlay_fragment_0", app.resources.ResourceIdsBlockOne.WIDGET_DIFFERENCELIST_OPTIONLIST_OVERLAY_FRAGMENT);
      sKeys.put("layout/widget_differencelistgroup_fragment_0", app.resources.ResourceIdsBlockOne.WIDGET_DIFFERENCELISTGROUP_FRAGMENT);
      sKeys.put("layout/widget_differencelistgroup_header_0", app.resources.ResourceIdsBlockOne.WIDGET_DIFFERENCELISTGROUP_HEADER);
      sKeys.put("layout/widget_differencelistgroup_row_0", app.resources.ResourceIdsBlockOne.WIDGET_DIFFERENCELISTGROUP_ROW);
      sKeys.put("layout/widget_differencelistoption_fragment_0", app.resources.ResourceIdsBlockOne.WIDGET_DIFFERENCELISTOPTION_FRAGMENT);
      sKeys.put("layout/widget_differencelistoption_header_0", app.resources.ResourceIdsBlockOne.WIDGET_DIFFERENCELISTOPTION_HEADER);
      sKeys.put("layout/widget_differencelistoption_row_0", app.resources.ResourceIdsBlockOne.WIDGET_DIFFERENCELISTOPTION_ROW);
      sKeys.put("layout/widget_differencelistovers_header_0", app.resources.ResourceIdsBlockOne.WIDGET_DIFFERENCELISTOVERS_HEADER);
      sKeys.put("layout/widget_differencelistovers_row_0", app.resources.ResourceIdsBlockOne.WIDGET_DIFFERENCELISTOVERS_ROW);
      sKeys.put("layout/widget_helper_fragment_0", app.resources.ResourceIdsBlockOne.WIDGET_HELPER_FRAGMENT);
      sKeys.put("layout/widget_item_count_fragment_0", app.resources.ResourceIdsBlockOne.WIDGET_ITEM_COUNT_FRAGMENT);
      sKeys.put("layout/widget_justcountedlist_fragment_0", app.resources.ResourceIdsBlockOne.WIDGET_JUSTCOUNTEDLIST_FRAGMENT);
      sKeys.put("layout/widget_justcountedlist_header_0", app.resources.ResourceIdsBlockOne.WIDGET_JUSTCOUNTEDLIST_HEADER);
      sKeys.put("layout/widget_justcountedlist_row_0", app.resources.ResourceIdsBlockOne.WIDGET_JUSTCOUNTEDLIST_ROW);
      sKeys.put("layout/widget_loadingscreen_fragment_0", app.resources.ResourceIdsBlockOne.WIDGET_LOADINGSCREEN_FRAGMENT);
      sKeys.put("layout/widget_prepare_for_article_0", app.resources.ResourceIdsBlockOne.WIDGET_PREPARE_FOR_ARTICLE);
      sKeys.put("layout/widget_prepare_listitem_header_0", app.resources.ResourceIdsBlockOne.WIDGET_PREPARE_LISTITEM_HEADER);
      sKeys.put("layout/widget_prepare_listitem_row_0", app.resources.ResourceIdsBlockOne.WIDGET_PREPARE_LISTITEM_ROW);
      sKeys.put("layout/widget_print_progress_fragment_0", app.resources.ResourceIdsBlockOne.WIDGET_PRINT_PROGRESS_FRAGMENT);
      sKeys.put("layout/widget_printer_status_fragment_0", app.resources.ResourceIdsBlockOne.WIDGET_PRINTER_STATUS_FRAGMENT);
      sKeys.put("layout/widget_reader_icon_fragment_0", app.resources.ResourceIdsBlockOne.WIDGET_READER_ICON_FRAGMENT);
      sKeys.put("layout/widget_reader_status_bar_fragment_0", app.resources.ResourceIdsBlockOne.WIDGET_READER_STATUS_BAR_FRAGMENT);
      sKeys.put("layout/widget_scanlist_barcode_scanner_hint_row_0", app.resources.ResourceIdsBlockOne.WIDGET_SCANLIST_BARCODE_SCANNER_HINT_ROW);
      sKeys.put("layout/widget_scanlist_scan_items_list_fragment_0", app.resources.ResourceIdsBlockOne.WIDGET_SCANLIST_SCAN_ITEMS_LIST_FRAGMENT);
      sKeys.put("layout/widget_scanlist_scanned_item_row_0", app.resources.ResourceIdsBlockOne.WIDGET_SCANLIST_SCANNED_ITEM_ROW);
      sKeys.put("layout/widget_select_sub_location_fragment_0", app.resources.ResourceIdsBlockOne.WIDGET_SELECT_SUB_LOCATION_FRAGMENT);
      sKeys.put("layout/widget_select_sub_location_list_item_0", app.resources.ResourceIdsBlockOne.WIDGET_SELECT_SUB_LOCATION_LIST_ITEM);
      sKeys.put("layout/widget_selectfilter_group_fragment_0", app.resources.ResourceIdsBlockOne.WIDGET_SELECTFILTER_GROUP_FRAGMENT);
      sKeys.put("layout/widget_selectfilter_group_row_0", app.resources.ResourceIdsBlockOne.WIDGET_SELECTFILTER_GROUP_ROW);
      sKeys.put("layout/widget_selectfilter_option_fragment_0", app.resources.ResourceIdsBlockOne.WIDGET_SELECTFILTER_OPTION_FRAGMENT);
      sKeys.put("layout/widget_selectfilter_option_row_0", app.resources.ResourceIdsBlockOne.WIDGET_SELECTFILTER_OPTION_ROW);
      sKeys.put("layout/widget_tag_information_fragment_0", app.resources.ResourceIdsBlockOne.WIDGET_TAG_INFORMATION_FRAGMENT);
      sKeys.put("layout/activity_search_results_0", R.layout.activity_search_results);
      sKeys.put("layout/search_scan_fragment_0", R.layout.search_scan_fragment);
      sKeys.put("layout/activity_availability_other_colors_0", R.layout.activity_availability_other_colors);
      sKeys.put("layout/discover_select_filter_group_fragment_0", R.layout.discover_select_filter_group_fragment);
      sKeys.put("layout/discover_select_filter_option_fragment_0", R.layout.discover_select_filter_option_fragment);
      sKeys.put("layout/fragment_availability_other_sizes_0", R.layout.fragment_availability_other_sizes);
      sKeys.put("layout/fragment_print_queue_0", R.layout.fragment_print_queue);
      sKeys.put("layout/fragment_print_station_queue_0", R.layout.fragment_print_station_queue);
      sKeys.put("layout/fragment_select_filter_button_0", R.layout.fragment_select_filter_button);
      sKeys.put("layout/fragment_status_change_bar_0", R.layout.fragment_status_change_bar);
      sKeys.put("layout/item_print_queue_0", R.layout.item_print_queue);
      sKeys.put("layout/item_print_queue_section_0", R.layout.item_print_queue_section);
      sKeys.put("layout/search2_load_fragment_0", R.layout.search2_load_fragment);
      sKeys.put("layout/search2_menu_fragment_0", R.layout.search2_menu_fragment);
      sKeys.put("layout/search2_radar_fragment_0", R.layout.search2_radar_fragment);
      sKeys.put("layout/solvotra2_select_filter_group_fragment_0", R.layout.solvotra2_select_filter_group_fragment);
      sKeys.put("layout/solvotra2_select_filter_option_fragment_0", R.layout.solvotra2_select_filter_option_fragment);
      sKeys.put("layout/view_refill_filter_list_group_0", R.layout.view_refill_filter_list_group);
      sKeys.put("layout/view_refill_filter_list_item_divider_0", R.layout.view_refill_filter_list_item_divider);
      sKeys.put("layout/widget_location_bar_fragment_0", R.layout.widget_location_bar_fragment);
    }
  }
}
