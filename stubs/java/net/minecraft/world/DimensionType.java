/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.world;

public enum DimensionType {
    OVERWORLD(0, "overworld"), NETHER(-1, "the_nether"), THE_END(1, "the_end");

    private final int id;
    private final String name;

    DimensionType(int id, String name) { this.id = id; this.name = name; }

    /** getId */
    public int func_186068_a() { return id; }
    /** getName */
    public String func_186065_b() { return name; }
}
