package app.codec.hex;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Streaming hex codec; both methods write to the caller's stream and leave it open.
 */
public interface HexCodec
{
    /**
     * decode the Hex encoded String data writing it to the given output stream,
     * whitespace characters will be ignored.
     *
     * @return the number of bytes produced.
     */
    public int decode(String data, OutputStream out)
            throws IOException;

    /**
     * encode the input data writing the Hex encoded bytes to the given output stream.
     *
     * @return the number of bytes produced.
     */
    public int encode(byte[] data, int off, int length, OutputStream out)
            throws IOException;
}
