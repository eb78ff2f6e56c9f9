/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.block.material;

public class Material {
    public static final Material AIR = new Material(false, 0);
    public static final Material ROCK = new Material(true, 0x707070);
    public static final Material GROUND = new Material(true, 0x976D4D);
    public static final Material GRASS = new Material(true, 0x7FB238);
    public static final Material WOOD = new Material(true, 0x8F7748);
    public static final Material LEAVES = new Material(true, 0x007C00);
    public static final Material PLANTS = new Material(false, 0x007C00);
    public static final Material CLOTH = new Material(true, 0xC7C7C7);
    public static final Material GLASS = new Material(true, 0);
    public static final Material IRON = new Material(true, 0xA7A7A7);
    public static final Material CIRCUITS = new Material(false, 0);
    public static final Material FIRE = new Material(false, 0);
    public static final Material LAVA = new Material(false, 0xFF0000);
    public static final Material PORTAL = new Material(false, 0);
    public static final Material field_151586_h = new Material(false, 0x4040FF);

    private final boolean solid;
    private final MapColor color;

    /**
     * Each material builds its own MapColor, so materials with equal colors do not share one
     * object, unlike the game, where materials share its MapColor constants.
     */
    public Material(boolean solid, int rgb) { this.solid = solid; this.color = new MapColor(rgb); }

    /** isSolid */
    public boolean func_76220_a() { return solid; }
    /** getMaterialMapColor */
    public MapColor func_151565_r() { return color; }
}
