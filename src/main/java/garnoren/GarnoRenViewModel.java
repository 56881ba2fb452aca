/*
 * Keeps the raw client list in a MutableLiveData and exposes a LiveData that ModelMapper
 * recomputes into a GarnoRenWidgetModel for each new value while observed. Values set through
 * getMutableState must be Lists of ClientModel, because the mapper casts them.
 */
package garnoren;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

public final class GarnoRenViewModel extends ViewModel {
    private final MutableLiveData mutableState = new MutableLiveData();

    private final LiveData<GarnoRenWidgetModel> state = Transformations.map(this.mutableState, ModelMapper.INSTANCE);

    public final LiveData<GarnoRenWidgetModel> getState() {
        return this.state;
    }

    public final MutableLiveData getMutableState() {
        return this.mutableState;
    }
}
