package zulrah.tasks;

/**
 * How the player gets back to Zul-Andra after banking.
 */
public enum TransportType
{
    ZUL_ANDRA_TELEPORT,
    WALK
}
