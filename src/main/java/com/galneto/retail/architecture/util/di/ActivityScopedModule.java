package com.galneto.retail.architecture.util.di;

import android.app.Application;

import java.util.Set;

/**
 * Holds the one session of a flow of screens: register ties it to the flow's activity classes,
 * and it is stopped and dropped when the last of them is finished. Written in Java so that Kotlin
 * callers can read the session both as instance and through getInstance().
 */
public abstract class ActivityScopedModule<T> {
    private final DependencyHolder<T> holder = new DependencyHolder<T>() {
    };

    /**
     * Throws IllegalStateException while no session is registered.
     */
    public T getInstance() {
        return holder.getInstance();
    }

    public T getInstanceOrNull() {
        return holder.getInstanceOrNull();
    }

    public boolean hasInstance() {
        return holder.hasInstance();
    }

    /**
     * Holds instance until the activities of scope are gone; a session held before is stopped.
     */
    public void register(Application app, T instance, Set<?> scope) {
        holder.limitInstanceLifetimeToScope(app, instance, scope);
    }

    public void recycle() {
        holder.recycle();
    }
}
