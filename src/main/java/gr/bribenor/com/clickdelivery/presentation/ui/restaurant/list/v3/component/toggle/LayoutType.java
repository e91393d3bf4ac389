package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle;

/**
 * Each constant carries a fixed int; UNKNOWN uses -1 so it never collides with the real layouts
 * LEGACY (0) and CARD (1).
 */
public enum LayoutType {
   UNKNOWN(-1),
   LEGACY(0),
   CARD(1);

   private static final Se.a_2 $ENTRIES = Se.b_2.a(values());
   private final int value;

   private LayoutType(int value) {
      this.value = value;
   }

   public final int getValue() {
      return this.value;
   }

   public static Se.a_2 getEntries() {
      return $ENTRIES;
   }
}
