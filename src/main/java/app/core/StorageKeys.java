/*
 * Storage key names, each ending in the current ENV value so every environment keeps its own
 * entries.
 */
package app.core;

import com.alrebex.bao.basebusiness.api.ENV;

public interface StorageKeys {
    String publicKeyName = "public_key_" + ENV.currentENV;
    String privateKeyName = "private_key_" + ENV.currentENV;
    String publicKeyTimeName = "public_key_time" + ENV.currentENV;
    String walletCreatedName = "is_create_wallet" + ENV.currentENV;
}
