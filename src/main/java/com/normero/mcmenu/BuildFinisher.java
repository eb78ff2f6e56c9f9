/*
 * finish scans a block box once, sorting positions into crop spots, obsidian, furnaces and the
 * first chest. It then runs a portal pass, a fuel pass and the chest stocking over what it found,
 * and sends one chat summary through Nav. stock is called only from finish, with the first chest
 * found.
 */
package com.normero.mcmenu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockPortal;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/**
 * Completes a structure build after its blocks are placed: plants crops that
 * land on farmland, lights a built nether portal, fuels built furnaces, and
 * stocks the first chest with a starter kit. The portal and furnace steps sit
 * behind Throwable catches so a failure there can never crash the build.
 */
public final class BuildFinisher
{
    private static final int FLAGS = 2 | 16;
    /**
     * Index of the inventory slot that receives the coal blocks in each furnace.
     */
    private static final int FUEL_SLOT = 1;

    private BuildFinisher()
    {
    }

    /** Finalises every feature found inside the given {minX,minY,minZ,maxX,maxY,maxZ}. */
    public static void finish(WorldServer world, int[] b)
    {
        // Bounds are inclusive, so minX greater than maxX is an empty box and nothing happens, not
        // even the chat line.
        if (b[0] > b[3])
            return;
        List<BlockPos> obsidian = new ArrayList<BlockPos>();
        List<BlockPos> furnaces = new ArrayList<BlockPos>();
        BlockPos firstChest = null;
        int crops = 0;
        // The loops run x, then y, then z, so firstChest is the match with the lowest x, then the
        // lowest y, then the lowest z. For example, bounds {0,0,0,2,1,0} visit 3 * 2 * 1 = 6
        // positions.
        for (int x = b[0]; x <= b[3]; x++)
        {
            for (int y = b[1]; y <= b[4]; y++)
            {
                for (int z = b[2]; z <= b[5]; z++)
                {
                    BlockPos p = new BlockPos(x, y, z);
                    Block bl = world.func_180495_p(p).func_177230_c();
                    // A crop is placed and counted only where the position above passes
                    // func_175623_d. A block that matches an earlier branch of this chain is not
                    // tested against the later ones.
                    if (bl == Blocks.field_150458_ak)
                    {
                        BlockPos up = p.func_177984_a();
                        if (world.func_175623_d(up))
                        {
                            world.func_180501_a(up, Blocks.field_150464_aj.func_176203_a(7), FLAGS);
                            crops++;
                        }
                    }
                    else if (bl == Blocks.field_150343_Z)
                    {
                        obsidian.add(p);
                    }
                    else if (bl == Blocks.field_150460_al || bl == Blocks.field_150470_am)
                    {
                        furnaces.add(p);
                    }
                    else if ((bl == Blocks.field_150486_ae || bl == Blocks.field_150447_bR)
                            && firstChest == null)
                    {
                        // Only the first chest of either kind is kept; any later ones are not
                        // stocked.
                        firstChest = p;
                    }
                }
            }
        }
        int portals = 0;
        // One try covers the whole portal pass, so a throw ends it for the remaining obsidian. The
        // count gained so far is still reported.
        try
        {
            BlockPortal portal = Blocks.field_150427_aO;
            for (BlockPos ob : obsidian)
            {
                // Each obsidian block tries the six EnumFacing neighbours and stops at the first
                // where func_176548_d returns true, so one block adds at most one to portals.
                for (int i = 0; i < 6; i++)
                {
                    BlockPos in = ob.func_177972_a(EnumFacing.values()[i]);
                    if (world.func_175623_d(in) && portal.func_176548_d(world, in))
                    {
                        portals++;
                        break;
                    }
                }
            }
        }
        catch (Throwable ignored)
        {
        }
        int fuelled = 0;
        for (BlockPos fp : furnaces)
        {
            // Each furnace has its own try, so one failing tile entity does not stop the others
            // from being fuelled.
            try
            {
                TileEntity te = world.func_175625_s(fp);
                if (!(te instanceof TileEntityFurnace))
                    continue;
                IInventory inv = (IInventory) te;
                // A furnace whose fuel-slot stack fails func_190926_b is left untouched and not
                // counted.
                if (!inv.func_70301_a(FUEL_SLOT).func_190926_b())
                    continue;
                inv.func_70299_a(FUEL_SLOT, new ItemStack(Blocks.field_150402_ci, 64)); // coal block
                te.func_70296_d();
                fuelled++;
            }
            catch (Throwable ignored)
            {
            }
        }
        if (firstChest != null)
            stock(world, firstChest);
        // Each count joins the message only when it is above zero, so a box with none of these
        // features reports only the green prefix.
        String msg = "\u00a7aBuilt.";
        if (crops > 0)
            msg += " \u00a7f" + crops + "\u00a77 crops";
        if (portals > 0)
            msg += " \u00a7f" + portals + "\u00a77 portal lit";
        if (fuelled > 0)
            msg += " \u00a7f" + fuelled + "\u00a77 furnaces fuelled";
        if (firstChest != null)
            msg += " \u00a77+ starter chest";
        Nav.chat(msg);
    }

    private static void stock(WorldServer world, BlockPos pos)
    {
        TileEntity te = world.func_175625_s(pos);
        if (!(te instanceof IInventory))
            return;
        IInventory inv = (IInventory) te;
        List<ItemStack> kit = new ArrayList<ItemStack>();
        kit.add(new ItemStack(Items.field_151046_w)); // diamond pickaxe
        kit.add(new ItemStack(Items.field_151056_x)); // diamond axe
        kit.add(new ItemStack(Items.field_151047_v)); // diamond shovel
        kit.add(new ItemStack(Items.field_151048_u));  // diamond sword
        kit.add(new ItemStack(Items.field_151097_aZ));  // shears
        kit.add(new ItemStack(Items.field_151033_d));    // flint and steel
        kit.add(new ItemStack(Items.field_151131_as));   // water bucket
        kit.add(new ItemStack(Blocks.field_150478_aa, 64)); // torches
        kit.add(new ItemStack(Items.field_151083_be, 64));  // cooked beef
        kit.add(new ItemStack(Items.field_151025_P, 64));    // bread
        kit.add(new ItemStack(Blocks.field_150402_ci, 64));  // coal block (fuel)
        kit.add(new ItemStack(Blocks.field_150364_r, 64));   // logs
        kit.add(new ItemStack(Blocks.field_150417_aV, 64));  // stone bricks
        kit.add(new ItemStack(Blocks.field_150359_w, 64));    // glass
        kit.add(new ItemStack(Items.field_151042_j, 64));      // iron ingots
        kit.add(new ItemStack(Items.field_151043_k, 64));       // gold ingots
        kit.add(new ItemStack(Items.field_151045_i, 64));        // diamonds
        kit.add(new ItemStack(Items.field_151079_bi, 16));        // ender pearl
        kit.add(new ItemStack(Blocks.field_150343_Z, 64));         // obsidian
        kit.add(new ItemStack(Items.field_151014_N, 64));          // seeds
        kit.add(new ItemStack(Items.field_151062_by, 64));          // bottles o' enchanting
        // The kit holds 21 stacks. n caps it at the inventory's slot count, so a smaller inventory
        // takes only the front of the list.
        int n = Math.min(kit.size(), inv.func_70302_i_());
        for (int i = 0; i < n; i++)
        {
            // Kit item i can go only into slot i, so a slot that already holds a stack drops that
            // item instead of shifting it to a later slot.
            if (inv.func_70301_a(i).func_190926_b())
                inv.func_70299_a(i, kit.get(i));
        }
        te.func_70296_d();
    }
}
