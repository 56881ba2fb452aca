package com.galneto.retail.architecture.util.di

/**
 * Holds one instance per process, built by creator from the argument of the first getInstance
 * call; recycle drops it so the next call builds a new one.
 */
open class SingletonHolder<T, A>(creator: (A) -> T) : RecyclableLazy<A, T>(creator) {

    fun getInstance(arg: A): T = get(arg)
}
