/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.client;

import java.io.File;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.server.integrated.IntegratedServer;

public class Minecraft {
    private static Minecraft instance;

    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    public final GameSettings field_71474_y = new GameSettings();
    public final File field_71412_D;
    public GuiScreen field_71462_r;
    public final FontRenderer field_71466_p = new FontRenderer();
    public PlayerControllerMP field_71442_b = new PlayerControllerMP();
    /** displayWidth, displayHeight */
    public int field_71443_c = 854, field_71440_d = 480;
    /** The integrated server, null on a remote server; the connection, null outside a world. */
    public IntegratedServer server;
    public NetHandlerPlayClient connection;
    private final RenderManager renderManager = new RenderManager();
    private final BlockRendererDispatcher blockRenderer = new BlockRendererDispatcher();
    private final SoundHandler soundHandler = new SoundHandler();
    private final TextureManager textureManager = new TextureManager();

    public Minecraft(File gameDir) {
        field_71412_D = gameDir;
        instance = this;
    }

    /** getMinecraft */
    public static Minecraft func_71410_x() { return instance; }

    /** displayGuiScreen: closes the old screen, lays the new one out at the scaled size; null closes. */
    public void func_147108_a(GuiScreen screen) {
        GuiScreen old = field_71462_r;
        if (old != null && screen != old) old.func_146281_b();
        field_71462_r = screen;
        if (screen != null) {
            KeyBinding.func_74506_a();
            ScaledResolution sr = new ScaledResolution(this);
            screen.func_146280_a(this, sr.func_78326_a(), sr.func_78328_b());
        }
    }

    /** getIntegratedServer */
    public IntegratedServer func_71401_C() { return server; }
    /** isSingleplayer */
    public boolean func_71356_B() { return server != null; }
    /** getConnection */
    public NetHandlerPlayClient func_147114_u() { return connection; }
    /** getRenderManager */
    public RenderManager func_175598_ae() { return renderManager; }
    /** getBlockRendererDispatcher */
    public BlockRendererDispatcher func_175602_ab() { return blockRenderer; }
    /** getSoundHandler */
    public SoundHandler func_147118_V() { return soundHandler; }
    /** getTextureManager */
    public TextureManager func_110434_K() { return textureManager; }
    /** getDebugFPS: the stand-in draws one frame per show, at a steady 60. */
    public static int func_175610_ah() { return 60; }

    /** addScheduledTask: everything here runs on the client thread, so it runs now. */
    public ListenableFuture<Object> func_152344_a(Runnable r) {
        // The game runs the task at once only when called on the client thread and otherwise
        // queues it; this stub always runs it at once, on whatever thread calls.
        r.run();
        return Futures.<Object>immediateFuture(null);
    }
}
