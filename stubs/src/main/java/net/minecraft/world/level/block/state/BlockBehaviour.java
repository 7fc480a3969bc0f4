// Stand-in for Minecraft's BlockBehaviour and its Properties.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        public boolean canOcclude = true;
        public boolean flagged;

        public static Properties of() { return new Properties(); }

        public static Properties m_60926_(BlockBehaviour block) {
            Properties copy = new Properties();
            copy.canOcclude = block.properties.canOcclude;
            copy.flagged = block.properties.flagged;
            return copy;
        }

        public Properties m_60955_() { canOcclude = false; return this; }

        public Properties m_60988_() { flagged = true; return this; }
    }
}
