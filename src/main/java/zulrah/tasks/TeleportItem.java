package zulrah.tasks;

import java.util.function.Consumer;

import net.runelite.api.Item;

/**
 * The item that takes the player towards the bank after a kill.
 */
public enum TeleportItem
{
    TELEPORT_TO_HOUSE("Teleport to house", item -> item.interact("Break"));

    private final String itemPrefix;
    private final Consumer<Item> useAction;

    TeleportItem(String itemPrefix, Consumer<Item> useAction)
    {
        this.itemPrefix = itemPrefix;
        this.useAction = useAction;
    }

    public String getItemPrefix()
    {
        return itemPrefix;
    }

    public Consumer<Item> getUseAction()
    {
        return useAction;
    }
}
