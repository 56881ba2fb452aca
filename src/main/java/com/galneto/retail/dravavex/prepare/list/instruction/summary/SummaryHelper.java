/*
 * Wires the instruction summary screen. A fragment-scoped SummaryViewModel is built from the
 * shared search-list session, a current-date supplier and a date formatter. Its refresh event is
 * then handed to the activity's SummaryListener. The supplier and formatter are stateless
 * singleton function objects, and the formatter creates a new SimpleDateFormat on every call.
 */
package com.galneto.retail.dravavex.prepare.list.instruction.summary;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.expectedstock6.ExpectedStockLoader;
import app.expectedstock6.SearchListSession;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import lookup.ViewModelLookup;

import summarymodel.SummaryViewModel;

import app.lifecycle.BaseViewModel;

public final class SummaryHelper {

    public static final SummaryHelper INSTANCE = new SummaryHelper();

    private SummaryHelper() {
    }

    public static DateFormat getDateFormat(SummaryHelper helper) {
        return helper.createDateFormat();
    }

    /**
     * Makes a new formatter on each call in the device's default locale, so no SimpleDateFormat
     * instance is shared between callers. The pattern gives a two-digit day, an abbreviated month
     * name and a four-digit year.
     */
    private DateFormat createDateFormat() {
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    }

    /**
     * Looks up and casts the listener before fetching the view model. The model comes from
     * getSummaryViewModel, so repeated calls reuse the one stored for this fragment.
     */
    public void setSummary(SummaryFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        SummaryFragment.SummaryListener summaryListener = (SummaryFragment.SummaryListener) ViewModelLookup.fromActivity(activity, SummaryFragment.SummaryListener.class);
        SummaryViewModel summaryViewModel = getSummaryViewModel(fragment);
        summaryListener.onRefreshEvent(summaryViewModel.getRefreshEvent());
    }

    public SummaryViewModel getSummaryViewModel(SummaryFragment fragment) {
        return new ViewModelProvider(fragment, new SummaryViewModelFactory()).get(SummaryViewModel.class);
    }

    public static final class SummaryViewModelFactory implements ViewModelProvider.Factory {

        public SummaryViewModelFactory() {
        }

        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // The loader's instance is cast to SearchListSession, which throws ClassCastException
            // if it is some other type.
            SummaryViewModel viewModel = new SummaryViewModel((SearchListSession) ExpectedStockLoader.INSTANCE.getInstance(), SummaryDateSupplier.INSTANCE, DateFormatter.INSTANCE);
            // Only BaseViewModel subclasses get release, called once before the provider stores
            // the model.
            if ((Object) viewModel instanceof BaseViewModel) {
                ((BaseViewModel) (Object) viewModel).release();
            }
            return viewModel;
        }
    }

    static final class SummaryDateSupplier extends Lambda implements Function0 {
        public static final SummaryDateSupplier INSTANCE = new SummaryDateSupplier();

        SummaryDateSupplier() {
            super(0);
        }

        @Override
        public Date invoke() {
            return new Date();
        }
    }

    static final class DateFormatter extends Lambda implements Function1 {
        public static final DateFormatter INSTANCE = new DateFormatter();

        DateFormatter() {
            super(1);
        }

        public String invoke(Date date) {
            Intrinsics.checkNotNullParameter(date, "date");
            DateFormat dateFormat = SummaryHelper.getDateFormat(SummaryHelper.INSTANCE);
            String format = dateFormat.format(date);
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            return format;
        }

        @Override
        public Object invoke(Object o) {
            return invoke((Date) o);
        }
    }
}
