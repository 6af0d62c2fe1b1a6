/*
 * One eagerly created instance holds a single Callback slot. The scan starter sets it and the
 * result side reads it through getCallback. Each set replaces the previous value, and setting null
 * clears it.
 */
package framework.core.lib.idcard;

import com.lanmerel.ocr.dto.IdCardInfo;

/** Hands the result of an ID-card scan screen back to whoever started the scan. */
public final class IdCardScanManager {
    private static final IdCardScanManager INSTANCE = new IdCardScanManager();
    private Callback callback;

    public static IdCardScanManager getInstance() {
        return INSTANCE;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onSuccess(IdCardInfo info);
    }
}
