// Stand-in for Minecraft's BlockBehaviour and its Properties.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected BlockBehaviour(Properties properties) { }

    public static class Properties {
        public static Properties of() { return new Properties(); }

        /**
         * Copies nothing from the block, unlike the game's copy.
         */
        public static Properties m_60926_(BlockBehaviour block) { return new Properties(); }

        public Properties m_60955_() { return this; }

        public Properties m_60988_() { return this; }
    }
}
