package app.lifecycle;

import androidx.lifecycle.d0_2;

public abstract class BaseViewModel extends d0_2 {
    /**
     * Each subclass frees what it holds here; nothing in this class calls it.
     */
    public abstract void release();
}
