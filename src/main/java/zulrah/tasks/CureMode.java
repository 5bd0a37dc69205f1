package zulrah.tasks;

/**
 * How venom is cured, with the name prefix of the supply the mode needs.
 */
public enum CureMode
{
    ANTI_VENOM("Anti-venom"),
    ANTI_POISON("Antipoison"),
    ANTI_DOTE("Antidote"),
    CURE_SELF("Astral rune"),
    IGNORE("");

    private final String itemPrefix;

    CureMode(String itemPrefix)
    {
        this.itemPrefix = itemPrefix;
    }

    public String getItemPrefix()
    {
        return itemPrefix;
    }
}
