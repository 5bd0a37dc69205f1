package zulrah.tasks;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

/**
 * Where the plug-in banks between trips. Each action answers true while it acted.
 */
public enum BankLocationType
{
    FEROX_ENCLAVE(List.of(12344), new WorldPoint(3130, 3631, 0), "Ferox Enclave");

    private final List<Integer> regionIds;
    private final WorldPoint bankTile;
    private final String ringOption;

    BankLocationType(List<Integer> regionIds, WorldPoint bankTile, String ringOption)
    {
        this.regionIds = regionIds;
        this.bankTile = bankTile;
        this.ringOption = ringOption;
    }

    public List<Integer> getRegionIds()
    {
        return regionIds;
    }

    /** Teleports there with a ring of dueling: rubs it, then picks the destination. */
    public BooleanSupplier getTravelAction()
    {
        return () ->
        {
            if (Dialog.isViewingOptions())
            {
                Dialog.chooseOption(ringOption);
                return true;
            }
            Item ring = Inventory.getFirst(i -> i.getName().startsWith("Ring of dueling"));
            if (ring == null)
            {
                return false;
            }
            ring.interact("Rub");
            return true;
        };
    }

    public BooleanSupplier getWalkAction()
    {
        return () ->
        {
            if (Movement.shouldWalk())
            {
                Movement.walkTo(bankTile);
            }
            return true;
        };
    }
}
