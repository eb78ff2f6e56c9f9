/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    /**
     * Holds only textures registered as dynamic, so getTexture gives null for any other location,
     * where the game would load it from resources.
     */
    private final Map<ResourceLocation, DynamicTexture> textures = new HashMap<ResourceLocation, DynamicTexture>();
    private final Map<String, Integer> counters = new HashMap<String, Integer>();

    /** getDynamicTextureLocation */
    public ResourceLocation func_110578_a(String name, DynamicTexture tex) {
        int n = counters.merge(name, 1, Integer::sum);
        ResourceLocation rl = new ResourceLocation("dynamic/" + name + "_" + n);
        textures.put(rl, tex);
        return rl;
    }
    /** getTexture */
    public DynamicTexture func_110581_b(ResourceLocation rl) { return textures.get(rl); }
    /** deleteTexture */
    public void func_147645_c(ResourceLocation rl) { textures.remove(rl); }
    /** bindTexture: nothing is drawn; the host keeps it for the next textured rectangle */
    public void func_110577_a(ResourceLocation rl) { host.Host.texture = rl; }
}
