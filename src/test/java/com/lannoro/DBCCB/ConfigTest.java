/*
 * Checks the config file that the mod writes under the game folder and how its values reach Kid
 * Buu's regeneration. The first test starts the launcher with no commands and reads the file it
 * writes. The others start once to create the file, edit it, then start again with a Kid Buu
 * script and read the health it shows.
 */
package com.lannoro.DBCCB;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File configFile() {
        return new File(folder.getRoot(), "config/dbc-CreatureBoost.cfg");
    }

    /** Hurts a Kid Buu, shows it after delay - 1 ticks and after one more. */
    private static List<String> kidBuu(int delay) {
        // A 10-point hit leaves Kid Buu at 10 of 20; the first show proves there is no heal before
        // delay ticks, and the second proves there is one heal at delay.
        return asList("spawn EntityBuuKid 0 0 0", "hit 0 10 generic", "tick " + (delay - 1), "show 0", "tick", "show 0");
    }

    private void edit(String from, String to) throws Exception {
        String text = new String(Files.readAllBytes(configFile().toPath()), StandardCharsets.UTF_8);
        // String.replace leaves the text unchanged when it does not find from, so this assert
        // stops the test from quietly checking the defaults.
        assertTrue(text.contains(from));
        Files.write(configFile().toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void firstStartWritesBothSectionsWithEveryKeyCommentAndDefault() throws Exception {
        LauncherRun.run(folder.getRoot(), "server", asList());
        String text = new String(Files.readAllBytes(configFile().toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("\nenergy_absorb {\n") && text.contains("\nregen {\n"));
        for (String key : asList("BuuBuffed", "BuuEvil", "BuuFat", "BuuFusion", "BuuKid", "BuuPiccolo", "BuuSuper", "BuuUltimate",
                "Cell1", "Cell2", "Cell3", "Cell4", "Zamasu", "Zamasu_Fused", "Zamasu_Fused2", "Zamasu_Fused3")) {
            assertTrue(key, text.contains("regenRate: Percentage of max health recovered each time (0.01 = 1%)\n    # regenDelay: Time in ticks between each recovery (20 ticks = 1 second)\n"
                    + "    # 每次恢复比例: 每次恢复最大生命值的百分比 (0.01 = 1%)\n    # 恢复间隔: 每次恢复之间的tick数 (20 ticks = 1秒)\n    S:regen_" + key + " <\n"));
        }
        assertTrue(text.contains("    # Kid Buu regeneration settings (regenRate regenDelay)\n"));
        assertTrue(text.contains("S:regen_BuuKid <\n        0.005\n        2\n     >\n"));
        assertTrue(text.contains("S:regen_Cell4 <\n        0.01\n        200\n     >\n"));
        assertTrue(text.contains("S:energy_Cyborg19 <\n        0.1\n        0.05\n        3.0\n     >\n"));
        assertTrue(text.contains("    # 新攻击力 = 最小值(100 + 5, 100 * 3.0) = 最小值(105, 300) = 105\n    S:energy_Cyborg20 <\n        0.08\n        0.04\n        2.5\n"));
        // 18 entries: the 16 regen keys above plus energy_Cyborg19 and energy_Cyborg20.
        assertEquals(18, text.split("\n    S:", -1).length - 1);
    }

    @Test
    public void editedValueIsUsedOnTheNextStart() throws Exception {
        LauncherRun.run(folder.getRoot(), "server", asList());
        // Rate 0.5 and delay 3: kidBuu(3) expects 10 at tick 2 and 10 + 20 * 0.5 = 20 at tick 3.
        edit("S:regen_BuuKid <\n        0.005\n        2\n", "S:regen_BuuKid <\n        0.5\n        3\n");
        String output = LauncherRun.run(folder.getRoot(), "server", kidBuu(3));
        assertEquals(asList("10.0", "20.0"), LauncherRun.shown(output, "0 EntityBuuKid", "health"));
        // The second start must not write the defaults back over the edited lines.
        assertTrue(new String(Files.readAllBytes(configFile().toPath()), StandardCharsets.UTF_8).contains("        0.5\n        3\n"));
    }

    @Test
    public void valueThatIsNotANumberKeepsItsDefault() throws Exception {
        LauncherRun.run(folder.getRoot(), "server", asList());
        // Only the rate line is broken and the delay stays 2, so kidBuu(2) is used and the default
        // rate gives the float sum 10 + 20 * 0.005.
        edit("S:regen_BuuKid <\n        0.005\n", "S:regen_BuuKid <\n        fast\n");
        String output = LauncherRun.run(folder.getRoot(), "server", kidBuu(2));
        assertTrue(output.contains("[DBCCB] Configuration parsing failed: regen_BuuKid\n"));
        assertEquals(asList("10.0", String.valueOf(10f + 20f * 0.005f)), LauncherRun.shown(output, "0 EntityBuuKid", "health"));
    }
}
