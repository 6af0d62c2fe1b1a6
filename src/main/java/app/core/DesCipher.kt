/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, producing and reading
 * Base64 text. It can also generate random hex strings. Both directions derive the key through
 * buildDesKey and use the same IV, so text decrypts only with the key string that encrypted it.
 * Encryption lets errors propagate, while decryption reports any failure by returning null.
 */
package app.core

import java.security.Key
import java.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec

/**
 * DES加密解密
 */
object DesCipher {
    /**
     * DES加密，key不能小于8位
     */
    @JvmStatic
    @Throws(Exception::class)
    fun encrypt(key: String?, data: String?): String? {
        // Keys shorter than 8 characters are rejected first, even when data is null.
        if (key == null || key.length < 8) {
            throw RuntimeException("加密失败，key不能小于8位")
        }
        if (data == null) return null
        val desKey = buildDesKey(key)
        val cipher: Cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")
        // 指定加密算法，使用DES算法，CBC特征值，PKCS5Padding填充方式
        cipher.init(Cipher.ENCRYPT_MODE, desKey, IvParameterSpec("00000000".toByteArray()))
        val encrypt = cipher.doFinal(data.toByteArray())
        // Base64 turns the binary ciphertext into text, and decrypt decodes it before deciphering.
        return String(Base64.getEncoder().encode(encrypt))
    }

    /**
     * DES解密，key不能小于8位，解密出错时返回null
     */
    @JvmStatic
    fun decrypt(key: String?, data: String?): String? {
        if (key == null || key.length < 8) {
            throw RuntimeException("解密失败，key不能小于8位")
        }
        if (data == null) return null
        var value: String? = null
        try {
            val desKey = buildDesKey(key)
            val cipher: Cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")
            // 指定解密算法，使用DES算法，CBC特征值，PKCS5Padding填充方式
            cipher.init(Cipher.DECRYPT_MODE, desKey, IvParameterSpec("00000000".toByteArray()))
            // Invalid Base64, a wrong key or bad padding all throw here and end as a null result.
            val decrypt = cipher.doFinal(Base64.getDecoder().decode(data.toByteArray()))
            value = String(decrypt)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }

    /**
     * @param bs byte数组
     * @return 最终16进制字符串
     * @Title: toHexString
     * @Description: byte数组转16进制字符串
     */
    private fun toHexString(bs: ByteArray?): String {
        if (bs == null)
            return ""
        val sb = StringBuffer(bs.size * 2)
        for (b in bs)
            appendHexByte(sb, b)
        return sb.toString()
    }

    // ------- 以下为toHexString()的内部调用，没必要外部调用
    private val HEX_CHARS = "0123456789ABCDEF".toCharArray()

    // 没必要外部调用
    private fun appendHexByte(r: StringBuffer, b: Byte) {
        // Writes the high nibble, then the low nibble, so byte 0x3C gives "3C". Masking with 0xf
        // also drops sign extension: for byte -1, both indices become 15, giving "FF".
        r.append(HEX_CHARS[((b.toInt()) shr 4) and 0xf])
        r.append(HEX_CHARS[(b.toInt()) and 0xf])
    }

    /**
     * 生成24字节随机数，返回其16进制字符串
     */
    @JvmStatic
    @Throws(Exception::class)
    fun generateRandomKey(): String? {
        val sr: SecureRandom = SecureRandom.getInstance("SHA1PRNG")
        // 24 random bytes become a 48-character hex string.
        val key = ByteArray(24) // 3*8=24字节
        sr.nextBytes(key)
        return toHexString(key)
    }

    @Throws(Exception::class)
    private fun buildDesKey(key: String): Key {
        // DESKeySpec uses only the first 8 bytes of the key's encoding, so key strings that differ
        // only after those bytes give the same key.
        val desKeySpec = DESKeySpec((key).toByteArray())
        val keyFactory = SecretKeyFactory.getInstance("DES")
        return keyFactory.generateSecret(desKeySpec)
    }
}
