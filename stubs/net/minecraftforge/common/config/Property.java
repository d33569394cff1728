// Stand-in for Forge's Property: a list value of a config file, with its comment.
package net.minecraftforge.common.config;

import java.util.ArrayList;
import java.util.List;

public class Property {
    public String comment;
    final List<String> values = new ArrayList<>();

    public String[] getStringList() {
        return values.toArray(new String[0]);
    }
}
