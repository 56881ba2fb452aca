package u5;

import java.io.IOException;

public interface n_2 {
    /**
     * Returns the number read from jsonReader; read failures surface as IOException.
     */
    Number c(B5.a_2 jsonReader) throws IOException;
}
