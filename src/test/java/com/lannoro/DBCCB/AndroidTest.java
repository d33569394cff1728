/*
 * Checks how Android 19 and Android 20 take hits by running the launcher as a server in a
 * temporary game folder and reading what it prints. An entity's id is its place in spawn order,
 * players included. The tests read the printed "hit <id>: <result>" lines, where the result is
 * what the damage call returned, and read health, attack, anger, soundDelay and target from the
 * show lines.
 */
package com.lannoro.DBCCB;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AndroidTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each call starts a fresh launcher process, so world state lasts only within one command
     * list.
     */
    private String run(String... commands) throws Exception {
        return LauncherRun.run(folder.getRoot(), "server", asList(commands));
    }

    @Test
    public void energyExplosionIsIgnoredAndOtherHitsDoDamage() throws Exception {
        // Ids: 0 is Android 19 and 1 is Android 20. The causeEnExplosion hits return false and
        // leave 20 health, then the generic hits return true and take 5 each.
        String output = run("spawn EntityCyborg19 0 0 0", "spawn EntityCyborg20 5 0 0",
                "hit 0 50 causeEnExplosion", "hit 1 50 causeEnExplosion", "show 0", "show 1", "hit 0 5 generic", "hit 1 5 generic", "show 0", "show 1");
        assertTrue(output.contains("hit 0: false\nhit 1: false\n"));
        assertTrue(output.contains("hit 0: true\nhit 1: true\n"));
        assertEquals(asList("20.0", "15.0"), LauncherRun.shown(output, "0 EntityCyborg19", "health"));
        assertEquals(asList("20.0", "15.0"), LauncherRun.shown(output, "1 EntityCyborg20", "health"));
    }

    @Test
    public void energyHitsDoNoDamageAndRaiseAttackUpToTheCap() throws Exception {
        List<String> commands = new ArrayList<>(asList("spawn EntityCyborg19 0 0 0", "spawn EntityCyborg20 5 0 0",
                "hit 0 100 EnergyAttack", "hit 1 100 EnergyAttack", "show 0", "show 1"));
        // Each type is sent to Android 19 alone, with a show after it, so each one must count as
        // energy and add one step of 30.
        for (String type : asList("KiBlast", "laser", "BEAM", "blast", "energy_wave")) {
            commands.addAll(asList("hit 0 1000 " + type, "show 0"));
        }
        // 60 hits are more than either android needs to reach its cap: Android 19 needs about 55
        // steps of 30 from 162, and Android 20 about 37 steps of 0.08 from 2.08.
        for (int i = 0; i < 60; i++) {
            commands.addAll(asList("hit 0 1000 EnergyAttack", "hit 1 1000 EnergyAttack"));
        }
        commands.addAll(asList("show 0", "show 1"));
        String output = run(commands.toArray(new String[0]));
        assertTrue(output.contains("[DBCCB] Cyborg20 absorbed energy: 100.0, attack boosted from 2.0 to "));
        // No hit in the script may return true, so no energy hit goes through as damage.
        assertFalse(output.contains(": true"));

        // Android 19: min(100 * 0.1, 600 * 0.05) = 10 on 2, then 30 a hit up to 600 * 3
        List<String> attack19 = LauncherRun.shown(output, "0 EntityCyborg19", "attack");
        assertEquals("12.0", attack19.get(0));
        for (int i = 1; i <= 5; i++) {
            // Each 1000 hit adds min(100, 30) = 30, so show i reads 12 + 30 * i, which is 162
            // after the fifth type.
            assertEquals(12 + 30 * i, Double.parseDouble(attack19.get(i)), 1e-3);
        }
        assertEquals("1800.0", attack19.get(6));
        // Android 20: its first attack 2 is its initial: min(100 * 0.08, 2 * 0.04) a hit up to 2 * 2.5
        List<String> attack20 = LauncherRun.shown(output, "1 EntityCyborg20", "attack");
        // min(8, 0.08) = 0.08 lifts 2 to 2.08, and the 60 later hits of 0.08 would pass 5, so the
        // last show reads the cap.
        assertEquals(2.08, Double.parseDouble(attack20.get(0)), 1e-6);
        assertEquals("5.0", attack20.get(1));
        assertEquals(asList("20.0", "20.0", "20.0", "20.0", "20.0", "20.0", "20.0"), LauncherRun.shown(output, "0 EntityCyborg19", "health"));
        assertEquals(asList("20.0", "20.0"), LauncherRun.shown(output, "1 EntityCyborg20", "health"));
    }

    @Test
    public void android20KeepsItsInitialAttackWhenItsChunkIsReloaded() throws Exception {
        // One hit raises attack to 2.08 before reload saves the android and builds a new one from
        // the saved data.
        List<String> commands = new ArrayList<>(asList("spawn EntityCyborg20 0 0 0", "hit 0 100 EnergyAttack", "reload 0"));
        // 40 hits of 0.08 from 2.08 reach 5.28 and are cut to 5.0; if 2.08 were the initial, the
        // cap would be 5.2.
        for (int i = 0; i < 40; i++) {
            commands.add("hit 0 1000 EnergyAttack");
        }
        commands.add("show 0");
        String output = run(commands.toArray(new String[0]));
        // the cap stays 2 * 2.5: the boosted attack saved with the android does not become its initial
        assertEquals(asList("5.0"), LauncherRun.shown(output, "0 EntityCyborg20", "attack"));
    }

    @Test
    public void playerHitRalliesTheNamedAndroidsWithin32Blocks() throws Exception {
        // Ids 0, 1 and 2 are Android 19 at x 0, 32 and 33; 3 is Android 20 five blocks from 0; 4
        // is the player; 6 and 7 sit 10 and 20 blocks from Android 20 (5).
        String output = run("spawn EntityCyborg19 0 0 0", "spawn EntityCyborg19 32 0 0", "spawn EntityCyborg19 33 0 0",
                "spawn EntityCyborg20 0 0 5", "player 2 0 0",
                "spawn EntityCyborg20 1000 0 0", "spawn EntityCyborg19 1010 0 0", "spawn EntityCyborg20 1000 0 -20",
                "hit 0 3 player 4", "hit 5 3 player 4", "show 0", "show 1", "show 2", "show 3", "show 5", "show 6", "show 7");
        for (String android : asList("0 EntityCyborg19", "1 EntityCyborg19", "5 EntityCyborg20", "6 EntityCyborg19", "7 EntityCyborg20")) {
            int anger = Integer.parseInt(LauncherRun.shown(output, android, "anger").get(0));
            int soundDelay = Integer.parseInt(LauncherRun.shown(output, android, "soundDelay").get(0));
            // Only ranges are checked: anger 400 to 799 and soundDelay 0 to 39.
            assertTrue(android, anger >= 400 && anger < 800 && soundDelay >= 0 && soundDelay < 40);
            assertEquals(android, asList("4"), LauncherRun.shown(output, android, "target"));
        }
        // too far from Android 19, and not a kind that Android 19 calls
        for (String android : asList("2 EntityCyborg19", "3 EntityCyborg20")) {
            assertEquals(android, asList("0"), LauncherRun.shown(output, android, "anger"));
            assertEquals(android, asList("none"), LauncherRun.shown(output, android, "target"));
        }
    }

    @Test
    public void hitWithNoPlayerBehindItAngersNoOne() throws Exception {
        // The second hit names the Kid Buu (id 2) as attacker, which is not a player.
        String output = run("spawn EntityCyborg19 0 0 0", "spawn EntityCyborg20 1 0 0", "spawn EntityBuuKid 2 0 0",
                "hit 0 5 generic", "hit 1 5 mob 2", "show 0", "show 1");
        for (String android : asList("0 EntityCyborg19", "1 EntityCyborg20")) {
            assertEquals(android, asList("15.0"), LauncherRun.shown(output, android, "health"));
            assertEquals(android, asList("0"), LauncherRun.shown(output, android, "anger"));
            assertEquals(android, asList("none"), LauncherRun.shown(output, android, "target"));
        }
    }
}
