package zulrah.tasks;

/**
 * The items that teleport the player out in a panic, with the option that does it.
 */
public enum ItemAction
{
    RING_OF_DUELING(new int[]{2552, 2554, 2556, 2558, 2560, 2562, 2564, 2566}, true, "Ferox Enclave"),
    TELEPORT_TO_HOUSE(new int[]{8013}, false, "Break");

    private final int[] itemIds;
    private final boolean wearable;
    private final String action;

    ItemAction(int[] itemIds, boolean wearable, String action)
    {
        this.itemIds = itemIds;
        this.wearable = wearable;
        this.action = action;
    }

    public int[] getItemIds()
    {
        return itemIds;
    }

    public boolean isWearable()
    {
        return wearable;
    }

    public String getAction()
    {
        return action;
    }
}
