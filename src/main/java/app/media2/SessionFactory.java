/*
 * Opens p_2 sessions, either with defaults or from a ResultSet together with a previous i.
 */
package app.media2;

import app.media2.i;

import p1.p_2;

public interface SessionFactory {
    p_2 openDefaultSession();

    p_2 openSession(ResultSet resultSet, i previous);
}
