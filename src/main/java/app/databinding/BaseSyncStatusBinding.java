/*
 * Abstract data-binding holder for the sync status layout: a divider view and nine text views,
 * created from that layout by the two static inflate methods. Two view models are bound
 * separately, one for detail and one for the notice list. Subclasses decide how each model drives
 * the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.shipments.nornevel.NorneVelViewModel;
import nornevel.NoticeSelectionViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class BaseSyncStatusBinding extends ViewDataBinding {
    /**
     * Detail and list models are set through separate abstract setters, so either may be present
     * while the other is still null.
     */
    protected NorneVelViewModel detailModel;

    protected NoticeSelectionViewModel listModel;

    public final View divider;

    public final TypeFacedTextView firstText;

    public final TypeFacedTextView secondText;

    public final TypeFacedTextView thirdText;

    public final TypeFacedTextView fourthText;

    public final TypeFacedTextView fifthText;

    public final TypeFacedTextView sixthText;

    public final TypeFacedTextView seventhText;

    public final TypeFacedTextView eighthText;

    public final TypeFacedTextView ninthText;

    /**
     * The divider comes first, then the nine text views in order; the fields are assigned in
     * exactly that order.
     */
    protected BaseSyncStatusBinding(Object obj, View view, int i, View view2, TypeFacedTextView typeFacedTextView, TypeFacedTextView typeFacedTextView2, TypeFacedTextView typeFacedTextView3, TypeFacedTextView typeFacedTextView4, TypeFacedTextView typeFacedTextView5, TypeFacedTextView typeFacedTextView6, TypeFacedTextView typeFacedTextView7, TypeFacedTextView typeFacedTextView8, TypeFacedTextView typeFacedTextView9) {
        super(obj, view, i);
        this.divider = view2;
        this.firstText = typeFacedTextView;
        this.secondText = typeFacedTextView2;
        this.thirdText = typeFacedTextView3;
        this.fourthText = typeFacedTextView4;
        this.fifthText = typeFacedTextView5;
        this.sixthText = typeFacedTextView6;
        this.seventhText = typeFacedTextView7;
        this.eighthText = typeFacedTextView8;
        this.ninthText = typeFacedTextView9;
    }

    /**
     * Delegates with a null binding component; the attach flag z decides whether the inflated root
     * is added to viewGroup.
     */
    public static BaseSyncStatusBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    public static BaseSyncStatusBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (BaseSyncStatusBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.sync_status, viewGroup, z, obj);
    }

    public abstract void setDetailModel(NorneVelViewModel norneVelViewModel);

    public abstract void setListModel(NoticeSelectionViewModel noticeSelectionViewModel);
}
