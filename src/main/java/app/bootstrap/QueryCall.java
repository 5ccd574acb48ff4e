/*
 * Abstract database call whose subclasses supply its name, arguments and delegate sink. success
 * and error are forwarded to that delegate unchanged. toString prints the call as its name, the
 * sql argument and the arguments list.
 */
package app.bootstrap;

import java.util.List;

import app.result.ResultSink;

/** Database call that reports its results through a delegate sink. */
public abstract class QueryCall implements ResultSink {
    public final int kind;

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                // kind is final and the constructor sets it to 1, so this branch is the one taken.
                return getName() + " " + ((String) getArg("sql")) + " " + ((List) getArg("arguments"));
            default:
                return super.toString();
        }
    }

    public abstract Object getArg(String str);

    public abstract String getName();

    public boolean isNoResult() {
        // Only a Boolean TRUE counts; a missing, null or non-Boolean noResult gives false.
        return Boolean.TRUE.equals(getArg("noResult"));
    }

    public abstract boolean needsRefresh();

    public abstract ResultSink getDelegate();

    @Override
    public void success(final Object obj) {
        getDelegate().success(obj);
    }

    @Override
    public void error(final Object code, final String message) {
        getDelegate().error(code, message);
    }

    public QueryCall() {
        this.kind = 1;
    }
}
