/*
 * Checks ViewerCountParser.getViewerCount on JSON objects: the first present key among its
 * candidates decides the result even when its value is zero, and negative counts become zero.
 */
package app.bootstrap;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewerCountParserTest {
    @Test
    public void firstPresentKeyWinsAndNegativeBecomesZero() throws Exception {
        assertEquals(0L, ViewerCountParser.getViewerCount(new JSONObject("{\"viewer_count\":0,\"online\":9}")));
        // Without viewer_count, online_count is read before online, so 7 wins over 9.
        assertEquals(7L, ViewerCountParser.getViewerCount(new JSONObject("{\"online_count\":7,\"online\":9}")));
        assertEquals(0L, ViewerCountParser.getViewerCount(new JSONObject("{\"online\":-3}")));
    }
}
