package app.message.center;

/**
 * The message centre, started on the init worker thread after consent
 * (InitManager.runDeferredServices); init runs once.
 */
public final class MessageCenter {
    private static final MessageCenter INSTANCE = new MessageCenter();
    public volatile boolean started;

    private MessageCenter() {
    }

    public static MessageCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        started = true;
    }
}
