package app.message.center;

import com.alrebex.bao.communication.center.IMessageCenter;

/** The appPort sent with message-centre requests. */
public class PortConfig {
    public static final int APP_PORT = IMessageCenter.TYPE_BAO_APP;
}
