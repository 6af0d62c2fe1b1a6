package com.alrebex.bao.communication.center;

/** The message centre's constants: the app port the mail (站内信) API is asked for. */
public interface IMessageCenter {
    /** appPort of this app (1 = the agent "B" app, as releasePort elsewhere). */
    int TYPE_BAO_APP = 1;
}
