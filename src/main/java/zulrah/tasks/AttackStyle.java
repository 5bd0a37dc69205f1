package zulrah.tasks;

import net.runelite.api.Prayer;

/**
 * Zulrah's forms: the protection prayer each calls for, and Zulrah's NPC id in that form.
 */
public enum AttackStyle
{
    RANGE(Prayer.PROTECT_FROM_MISSILES, 2042),
    MAGIC(Prayer.PROTECT_FROM_MAGIC, 2044),
    MELEE(Prayer.PROTECT_FROM_MELEE, 2043),
    JAD_MAGIC_FIRST(Prayer.PROTECT_FROM_MAGIC, 2042),
    JAD_RANGE_FIRST(Prayer.PROTECT_FROM_MISSILES, 2042);

    private final Prayer prayer;
    private final int npcId;

    AttackStyle(Prayer prayer, int npcId)
    {
        this.prayer = prayer;
        this.npcId = npcId;
    }

    public Prayer getPrayer()
    {
        return prayer;
    }

    public int getNpcId()
    {
        return npcId;
    }
}
