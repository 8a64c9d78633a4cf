/*
 * Parses textual IP literals into network-order bytes, 4 for IPv4 and 16 for IPv6, and returns
 * null instead of throwing when the input is malformed. It also turns a list of strings into
 * InetAddress objects. parseIpLiteral scans the characters to pick a parser. An IPv6 string ending
 * in a dotted IPv4 part is first rewritten by convertMappedIpv4ToIpv6 into hex groups, and
 * parseIpv6 then expands any "::" to reach eight groups. The group and octet helpers throw
 * NumberFormatException, which parseIpv4 and parseIpv6 catch and turn into null.
 */
package app.network.dns.ip;

import app.device.info.Logger;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class IpAddressUtils {

    public static final String logTag = "com.tuya.smart.android.network.http.dns.utils.IpAddressUtils";

    // Rewrites a trailing dotted IPv4 part as two hex groups.
    public static String convertMappedIpv4ToIpv6(String address) {
        // With no colon the index becomes 0, so the prefix is empty and the whole string is parsed
        // as IPv4.
        int lastColonIndex = address.lastIndexOf(':') + 1;
        String ipv6Prefix = address.substring(0, lastColonIndex);
        String ipv4Suffix = address.substring(lastColonIndex);

        byte[] octets = parseIpv4(ipv4Suffix);
        if (octets == null) {
            return null;
        }

        String ipv6Suffix = Integer.toHexString(
                ((octets[0] & 0xff) << 8) | (octets[1] & 0xff));
        ipv6Suffix = ipv6Suffix + ":" + Integer.toHexString(
                ((octets[2] & 0xff) << 8) | (octets[3] & 0xff));

        return ipv6Prefix + ipv6Suffix;
    }

    /**
     * Returns null for a null or empty list. Entries that cannot be resolved are logged and left
     * out, so the result can be shorter than the input. For a host name rather than a literal,
     * getByName may perform a DNS lookup.
     */
    public static List<InetAddress> toInetAddresses(List<String> ipList) {
        if (ipList == null || ipList.size() <= 0) return null;
        List<InetAddress> inetAddressList = new ArrayList<>();
        for (String ip : ipList) {
            try {
                InetAddress inetAddress = InetAddress.getByName(ip);
                inetAddressList.add(inetAddress);
            } catch (UnknownHostException e) {
                Logger.e(logTag, e.getMessage());
            }

        }
        return inetAddressList;
    }


    public static byte[] parseIpLiteral(String address) {
        int length = address.length();
        boolean mayBeV6 = false;
        boolean mayBeV4 = false;
        for (int i = 0; i < length; i++) {
            switch (address.charAt(i)) {
                case '.':
                    mayBeV4 = true;
                    break;
                case ':':
                    if (mayBeV4) {
                        return null;
                    }
                    mayBeV6 = true;
                    break;
                default:
                    int digit = Character.digit(address.charAt(i), 16);
                    if (digit == -1) {
                        return null;
                    }
            }
        }

        if (mayBeV6) {
            if (mayBeV4) {
                address = convertMappedIpv4ToIpv6(address);
                if (address == null) {
                    return null;
                }
            }
            return parseIpv6(address);
        } else if (mayBeV4) {
            return parseIpv4(address);
        } else {
            return null;
        }
    }

    public static boolean isIpLiteral(String address) {
        return parseIpLiteral(address) != null;
    }

    /**
     * Reads the group as hex, and an empty group makes parseInt throw. The cast keeps the low 16
     * bits, so "ffff" becomes -1 but still writes the bytes ff ff.
     */
    public static short parseIpv6Group(String group) {
        int c = Integer.parseInt(group, 16);
        if (c > 0xffff) throw new NumberFormatException();
        return (short) c;
    }

    public static byte parseIpv4Octet(String string) {
        int c = Integer.parseInt(string);
        // Example: "0" is accepted, while "00", "010" and "256" are rejected.
        if (c > 255 || (string.startsWith("0") && string.length() > 1)) {
            throw new NumberFormatException(); // No leading zeroes for octets.
        }
        return (byte) c;
    }

    public static byte[] parseIpv4(String address) {
        // A limit of 5 keeps trailing empty strings, so "1.2.3.4." splits into five parts and is
        // rejected. "1.2.3." gives an empty fourth part, which fails to parse.
        String[] strings = address.split("\\.", 5);
        if (strings.length != 4) return null;
        byte[] result = new byte[4];
        try {
            for (int i = 0; i < result.length; i++) {
                result[i] = parseIpv4Octet(strings[i]);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return result;
    }

    public static byte[] parseIpv6(String address) {
        String[] parts = address.split(":", 10);
        // A limit of 10 also keeps trailing empty parts. "::" alone splits into three empty parts,
        // the minimum, and "1:2:3:4:5:6:7::" gives nine, the maximum.
        if (parts.length < 3 || parts.length > 9) return null;

        // At most one "::" between the first and the last part
        int skipPoint = -1;
        for (int i = 1; i < parts.length - 1; i++) {
            if (parts[i].length() == 0) {
                if (skipPoint >= 0) return null;
                skipPoint = i;
            }
        }

        int partialLength;
        int fullLength;
        // Example "2001:db8::1": the parts are 2001, db8, "" and 1, so skipPoint is 2, fullLength
        // is 2 and partialLength is 1, and five zero groups fill the gap. For "::1", the leading
        // empty part is absorbed by --fullLength reaching 0.
        if (skipPoint >= 0) {
            partialLength = parts.length - skipPoint - 1;
            fullLength = skipPoint;
            // Disallow a leading ':' (other than from "::")
            if (parts[0].length() == 0 && --fullLength != 0) return null;
            // Disallow a trailing ':' (other than from "::")
            if (parts[parts.length - 1].length() == 0 && --partialLength != 0) return null;
        } else {
            partialLength = 0;
            fullLength = parts.length;
        }

        // With "::" at least one group must be filled; without it, exactly eight groups are
        // required.
        int fillLength = 8 - (partialLength + fullLength);
        if (skipPoint >= 0 ? fillLength < 1 : fillLength != 0) return null;

        // ByteBuffer writes shorts big-endian by default, which gives network byte order. The
        // loops write the leading groups, then the zero fill, then the trailing groups.
        ByteBuffer bb = ByteBuffer.allocate(16);
        try {
            for (int i = 0; i < fullLength; i++) bb.putShort(parseIpv6Group(parts[i]));
            for (int i = 0; i < fillLength; i++) bb.putShort((short) 0);
            for (int i = 0; i < partialLength; i++) {
                bb.putShort(parseIpv6Group(parts[parts.length - partialLength + i]));
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return bb.array();
    }

}
