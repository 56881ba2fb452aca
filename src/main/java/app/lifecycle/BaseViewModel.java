/*
 * Abstract ViewModel base that makes every subclass implement release().
 */
package app.lifecycle;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {
    public abstract void release();
}
