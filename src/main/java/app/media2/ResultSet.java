/*
 * An immutable result built on m_2. The constructor collects the distinct Uris found in entryList
 * and in the four link lists, in that order, into uris, and wraps the lists it keeps as
 * unmodifiable views. Method a keeps only the entries, secondary links and tertiary links chosen
 * by selectors for groups 0, 1 and 2, and builds a new ResultSet from them.
 */
package app.media2;

import O0.S_2;
import O0.q_2;

import android.net.Uri;

import app.media2.j;
import app.media2.k_2;
import app.media2.m_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ResultSet extends m_2 {
    public static final ResultSet EMPTY;
    /**
     * Holds each Uri once, in first-seen order.
     */
    public final List uris;
    public final List entries;
    public final List secondaryLinks;
    public final List tertiaryLinks;
    public final q_2 format;
    public final List optionalEntries;
    public final Map attributes;
    public final List extraEntries;

    static {
        List empty = Collections.EMPTY_LIST;
        // The shared empty instance: every list and the map are empty, format is null and the flag
        // is false.
        EMPTY = new ResultSet("", empty, empty, empty, empty, empty, empty, null, empty, false, Collections.EMPTY_MAP, empty);
    }

    public ResultSet(String source, List tags, List entryList, List firstLinks, List secondLinks, List thirdLinks, List fourthLinks, q_2 format, List optionalList, boolean flag, Map attributeMap, List extraList) {
        super(source, tags, flag);
        // contains is a linear scan, so duplicate removal costs grow with the square of the Uri
        // count. Example: entries a, b and first links b, c give [a, b, c].
        ArrayList collected = new ArrayList();

        for(int index = 0; index < entryList.size(); ++index) {
            Uri uri = ((k_2)entryList.get(index)).a;
            if (!collected.contains(uri)) {
                collected.add(uri);
            }
        }

        addUniqueUris(firstLinks, collected);
        addUniqueUris(secondLinks, collected);
        addUniqueUris(thirdLinks, collected);
        addUniqueUris(fourthLinks, collected);
        this.uris = Collections.unmodifiableList(collected);
        this.entries = Collections.unmodifiableList(entryList);
        Collections.unmodifiableList(firstLinks);
        this.secondaryLinks = Collections.unmodifiableList(secondLinks);
        this.tertiaryLinks = Collections.unmodifiableList(thirdLinks);
        Collections.unmodifiableList(fourthLinks);
        this.format = format;
        // A null optional list stays null instead of becoming an empty list.
        this.optionalEntries = optionalList != null ? Collections.unmodifiableList(optionalList) : null;
        this.attributes = Collections.unmodifiableMap(attributeMap);
        this.extraEntries = Collections.unmodifiableList(extraList);
    }

    /**
     * Appends to collected in list order, skipping any Uri already present; it mutates the
     * caller's list.
     */
    public static void addUniqueUris(List links, ArrayList collected) {
        for(int index = 0; index < links.size(); ++index) {
            Uri uri = ((j)links.get(index)).a;
            if (!collected.contains(uri)) {
                collected.add(uri);
            }
        }

    }

    // Keeps the items whose position is named by a selector of the given group.
    public static ArrayList filterByIndex(List items, int group, List selectors) {
        // An item is added at most once even when several selectors match it, and the output keeps
        // the order of items.
        ArrayList filtered = new ArrayList(selectors.size());

        for(int itemIndex = 0; itemIndex < items.size(); ++itemIndex) {
            Object item = items.get(itemIndex);

            for(int selectorIndex = 0; selectorIndex < selectors.size(); ++selectorIndex) {
                S_2 selector = (S_2)selectors.get(selectorIndex);
                // Example: with group 0, selectors (1, 2) and (0, 0) keep only items[0].
                if (selector.b == group && selector.c == itemIndex) {
                    filtered.add(item);
                    break;
                }
            }
        }

        return filtered;
    }

    @Override
    public final Object a(List selectors) {
        // The first and fourth link lists become empty, so the new uris come only from the kept
        // entries, secondary links and tertiary links. Optional entries, attributes and extra
        // entries pass through unfiltered.
        ArrayList filteredEntries = filterByIndex(this.entries, 0, selectors);
        List empty = Collections.EMPTY_LIST;
        ArrayList filteredSecondary = filterByIndex(this.secondaryLinks, 1, selectors);
        ArrayList filteredTertiary = filterByIndex(this.tertiaryLinks, 2, selectors);
        Map attributeMap = this.attributes;
        List extraList = this.extraEntries;
        return new ResultSet(this.a, this.b, filteredEntries, empty, filteredSecondary, filteredTertiary, empty, this.format, this.optionalEntries, this.c, attributeMap, extraList);
    }
}
