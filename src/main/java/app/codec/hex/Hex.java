package app.codec.hex;

import java.io.ByteArrayOutputStream;

/**
 * Static helpers that collect codec output in memory and turn any failure into an unchecked
 * exception.
 */
public class Hex
{
    /**
     * Standard Hex translation object.
     */
    public static final HexCodec CODEC=new HexCodecImpl();

    public Hex()
    {
    }

    /**
     * decode the Hex encoded String data using the standard codec.
     *
     * @return the decoded data as a byte array.
     */
    public static byte[] decode(String data)
    {
        ByteArrayOutputStream bOut=new ByteArrayOutputStream();

        // Any failure, including a null string or out-of-range characters, becomes a
        // DecodeException with the original as its cause.
        try {
            CODEC.decode(data, bOut);
        } catch (Exception e) {
            throw new DecodeException("exception decoding Hex string: "+e.getMessage(), e);
        }

        return bOut.toByteArray();
    }

    /**
     * Hex encode the byte data.
     *
     * @return the Hex encoded data as a byte array.
     */
    public static byte[] encode(
            byte[] data)
    {
        // A null array throws NullPointerException here, before the codec is reached.
        return encode(data, 0, data.length);
    }

    /**
     * Hex encode the given range of the byte data with the standard codec.
     *
     * @return the Hex encoded data as a byte array.
     */
    public static byte[] encode(byte[] data, int off, int length)
    {
        ByteArrayOutputStream bOut=new ByteArrayOutputStream();

        // Output is two characters per byte, for example {0x0f, 0xa0} becomes "0fa0".
        try {
            CODEC.encode(data, off, length, bOut);
        } catch (Exception e) {
            throw new EncodeException("exception encoding Hex string: "+e.getMessage(), e);
        }

        return bOut.toByteArray();
    }
}
