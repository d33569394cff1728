package com.lannoro.DBCCB;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import launcher.Launcher;

/** Runs the launcher as the README starts it, with commands on its standard input, and reads what it prints. */
final class LauncherRun {
    private LauncherRun() {
    }

    static String run(File gameDir, String side, List<String> commands) throws Exception {
        // This starts a separate JVM from the same Java home. The relative class path only
        // resolves when the working directory is the project root. Error output is merged, so
        // exceptions show up in the returned text.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", "target/classes" + File.pathSeparator + "target/lib/*", "launcher.Launcher", side, gameDir.getPath())
                .redirectErrorStream(true).start();
        // Closing standard input gives the launcher end of input, which ends its command loop.
        // Without it, waitFor would never return.
        try (OutputStream in = process.getOutputStream()) {
            in.write((String.join("\n", commands) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream printed = process.getInputStream()) {
            byte[] out = Launcher.readAll(printed);
            process.waitFor();
            return new String(out, StandardCharsets.UTF_8);
        }
    }

    /** The word after key in each line printed for the entity, in order ("health" gives the health before "/"). */
    static List<String> shown(String output, String entity, String key) {
        List<String> values = new ArrayList<>();
        for (String line : output.split("\n")) {
            if (line.startsWith(entity + " ")) {
                // Splitting on "/" as well as spaces turns "health 10.0/20.0" into separate words,
                // so the health word comes before max health.
                String[] words = line.split("[ /]");
                for (int i = 0; i < words.length - 1; i++) {
                    if (words[i].equals(key)) {
                        values.add(words[i + 1]);
                    }
                }
            }
        }
        return values;
    }
}
