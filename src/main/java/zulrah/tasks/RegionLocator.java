/*
 * Works out which map region the local player is in. Inside an instanced area it maps the player's
 * position back to the template's coordinates, so the same region ids match inside and outside an
 * instance. It also finds the nearest instance copy of a fixed region point.
 */
package zulrah.tasks;

import java.util.Comparator;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

@Singleton
public class RegionLocator {
    @Inject
    private Client client;

    /**
     * Inside an instance the plain world location has instance coordinates, so the local point is
     * converted with fromLocalInstance to get the template's region id instead.
     */
    public int getRegionId() {
        WorldPoint worldPoint = client.getLocalPlayer().getWorldLocation();
        LocalPoint localPoint = client.getLocalPlayer().getLocalLocation();
        if (client.isInInstancedRegion()) {
            return WorldPoint.fromLocalInstance(client, localPoint).getRegionID();
        }
        return worldPoint.getRegionID();
    }

    public boolean isInRegion(int regionId) {
        return getRegionId() == regionId;
    }

    // Picks the instance copy of the point on the current plane that is closest to the local player
    public WorldPoint findClosestWorldPoint(RegionPoint regionPoint) {
        Client currentClient = Static.getClient();
        // toLocalInstance can give several copies of one template point. Only copies on the
        // client's current plane are kept, and the result is null when none are on that plane.
        return WorldPoint.toLocalInstance(currentClient, regionPoint.toWorld()).stream()
                .filter(wp -> wp.getPlane() == currentClient.getPlane())
                .min(Comparator.comparingInt(wp -> wp.distanceTo(Players.getLocal())))
                .orElse(null);
    }

    /**
     * Scans every region currently loaded by the client rather than only the player's own region,
     * so it can be true while isInRegion is false.
     */
    public boolean isInMapRegions(int region) {
        int[] regions = client.getMapRegions();

        for (int i : regions) {
            if (i == region) {
                return true;
            }
        }

        return false;
    }
}
