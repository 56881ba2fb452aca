package com.galneto.retail.dravavex.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row inflated from a data-binding layout; binding() gives the row's binding.
 */
public class DataBindingViewHolder extends RecyclerView.ViewHolder {

    public DataBindingViewHolder(int layoutId, ViewGroup parent) {
        // RecyclerView adds the row view itself, so it is not attached here.
        super(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false).getRoot());
    }

    public ViewDataBinding binding() {
        return DataBindingUtil.getBinding(itemView);
    }
}
