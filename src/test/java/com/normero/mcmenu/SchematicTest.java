/*
 * Tests the .schem build loader and paster. The first test writes GZIP-compressed NBT schematics
 * into a temp folder and points the My Builds screen at it. It then checks listing, the error
 * shown for an unreadable file, air skipping, pasting spread over server ticks, and cancelling.
 * The second test feeds hand-made varint BlockData straight to Schematic.load to check palette
 * decoding and its error messages. The static helpers build Palette and size tags and write them
 * gzipped, and the paste test reuses StructuresTest.block to read the world.
 */
package com.normero.mcmenu;

import static com.normero.mcmenu.StructuresTest.block;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

import host.Host;
import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;

/** My Builds, and Schematic's varint block data and palette. */
public class SchematicTest extends GameTest {

    /**
     * Pairs of name and index become one Palette compound. The indexes need not be contiguous: the
     * varint test puts stone at 300. An odd-length argument list fails on the missing last index.
     */
    static CompoundBinaryTag palette(Object... nameIndex) {
        CompoundBinaryTag.Builder b = CompoundBinaryTag.builder();
        for (int i = 0; i < nameIndex.length; i += 2) b.putInt((String) nameIndex[i], (Integer) nameIndex[i + 1]);
        return b.build();
    }

    /**
     * The three dimensions are stored as shorts, so the casts wrap values above 32767.
     */
    static CompoundBinaryTag size(int w, int h, int l) {
        return CompoundBinaryTag.builder().putShort("Width", (short) w).putShort("Height", (short) h).putShort("Length", (short) l).build();
    }

    /**
     * Writes with GZIP compression because a plain file is reported as "Not in GZIP format", as
     * broken.schem shows.
     */
    static File write(File f, CompoundBinaryTag root) throws Exception {
        BinaryTagIO.writer().write(root, f.toPath(), BinaryTagIO.Compression.GZIP);
        return f;
    }

    @Test
    public void myBuildsListsLoadsAndPastesOverServerTicks() throws Exception {
        File dir = tmp.newFolder("builds");
        // Palette and BlockData at the top: a 3x2x3 box, wool in the middle of its floor, one stone on top
        write(new File(dir, "box.schem"), size(3, 2, 3).put("Palette", palette("minecraft:air", 0, "minecraft:stone", 1, "minecraft:wool[color=14]", 2))
                .putByteArray("BlockData", new byte[] {1, 1, 1, 1, 2, 1, 1, 1, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0}));
        // nested under Schematic and Blocks: 20x60x20 of glass (24000, over one task's 20000) with an air hole on its floor
        byte[] data = new byte[24000];
        // The layout is 20x60x20 = 24000 entries, with index x + z*20 + y*400. Filling them all
        // with palette index 1 makes solid glass.
        Arrays.fill(data, (byte) 1);
        // Clears x 9..11, z 9..11 of the floor layer (y 0), so the y term is zero. Pasted with
        // origin x = z = -2, this hole covers world x and z 7..9, which is why (8,64,8) ends up
        // air.
        for (int x = 9; x <= 11; x++) for (int z = 9; z <= 11; z++) data[x + z * 20] = 0;
        write(new File(dir, "Big.schem"), CompoundBinaryTag.builder().put("Schematic", size(20, 60, 20).put("Blocks", CompoundBinaryTag.builder()
                .put("Palette", palette("minecraft:air", 0, "minecraft:glass", 1)).putByteArray("Data", data).build())).build());
        Files.write(new File(dir, "broken.schem").toPath(), "not a schematic".getBytes());
        // The box's top layer is air except its centre, and local (2,1,2) lands on world (9,65,9).
        // Glass placed there first shows whether skipped air leaves it alone.
        Host.server.func_71218_a(0).func_180501_a(new BlockPos(9, 65, 9), Blocks.field_150359_w.func_176223_P(), 3);

        fromMenu("My Builds (.schem)");
        Host.click(20, 52);
        // new char[60] gives 60 NUL characters, which become backspaces. Host.type sends each
        // backspace as KEY_BACK, clearing any prior text before the path is typed.
        Host.type(new String(new char[60]).replace('\0', '\b') + dir.getPath());
        press("Apply");
        // Three builds are found because broken.schem is still listed even though it cannot be
        // read.
        assertTrue(drawn("Found 3 builds."));
        press("Skip air");
        String saved = new String(Files.readAllBytes(MenuConfig.file().toPath()));
        // The saved text is passed as the failure message so a mismatch shows the whole file. This
        // checks both the toggle and the folder reached disk.
        assertTrue(saved, saved.contains("\"buildSkipAir\": true") && saved.contains(dir.getName()));

        click("broken");
        assertTrue(drawn("Not in GZIP format"));
        click("box");
        assertTrue(drawn("Pasting 0%"));
        // The 3x2x3 box has 18 cells. Its 9 floor entries are all non-zero, plus one stone on top,
        // giving 10 blocks.
        assertTrue(drawn("box  size 3x2x3  blocks 10  missing 0"));
        assertEquals("minecraft:air", block(8, 65, 8));
        Host.tick(1);
        // With the player at block 8 64 8 and a width of 3, the origin is (7,64,7). Index 4 of the
        // floor (x 1, z 1) is the wool at (8,64,8).
        assertEquals("minecraft:stone", block(7, 64, 7));
        assertEquals("minecraft:wool[color=14]", block(8, 64, 8));
        assertEquals("minecraft:stone", block(8, 65, 8));
        assertEquals("minecraft:glass", block(9, 65, 9)); // air skipped
        assertTrue(drawn("Done: box (10 blocks)"));

        // Turns Skip air off again, so the Big paste writes its air hole over the wool left at
        // (8,64,8).
        press("Skip air");
        click("Big");
        Host.tick(1);
        assertTrue(drawn("Pasting 83%"));
        assertEquals("minecraft:air", block(8, 64, 8)); // air pasted too
        // One task places 20000 of the 24000 entries, which is 50 full 400-block layers. Local y
        // 0..49 maps to world 64..113, so y 113 is glass and y 114 is still air. 20000/24000 is
        // 83.3%, which shows as 83%.
        assertEquals("minecraft:glass", block(-2, 113, 17));
        assertEquals("minecraft:air", block(-2, 114, 17));
        press("Cancel");
        // Further ticks after Cancel would otherwise place the next layer at y 114.
        Host.tick(3);
        assertEquals("minecraft:air", block(-2, 114, 17));
        assertFalse(SchematicPaste.busy());
        assertTrue(drawn("Paste cancelled."));
    }

    @Test
    public void blockDataIsVarintsIntoAPaletteWithGapsAndMissingNames() throws Exception {
        File f = write(tmp.newFile("v.schem"), size(2, 1, 3).put("Palette", palette("minecraft:air", 0, "minecraft:wheat[age=3]", 1,
                "minecraft:nosuch", 2, "minecraft:stone", 300)).putByteArray("BlockData", new byte[] {(byte) 0xAC, 2, 1, 2, (byte) 0x90, 3}));
        Schematic s = Schematic.load(f);
        assertEquals("v", s.name);
        // 0xAC 0x02 decodes to 44 + 2*128 = 300, then 1 and 2 follow. 0x90 0x03 decodes to 16 +
        // 3*128 = 400, which is beyond the 301-entry palette and becomes 0. The 2x1x3 size asks
        // for 6 entries, so the last two default to 0.
        assertArrayEquals(new int[] {300, 1, 2, 0, 0, 0}, s.data); // 400 is past the palette: 0; the rest runs short: 0
        assertEquals("minecraft:stone", String.valueOf(s.palette[300]));
        assertEquals("minecraft:wheat[age=3]", String.valueOf(s.palette[1]));
        assertEquals("minecraft:air", String.valueOf(s.palette[150])); // a gap in the numbering
        // minecraft:nosuch is the one missing name. solidCount counts only stone and wheat, giving
        // 2.
        assertEquals(1, s.missing);
        assertEquals(2, s.solidCount());

        // 0x80 sets the varint continuation bit with no byte after it. A zero width is rejected,
        // and the third tag has no BlockData at all.
        CompoundBinaryTag[] bad = {size(1, 1, 1).putByteArray("BlockData", new byte[] {(byte) 0x80}),
                size(0, 1, 1).putByteArray("BlockData", new byte[] {0}), size(1, 1, 1)};
        String[] why = {"truncated block data", "bad size 0x1x1", "no block data"};
        for (int i = 0; i < bad.length; i++)
            try {
                // Each bad tag overwrites the same file f before loading it.
                Schematic.load(write(f, bad[i]));
                fail(why[i]);
            } catch (Exception e) {
                assertEquals(why[i], e.getMessage());
            }
    }
}
