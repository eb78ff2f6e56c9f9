/* The stand-in game's host (not the product): makes the game folder, a small flat world with the player in
   single-player, loads the mod by its @Mod annotation and runs the host actions the start and the tests use. */
package host;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.mojang.authlib.GameProfile;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Bootstrap;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public final class Host {
    private Host() {}

    public static Minecraft mc;
    public static IntegratedServer server;
    /** What the game recorded: commands sent, chat shown, sounds, attacks, GUIs opened, slot packets. */
    public static final List<String> log = new ArrayList<String>();
    /** What the last frame drew: strings, boxes, lines. */
    public static final List<String> frame = new ArrayList<String>();
    /** The colour each string of the last frame was drawn in, by its frame line. */
    public static final Map<String, Integer> colour = new HashMap<String, Integer>();
    /** The texture last bound, which a textured rectangle draws. */
    public static net.minecraft.util.ResourceLocation texture;
    private static int mouseX, mouseY;

    public static void record(String line) { log.add(line); }
    public static void drawn(String line) { frame.add(line); }

    /** A new game in {@code gameDir}; the mod is found by its @Mod annotation in the given jars or class folders. */
    public static Minecraft boot(File gameDir, File... modSources) throws Exception {
        MinecraftForge.EVENT_BUS.clear();
        KeyBinding.ALL.clear();
        ClientRegistry.BINDINGS.clear();
        Loader.instance().getActiveModList().clear();
        while (Mouse.next()) { }
        while (Keyboard.next()) { }
        log.clear();
        frame.clear();
        Bootstrap.func_151354_b();
        new File(gameDir, "mods").mkdirs();

        IBlockState[] flat = new IBlockState[64];
        for (int y = 0; y < 64; y++)
            flat[y] = (y == 0 ? Blocks.field_150357_h : y < 60 ? Blocks.field_150348_b : y < 63 ? Blocks.field_150346_d : Blocks.field_150349_c).func_176223_P();
        IBlockState[] nether = new IBlockState[32], end = new IBlockState[48];
        for (int y = 0; y < nether.length; y++) nether[y] = (y == 0 ? Blocks.field_150357_h : Blocks.field_150424_aL).func_176223_P();
        for (int y = 0; y < end.length; y++) end[y] = Blocks.field_150377_bs.func_176223_P();
        server = new IntegratedServer();
        server.worlds.put(0, new WorldServer(0, flat));
        server.worlds.put(-1, new WorldServer(-1, nether));
        server.worlds.put(1, new WorldServer(1, end));
        for (WorldServer w : server.worlds.values())
            for (int cx = -4; cx <= 4; cx++) for (int cz = -4; cz <= 4; cz++) w.func_72964_e(cx, cz);
        WorldServer w = server.func_71218_a(0);
        set(w, Blocks.field_150365_q.func_176223_P(), 10, 58, 10, 11, 58, 10, 11, 57, 10);
        set(w, Blocks.field_150366_p.func_176223_P(), 5, 57, 12);
        set(w, Blocks.field_150352_o.func_176223_P(), 3, 55, 3);
        set(w, Blocks.field_150482_ag.func_176223_P(), 14, 52, 6);
        set(w, Blocks.field_150450_ax.func_176223_P(), 13, 56, 13);
        for (int y = 64; y < 68; y++) set(w, Blocks.field_150364_r.func_176223_P(), 4, y, 12);
        for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) {
            if (dx != 0 || dz != 0) set(w, Blocks.field_150362_t.func_176223_P(), 4 + dx, 67, 12 + dz);
            set(w, Blocks.field_150362_t.func_176223_P(), 4 + dx, 68, 12 + dz);
        }
        set(w, Blocks.field_150486_ae.func_176223_P(), 12, 64, 5);

        mc = new Minecraft(gameDir);
        mc.server = server;
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8)), "Player");
        EntityPlayerMP sp = new EntityPlayerMP(w, profile);
        WorldClient wc = new WorldClient(w);
        EntityPlayerSP p = new EntityPlayerSP(wc, profile);
        for (EntityPlayer pl : new EntityPlayer[] {sp, p}) {
            pl.func_70012_b(8.5, 64, 8.5, 0F, 0F);
            pl.field_71071_by.func_70299_a(0, new ItemStack(Items.field_151048_u));
            pl.field_71071_by.func_70299_a(1, new ItemStack(Items.field_151025_P, 16));
        }
        w.func_72838_d(sp);
        server.func_184103_al().func_181057_v().add(sp);
        wc.func_72838_d(p);
        mc.field_71441_e = wc;
        mc.field_71439_g = p;
        mc.connection = new NetHandlerPlayClient();
        mc.connection.players.add(new NetworkPlayerInfo(profile));
        EntityZombie zombie = new EntityZombie(w);
        zombie.func_70012_b(11.5, 64, 8.5, 0F, 0F);
        spawn(zombie);
        spawn(new EntityItem(w, 8.5, 64, 12.5, new ItemStack(Blocks.field_150347_e, 3)));

        for (File src : modSources) loadMods(src);
        return mc;
    }

    private static void set(WorldServer w, IBlockState s, int... xyz) {
        for (int i = 0; i < xyz.length; i += 3) w.func_180501_a(new BlockPos(xyz[i], xyz[i + 1], xyz[i + 2]), s, 3);
    }

    /** Puts an entity in the overworld, on the server and the client alike. */
    public static void spawn(Entity e) {
        server.func_71218_a(0).func_72838_d(e);
        mc.field_71441_e.field_72996_f.add(e);
    }

    private static void loadMods(File src) throws Exception {
        List<String> names = new ArrayList<String>();
        byte[] mark = "Lnet/minecraftforge/fml/common/Mod;".getBytes(StandardCharsets.UTF_8);
        if (src.isDirectory()) {
            try (Stream<Path> files = Files.walk(src.toPath())) {
                for (Path f : (Iterable<Path>) files::iterator)
                    if (f.toString().endsWith(".class") && contains(Files.readAllBytes(f), mark))
                        names.add(src.toPath().relativize(f).toString());
            }
        } else {
            try (JarFile jar = new JarFile(src)) {
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    JarEntry je = e.nextElement();
                    if (je.getName().endsWith(".class") && contains(readAll(jar, je), mark)) names.add(je.getName());
                }
            }
        }
        ClassLoader loader = new URLClassLoader(new URL[] {src.toURI().toURL()}, Host.class.getClassLoader());
        for (String n : names) {
            Class<?> c = Class.forName(n.replace(File.separatorChar, '/').replace('/', '.').replaceAll("\\.class$", ""), true, loader);
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null) continue;
            Loader.instance().add();
            Object instance = c.getDeclaredConstructor().newInstance();
            // FML sends each mod its pre-initialization, initialization and post-initialization
            // events. This stub only invokes handlers whose first parameter is
            // FMLInitializationEvent, so setup done on the other events never runs.
            for (Method m : c.getMethods())
                if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0] == FMLInitializationEvent.class)
                    m.invoke(instance, new FMLInitializationEvent());
        }
    }

    private static byte[] readAll(JarFile jar, JarEntry e) throws IOException {
        java.io.InputStream in = jar.getInputStream(e);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static boolean contains(byte[] data, byte[] mark) {
        outer:
        for (int i = 0; i + mark.length <= data.length; i++) {
            for (int j = 0; j < mark.length; j++) if (data[i + j] != mark[j]) continue outer;
            return true;
        }
        return false;
    }

    // ---- host actions ----

    /** A key: to the open screen, else the bindings on it are pressed; then a tick. */
    public static void key(int code) throws IOException {
        if (mc.field_71462_r != null) {
            Keyboard.addEvent(code, (char) 0, true);
            mc.field_71462_r.func_146269_k();
        } else {
            KeyBinding.func_74510_a(code, true);
            KeyBinding.func_74507_a(code);
        }
        tick(1);
        KeyBinding.func_74510_a(code, false);
    }

    /** Sets the key of the binding with that description, as the game's Controls screen does. */
    public static void bind(String description, int code) {
        for (KeyBinding k : KeyBinding.ALL) if (k.func_151464_g().equals(description)) k.func_151462_b(code);
    }

    public static void esc() throws IOException {
        if (mc.field_71462_r == null) return;
        Keyboard.addEvent(Keyboard.KEY_ESCAPE, (char) 0, true);
        mc.field_71462_r.func_146269_k();
    }

    public static void click(int x, int y) throws IOException { click(x, y, 0); }

    /** A press and release of that mouse button at x y of the open screen. */
    public static void click(int x, int y, int button) throws IOException {
        mouse(x, y, button, true, 0);
        mouse(x, y, button, false, 0);
    }

    /** A left press at one point, the mouse moved to another, and the release there. */
    public static void drag(int x1, int y1, int x2, int y2) throws IOException {
        mouse(x1, y1, 0, true, 0);
        mouse(x2, y2, -1, false, 0);
        mouse(x2, y2, 0, false, 0);
    }

    public static void wheel(int d) throws IOException { mouse(mouseX, mouseY, -1, false, d); }

    private static void mouse(int x, int y, int button, boolean down, int wheel) throws IOException {
        if (mc.field_71462_r == null) return;
        mouseX = x;
        mouseY = y;
        int sf = new ScaledResolution(mc).func_78325_e();
        Mouse.addEvent(x * sf, (mc.field_71462_r.field_146295_m - 1 - y) * sf, button, down, wheel);
        mc.field_71462_r.func_146269_k();
    }

    /** Text typed into the open screen, key by key. */
    public static void type(String text) throws IOException {
        if (mc.field_71462_r == null) return;
        for (char c : text.toCharArray()) {
            int code = c == '\b' ? Keyboard.KEY_BACK : c == '\n' ? Keyboard.KEY_RETURN : c == ' ' ? Keyboard.KEY_SPACE
                    : Character.isLetterOrDigit(c) && c < 128 ? Keyboard.getKeyIndex(String.valueOf(c)) : 0;
            Keyboard.addEvent(code, c == '\b' || c == '\n' ? (char) 0 : c, true);
        }
        mc.field_71462_r.func_146269_k();
    }

    /** The player breaks a block: the server's break event, then the block removed unless cancelled. */
    public static void breakBlock(int x, int y, int z) {
        EntityPlayerMP sp = server.func_184103_al().func_177451_a(mc.field_71439_g.func_110124_au());
        WorldServer w = (WorldServer) sp.field_70170_p;
        BlockPos pos = new BlockPos(x, y, z);
        if (!MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(w, pos, w.func_180495_p(pos), sp))) w.func_175655_b(pos, true);
    }

    /** n client ticks, each followed by a server tick. */
    public static void tick(int n) {
        for (int i = 0; i < n; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            if (mc.field_71462_r != null) mc.field_71462_r.func_73876_c();
            // In the game, LivingUpdateEvent comes from each living entity's own update. This stub
            // only posts the event for living entities in the client world's list and does not
            // update them.
            if (mc.field_71441_e != null)
                for (Entity e : mc.field_71441_e.field_72996_f.toArray(new Entity[0]))
                    if (e instanceof EntityLivingBase) MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent((EntityLivingBase) e));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            if (mc.server != null) mc.server.func_71217_p();
        }
    }

    /** Draws one frame (world, overlay, the open screen) and returns what it shows. */
    public static List<String> show() {
        frame.clear();
        colour.clear();
        if (mc.field_71439_g != null && mc.field_71441_e != null) {
            RenderManager rm = mc.func_175598_ae();
            rm.field_78730_l = mc.field_71439_g.field_70165_t;
            rm.field_78731_m = mc.field_71439_g.field_70163_u;
            rm.field_78728_n = mc.field_71439_g.field_70161_v;
            MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(0F));
            ScaledResolution sr = new ScaledResolution(mc);
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Text(sr));
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(sr, RenderGameOverlayEvent.ElementType.ALL));
        }
        GuiScreen s = mc.field_71462_r;
        List<String> out = new ArrayList<String>();
        out.add("screen " + (s == null ? "none" : s.getClass().getSimpleName()));
        if (s != null) {
            if (!MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.DrawScreenEvent.Pre(s))) s.func_73863_a(mouseX, mouseY, 0F);
            MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.DrawScreenEvent.Post(s));
            for (GuiButton b : s.buttons())
                if (b.field_146125_m)
                    out.add("button " + b.field_146127_k + " " + b.field_146128_h + " " + b.field_146129_i + " " + b.field_146120_f + " "
                            + b.field_146121_g + " " + FontRenderer.strip(b.field_146126_j));
        }
        out.addAll(frame);
        EntityPlayerSP p = mc.field_71439_g;
        if (p != null) {
            GameSettings gs = mc.field_71474_y;
            StringBuilder keys = new StringBuilder();
            String[] names = {"forward", "sneak", "attack", "use"};
            KeyBinding[] held = {gs.field_74351_w, gs.field_74311_E, gs.field_74312_F, gs.field_74313_G};
            for (int i = 0; i < held.length; i++) if (held[i].func_151470_d()) keys.append(keys.length() > 0 ? "," : "").append(names[i]);
            out.add("player " + num(p.field_70165_t) + " " + num(p.field_70163_u) + " " + num(p.field_70161_v)
                    + " motion " + num(p.field_70159_w) + " " + num(p.field_70181_x) + " " + num(p.field_70179_y)
                    + " fall " + num(p.field_70143_R) + " step " + num(p.field_70138_W)
                    + " mayfly " + p.field_71075_bZ.field_75101_c + " flying " + p.field_71075_bZ.field_75100_b
                    + " flyspeed " + num(p.field_71075_bZ.func_75093_a()) + " sprint " + p.func_70051_ag() + " noclip " + p.field_70145_X
                    + " food " + p.func_71024_bL().func_75116_a() + " air " + p.func_70086_ai() + " fire " + p.fire
                    + " slot " + p.field_71071_by.field_70461_c + " keys " + (keys.length() > 0 ? keys : "-")
                    + " gamma " + num(gs.field_74333_Y) + " fov " + num(gs.field_74334_X));
        }
        return out;
    }

    /** At most three decimals, no trailing zeros. */
    private static String num(double v) {
        return new BigDecimal(v).setScale(3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
