/*
 * Provides elliptic-curve Diffie-Hellman helpers on the Bouncy Castle provider registered at class
 * load. generateKeyPair yields a Base64 PKCS#8 private key and a Base64 uncompressed public point;
 * computeSharedSecret takes such a private key plus a peer's Base64 point, rebuilds the peer key
 * on secp256r1 through decodePublicKey and decodePoint, and returns the raw agreed secret, which
 * hmacSha256 can then use as key or message. Failures are logged and reported as null, or as an
 * empty string from hmacSha256.
 */
package app.network.crypto;

import app.device.info.Base64Utils;
import app.device.info.ByteDecoder;
import app.device.info.Logger;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.ECFieldF2m;
import java.security.spec.ECFieldFp;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.EllipticCurve;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class EcdhEngine {

    /**
     * Both halves are Base64 text; the fields stay null until generateKeyPair fills them.
     */
    public static class EcdhKeyPair {
        public String privateKey;
        public String publicKey;
    }

    static {
        // Security.addProvider does nothing when a provider of the same name is already installed,
        // so repeated class loads add no duplicates.
        Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
    }

    public static EcdhKeyPair generateKeyPair(String curve) {
        try {
            EcdhKeyPair keyPair = new EcdhKeyPair();
            KeyPairGenerator generator = KeyPairGenerator.getInstance("ECDH");
            ECGenParameterSpec spec = new ECGenParameterSpec(curve);
            generator.initialize(spec);
            KeyPair kpair = generator.generateKeyPair();
            org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey publicKey = (org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey) kpair.getPublic();
            keyPair.privateKey = new String(Base64Utils.encode(kpair.getPrivate().getEncoded()));
            // getEncoded(false) gives the uncompressed form, 0x04 followed by X and Y, which is 65
            // bytes on a 256-bit curve.
            keyPair.publicKey = new String(Base64Utils.encode(publicKey.getQ().getEncoded(false)));
            return keyPair;
        } catch (Throwable t) {
            Logger.logError("ECDHEngine", "generate ecdh", t);
            return null;
        }
    }

    public static byte[] computeSharedSecret(String privateHex, String publicDer) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("ECDH");
            // The private key string is Base64-decoded, not read as hex, and must hold PKCS#8
            // bytes like those generateKeyPair produces.
            byte[] privateBytes = Base64Utils.decode(privateHex.getBytes());
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(privateBytes);
            PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
            // The peer key is always read on secp256r1, so the private key must come from that
            // curve as well; otherwise the agreement throws and null is returned.
            PublicKey publicKey = decodePublicKey(publicDer, "secp256r1");
            KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
            agreement.init(privateKey);
            agreement.doPhase(publicKey, true);
            return agreement.generateSecret();
        } catch (Throwable t) {
            Logger.logError("ECDHEngine", "ecdhKey", t);
        }
        return null;
    }

    /**
     * The first array is the HMAC key and the second the message; the 32-byte digest is returned
     * Base64-encoded or passed through ByteDecoder.bytesToString.
     */
    public static String hmacSha256(byte[] androidSecret, byte[] sessionSecret, boolean base64) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec keySpec = new SecretKeySpec(androidSecret, "HmacSHA256");
            mac.init(keySpec);
            byte[] rawHmac = mac.doFinal(sessionSecret);
            return base64 ? new String(Base64Utils.encode(rawHmac)) : ByteDecoder.bytesToString(rawHmac);
        } catch (Exception e) {
            Logger.logError("ECDHEngine", "hmacSha256", e);
            return "";
        }
    }

    /**
     * Builds a JCA EllipticCurve from the named curve's prime and coefficients so decodePoint can
     * turn the raw bytes into a point, then pairs that point with the curve, generator and order;
     * an unknown curve name or undecodable bytes end in null.
     */
    public static PublicKey decodePublicKey(String publicKey, String curve) {
        try {
            byte[] encodeKey = Base64Utils.decode(publicKey.getBytes());
            org.bouncycastle.jce.spec.ECNamedCurveParameterSpec paramSpec = org.bouncycastle.jce.ECNamedCurveTable.getParameterSpec(curve);
            // The field is always wrapped as a prime field, so this path serves prime-field curves
            // only.
            EllipticCurve ellipticCurveSpec = new EllipticCurve(new ECFieldFp(paramSpec.getCurve().getField().getCharacteristic()), paramSpec.getCurve().getA().toBigInteger(), paramSpec.getCurve().getB().toBigInteger());
            ECPoint ecPoint = decodePoint(ellipticCurveSpec, encodeKey);
            org.bouncycastle.jce.spec.ECNamedCurveSpec elipticCurveSpec = new org.bouncycastle.jce.spec.ECNamedCurveSpec(curve, paramSpec.getCurve(), paramSpec.getG(), paramSpec.getN());
            ECPublicKeySpec publicKeySpec = new ECPublicKeySpec(ecPoint, elipticCurveSpec);
            KeyFactory factory = KeyFactory.getInstance("EC");
            return factory.generatePublic(publicKeySpec);
        } catch (Exception e) {
            Logger.logError("ECDHEngine", "decode public", e);
        }
        return null;
    }

    public static ECPoint decodePoint(EllipticCurve curve, byte[] data) {
        org.bouncycastle.math.ec.ECCurve ecCurve;
        if (curve.getField() instanceof ECFieldFp) {
            BigInteger p = ((ECFieldFp) curve.getField()).getP();
            BigInteger a = curve.getA();
            BigInteger b = curve.getB();
            ecCurve = new org.bouncycastle.math.ec.ECCurve.Fp(p, a, b);
        } else {
            // A pentanomial reduction polynomial has three middle exponents, given here in
            // descending order, so they are passed reversed; a trinomial has one.
            int[] ks = ((ECFieldF2m) curve.getField()).getMidTermsOfReductionPolynomial();
            if (ks.length == 3) {
                ecCurve = new org.bouncycastle.math.ec.ECCurve.F2m(((ECFieldF2m) curve.getField()).getM(), ks[2], ks[1], ks[0], curve.getA(), curve.getB());
            } else {
                ecCurve = new org.bouncycastle.math.ec.ECCurve.F2m(((ECFieldF2m) curve.getField()).getM(), ks[0], curve.getA(), curve.getB());
            }
        }
        // Bouncy Castle parses the encoded bytes, and EC5Util converts its point back to a
        // java.security.spec.ECPoint.
        return org.bouncycastle.jcajce.provider.asymmetric.util.EC5Util.convertPoint(ecCurve.decodePoint(data));
    }
}
