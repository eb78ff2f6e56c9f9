/*
 * Shows the tracks that the shared LocalAudioPlayer lists and forwards each button to that player,
 * which is fetched with LocalAudioPlayer.get() rather than created here. The file list is a
 * snapshot taken at layout and on Refresh; clicking a row hands that snapshot to the player as its
 * playlist and starts the clicked index. Button labels, the now-playing line and the highlighted
 * row are read back from the player on every frame, so they follow changes the player makes on its
 * own, such as auto-next moving on. Scroll is the first visible row and is clamped whenever it or
 * the list changes.
 */
package com.normero.mcmenu;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Mouse;

/**
 * Music player. Lists the tracks in the music folder; clicking one plays it, and
 * the buttons drive {@link LocalAudioPlayer} (pause, stop, previous/next, shuffle,
 * loop, auto-next, volume). The player keeps running after the screen is closed.
 */
public class MusicScreen extends MenuBase {

    private final LocalAudioPlayer player = LocalAudioPlayer.get();
    /**
     * Folder snapshot; after a Refresh it can differ from the player's playlist.
     */
    private List<File> files;
    private int scroll = 0;
    private int listTop, listBottom, listLeft, listRight;
    /**
     * Row pitch: each row is drawn 16 pixels tall, and the 2-pixel gap below it is not clickable.
     */
    private final int rowH = 18;
    private String status = "";

    /**
     * Kept so labels() can rewrite their text without searching the button list.
     */
    private ModButton pauseBtn, shuffleBtn, loopBtn, autoBtn;

    private static final int ID_PREV = 1, ID_NEXT = 2, ID_PAUSE = 3, ID_STOP = 4;
    private static final int ID_SHUFFLE = 5, ID_LOOP = 6, ID_AUTO = 7;
    private static final int ID_VOLD = 8, ID_VOLU = 9, ID_REFRESH = 10, ID_OPEN = 11;

    public MusicScreen(GuiScreen parent) { super(parent); }

    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        addBack();
        files = player.list();

        // Two 72-pixel button columns on the right; the list takes the rest of the width.
        int bx = field_146294_l - 161, bw = 72, bx2 = bx + bw + 3, y = 74;
        field_146292_n.add(new ModButton(ID_PREV, bx, y, bw, 16, "<< Prev"));
        field_146292_n.add(new ModButton(ID_NEXT, bx2, y, bw, 16, "Next >>"));
        field_146292_n.add(pauseBtn = new ModButton(ID_PAUSE, bx, y + 20, bw, 16, ""));
        field_146292_n.add(new ModButton(ID_STOP, bx2, y + 20, bw, 16, "Stop"));
        field_146292_n.add(shuffleBtn = new ModButton(ID_SHUFFLE, bx, y + 40, bw, 16, ""));
        field_146292_n.add(loopBtn = new ModButton(ID_LOOP, bx2, y + 40, bw, 16, ""));
        field_146292_n.add(autoBtn = new ModButton(ID_AUTO, bx, y + 60, bw * 2 + 3, 16, ""));
        field_146292_n.add(new ModButton(ID_VOLD, bx, y + 80, bw, 16, "Vol -"));
        field_146292_n.add(new ModButton(ID_VOLU, bx2, y + 80, bw, 16, "Vol +"));
        field_146292_n.add(new ModButton(ID_REFRESH, bx, y + 100, bw, 16, "Refresh"));
        field_146292_n.add(new ModButton(ID_OPEN, bx2, y + 100, bw, 16, "Open Folder"));
        // Must come after the four labelled buttons are created, since labels() writes to all of
        // them.
        labels();

        listLeft = 16;
        listRight = bx - 8;
        listTop = 74;
        listBottom = field_146295_m - 40;
        // After a resize shows more rows, an old scroll could leave blank space at the bottom;
        // this pulls it back.
        if (scroll > maxScroll()) scroll = maxScroll();
    }

    private static String onOff(boolean b) { return b ? "\u00a7aON" : "\u00a7cOFF"; }

    /** Labels that follow the player's state. */
    private void labels() {
        pauseBtn.field_146126_j = player.isPaused() ? "Resume" : "Pause";
        shuffleBtn.field_146126_j = "Shuffle: " + onOff(player.isShuffle());
        loopBtn.field_146126_j = "Loop: " + onOff(player.isLoop());
        autoBtn.field_146126_j = "Auto-next: " + onOff(player.isAutoNext());
    }

    /**
     * Never below one row; a 200-pixel list area gives 200 / 18 = 11 rows.
     */
    private int visRows() { return Math.max(1, (listBottom - listTop) / rowH); }
    /**
     * With 30 tracks and 11 rows the last scroll is 19, so the final row shows track index 29.
     */
    private int maxScroll() { return Math.max(0, files.size() - visRows()); }

    /** Cuts s to at most w pixels, ending in "..". */
    private String fit(String s, int w) {
        if (field_146289_q.func_78256_a(s) <= w) return s;
        while (!s.isEmpty() && field_146289_q.func_78256_a(s + "..") > w) s = s.substring(0, s.length() - 1);
        return s + "..";
    }

    /** The file the player is on, or null. */
    private File currentFile() {
        int i = player.index();
        List<File> pl = player.playlist();
        // Null when stopped or when the index falls outside the playlist, so no row is marked.
        return player.isPlaying() && i >= 0 && i < pl.size() ? pl.get(i) : null;
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        switch (button.field_146127_k) {
            case ID_PREV: player.prev(); break;
            case ID_NEXT: player.next(); break;
            case ID_PAUSE: player.togglePause(); break;
            case ID_STOP: player.stop(); break;
            case ID_SHUFFLE: player.setShuffle(!player.isShuffle()); break;
            case ID_LOOP: player.setLoop(!player.isLoop()); break;
            case ID_AUTO: player.setAutoNext(!player.isAutoNext()); break;
            // Steps of 0.1; the on-screen percentage is rounded, so 0.7 shows as 70%.
            case ID_VOLD: player.setVolume(player.getVolume() - 0.1f); break;
            case ID_VOLU: player.setVolume(player.getVolume() + 0.1f); break;
            case ID_REFRESH:
                files = player.list();
                // A shorter list after Refresh could leave scroll past the end.
                if (scroll > maxScroll()) scroll = maxScroll();
                status = "\u00a7aFound " + files.size() + " tracks.";
                break;
            case ID_OPEN:
                try {
                    // Desktop support and failures are reported on the status line instead of
                    // escaping the handler.
                    if (Desktop.isDesktopSupported()) Desktop.getDesktop().open(player.folder());
                    else status = "\u00a7cOpening folders is not supported here.";
                } catch (Throwable t) {
                    status = "\u00a7cCould not open folder: " + t.getMessage();
                }
                break;
            default: super.func_146284_a(button);
        }
        // Runs after every button, including the default case, so toggled states show at once.
        labels();
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        // Only left clicks within the list's height are tested against rows.
        if (mouseButton != 0 || mouseY < listTop || mouseY > listBottom) return;
        for (int i = 0; i < visRows(); i++) {
            int idx = scroll + i;
            if (idx >= files.size()) break;
            int ry = listTop + i * rowH;
            if (mouseX >= listLeft && mouseX <= listRight && mouseY >= ry && mouseY < ry + rowH - 2) {
                // The whole snapshot becomes the playlist, so previous and next follow folder
                // order from the clicked track.
                player.setPlaylist(files, idx);
                player.playIndex(idx);
                status = "";
                labels();
                return;
            }
        }
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int d = Mouse.getEventDWheel();
        if (d != 0) {
            // Wheel up lowers scroll, moving toward the first track; one row per event.
            scroll -= (d > 0 ? 1 : -1);
            if (scroll < 0) scroll = 0;
            if (scroll > maxScroll()) scroll = maxScroll();
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        title("\u00a7eMusic Player");
        // Refreshed each frame so labels follow changes the player makes between clicks.
        labels();

        String cur = player.getCurrent();
        func_73732_a(field_146289_q, "\u00a77Now: \u00a7f" + (cur.isEmpty() ? "-" : fit(cur, 340)),
                field_146294_l / 2, 48, 0xFFFFFF);
        // Stopped is tested first, so a stopped player never reads as paused.
        String state = !player.isPlaying() ? "\u00a77Stopped" : player.isPaused() ? "\u00a7ePaused" : "\u00a7aPlaying";
        String st = player.getStatus();
        func_73732_a(field_146289_q, state + "   \u00a77Status: \u00a7f" + (st.isEmpty() ? "-" : fit(st, 200))
                + "   \u00a77Volume: \u00a7f" + Math.round(player.getVolume() * 100) + "%",
                field_146294_l / 2, 60, 0xFFFFFF);

        Theme.panel(listLeft - 2, listTop - 2, listRight - listLeft + 4, listBottom - listTop + 4);
        if (files.isEmpty()) {
            int cx = (listLeft + listRight) / 2;
            func_73732_a(field_146289_q, "\u00a77No tracks found.", cx, listTop + 10, 0xFFFFFF);
            func_73732_a(field_146289_q, "\u00a77Drop .ogg/.wav/.mp3 files in", cx, listTop + 24, 0xFFFFFF);
            func_73732_a(field_146289_q, "\u00a77the music folder, then Refresh.", cx, listTop + 36, 0xFFFFFF);
        } else {
            File playing = currentFile();
            Theme.beginClip(listLeft, listTop, listRight - listLeft, listBottom - listTop);
            for (int i = 0; i < visRows(); i++) {
                int idx = scroll + i;
                if (idx >= files.size()) break;
                int ry = listTop + i * rowH;
                File f = files.get(idx);
                // The row of the track being played gets the accent outline and green text.
                boolean on = f.equals(playing);
                boolean hov = mouseX >= listLeft && mouseX <= listRight && mouseY >= ry && mouseY < ry + rowH - 2;
                Theme.gradient(listLeft, ry, listRight, ry + rowH - 2,
                        hov ? Theme.BTN_TOP_H : Theme.BTN_TOP, hov ? Theme.BTN_BOTTOM_H : Theme.BTN_BOTTOM);
                Theme.outline(listLeft, ry, listRight - listLeft, rowH - 2, on ? Theme.getAccent() : Theme.OUTLINE);
                // (18 - 2 - 8) / 2 = 4 pixels down centres 8-pixel text in the 16-pixel row.
                field_146289_q.func_78276_b((on ? "\u00a7a" : "\u00a7f") + fit(f.getName(), listRight - listLeft - 12),
                        listLeft + 6, ry + (rowH - 2 - 8) / 2, 0xFFFFFF);
            }
            Theme.endClip();
        }

        // Fitted to the screen width minus 40 so long error messages stay on one line.
        if (!status.isEmpty()) func_73732_a(field_146289_q, fit(status, field_146294_l - 40), field_146294_l / 2, field_146295_m - 34, 0xFFFFFF);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
