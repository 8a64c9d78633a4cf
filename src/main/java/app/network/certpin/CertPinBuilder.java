/*
 * Builds certificate pins for HTTPS connections from a JSON list of Payload entries, each pairing
 * a host (its title) with pin strings (item labels) and expiry timestamps. getCerts supplies that
 * list, preferring a copy saved in NetworkCacheStore and otherwise decrypting a bundled asset.
 * buildPinner turns the list into an OkHttp CertificatePinner, and createPublicKeyPins turns it
 * into ConnectionConfig objects holding raw pin bytes. A host's pins are used only when every one
 * of its items passes checkExpireTime. When pins are expired or verification fails,
 * refreshCertCache asks CertPinRefresher to fetch and save a fresh list, which later getCerts
 * calls then read.
 */
package app.network.certpin;

import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import app.device.info.Logger;
import app.quic.ApiConstants;
import app.network.crypto.AesCtrCipher;
import app.network.crypto.AssetReader;
import app.network.crypto.TimeProvider;
import dns.cache.NetworkCacheStore;
import c.k.c.a.e.model.Payload;
import app.network.ConnectionConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

/**
 * 证书Pin构造器
 */
public class CertPinBuilder {

    /**
     * Returns null for a null or empty list, and also when no host contributed a pin, so callers
     * must treat null as no pinning. Each host is all-or-nothing: one failing item drops every pin
     * for that domain. For example, a host with two items, one of them expiring next week, is left
     * unpinned. Each label is passed to CertificatePinner.Builder.add unchanged, so it must
     * already be in OkHttp's "sha256/…" or "sha1/…" form.
     */
    private CertificatePinner buildPinner(List<Payload> certsList) {
        CertificatePinner.Builder pinnerBuilder = new CertificatePinner.Builder();
        if (certsList == null || certsList.size() == 0) return null;
        int validCount = 0;
        for (Payload payload : certsList) {
            String domain = payload.getTitle();
            List<Payload.Item> cers = payload.getItems();
            if (cers.size() > 0) {
                boolean allowed = true;
                for (Payload.Item cer : cers) {
                    // The loop keeps checking after a failure so that each bad item gets its own
                    // warning.
                    if (!checkExpireTime(cer.getTimestamp())) {
                        Logger.w("TuyaCertificatePinner", "Local cert " + cer.getLabel() + " have some problems! (The certs will or have been out of date!)");
                        allowed = false;
                    }
                }
                if (allowed) {
                    Logger.d("TuyaCertificatePinner", "putCersListToCertificatePinner domain: " + domain);
                    for (Payload.Item cer : cers) {
                        validCount++;
                        pinnerBuilder.add(domain, cer.getLabel());
                        Logger.d("TuyaCertificatePinner", "putCersListToCertificatePinner cert: " + cer.getLabel());
                    }
                }
            }
        }
        if (validCount > 0) {
            return pinnerBuilder.build();
        } else {
            Logger.d("TuyaCertificatePinner", "putCersListToCertificatePinner : no cers match!");
            return null;
        }
    }

    /**
     * 根据时间戳判断证书是否可用
     * 1.手机本地时间在 证书过期时间之前
     * 2.手机本地时间距离证书过期时间不少于30天
     */
    public static boolean checkExpireTime(long expireTime) {
        // Expiry and current time are compared as raw longs from TimeProvider, so both must use
        // the same unit. The 2592000 margin below equals 30 × 86400.
        long currentTime = TimeProvider.getInstance().getCurrentTime();
        // Example with now = 1,000,000: an expiry of 999,999 fails here. An expiry of 3,000,000
        // fails the margin check, because the gap of 2,000,000 is below 2,592,000. An expiry of
        // 3,592,000 passes, because a gap of exactly 2,592,000 is not below the margin.
        if (currentTime > expireTime) {
            String msg = "checkExpireTimeAllowed  expireTime: " + expireTime + " is out of date! ";
            Logger.w("TuyaCertificatePinner", msg);
            return false;
        }
        //是否已经在30天之前
        if (expireTime - currentTime < 2592000L) {
            String msg = "checkExpireTimeAllowed  expireTime: " + expireTime + " will expire in three days ! ";
            Logger.w("TuyaCertificatePinner", msg);
            return false;
        }
        String msg = "checkExpireTimeAllowed  expireTime: " + expireTime + " have not expire! ";
        Logger.i("TuyaCertificatePinner", msg);
        return true;
    }

    /**
     * True unless a payload titled exactly host has a failing item, so an unknown host or an
     * unavailable list also yields true.
     */
    private boolean isDomainValid(String host) {
        boolean allowed = true;
        List<Payload> certs = getCerts();
        if (certs != null && certs.size() > 0) {
            for (Payload cers : certs) {
                if (cers != null && host.equals(cers.getTitle())) {
                    List<Payload.Item> cerList = cers.getItems();
                    for (Payload.Item cer : cerList) {
                        // The call comes before "&& allowed" so that every item is still checked
                        // and logged after one has failed; swapping the operands would
                        // short-circuit the remaining checks.
                        allowed = checkExpireTime(cer.getTimestamp()) && allowed;
                    }
                }
            }
        }
        return allowed;
    }


    /**
     * The single NetworkCacheStore key holding the decrypted JSON list; saveCerts overwrites it
     * and getCachedCerts reads it.
     */
    private static final String CACHED_CERS_KEY = "key_cache_cers";

    /**
     * Stores the string without parsing it. Malformed JSON is only noticed later, when parseList
     * yields an empty list and getCerts falls back to the bundled asset.
     */
    public static void saveCerts(String cers) {
        Logger.i("TuyaCertificatePinner", "saveCersToCache : " + cers);
        NetworkCacheStore.putString(CACHED_CERS_KEY, cers);
    }

    /**
     * Parses the whole cache just to test for at least one entry; an empty or unparsable string
     * counts as no cache.
     */
    public static boolean hasCachedCerts() {
        List<Payload> list = getCachedCerts();
        return (list != null && list.size() > 0);
    }

    /**
     * Triggers a refresh only when some pin is expired or inside the margin; CertPinRefresher then
     * does the fetch on an executor thread.
     */
    public static void checkCertValidity() {
        boolean certsExpire = certsExpired();
        if (certsExpire) {
            refreshCertCache();
        }
        Logger.i("TuyaCertificatePinner", "checkCertValidity certsExpire: " + certsExpire);
    }

    /**
     * 检查证书是否过期
     */
    public static boolean certsExpired() {
        // Stops at the first failing item and skips payloads that have no items. An empty or
        // unavailable list reports false, so a missing list never triggers a refresh from here.
        boolean certsExpire = false;
        List<Payload> certsList = getCerts();
        if (certsList == null || certsList.size() <= 0) {
            certsExpire = false;
        } else {
            for (Payload cers : certsList) {
                if (certsExpire) {
                    break;
                }
                List<Payload.Item> itemList = cers.getItems();
                if (itemList == null || itemList.size() <= 0) {
                    continue;
                }
                for (Payload.Item cer : itemList) {
                    certsExpire = !checkExpireTime(cer.getTimestamp());
                    if (certsExpire) {
                        break;
                    }
                }
            }
        }
        return certsExpire;
    }

    /**
     * Applies the same per-host rules as buildPinner but produces ConnectionConfig objects with
     * decoded hash bytes instead of pin strings. It returns null when there is no list, but an
     * empty list when every host was dropped.
     */
    public static List<ConnectionConfig> createPublicKeyPins() {
        List<ConnectionConfig> connectionConfigList = new ArrayList<>();
        List<Payload> certsList = getCerts();
        if (certsList == null || certsList.size() == 0) return null;
        for (Payload payload : certsList) {
            String domain = payload.getTitle();
            List<Payload.Item> cers = payload.getItems();
            if (cers.size() > 0) {
                boolean allowed = true;
                for (Payload.Item cer : cers) {
                    if (!checkExpireTime(cer.getTimestamp())) {
                        Logger.w("TuyaCertificatePinner", "Local cert " + cer.getLabel() + " have some problems! (The certs will or have been out of date!)");
                        allowed = false;
                    }
                }
                if (allowed) {
                    ConnectionConfig connectionConfig = new ConnectionConfig(domain);
                    // Arrays compare by identity, so two items with the same hash still add two
                    // entries to this set.
                    connectionConfig.pins = new HashSet<>();
                    Logger.d("TuyaCertificatePinner", "createPublicKeyPins domain: " + domain);
                    for (Payload.Item cer : cers) {
                        // Drops the first seven characters, the length of OkHttp's "sha256/" pin
                        // prefix, and leaves the Base64 hash for decoding.
                        String spki = cer.getLabel().substring(7);
                        byte[] decoded = Base64.decode(spki, Base64.DEFAULT);
                        connectionConfig.pins.add(decoded);
                        new Date(cer.getTimestamp());
                    }
                    if (!connectionConfig.pins.isEmpty()) {
                        connectionConfigList.add(connectionConfig);
                    }
                }
            }
        }
        return connectionConfigList;
    }

    /**
     * Replaces the shared client with a copy whose pinner is CertificatePinner.DEFAULT, which pins
     * nothing, so later requests through ApiConstants skip pin checks.
     */
    private void downgrade() {
        Logger.i("TuyaCertificatePinner", "downgrade");
        OkHttpClient.Builder builder = ApiConstants.getHttpClient().newBuilder();
        builder.certificatePinner(CertificatePinner.DEFAULT).build();
        ApiConstants.setHttpClient(builder.build());
    }

    /**
     * Falls back to an empty string when nothing was stored, so parseList returns an empty list.
     */
    public static List<Payload> getCachedCerts() {
        String cers = NetworkCacheStore.getStringOrDefault(CACHED_CERS_KEY, "");
        return parseList(cers, Payload.class);
    }

    /**
     * 从密文中取出公钥pins
     */
    public static List<Payload> fetchRemoteCerts() {
        // The name of the bundled asset, kept as Base64 bytes and decoded on the next line.
        byte[] certFileNameBytes = {89, 50, 86, 121, 99, 119, 61, 61};
        //本地资源名
        String fileName = new String(Base64.decode(certFileNameBytes, Base64.DEFAULT));
        //                Base64加密的证书密文
        String cer_cipher_base64 = AssetReader.readAsset(ApiConstants.getContext(), fileName);
        //base64解密
        byte[] cer_cipher_as_byte = Base64.decode(cer_cipher_base64.getBytes(), Base64.DEFAULT);
        //拿到前32byte，即密钥key
        byte[] key_src = new byte[32];
        //剩余的数据
        byte[] cer_cipher_byte = new byte[cer_cipher_as_byte.length - 32];
        // After Base64 decoding, the data holds a 32-byte key followed by the ciphertext. Input
        // shorter than 32 bytes makes the array size above negative and throws, and getCerts
        // catches that.
        System.arraycopy(cer_cipher_as_byte, 0, key_src, 0, 32);
        System.arraycopy(cer_cipher_as_byte, 32, cer_cipher_byte, 0, cer_cipher_as_byte.length - 32);
        //base64编码的证书密文
        String certKey = Base64.encodeToString(cer_cipher_byte, Base64.DEFAULT);
        // The ciphertext is re-encoded to Base64 because AesCtrCipher.decrypt takes a Base64
        // string, the same form the server's data field has in CertPinRefresher.
        return parseList(AesCtrCipher.decrypt(key_src, certKey), Payload.class);
    }

    /**
     * Uses the bundled asset only when the cache yields no entries. Any exception or error, such
     * as a missing asset, is logged and becomes null, so callers must test for null as well as for
     * an empty list.
     */
    public static List<Payload> getCerts() {
        List<Payload> certs;
        try {
            if (!CertPinBuilder.hasCachedCerts()) {
                certs = CertPinBuilder.fetchRemoteCerts();
            } else {
                Logger.i("TuyaCertificatePinner", "getTuyaCersBeans use cache certs");
                certs = CertPinBuilder.getCachedCerts();
            }
        } catch (Throwable e) {
            Logger.i("TuyaCertificatePinner", "get cer failed: ", e);
            certs = null;
        }
        return certs;
    }

    /**
     * Delegates to the singleton refresher, which returns at once if a refresh already succeeded
     * or too many have failed.
     */
    public static void refreshCertCache() {
        Logger.i("TuyaCertificatePinner", "refreshCers");
        CertPinRefresher.getInstance().refreshCerts();
    }

    /**
     * Reads the current list on each call, so a pinner built after a refresh has saved new JSON
     * reflects that new list.
     */
    public CertificatePinner buildCertificatePinner() {
        List<Payload> certs = getCerts();
        return buildPinner(certs);
    }

    /**
     * When every matching item for host is still in date, only an error is logged; otherwise
     * downgrade removes pinning from the shared client. A refresh is requested in both cases.
     */
    public void verifyCertificate(String host, String certificate) {
        if (isDomainValid(host)) {
            Logger.e("TuyaCertificatePinner", "Certificate verification does not pass!");
        } else {
            downgrade();
        }
        refreshCertCache();
    }

    /**
     * Returns an empty, mutable ArrayList for null, empty or unparsable input; otherwise it
     * returns whatever JSON.parseArray builds.
     */
    public static <T> List<T> parseList(String jsonBody, Class<T> valueType) {
        List<T> result = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(jsonBody)) {
                result = JSON.parseArray(jsonBody, valueType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
