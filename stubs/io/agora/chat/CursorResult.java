// Stand-in for Agora Chat's io.agora.chat.CursorResult (native SDK; no registry serves it).
package io.agora.chat;

import java.util.ArrayList;
import java.util.List;

public class CursorResult<T> {
    private List<T> data = new ArrayList<>();
    private String cursor = "";

    public CursorResult() {
    }

    CursorResult(List<T> data, String cursor) {
        this.data = data;
        this.cursor = cursor;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    /** The cursor of the next page; empty when there is none. */
    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }
}
