package zulrah.tasks;

import net.runelite.api.Prayer;

/**
 * The prayer that boosts the player's attacks.
 */
public enum OffensivePrayer
{
    EAGLE_EYE(Prayer.EAGLE_EYE),
    RIGOUR(Prayer.RIGOUR),
    MYSTIC_MIGHT(Prayer.MYSTIC_MIGHT),
    AUGURY(Prayer.AUGURY);

    private final Prayer prayer;

    OffensivePrayer(Prayer prayer)
    {
        this.prayer = prayer;
    }

    public Prayer toPrayer()
    {
        return prayer;
    }
}
