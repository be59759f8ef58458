// Stand-in for Minecraft's BlockState: a block with the values of its properties.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public record BlockState(Block block, Map<BooleanProperty, Boolean> values) {
    public Block m_60734_() {
        return block;
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public boolean m_60795_() {
        return block.isAir();
    }

    public boolean m_61138_(BooleanProperty property) {
        return values.containsKey(property);
    }

    public Boolean m_61143_(BooleanProperty property) {
        if (!m_61138_(property)) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        }
        return values.get(property);
    }

    public BlockState m_61124_(BooleanProperty property, boolean value) {
        m_61143_(property);
        Map<BooleanProperty, Boolean> changed = new HashMap<>(values);
        changed.put(property, value);
        // A new object each call; Minecraft returns one shared state per combination, so == works
        // only there.
        return new BlockState(block, Map.copyOf(changed));
    }
}
