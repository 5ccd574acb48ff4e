package app.listener

/** The listener a ConnectionHandler reports a connect to. */
interface ListenerCallback
