package app.articles2;

import R2.d_2;
import R2.e_2;
import R2.k_2;
import R2.l_2;
import R2.q_2;

import com.dslplatform.json.ParsingException;
import com.galneto.retail.data.article.api.dto.BarcodeDto;

import java.nio.charset.StandardCharsets;

import lombok.SneakyThrows;

public class BarcodeDtoConverter implements d_2 {
    @Override
    public void a(e_2 settings) {
        // One reader instance is given to both s and t for BarcodeDto.
        final BarcodeDtoReader reader = new BarcodeDtoReader(settings);
        settings.s(BarcodeDto.class, reader);
        settings.t(BarcodeDto.class, reader);
    }

    public static final class BarcodeDtoReader implements l_2.a_2, k_2.f_2 {
        private final e_2 settings;
        private final boolean strict;
        private static final byte[] typeKeyPrefix = "\"type\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] typeKey = "type".getBytes(StandardCharsets.UTF_8);
        private static final byte[] valueKeyPrefix = ",\"value\":".getBytes(StandardCharsets.UTF_8);
        private static final byte[] valueKey = "value".getBytes(StandardCharsets.UTF_8);

        public BarcodeDtoReader(e_2 settings) {
            this.strict = !settings.b;
            this.settings = settings;
        }

        @Override
        @SneakyThrows
        public BarcodeDto a(k_2 dsljson_reader) {
            if (dsljson_reader.Q()) return null;
            byte nextToken = dsljson_reader.o();
            if (nextToken != '{') throw dsljson_reader.q("Expecting '{' for object start");
            dsljson_reader.k();
            return readBarcodeDto(dsljson_reader);
        }

        public BarcodeDto readBarcodeDto(k_2 reader) throws ParsingException {
            String type = null;
            String value = null;
            // An empty object yields a BarcodeDto with both fields null, and so does one holding
            // only unknown keys.
            if (reader.o() == '}') return new BarcodeDto(null, null);
            // Fields are matched by the hash of their name.
            int fk = reader.i();
            // The first field is read before the loop, and these branches are repeated inside it.
            // A change to a hash or a field must be made in both copies.
            if (fk == 1361572173) {
                reader.k();
                value = (String) q_2.a.a(reader);
                reader.k();
            } else if (fk == 1113510858) {
                reader.k();
                type = (String) q_2.a.a(reader);
                reader.k();
            } else {
                reader.k();
                reader.N();
            }
            byte nextToken = reader.o();
            while (nextToken == ',') {
                reader.k();
                fk = reader.i();
                if (fk == 1361572173) {
                    reader.k();
                    value = (String) q_2.a.a(reader);
                    reader.k();
                } else if (fk == 1113510858) {
                    reader.k();
                    type = (String) q_2.a.a(reader);
                    reader.k();
                } else {
                    reader.k();
                    reader.N();
                }
                nextToken = reader.o();
            }
            if (nextToken != '}')
                throw reader.q("Expecting '}' for object end");
            // The constructor takes value before type, the reverse of the declaration order above.
            // Swapping them would mix the two strings without any error.
            BarcodeDto barcodeDto = new BarcodeDto(value, type);
            return barcodeDto;
        }
    }
}
