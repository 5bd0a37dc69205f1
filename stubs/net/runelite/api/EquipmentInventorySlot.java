// Stand-in for the client's EquipmentInventorySlot.
package net.runelite.api;

public enum EquipmentInventorySlot
{
	HEAD,
	CAPE,
	AMULET,
	WEAPON,
	BODY,
	SHIELD,
	LEGS,
	GLOVES,
	BOOTS,
	RING,
	AMMO
}
