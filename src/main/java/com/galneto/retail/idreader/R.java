package com.galneto.retail.idreader;

public final class R {

    private R() {

    }

}
