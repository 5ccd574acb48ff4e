/*
 * Turns loosely typed live-room JSON into a small status code. optIntRange is the lenient reader:
 * it accepts numbers or trimmed numeric strings. resolveStatus branches on live_kind. For rooms
 * that are not shows, it tries the top-level ticket keys, then a nested or string-encoded ticket
 * object, and finally presence checks that choose between 0 and -1.
 */
package app.bootstrap;

import org.json.JSONObject;

public abstract class LiveStatusUtils {
    /* Reads a number or numeric string under key; only values in [0, 4) are returned. */
    public static final Integer optIntRange(String key, JSONObject json) {
        Object value;
        // Missing keys and JSONObject.NULL both end here as null.
        if (!json.has(key) || json.isNull(key) || (value = json.opt(key)) == null) {
            return null;
        }
        if (value instanceof Number) {
            // intValue truncates: 3.9 becomes 3 and is accepted, and -0.5 becomes 0 and is
            // accepted too.
            value = Integer.valueOf(((Number) value).intValue());
        } else if (value instanceof String) {
            // A string that toIntOrNull cannot parse gives null, and types such as booleans give null
            // too.
            value = kotlin.text.StringsKt.toIntOrNull(kotlin.text.StringsKt.trim((String) value).toString());
        } else {
            value = null;
        }
        if (value == null) {
            return null;
        }
        int intValue = ((Number) value).intValue();
        // The accepted range is 0 to 3 inclusive, so 4 or -1 give null.
        return (intValue < 0 || intValue >= 4) ? null : (Integer) value;
    }

    /*
     * Shows map status 2 to 2, statuses 0, 1, 3 and 4 to 0 and anything else to -1.
     * Other rooms use the ticket status; present but unusable ticket data gives -1.
     */
    public static final int resolveStatus(JSONObject json) {
        Object parsed;
        JSONObject ticket;
        // live_kind is read first and liveKind is the fallback; when neither exists, the empty
        // string means a non-show room.
        String liveKind = json.optString("live_kind", json.optString("liveKind"));
        Integer showStatus = null;
        if (kotlin.jvm.internal.Intrinsics.areEqual(liveKind, "show")) {
            String statusKey = "show_status";
            // show_status is used whenever the key exists, even if it holds JSON null, so
            // showStatus only matters when that key is absent.
            if (!json.has("show_status")) {
                statusKey = "showStatus";
            }
            Object rawStatus = json.opt(statusKey);
            // Unlike optIntRange, this path has no range check: a double such as 2.7 truncates to
            // 2 and the method returns 2.
            if (rawStatus instanceof Number) {
                showStatus = Integer.valueOf(((Number) rawStatus).intValue());
            } else if (rawStatus instanceof String) {
                kotlin.jvm.internal.Intrinsics.checkNotNull(rawStatus);
                showStatus = kotlin.text.StringsKt.toIntOrNull(kotlin.text.StringsKt.trim((String) rawStatus).toString());
            }
            if (showStatus != null && showStatus.intValue() == 2) {
                return 2;
            }
            if ((showStatus == null || showStatus.intValue() != 0) && ((showStatus == null || showStatus.intValue() != 1) && ((showStatus == null || showStatus.intValue() != 3) && (showStatus == null || showStatus.intValue() != 4)))) {
                return -1;
            }
            return 0;
        }
        // The snake_case key is tried before the camelCase one, and the first usable value
        // decides.
        String[] ticketKeys = {"ticket_show_status", "ticketShowStatus"};
        for (int i = 0; i < 2; i++) {
            Number status = optIntRange(ticketKeys[i], json);
            if (status != null) {
                return status.intValue();
            }
        }
        Object rawTicket = json.opt("ticket");
        if (rawTicket instanceof JSONObject) {
            ticket = (JSONObject) rawTicket;
        } else if (rawTicket instanceof String) {
            kotlin.jvm.internal.Intrinsics.checkNotNull(rawTicket);
            if (kotlin.text.StringsKt.isBlank((String) rawTicket)) {
                rawTicket = null;
            }
            String ticketText = (String) rawTicket;
            if (ticketText != null) {
                try {
                    parsed = new JSONObject(ticketText);
                } catch (Throwable e) {
                    // Any Throwable from parsing becomes a Result failure, which the next step
                    // turns into a null ticket.
                    parsed = kotlin.ResultKt.createFailure(e);
                }
                if (parsed instanceof kotlin.Result.Failure) {
                    parsed = null;
                }
                ticket = (JSONObject) parsed;
            } else {
                ticket = null;
            }
        } else {
            ticket = null;
        }
        if (ticket != null) {
            // Example: ticket text {"status":" 1 "} parses, trims to 1 and returns 1.
            Number ticketStatus = optIntRange("status", ticket);
            if (ticketStatus != null) {
                return ticketStatus.intValue();
            }
        }
        // optBoolean falls back to true for values it cannot read as a boolean, so only a real
        // false or "false" gives 0.
        if (ticket != null && ticket.has("is_ticket") && !ticket.optBoolean("is_ticket", true)) {
            return 0;
        }
        // A top-level ticket status that exists but failed the range check, such as 7, makes the
        // result -1.
        for (int i = 0; i < 2; i++) {
            String ticketKey = ticketKeys[i];
            if (json.has(ticketKey) && !json.isNull(ticketKey)) {
                return -1;
            }
        }
        // An empty object gives 0, while a ticket value that was present but yielded nothing gives
        // -1.
        return (!json.has("ticket") || json.isNull("ticket")) ? 0 : -1;
    }
}
