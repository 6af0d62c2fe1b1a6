/*
 * Stand-in for the app's request-signing native library (libHDBEncrypt), for local runs and
 * tests only. It provides just the natives the app's code reaches: HDBEncrypt.sha256_HMAC calls
 * signServerData, or signServerDataProd when the app runs in its PROD environment.
 *
 * Both return HMAC-SHA256(key, data) as 32 raw bytes. The key is the Java system property
 * "app.sign.key" (read through System.getProperty, UTF-8 bytes); no key is built in. When the
 * property is unset or empty they return an empty array, so the app sends an empty sign and the
 * server refuses the request.
 *
 * getUCenterAppID / getUCenterAppKey (the user-centre SDK's id and key of this app, read where the
 * login manager starts) answer the properties "app.ucenter.appid" / "app.ucenter.appkey" the same
 * way: null when unset, and the SDK then answers "not initialised".
 *
 * SHA-256 (FIPS 180-4) and HMAC (RFC 2104) are implemented here, so nothing else is linked.
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux \
 *            -o libHDBEncrypt.so HDBEncrypt.c
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    uint32_t h[8];
    uint64_t len;           /* bytes hashed so far */
    unsigned char buf[64];
    size_t used;
} sha256_ctx;

static const uint32_t K[64] = {
    0x428a2f98, 0x71374491, 0xb5c0fbcf, 0xe9b5dba5, 0x3956c25b, 0x59f111f1, 0x923f82a4, 0xab1c5ed5,
    0xd807aa98, 0x12835b01, 0x243185be, 0x550c7dc3, 0x72be5d74, 0x80deb1fe, 0x9bdc06a7, 0xc19bf174,
    0xe49b69c1, 0xefbe4786, 0x0fc19dc6, 0x240ca1cc, 0x2de92c6f, 0x4a7484aa, 0x5cb0a9dc, 0x76f988da,
    0x983e5152, 0xa831c66d, 0xb00327c8, 0xbf597fc7, 0xc6e00bf3, 0xd5a79147, 0x06ca6351, 0x14292967,
    0x27b70a85, 0x2e1b2138, 0x4d2c6dfc, 0x53380d13, 0x650a7354, 0x766a0abb, 0x81c2c92e, 0x92722c85,
    0xa2bfe8a1, 0xa81a664b, 0xc24b8b70, 0xc76c51a3, 0xd192e819, 0xd6990624, 0xf40e3585, 0x106aa070,
    0x19a4c116, 0x1e376c08, 0x2748774c, 0x34b0bcb5, 0x391c0cb3, 0x4ed8aa4a, 0x5b9cca4f, 0x682e6ff3,
    0x748f82ee, 0x78a5636f, 0x84c87814, 0x8cc70208, 0x90befffa, 0xa4506ceb, 0xbef9a3f7, 0xc67178f2
};

#define ROR(x, n) (((x) >> (n)) | ((x) << (32 - (n))))

static void sha256_block(sha256_ctx *c, const unsigned char *p) {
    uint32_t w[64], a, b, d, e, f, g, h, cc, t1, t2;
    int i;
    for (i = 0; i < 16; i++)
        w[i] = (uint32_t)p[4 * i] << 24 | (uint32_t)p[4 * i + 1] << 16 | (uint32_t)p[4 * i + 2] << 8 | p[4 * i + 3];
    for (i = 16; i < 64; i++) {
        uint32_t s0 = ROR(w[i - 15], 7) ^ ROR(w[i - 15], 18) ^ (w[i - 15] >> 3);
        uint32_t s1 = ROR(w[i - 2], 17) ^ ROR(w[i - 2], 19) ^ (w[i - 2] >> 10);
        w[i] = w[i - 16] + s0 + w[i - 7] + s1;
    }
    a = c->h[0]; b = c->h[1]; cc = c->h[2]; d = c->h[3];
    e = c->h[4]; f = c->h[5]; g = c->h[6]; h = c->h[7];
    for (i = 0; i < 64; i++) {
        t1 = h + (ROR(e, 6) ^ ROR(e, 11) ^ ROR(e, 25)) + ((e & f) ^ (~e & g)) + K[i] + w[i];
        t2 = (ROR(a, 2) ^ ROR(a, 13) ^ ROR(a, 22)) + ((a & b) ^ (a & cc) ^ (b & cc));
        h = g; g = f; f = e; e = d + t1;
        d = cc; cc = b; b = a; a = t1 + t2;
    }
    c->h[0] += a; c->h[1] += b; c->h[2] += cc; c->h[3] += d;
    c->h[4] += e; c->h[5] += f; c->h[6] += g; c->h[7] += h;
}

static void sha256_init(sha256_ctx *c) {
    static const uint32_t iv[8] = {0x6a09e667, 0xbb67ae85, 0x3c6ef372, 0xa54ff53a,
                                   0x510e527f, 0x9b05688c, 0x1f83d9ab, 0x5be0cd19};
    memcpy(c->h, iv, sizeof iv);
    c->len = 0;
    c->used = 0;
}

static void sha256_update(sha256_ctx *c, const unsigned char *p, size_t n) {
    c->len += n;
    while (n > 0) {
        size_t take = 64 - c->used < n ? 64 - c->used : n;
        memcpy(c->buf + c->used, p, take);
        c->used += take; p += take; n -= take;
        if (c->used == 64) {
            sha256_block(c, c->buf);
            c->used = 0;
        }
    }
}

static void sha256_final(sha256_ctx *c, unsigned char out[32]) {
    uint64_t bits = c->len * 8;
    unsigned char pad = 0x80, zero = 0, lenbuf[8];
    int i;
    sha256_update(c, &pad, 1);
    while (c->used != 56) sha256_update(c, &zero, 1);
    for (i = 0; i < 8; i++) lenbuf[i] = (unsigned char)(bits >> (56 - 8 * i));
    sha256_update(c, lenbuf, 8);
    for (i = 0; i < 8; i++) {
        out[4 * i] = (unsigned char)(c->h[i] >> 24); out[4 * i + 1] = (unsigned char)(c->h[i] >> 16);
        out[4 * i + 2] = (unsigned char)(c->h[i] >> 8); out[4 * i + 3] = (unsigned char)c->h[i];
    }
}

static void hmac_sha256(const unsigned char *key, size_t klen, const unsigned char *msg, size_t mlen,
                        unsigned char out[32]) {
    unsigned char k[64], ipad[64], opad[64], inner[32];
    sha256_ctx c;
    int i;
    memset(k, 0, sizeof k);
    if (klen > 64) {            /* long keys are hashed first */
        sha256_init(&c); sha256_update(&c, key, klen); sha256_final(&c, k);
    } else {
        memcpy(k, key, klen);
    }
    for (i = 0; i < 64; i++) { ipad[i] = k[i] ^ 0x36; opad[i] = k[i] ^ 0x5c; }
    sha256_init(&c); sha256_update(&c, ipad, 64); sha256_update(&c, msg, mlen); sha256_final(&c, inner);
    sha256_init(&c); sha256_update(&c, opad, 64); sha256_update(&c, inner, 32); sha256_final(&c, out);
}

/* UTF-8 bytes of System.getProperty(name), or NULL when it is unset or empty (or on any error). */
static jbyteArray property_bytes(JNIEnv *env, const char *name) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jclass str = (*env)->FindClass(env, "java/lang/String");
    jmethodID get, bytes;
    jstring jname, value, charset;
    jbyteArray out;
    if (sys == NULL || str == NULL) goto fail;
    get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    bytes = (*env)->GetMethodID(env, str, "getBytes", "(Ljava/lang/String;)[B");
    jname = (*env)->NewStringUTF(env, name);
    charset = (*env)->NewStringUTF(env, "UTF-8");
    if (get == NULL || bytes == NULL || jname == NULL || charset == NULL) goto fail;
    value = (jstring)(*env)->CallStaticObjectMethod(env, sys, get, jname);
    if ((*env)->ExceptionCheck(env) || value == NULL) goto fail;
    out = (jbyteArray)(*env)->CallObjectMethod(env, value, bytes, charset);
    if ((*env)->ExceptionCheck(env) || out == NULL || (*env)->GetArrayLength(env, out) == 0) goto fail;
    return out;
fail:
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    return NULL;
}

static jbyteArray sign(JNIEnv *env, jbyteArray data) {
    jbyteArray key = property_bytes(env, "app.sign.key"), result;
    jsize klen, dlen;
    jbyte *k, *d;
    unsigned char mac[32];
    if (key == NULL || data == NULL) return (*env)->NewByteArray(env, 0);
    klen = (*env)->GetArrayLength(env, key);
    dlen = (*env)->GetArrayLength(env, data);
    k = (*env)->GetByteArrayElements(env, key, NULL);
    d = (*env)->GetByteArrayElements(env, data, NULL);
    if (k == NULL || d == NULL) {
        if (k) (*env)->ReleaseByteArrayElements(env, key, k, JNI_ABORT);
        if (d) (*env)->ReleaseByteArrayElements(env, data, d, JNI_ABORT);
        return (*env)->NewByteArray(env, 0);
    }
    hmac_sha256((const unsigned char *)k, (size_t)klen, (const unsigned char *)d, (size_t)dlen, mac);
    (*env)->ReleaseByteArrayElements(env, key, k, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, data, d, JNI_ABORT);
    result = (*env)->NewByteArray(env, 32);
    if (result != NULL) (*env)->SetByteArrayRegion(env, result, 0, 32, (const jbyte *)mac);
    return result;
}

JNIEXPORT jbyteArray JNICALL
Java_com_alrebex_bao_basebusiness_jni_HDBEncrypt_signServerData(JNIEnv *env, jclass cls, jbyteArray data) {
    (void)cls;
    return sign(env, data);
}

JNIEXPORT jbyteArray JNICALL
Java_com_alrebex_bao_basebusiness_jni_HDBEncrypt_signServerDataProd(JNIEnv *env, jclass cls, jbyteArray data) {
    (void)cls;
    return sign(env, data);
}

/* System.getProperty(name) as a Java string, or NULL when it is unset or empty. */
static jstring property_string(JNIEnv *env, const char *name) {
    jbyteArray bytes = property_bytes(env, name);
    jclass str = (*env)->FindClass(env, "java/lang/String");
    jmethodID init;
    jstring out;
    if (bytes == NULL || str == NULL) goto fail;
    init = (*env)->GetMethodID(env, str, "<init>", "([BLjava/lang/String;)V");
    if (init == NULL) goto fail;
    out = (jstring)(*env)->NewObject(env, str, init, bytes, (*env)->NewStringUTF(env, "UTF-8"));
    if ((*env)->ExceptionCheck(env)) goto fail;
    return out;
fail:
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    return NULL;
}

JNIEXPORT jstring JNICALL
Java_com_alrebex_bao_basebusiness_jni_HDBEncrypt_getUCenterAppID(JNIEnv *env, jclass cls) {
    (void)cls;
    return property_string(env, "app.ucenter.appid");
}

JNIEXPORT jstring JNICALL
Java_com_alrebex_bao_basebusiness_jni_HDBEncrypt_getUCenterAppKey(JNIEnv *env, jclass cls, jint environment) {
    (void)cls;
    (void)environment;
    return property_string(env, "app.ucenter.appkey");
}
