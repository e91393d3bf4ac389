/*
 * Lists the layout modes with fixed integer codes (UNKNOWN -1, LEGACY 0, CARD 1), plus a cached
 * entries list for iteration.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LayoutType {
   UNKNOWN(-1),
   LEGACY(0),
   CARD(1);

   /**
    * Built once at class load from values(), so every getEntries call returns this same list.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   private final int value;

   private LayoutType(int value) {
      this.value = value;
   }

   public final int getValue() {
      return this.value;
   }

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
