package country;

import Ak.x_2;

import Nk.l_2;

import Ok.q_2;

final class JsonConfig extends q_2 implements l_2 {

    public static final JsonConfig INSTANCE = new JsonConfig();

    JsonConfig() {
        super(1);
    }

    // Enables one option on the JSON builder used for the MDID list
    public void configure(Bm.b_2 builder) {
        builder.c(true);
    }

    @Override
    public Object j(Object obj) {
        configure((Bm.b_2) obj);
        return x_2.a;
    }
}
