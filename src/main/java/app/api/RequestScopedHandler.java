package app.api;

import G6.n_2;

/**
 * Call events of one request, attached to that request as a tag under this class; the event
 * listener factory hands it the request's call events.
 */
public abstract class RequestScopedHandler extends n_2 {
}
