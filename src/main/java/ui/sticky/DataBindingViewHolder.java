/*
 * A RecyclerView holder whose item view is inflated through data binding from a layout id. Passing
 * false for attachToRoot leaves attaching to RecyclerView. getBinding looks the binding up again
 * from the item view.
 */
package ui.sticky;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class DataBindingViewHolder extends RecyclerView.ViewHolder {
    public DataBindingViewHolder(int layoutId, ViewGroup viewGroup) {
        super(DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), layoutId, viewGroup, false).getRoot());
    }

    public ViewDataBinding getBinding() {
        return DataBindingUtil.getBinding(this.itemView);
    }
}
