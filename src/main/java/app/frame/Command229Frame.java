package app.frame;

public class Command229Frame implements Encodable {
    @Override
    public byte[] encode() {
        Hm.e_2 buffer = new Hm.e_2();
        buffer.J(4);
        buffer.J(229);
        buffer.J(4);
        // The checksum sum here is 4+229+4+0 = 237, giving 65299.
        buffer.J(0);
        
        // Calculate checksum
        int checksum = FrameCodec.checksum(buffer.clone().H());
        buffer.x(checksum);
        
        return buffer.H();
    }
}
