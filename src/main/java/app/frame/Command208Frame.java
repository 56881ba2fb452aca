package app.frame;

public class Command208Frame implements Encodable {
    @Override
    public byte[] encode() {
        Hm.e_2 buffer = new Hm.e_2();
        buffer.J(4);
        buffer.J(208);
        buffer.J(4);
        // The leading 4 counts itself and the three header values. The checksum sum here is
        // 4+208+4+0 = 216, giving 65320.
        buffer.J(0);
        
        // Calculate checksum
        int checksum = FrameCodec.checksum(buffer.clone().H());
        buffer.x(checksum);
        
        return buffer.H();
    }
}
