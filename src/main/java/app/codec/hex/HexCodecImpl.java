/*
 * Converts bytes to lowercase hex text and back, streaming the results into an OutputStream. The
 * constructor fills a 128-entry lookup table that maps each hex character, in either case, to its
 * 4-bit value and every other ASCII code to -1. decode reads that table two characters at a time
 * and skips whitespace before, between and after the digits.
 */
package app.codec.hex;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A streaming Hex encoder and decoder.
 */
public class HexCodecImpl
        implements HexCodec
{
    public HexCodecImpl()
    {
        // The table must be built before decode runs; otherwise every entry is 0 and any character
        // would decode as a zero nibble.
        this.buildDecodeTable();
    }

    public final byte[] HEX_DIGITS = new byte[]
            {
                    '0', '1', '2', '3', '4', '5', '6', '7',
                    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
            };

    public final byte[] decodeTable = new byte[128];

    public static boolean isWhitespace(char ch)
    {
        return ch == '\n' || ch == '\r' || ch == '\t' || ch == ' ';
    }

    @Override
    public int decode(String dataString, OutputStream out)
            throws IOException
    {
        int length = 0;
        // Trailing whitespace is trimmed first so that blank padding at the end never starts a
        // pair.
        int end = dataString.length();
        while ((end > 0) && isWhitespace(dataString.charAt(end - 1))) {
            end--;
        }

        for (int i = 0; i < end; ) {
            while (i < end && isWhitespace(dataString.charAt(i))) {
                i++;
            }

            byte b1 = this.decodeTable[dataString.charAt(i++)];

            while (i < end && isWhitespace(dataString.charAt(i))) {
                i++;
            }

            byte b2 = this.decodeTable[dataString.charAt(i++)];

            // Invalid characters map to -1 (byte 0xff), so ORing the two nibbles is negative
            // whenever either one is invalid. Valid nibbles are 0..15 and never set the sign bit.
            if ((b1 | b2) < 0) {
                throw new IOException("invalid characters encountered in Hex string");
            }

            // Example: "3f" gives b1=3 and b2=15, so (3<<4)|15 = 63 is written.
            out.write((b1 << 4) | b2);

            length++;
        }
        return length;
    }

    @Override
    public int encode(byte[] data, int off, int length, OutputStream out)
            throws IOException
    {
        for (int i = off; i < (off + length); i++) {
            // Masking with 0xff keeps negative bytes in 0..255 so both table indexes stay within
            // 0..15. For example, 0xA7 gives v=167, 167>>>4=10 -> 'a' and 167&0xf=7 -> '7'.
            int v = data[i] & 0xff;

            out.write(this.HEX_DIGITS[(v >>> 4)]);
            out.write(this.HEX_DIGITS[v & 0xf]);
        }

        // The count is of characters written, which is two per input byte.
        return length * 2;
    }

    public void buildDecodeTable()
    {
        int i;

        for (i = 0; i < this.decodeTable.length; i++) {
            this.decodeTable[i] = (byte) 0xff;
        }

        for (i = 0; i < this.HEX_DIGITS.length; i++) {
            this.decodeTable[this.HEX_DIGITS[i]] = (byte) i;
        }

        // Uppercase letters share the lowercase values, so decoding accepts either case while
        // encode always emits lowercase.
        this.decodeTable['A'] = this.decodeTable['a'];
        this.decodeTable['B'] = this.decodeTable['b'];
        this.decodeTable['C'] = this.decodeTable['c'];
        this.decodeTable['D'] = this.decodeTable['d'];
        this.decodeTable['E'] = this.decodeTable['e'];
        this.decodeTable['F'] = this.decodeTable['f'];
    }
}
