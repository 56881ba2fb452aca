package app.frame;

public class Command209Frame implements Encodable {
    @Override
    public byte[] encode() {
        Hm.e_2 buffer = new Hm.e_2();
        buffer.J(4);
        buffer.J(209);
        buffer.J(4);
        // The checksum sum here is 4+209+4+0 = 217, giving 65319.
        buffer.J(0);
        
        // Calculate checksum
        int checksum = FrameCodec.checksum(buffer.clone().H());
        buffer.x(checksum);
        
        return buffer.H();
    }
}
