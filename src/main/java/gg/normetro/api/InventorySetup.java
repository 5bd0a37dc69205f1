package gg.normetro.api;

public class InventorySetup
{
}
