package zulrah.tasks;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

/**
 * The combat potions drunk in the fight; each is active while its skill is boosted.
 */
public enum PotionType
{
    RANGING("Ranging potion", Skill.RANGED),
    MAGIC("Magic potion", Skill.MAGIC);

    private final String namePrefix;
    private final Skill skill;

    PotionType(String namePrefix, Skill skill)
    {
        this.namePrefix = namePrefix;
        this.skill = skill;
    }

    public String getNamePrefix()
    {
        return namePrefix;
    }

    public boolean isActive()
    {
        return Static.getClient().getBoostedSkillLevel(skill) > Static.getClient().getRealSkillLevel(skill);
    }
}
