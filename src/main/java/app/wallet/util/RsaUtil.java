package app.wallet.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with Base64 keys (private PKCS#8, public X.509) and Base64 output: wraps the DES key of the
 * wallet parameters and signs / verifies the signed strings.
 */
public final class RsaUtil {
    public enum HashAlgorithm {
        SHA1("SHA1withRSA"), SHA256("SHA256withRSA");
        final String jca;

        HashAlgorithm(String jca) { this.jca = jca; }
    }

    private static final String CIPHER = "RSA/ECB/PKCS1Padding";

    private RsaUtil() {}

    static PrivateKey privateKey(String base64) throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(base64, Base64.NO_WRAP)));
    }

    static PublicKey publicKey(String base64) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(base64, Base64.NO_WRAP)));
    }

    /** Encrypts the (symmetric) key text with the public key. */
    public static String encryptKey(String secretKey, String publicKey) throws Exception {
        Cipher c = Cipher.getInstance(CIPHER);
        c.init(Cipher.ENCRYPT_MODE, publicKey(publicKey));
        return Base64.encodeToString(c.doFinal(secretKey.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** Decrypts a key encrypted for this app's private key. */
    public static String decryptKey(String privateKey, String encrypted) throws Exception {
        Cipher c = Cipher.getInstance(CIPHER);
        c.init(Cipher.DECRYPT_MODE, privateKey(privateKey));
        return new String(c.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    public static String sign(String privateKey, String data) throws Exception {
        Signature s = Signature.getInstance(HashAlgorithm.SHA256.jca);
        s.initSign(privateKey(privateKey));
        s.update(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(s.sign(), Base64.NO_WRAP);
    }

    /** False for a wrong signature and for unreadable keys or signatures. */
    public static boolean verify(HashAlgorithm algorithm, String data, String sign, String publicKey) {
        try {
            Signature s = Signature.getInstance(algorithm.jca);
            s.initVerify(publicKey(publicKey));
            s.update(data.getBytes(StandardCharsets.UTF_8));
            return s.verify(Base64.decode(sign, Base64.NO_WRAP));
        } catch (Exception e) {
            return false;
        }
    }
}
