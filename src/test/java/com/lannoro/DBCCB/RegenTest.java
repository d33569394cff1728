/*
 * Checks regeneration of the Buu, Cell and Zamasu forms through the launcher: each form is hit for
 * 10 of its 20 health and shown one tick before its delay and again at it. It also checks that
 * Cell counts from zero again once its health is full. A last test checks that a client-side world
 * neither heals nor changes an android's attack.
 */
package com.lannoro.DBCCB;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RegenTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void everyFormHealsRateTimesMaxHealthAfterItsDelayAndNotBefore() throws Exception {
        String[] names = {"BuuBuffed", "BuuEvil", "BuuFat", "BuuFusion", "BuuKid", "BuuPiccolo", "BuuSuper", "BuuUltimate",
                "Cell1", "Cell2", "Cell3", "Cell4", "Zamasu", "Zamasu_Fused", "Zamasu_Fused2", "Zamasu_Fused3"};
        // rates and delays line up with names by index, and they match the defaults the mod
        // writes, such as 0.01 every 200 ticks for Cell1.
        float[] rates = {0.002f, 0.002f, 0.002f, 0.002f, 0.005f, 0.002f, 0.002f, 0.002f, 0.01f, 0.01f, 0.01f, 0.01f, 0.01f, 0.005f, 0.005f, 0.005f};
        int[] delays = {2, 2, 2, 2, 2, 2, 2, 2, 200, 200, 200, 200, 2, 4, 4, 4};
        List<String> commands = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // Entity i is the i-th one spawned, so its id matches the loop index, and only its own
            // two shows are read.
            commands.addAll(asList("spawn Entity" + names[i] + " 0 0 0", "hit " + i + " 10 generic", "tick " + (delays[i] - 1), "show " + i, "tick", "show " + i));
        }
        String output = LauncherRun.run(folder.getRoot(), "server", commands);
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], asList("10.0", String.valueOf(10f + 20f * rates[i])), LauncherRun.shown(output, i + " Entity" + names[i], "health"));
        }
    }

    @Test
    public void cellCountsAgainFromZeroAfterReachingFullHealth() throws Exception {
        // The hit of -1 gives back the lost point after 150 ticks; after the next hit, 199 ticks
        // bring no heal and tick 200 brings 0.2, which a count kept from before would have reached
        // sooner.
        String output = LauncherRun.run(folder.getRoot(), "server", asList("spawn EntityCell1 0 0 0",
                "hit 0 1 generic", "tick 150", "hit 0 -1 generic", "tick", "hit 0 1 generic", "tick 199", "show 0", "tick", "show 0"));
        assertEquals(asList("19.0", String.valueOf(19f + 20f * 0.01f)), LauncherRun.shown(output, "0 EntityCell1", "health"));
    }

    @Test
    public void clientWorldNeitherHealsNorAbsorbs() throws Exception {
        // On the client side Kid Buu stays at 10 after 10 ticks although its delay is 2, and
        // Android 19 keeps attack 2 after the energy hit.
        String output = LauncherRun.run(folder.getRoot(), "client", asList("spawn EntityBuuKid 0 0 0", "spawn EntityCyborg19 0 0 0",
                "hit 0 10 generic", "hit 1 100 EnergyAttack", "tick 10", "show 0", "show 1"));
        assertEquals(asList("10.0"), LauncherRun.shown(output, "0 EntityBuuKid", "health"));
        assertEquals(asList("20.0"), LauncherRun.shown(output, "1 EntityCyborg19", "health"));
        assertEquals(asList("2.0"), LauncherRun.shown(output, "1 EntityCyborg19", "attack"));
    }
}
