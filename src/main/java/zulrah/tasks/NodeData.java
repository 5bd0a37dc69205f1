package zulrah.tasks;

import net.runelite.api.coords.WorldPoint;

/**
 * One phase of a rotation. In each name GREEN, TANZ, MAGMA or JAD is Zulrah's form, the middle word
 * the tile Zulrah surfaces at, and the last the tile the player stands on. Both tiles are held as
 * offsets from the tracker's anchor.
 */
public enum NodeData
{
    INITIAL(AttackStyle.RANGE, Tile.CENTER, Tile.NE),
    GREEN_EAST_NE(AttackStyle.RANGE, Tile.EAST, Tile.NE),
    GREEN_EAST_E(AttackStyle.RANGE, Tile.EAST, Tile.E),
    GREEN_EAST_CE(AttackStyle.RANGE, Tile.EAST, Tile.CE),
    GREEN_SOUTH_W(AttackStyle.RANGE, Tile.SOUTH, Tile.W),
    GREEN_SOUTH_E(AttackStyle.RANGE, Tile.SOUTH, Tile.E),
    GREEN_CENTER_W(AttackStyle.RANGE, Tile.CENTER, Tile.W),
    GREEN_CENTER_E(AttackStyle.RANGE, Tile.CENTER, Tile.E),
    GREEN_WEST_W(AttackStyle.RANGE, Tile.WEST, Tile.W),
    TANZ_EAST_NE(AttackStyle.MAGIC, Tile.EAST, Tile.NE),
    TANZ_EAST_E(AttackStyle.MAGIC, Tile.EAST, Tile.E),
    TANZ_WEST_W(AttackStyle.MAGIC, Tile.WEST, Tile.W),
    TANZ_CENTER_E(AttackStyle.MAGIC, Tile.CENTER, Tile.E),
    TANZ_CENTER_NE(AttackStyle.MAGIC, Tile.CENTER, Tile.NE),
    TANZ_SOUTH_C(AttackStyle.MAGIC, Tile.SOUTH, Tile.C),
    TANZ_SOUTH_CW(AttackStyle.MAGIC, Tile.SOUTH, Tile.CW),
    MAGMA_CENTER_NW(AttackStyle.MELEE, Tile.CENTER, Tile.NW),
    MAGMA_CENTER_NE(AttackStyle.MELEE, Tile.CENTER, Tile.NE),
    MAGMA_CENTER_E(AttackStyle.MELEE, Tile.CENTER, Tile.E),
    MAGMA_CENTER_W(AttackStyle.MELEE, Tile.CENTER, Tile.W),
    JAD_PHASE_E(AttackStyle.JAD_RANGE_FIRST, Tile.WEST, Tile.E),
    JAD_PHASE_W(AttackStyle.JAD_MAGIC_FIRST, Tile.EAST, Tile.W);

    private final AttackStyle attackStyle;
    private final Tile zulrahTile;
    private final Tile standTile;

    NodeData(AttackStyle attackStyle, Tile zulrahTile, Tile standTile)
    {
        this.attackStyle = attackStyle;
        this.zulrahTile = zulrahTile;
        this.standTile = standTile;
    }

    public AttackStyle getAttackStyle()
    {
        return attackStyle;
    }

    public WorldPoint getZulrahLocation(WorldPoint anchor)
    {
        return zulrahTile.from(anchor);
    }

    public WorldPoint getStandLocation(WorldPoint anchor)
    {
        return standTile.from(anchor);
    }

    /** In the Jad phases Zulrah alternates its attacks, so the prayer follows its projectiles. */
    public boolean tracksProjectiles()
    {
        return this == JAD_PHASE_E || this == JAD_PHASE_W;
    }

    /**
     * The tiles of the shrine, as offsets from the anchor: where Zulrah surfaces (north of the
     * platform, east, west or south) and where the player stands on the platform.
     */
    private enum Tile
    {
        CENTER(0, 0),
        EAST(10, -2),
        WEST(-10, -2),
        SOUTH(0, -11),
        NE(5, -2),
        NW(-5, -2),
        E(5, -6),
        W(-5, -6),
        C(0, -7),
        CE(2, -8),
        CW(-2, -8);

        private final int dx;
        private final int dy;

        Tile(int dx, int dy)
        {
            this.dx = dx;
            this.dy = dy;
        }

        WorldPoint from(WorldPoint anchor)
        {
            return anchor.dx(dx).dy(dy);
        }
    }
}
