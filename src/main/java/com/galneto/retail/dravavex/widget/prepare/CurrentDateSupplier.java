package com.galneto.retail.dravavex.widget.prepare;

import Ok.q_2;

import Nk.a_2;

import java.util.Date;

final class CurrentDateSupplier extends q_2 implements a_2 {

    public static final CurrentDateSupplier INSTANCE = new CurrentDateSupplier();

    CurrentDateSupplier() {
        super(0);
    }

    /**
     * Returns a new Date on each call, so each result reflects the current time.
     */
    @Override
    public final Date invoke() {
        return new Date();
    }
}
