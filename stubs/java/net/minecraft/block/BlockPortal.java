/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockPortal extends Block {
    public BlockPortal() { super(Material.PORTAL); }

    /**
     * trySpawnPortal: fills the inside (air, fire or portal) of an upright obsidian frame (2-21 wide,
     * 3-21 high) that holds {@code pos} with portal blocks.
     */
    public boolean func_176548_d(World w, BlockPos pos) {
        for (int axis = 0; axis < 2; axis++) {
            int dx = axis == 0 ? 1 : 0, dz = 1 - dx;
            int y0 = pos.func_177956_o();
            while (y0 > pos.func_177956_o() - 21 && empty(w, at(pos, 0, y0 - 1 - pos.func_177956_o(), dx, dz))) y0--;
            int left = 0, right = 0, top = 0;
            while (left < 21 && empty(w, at(pos, -left - 1, y0 - pos.func_177956_o(), dx, dz))) left++;
            while (right < 21 && empty(w, at(pos, right + 1, y0 - pos.func_177956_o(), dx, dz))) right++;
            BlockPos base = at(pos, -left, y0 - pos.func_177956_o(), dx, dz);
            int width = left + right + 1;
            while (top < 21 && empty(w, at(base, 0, top, dx, dz))) top++;
            // The game fills a frame only when no portal block is inside it yet; this stub also
            // fills a frame that already holds portal blocks.
            if (width < 2 || width > 21 || top < 3 || !frame(w, base, width, top, dx, dz)) continue;
            for (int i = 0; i < width; i++)
                for (int j = 0; j < top; j++) w.func_180501_a(at(base, i, j, dx, dz), Blocks.field_150427_aO.func_176223_P(), 2);
            return true;
        }
        return false;
    }

    private static boolean frame(World w, BlockPos base, int width, int height, int dx, int dz) {
        for (int i = -1; i <= width; i++)
            for (int j = -1; j <= height; j++) {
                boolean edge = i == -1 || i == width || j == -1 || j == height;
                boolean corner = (i == -1 || i == width) && (j == -1 || j == height);
                Block b = w.func_180495_p(at(base, i, j, dx, dz)).func_177230_c();
                if (corner) continue;
                if (edge ? b != Blocks.field_150343_Z : !empty(w, at(base, i, j, dx, dz))) return false;
            }
        return true;
    }

    /** isEmptyBlock: what a portal may fill */
    private static boolean empty(World w, BlockPos p) {
        Block b = w.func_180495_p(p).func_177230_c();
        return b == Blocks.field_150350_a || b == Blocks.field_150480_ab || b == Blocks.field_150427_aO;
    }

    private static BlockPos at(BlockPos p, int along, int up, int dx, int dz) {
        return new BlockPos(p.func_177958_n() + along * dx, p.func_177956_o() + up, p.func_177952_p() + along * dz);
    }
}
