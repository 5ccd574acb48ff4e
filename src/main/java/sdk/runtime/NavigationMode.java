package sdk.runtime;

/**
 * Lists two navigation layouts: header entries and bottom tabs.
 */
public enum NavigationMode {
   HEADER_ENTRIES,
   BOTTOM_TABS;

   private NavigationMode() {
   }
}
