/*
 * Wraps a call to the holder's recycle method as a no-argument Kotlin function, so code that
 * expects a Function0 can trigger it; invoke returns Unit.
 */
package com.galneto.retail.architecture.util.di;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class RecycleAction extends Lambda implements Function0 {
       final DependencyHolder holder;

       RecycleAction(DependencyHolder holder) {
           super(0);
           this.holder = holder;
       }

       public final void invokeRecycle() {
           (this.holder).recycle();
       }

        @Override
        public Object invoke() {
           this.invokeRecycle();
           return Unit.INSTANCE;
        }
   }
