/* Stand-in for the game (Minecraft 1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/** The game's input path: the host queues mouse and key events, then calls func_146269_k. */
public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    protected List<GuiButton> field_146292_n = new ArrayList<GuiButton>();
    public int field_146294_l, field_146295_m;
    protected FontRenderer field_146289_q;
    private int eventButton = -1;
    private long lastMouseEvent;

    /** The visible buttons, for the host to show. */
    public List<GuiButton> buttons() { return field_146292_n; }

    /** drawScreen */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (int i = 0; i < field_146292_n.size(); i++) field_146292_n.get(i).func_191745_a(field_146297_k, mouseX, mouseY, partialTicks);
    }

    /** keyTyped: Escape closes the screen */
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // The game also gives focus back to the world once no screen is left; this only closes the
        // screen.
        if (keyCode == Keyboard.KEY_ESCAPE) field_146297_k.func_147108_a(null);
    }

    /** mouseClicked: a left click on a button plays its sound and performs it */
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton != 0) return;
        for (int i = 0; i < field_146292_n.size(); i++) {
            GuiButton b = field_146292_n.get(i);
            // No Forge ActionPerformedEvent is posted before or after, and no selected button is
            // kept for the release, unlike the game.
            if (b.func_146116_c(field_146297_k, mouseX, mouseY)) {
                b.func_146113_a(field_146297_k.func_147118_V());
                func_146284_a(b);
            }
        }
    }

    /** mouseReleased */
    protected void func_146286_b(int mouseX, int mouseY, int state) {}

    /** mouseClickMove */
    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {}

    /** actionPerformed */
    protected void func_146284_a(GuiButton button) throws IOException {}

    /** setWorldAndResolution */
    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        // The game posts Forge's InitGuiEvent before and after initGui; neither is posted here.
        func_73866_w_();
    }

    /** initGui */
    public void func_73866_w_() {}

    /** handleInput: each mouse event after Forge's pre event, then each key event */
    public void func_146269_k() throws IOException {
        // Mouse events get no Forge Post event and keys get no KeyboardInputEvent here, unlike the
        // game.
        while (Mouse.next()) {
            if (MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.MouseInputEvent.Pre(this))) continue;
            func_146274_d();
        }
        while (Keyboard.next()) func_146282_l();
    }

    /** handleMouseInput */
    public void func_146274_d() throws IOException {
        int x = Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c;
        int y = field_146295_m - Mouse.getEventY() * field_146295_m / field_146297_k.field_71440_d - 1;
        int button = Mouse.getEventButton();
        if (Mouse.getEventButtonState()) {
            eventButton = button;
            lastMouseEvent = System.currentTimeMillis();
            func_73864_a(x, y, eventButton);
        } else if (button != -1) {
            eventButton = -1;
            func_146286_b(x, y, button);
        } else if (eventButton != -1 && lastMouseEvent > 0L) {
            func_146273_a(x, y, eventButton, System.currentTimeMillis() - lastMouseEvent);
        }
    }

    /** handleKeyboardInput */
    public void func_146282_l() throws IOException {
        char c = Keyboard.getEventCharacter();
        if (Keyboard.getEventKey() == 0 && c >= ' ' || Keyboard.getEventKeyState()) func_73869_a(c, Keyboard.getEventKey());
    }

    /** updateScreen */
    public void func_73876_c() {}
    /** onGuiClosed */
    public void func_146281_b() {}
    /** doesGuiPauseGame */
    public boolean func_73868_f() { return true; }
    /** drawDefaultBackground */
    public void func_146276_q_() {}
}
