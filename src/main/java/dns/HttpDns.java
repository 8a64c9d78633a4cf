package dns;

import app.network.dns.ip.IpAddressUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

import okhttp3.Dns;

/**
 * The SDK's resolver. HTTP DNS is off (enabled is reported with each call), so names go to the
 * system resolver; an IP literal is used as it is.
 */
public class HttpDns implements Dns {
    public static volatile boolean enabled;
    private static final HttpDns INSTANCE = new HttpDns();

    public static HttpDns getInstance() {
        return INSTANCE;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (IpAddressUtils.isIpLiteral(hostname)) {
            return IpAddressUtils.toInetAddresses(Collections.singletonList(hostname));
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
