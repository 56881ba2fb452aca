package app.article.mapper;

import kotlin.jvm.internal.Intrinsics;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class ByteBufferStringsKt {
    // Reads a zero-terminated string and consumes the terminator; an empty string yields null.
    public static final String readNullTerminatedString(ByteBuffer byteBuffer, Charset charset) {
        Intrinsics.checkNotNullParameter(byteBuffer, "<this>");
        Intrinsics.checkNotNullParameter(charset, "charset");
        ((Buffer) byteBuffer).mark();
        int length = 0;
        while (true) {
            // length counts bytes including the terminator, so "AB\0" gives 3 and decodes as 2 bytes.
            // If no terminator comes before the buffer end, get() throws BufferUnderflowException.
            length++;
            if (byteBuffer.get() == 0) {
                break;
            }
        }
        if (length == 1) {
            return null;
        }
        ((Buffer) byteBuffer).reset();
        byte[] bytes = new byte[length];
        byteBuffer.get(bytes);
        return new String(bytes, 0, length - 1, charset);
    }
}
