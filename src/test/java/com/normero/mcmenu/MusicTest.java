/*
 * Tests the music player as it plays through the ALSA null device. wav writes short generated WAV
 * tracks and finish waits until a track ends by itself. The test builds a folder tree with tracks
 * at various depths and a non-audio file, then uses the screen's buttons. It checks the listing,
 * the auto-advance, next and previous, pause and stop, loop against shuffle and auto-next, the
 * volume limits and refresh. p is the single shared player, and the client tick is what starts the
 * next track after one finishes.
 */
package com.normero.mcmenu;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;

import org.junit.Test;

import host.Host;

/** The music player, playing through the ALSA null device. */
public class MusicTest extends GameTest {
    private final LocalAudioPlayer p = LocalAudioPlayer.get();

    private static void wav(File f) throws Exception {
        byte[] pcm = new byte[4000]; // half a second, 8 kHz 8-bit mono
        // The samples alternate in runs of 9, a square wave with an 18-sample period: 8000/18 ≈
        // 444 Hz.
        for (int i = 0; i < pcm.length; i++) pcm[i] = (byte) (i % 18 < 9 ? 40 : -40);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), new AudioFormat(8000, 8, 1, true, false), pcm.length),
                AudioFileFormat.Type.WAVE, f);
    }

    /** Waits for the playing track to end by itself, after its audio reached the line. */
    private void finish() throws Exception {
        long frames = 0;
        // Polls every 10 ms, failing after 300 rounds (about 3 s). Meanwhile it records the
        // highest frame position of any source line on the default mixer, which proves that audio
        // actually reached a line.
        for (int t = 0; p.isPlaying(); t++) {
            assertTrue(t < 300);
            for (Line l : AudioSystem.getMixer(null).getSourceLines()) frames = Math.max(frames, ((DataLine) l).getLongFramePosition());
            Thread.sleep(10);
        }
        assertEquals("Finished", p.getStatus());
        assertTrue(p.getCurrent(), frames > 0);
    }

    @Test
    public void playsMp3OggAndWavWithTheScreensControls() throws Exception {
        // The listing includes a.wav at the top, x/b.ogg and x/y/z/c.mp3 three folders down. It
        // leaves out d.wav four folders down and e.txt, which is not audio.
        File dir = new File(game, "mcmenu-music"), deep = new File(dir, "x/y/z");
        new File(deep, "w").mkdirs();
        wav(new File(dir, "a.wav"));
        Files.copy(getClass().getResourceAsStream("/audio/tone.ogg"), new File(dir, "x/b.ogg").toPath());
        Files.copy(getClass().getResourceAsStream("/audio/tone.mp3"), new File(deep, "c.mp3").toPath());
        wav(new File(deep, "w/d.wav"));
        Files.write(new File(dir, "e.txt").toPath(), new byte[1]);
        openMenu();
        click("Music Player");
        assertTrue(drawn("a.wav") && drawn("b.ogg") && drawn("c.mp3"));
        assertFalse(drawn("d.wav") || drawn("e.txt"));

        // A click plays the track; each one ends "Finished" and the client tick starts the next.
        click("a.wav");
        int a = p.index();
        Set<String> played = new HashSet<String>();
        // Each finished track is followed by a tick that moves the index one forward, wrapping at
        // 3, so three rounds play each track once and end back at a.
        for (int i = 1; i <= 3; i++) {
            played.add(p.getCurrent());
            finish();
            assertTrue(drawn("Status: Finished"));
            Host.tick(1);
            assertEquals((a + i) % 3, p.index());
        }
        assertEquals(3, played.size());
        assertTrue(drawn("Now: a.wav"));

        // Next and previous, clicked while a track plays, move the index; the stopped track does not advance it.
        click("Next >>");
        assertEquals((a + 1) % 3, p.index());
        Host.tick(1);
        assertEquals("Playing", p.getStatus());
        assertEquals((a + 1) % 3, p.index());
        click("<< Prev");
        assertEquals(a, p.index());

        click("Pause");
        assertTrue(p.isPaused() && drawn("Paused"));
        click("Resume");
        assertFalse(p.isPaused());
        click("Stop");
        assertTrue(drawn("Stopped   Status: -"));
        Host.tick(1);
        assertFalse(p.isPlaying());
        assertEquals(a, p.index());

        // Loop replays the same track, before shuffle; without loop and auto-next the end stops.
        click("Loop: OFF");
        click("Shuffle: OFF");
        click("a.wav");
        finish();
        Host.tick(1);
        assertEquals(a, p.index());
        assertTrue(p.isPlaying());
        // The same labels now read ON, and clicking them turns loop, shuffle and auto-next off, so
        // a finished track stops playback.
        click("Loop: ON");
        click("Shuffle: ON");
        click("Auto-next: ON");
        finish();
        Host.tick(1);
        assertFalse(p.isPlaying());
        assertEquals(a, p.index());

        // Four steps up reach 100% and eleven steps down reach 0%, so both ends are clamped.
        for (int i = 0; i < 4; i++) click("Vol +");
        assertTrue(drawn("Volume: 100%"));
        for (int i = 0; i < 11; i++) click("Vol -");
        assertTrue(drawn("Volume: 0%"));
        // f.wav sits two folders down, within the listed depth, so Refresh finds a, b, c and f.
        wav(new File(dir, "x/y/f.wav"));
        click("Refresh");
        assertTrue(drawn("Found 4 tracks."));
    }
}
