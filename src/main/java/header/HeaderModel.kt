package header

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.itemcount.ItemCountConfig
import app.itemcount.ItemCountModel
import app.lifecycle.BaseViewModel

/**
 * Item count header: the host posts counts into [count]; the header shows them with the
 * subscript of [subscriptConfig].
 */
class HeaderModel(val subscriptConfig: ItemCountConfig?) : BaseViewModel() {

    val count = MutableLiveData<ItemCountModel>()

    val countLiveData: LiveData<ItemCountModel>
        get() = count

    override fun release() {
    }
}
