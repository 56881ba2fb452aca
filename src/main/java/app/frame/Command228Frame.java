package app.frame;

public class Command228Frame implements Encodable {
    @Override
    public byte[] encode() {
        Hm.e_2 buffer = new Hm.e_2();
        buffer.J(4);
        buffer.J(228);
        buffer.J(4);
        // The checksum sum here is 4+228+4+0 = 236, giving 65300.
        buffer.J(0);
        
        // Calculate checksum
        int checksum = FrameCodec.checksum(buffer.clone().H());
        buffer.x(checksum);
        
        return buffer.H();
    }
}
