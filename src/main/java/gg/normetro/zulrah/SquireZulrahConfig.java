package gg.normetro.zulrah;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

import zulrah.tasks.BankLocationType;
import zulrah.tasks.CureMode;
import zulrah.tasks.OffensivePrayer;
import zulrah.tasks.TeleportItem;
import zulrah.tasks.TransportType;

@ConfigGroup("squirezulrah")
public interface SquireZulrahConfig extends Config
{
    @ConfigItem(keyName = "bank", name = "Bank", description = "Bank between trips")
    default boolean bank()
    {
        return true;
    }

    @ConfigItem(keyName = "bankLocation", name = "Bank location", description = "Where to bank between trips")
    default BankLocationType bankLocation()
    {
        return BankLocationType.FEROX_ENCLAVE;
    }

    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "The inventory to withdraw for a trip")
    default ConfigStorageBox<BankLoadout> bankLoadout()
    {
        return new ConfigStorageBox<>("", null);
    }

    @ConfigItem(keyName = "mageGear", name = "Mage gear", description = "The gear worn against the green and red forms")
    default ConfigStorageBox<EquipmentSetup> mageGear()
    {
        return new ConfigStorageBox<>("", null);
    }

    @ConfigItem(keyName = "rangedGear", name = "Ranged gear", description = "The gear worn against the blue form")
    default ConfigStorageBox<EquipmentSetup> rangedGear()
    {
        return new ConfigStorageBox<>("", null);
    }

    @ConfigItem(keyName = "multiple", name = "Kills a trip", description = "Teleports to carry for more kills a trip; 0 means one kill a trip")
    default int multiple()
    {
        return 0;
    }

    @ConfigItem(keyName = "cure", name = "Venom cure", description = "How venom is cured")
    default CureMode cure()
    {
        return CureMode.ANTI_VENOM;
    }

    @ConfigItem(keyName = "bankTeleportItem", name = "Bank teleport", description = "The item that teleports towards the bank after a kill")
    default TeleportItem bankTeleportItem()
    {
        return TeleportItem.TELEPORT_TO_HOUSE;
    }

    @ConfigItem(keyName = "transport", name = "Transport", description = "How to get back to Zul-Andra")
    default TransportType transport()
    {
        return TransportType.ZUL_ANDRA_TELEPORT;
    }

    @ConfigItem(keyName = "hop", name = "Hop worlds", description = "Hop to another world at the boat now and then")
    default boolean hop()
    {
        return false;
    }

    @ConfigItem(keyName = "eatAtHP", name = "Eat at HP", description = "Eat at or below this many hitpoints")
    default int eatAtHP()
    {
        return 50;
    }

    @ConfigItem(keyName = "magePrayer", name = "Mage prayer", description = "The offensive prayer used with a mage weapon")
    default OffensivePrayer magePrayer()
    {
        return OffensivePrayer.AUGURY;
    }

    @ConfigItem(keyName = "rangePrayer", name = "Range prayer", description = "The offensive prayer used with a ranged weapon")
    default OffensivePrayer rangePrayer()
    {
        return OffensivePrayer.RIGOUR;
    }
}
