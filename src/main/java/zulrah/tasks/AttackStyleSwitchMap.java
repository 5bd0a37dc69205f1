/*
 * Builds a lookup table, filled once when the class loads, that turns an AttackStyle ordinal into
 * a case number from 1 to 5; any ordinal without an entry stays 0.
 */
package zulrah.tasks;

// Maps AttackStyle ordinals to the case numbers used when switching over an attack style
class AttackStyleSwitchMap {
   static final int[] attackStyleMap;

   static {
      attackStyleMap = new int[AttackStyle.values().length];

      // Each assignment has its own try so that a constant missing at run time only leaves its own
      // slot at 0 and the rest still fill in.
      try {
         attackStyleMap[AttackStyle.RANGE.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         attackStyleMap[AttackStyle.JAD_MAGIC_FIRST.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         attackStyleMap[AttackStyle.MELEE.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         attackStyleMap[AttackStyle.JAD_RANGE_FIRST.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         attackStyleMap[AttackStyle.MAGIC.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {
      }

   }
}
