/*
 * A singleton player that decodes and plays one local audio file at a time on a daemon worker
 * thread, picking the decoder from the file extension. Shared volatile flags connect the UI thread
 * and the worker: stopRequested, paused and the volume are read by the decode loops between
 * writes, while status, current and finished are written back for the UI to read. play always
 * calls stop first, and stop waits for the old worker to exit. Playlist navigation only chooses a
 * file and calls play. The worker merely sets finished when a track ends, so something must call
 * pollAndAdvance repeatedly for repeat or advance to happen.
 */
package com.normero.mcmenu;

import com.jcraft.jogg.Packet;
import com.jcraft.jogg.Page;
import com.jcraft.jogg.StreamState;
import com.jcraft.jogg.SyncState;
import com.jcraft.jorbis.Block;
import com.jcraft.jorbis.Comment;
import com.jcraft.jorbis.DspState;
import com.jcraft.jorbis.Info;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.SourceDataLine;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

import net.minecraft.client.Minecraft;

/** Plays audio files from the "mcmenu-music" folder inside the Minecraft folder (or a
 *  configured music folder). MP3 is decoded with JLayer, OGG with JOrbis, and the other
 *  formats through Java Sound. */
public class LocalAudioPlayer {

    /**
     * Created eagerly and shared by every caller through get().
     */
    private static final LocalAudioPlayer INSTANCE = new LocalAudioPlayer();
    public static LocalAudioPlayer get() { return INSTANCE; }

    private volatile boolean paused = false;
    private volatile boolean stopRequested = false;
    /**
     * Cleared again by pollAndAdvance, so each natural end is acted on once. It is never set for
     * clips.
     */
    private volatile boolean finished = false;     // set by the worker when a track ends naturally
    private volatile float volume = 0.7f;          // 0..1, applied on the MASTER_GAIN control
    private volatile boolean clip = false;         // the track is a meme clip: its end advances nothing
    private volatile float musicVolume;            // the volume a clip gives back
    /**
     * Replaced by openLine on the worker and set back to null by closeLine, which both stop and
     * the worker's finally block call.
     */
    private SourceDataLine line;
    private Thread thread;
    private volatile String current = "";
    private volatile String status = "";

    // ---- playlist state ----
    private final List<File> playlist = new ArrayList<File>();
    private int index = -1;
    private volatile boolean shuffle = false;
    private volatile boolean loop = false;       // repeat the current track
    private volatile boolean autoNext = true;    // advance to the next track when one ends
    private final Random rng = new Random();

    public String getCurrent() { return current; }
    public String getStatus() { return status; }
    public boolean isPaused() { return paused; }
    public float getVolume() { return volume; }
    /**
     * Returns false as soon as a stop has been requested, even while the old worker is still
     * winding down.
     */
    public boolean isPlaying() { return thread != null && thread.isAlive() && !stopRequested; }

    public boolean isShuffle() { return shuffle; }
    public void setShuffle(boolean b) { shuffle = b; }
    public boolean isLoop() { return loop; }
    public void setLoop(boolean b) { loop = b; }
    public boolean isAutoNext() { return autoNext; }
    public void setAutoNext(boolean b) { autoNext = b; }
    public int index() { return index; }
    public List<File> playlist() { return playlist; }

    /** Load a playlist and select position sel. */
    public void setPlaylist(List<File> l, int sel) {
        playlist.clear();
        if (l != null) playlist.addAll(l);
        // sel is clamped into range. With 5 files, a sel of 9 gives 4 and a sel of -2 gives 0. An
        // empty playlist gives -1.
        index = playlist.isEmpty() ? -1 : Math.max(0, Math.min(sel, playlist.size() - 1));
    }

    /** Start an explicit playlist index (wrapped into range). */
    public void playIndex(int i) {
        if (playlist.isEmpty()) return;
        // The double modulo also wraps negative values. With 5 files, i = -1 gives ((-1 % 5) + 5)
        // % 5 = 4.
        index = ((i % playlist.size()) + playlist.size()) % playlist.size();
        play(playlist.get(index));
    }

    public void next() {
        if (playlist.isEmpty()) return;
        // In shuffle mode the same track can be drawn again.
        index = shuffle ? rng.nextInt(playlist.size()) : (index + 1) % playlist.size();
        play(playlist.get(index));
    }

    public void prev() {
        if (playlist.isEmpty()) return;
        // Stepping back from index 0 with 5 files gives (0 - 1 + 5) % 5 = 4.
        index = shuffle ? rng.nextInt(playlist.size()) : (index - 1 + playlist.size()) % playlist.size();
        play(playlist.get(index));
    }

    /** When the current track has ended naturally, repeat it or advance to the next. */
    public void pollAndAdvance() {
        if (!finished) return;
        finished = false;
        if (playlist.isEmpty()) return;
        // Repeat takes priority over both shuffle and auto-advance.
        if (loop) {
            if (index >= 0 && index < playlist.size()) play(playlist.get(index));
            return;
        }
        // Shuffle advances on its own, even when autoNext is off.
        if (shuffle || autoNext) {
            index = shuffle ? rng.nextInt(playlist.size()) : (index + 1) % playlist.size();
            play(playlist.get(index));
        }
    }

    /** Music folder inside the Minecraft folder. A custom music-folder path from
     *  the config takes priority over the default. */
    public File folder() {
        MenuConfig c = MenuConfig.get();
        // A configured path that is not an existing directory is ignored, and the default folder
        // is used instead, created if it does not exist.
        if (c.musicFolder != null && !c.musicFolder.isEmpty()) {
            File f = new File(c.musicFolder.trim());
            if (f.isDirectory()) return f;
        }
        File dir = new File(Minecraft.func_71410_x().field_71412_D, "mcmenu-music");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    /** Recursive (subfolders allowed to depth 3). */
    public List<File> list() {
        List<File> out = new ArrayList<File>();
        collect(folder(), out, 0);
        return out;
    }

    private void collect(File dir, List<File> out, int depth) {
        // listFiles returns null when the directory cannot be listed, and that branch is then
        // skipped. The file order is whatever listFiles gives, not sorted.
        File[] fs = dir.listFiles();
        if (fs == null) return;
        for (File f : fs) {
            if (f.isDirectory()) {
                // The root is depth 0, so files down to three folder levels below it are found,
                // and deeper folders are skipped.
                if (depth < 3) collect(f, out, depth + 1);
                continue;
            }
            String n = f.getName().toLowerCase();
            // The name is lowercased first, so ".MP3" and ".Ogg" also match.
            if (n.endsWith(".ogg") || n.endsWith(".wav") || n.endsWith(".mp3")
                    || n.endsWith(".aif") || n.endsWith(".aiff") || n.endsWith(".au")) out.add(f);
        }
    }

    public void setVolume(float v) {
        // Takes effect on the open line at once. With no line open, openLine applies it when the
        // next track starts.
        volume = Math.max(0f, Math.min(1f, v));
        applyGain();
    }

    public void togglePause() {
        // Only flips the flag. The worker notices it in waitIfPaused between writes, so a pause
        // begins after the current chunk has been written.
        paused = !paused;
    }

    public void stop() {
        // The flag is set before the interrupt so that every decode loop sees it when it wakes.
        // paused is cleared so the pause loop cannot hold the worker.
        stopRequested = true;
        paused = false;
        Thread t = thread;
        if (t != null) {
            t.interrupt();
            // Interrupting wakes the pause loop. The wait is at most 400 ms, after which the line
            // is closed anyway, which ends a drain; the worker is then waited for until it has
            // exited, so it cannot play on, report "Finished" for, or close the line of, the track
            // that follows.
            try { t.join(400); } catch (InterruptedException ignored) { }    // let the read loop exit
        }
        // Closing the line releases a worker that is still blocked writing to or draining it.
        closeLine();
        try { if (t != null) t.join(); } catch (InterruptedException ignored) { }
        // Clearing the name also tells a pending clip watcher that its clip is gone.
        current = "";
        status = "";
    }

    /** Play one clip for a limited time and restore the previous volume when it is cut off. */
    public void playClip(final File f, float clipVolume, final int maxMs) {
        // The music's volume is captured before the first clip raises or lowers it, so it can be
        // restored afterwards; a clip over a clip keeps it.
        if (!clip) musicVolume = volume;
        // The gain is applied to the old line, which play then closes; openLine applies it again
        // to the new one.
        setVolume(clipVolume);
        play(f, true);
        final String clipName = f.getName();
        Thread watch = new Thread(new Runnable() { public void run() {
            // The clip gets at least 200 ms. An interrupted watcher returns without restoring
            // anything.
            try { Thread.sleep(Math.max(200, maxMs)); } catch (InterruptedException e) { return; }
            // Because the comparison uses the name, a clip that ended naturally still matches,
            // since a natural end leaves current set; its volume is restored when the time runs
            // out.
            if (clipName.equals(current)) {           // still this clip -> stop and restore
                if (isPlaying()) stop();
                setVolume(musicVolume);
                clip = false;
            }
        }}, "MCMENU-MemeClip");
        watch.setDaemon(true);
        watch.start();
    }

    public void play(final File f) { play(f, false); }

    private void play(final File f, final boolean asClip) {
        // Waiting for the previous worker here keeps two tracks from writing to the line at once.
        stop();
        stopRequested = false;
        paused = false;
        finished = false;
        clip = asClip;
        current = f.getName();
        status = "Playing";
        thread = new Thread(new Runnable() {
            public void run() {
                try {
                    String ln = f.getName().toLowerCase();
                    if (ln.endsWith(".mp3")) playMp3(f);
                    else if (ln.endsWith(".ogg")) playOgg(f);
                    else playWav(f);
                    // An MP3 with no readable first frame or an OGG with bad headers returns early
                    // and is also reported as Finished. finished stays false for clips, so a clip
                    // ending never moves the playlist on.
                    if (!stopRequested) { status = "Finished"; finished = !asClip; }
                } catch (Throwable t) {
                    // After an error finished stays false, so pollAndAdvance does not advance past
                    // a failed track.
                    status = "Error: " + t.getMessage();
                } finally {
                    closeLine();
                }
            }
        }, "MCMENU-Audio");
        thread.setDaemon(true);
        // Runs at maximum priority so decoding can keep the output buffer filled.
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
    }

    /** Opens the playback line for the given format and applies the current volume. */
    private void openLine(AudioFormat fmt) throws Exception {
        DataLine.Info info = new DataLine.Info(SourceDataLine.class, fmt);
        line = (SourceDataLine) AudioSystem.getLine(info);
        // For example, 44100 Hz stereo 16-bit audio has a 4-byte frame, giving 4 × 44100 × 0.5 =
        // 88200 bytes. 8000 Hz mono gives 8000, which is raised to the 32768 floor.
        int buf = (int) (fmt.getFrameSize() * fmt.getSampleRate() * 0.5f);   // ~500ms buffer
        buf = Math.max(buf, 32768);
        try { line.open(fmt, buf); } catch (Throwable t) { line.open(fmt); }  // fall back to the default buffer size
        line.start();
        applyGain();
    }

    private void closeLine() {
        try {
            if (line != null) {
                line.stop();
                line.flush();
                line.close();
            }
        } catch (Throwable ignored) { }
        line = null;
    }

    /** Map the 0..1 linear volume onto the MASTER_GAIN dB control when the engine has one. */
    private void applyGain() {
        try {
            if (line != null && line.isControlSupported(FloatControl.Type.MASTER_GAIN)) {
                FloatControl c = (FloatControl) line.getControl(FloatControl.Type.MASTER_GAIN);
                // Gain in dB is 20·log10(volume), so 1.0 is 0 dB, 0.7 is about -3.1 dB and 0.5
                // about -6 dB. Volumes near zero use the control's minimum, and every result is
                // clamped into the control's range.
                float dB = volume <= 0.0001f ? c.getMinimum() : (float) (Math.log10(volume) * 20.0);
                c.setValue(Math.max(c.getMinimum(), Math.min(c.getMaximum(), dB)));
            }
        } catch (Throwable ignored) { }
    }

    private void playMp3(File f) throws Exception {
        InputStream in = new BufferedInputStream(new FileInputStream(f), 8192);
        Bitstream bs = new Bitstream(in);
        Decoder dec = new Decoder();

        Header h = bs.readFrame();
        // A file whose first frame cannot be read returns before any line is opened.
        if (h == null) { in.close(); return; }
        SampleBuffer out = (SampleBuffer) dec.decodeFrame(h, bs);
        int channels = out.getChannelCount();
        int rate = out.getSampleFrequency();
        // The output format comes from the first decoded frame, and every later frame is written
        // in that same format.
        AudioFormat fmt = new AudioFormat(rate, 16, channels, true, false);
        openLine(fmt);
        writeSamples(out);
        bs.closeFrame();

        while (!stopRequested) {
            h = bs.readFrame();
            if (h == null) break;
            out = (SampleBuffer) dec.decodeFrame(h, bs);
            // The pause check comes after decoding and before writing, and a stop requested during
            // the pause discards that frame instead of playing it.
            waitIfPaused();
            if (stopRequested) break;
            writeSamples(out);
            bs.closeFrame();
        }
        // Draining lets the buffered tail play out. A stop ends the drain early by closing the
        // line.
        try { line.drain(); } catch (Throwable ignored) { }
        try { bs.close(); } catch (Throwable ignored) { }
        in.close();
    }

    private void writeSamples(SampleBuffer buf) {
        short[] samples = buf.getBuffer();
        int len = buf.getBufferLength();
        // Each decoded short becomes two bytes, low byte first. For example, -2 (0xFFFE) becomes
        // 0xFE then 0xFF.
        byte[] out = new byte[len * 2];
        for (int i = 0; i < len; i++) {
            int s = samples[i];
            out[i * 2] = (byte) (s & 0xff);            // signed 16-bit little-endian
            out[i * 2 + 1] = (byte) ((s >> 8) & 0xff);
        }
        if (line != null) line.write(out, 0, out.length);
    }

    private void waitIfPaused() {
        if (!paused) return;
        // Stopping the line halts its buffered audio during the pause, and it is restarted only if
        // no stop was requested meanwhile.
        try { if (line != null) line.stop(); } catch (Throwable ignored) { }
        while (paused && !stopRequested) {
            // The interrupt sent by stop ends the wait at once.
            try { Thread.sleep(40); } catch (InterruptedException ignored) { return; }
        }
        try { if (!stopRequested && line != null) line.start(); } catch (Throwable ignored) { }
    }

    private void playWav(File f) throws Exception {
        AudioInputStream ais = AudioSystem.getAudioInputStream(f);
        AudioFormat base = ais.getFormat();
        // Convert to plain signed 16-bit little-endian PCM.
        AudioFormat dec = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED,
                base.getSampleRate(), 16,
                base.getChannels(), base.getChannels() * 2,
                base.getSampleRate(), false);
        // Java Sound converts any supported source into the chosen PCM form, keeping its rate and
        // channel count, with a frame size of 2 bytes per channel.
        AudioInputStream din = AudioSystem.getAudioInputStream(dec, ais);
        openLine(dec);

        byte[] data = new byte[4096];
        int n;
        // The stop flag is checked before each read, so no further data is read once a stop is
        // requested.
        while (!stopRequested && (n = din.read(data, 0, data.length)) != -1) {
            waitIfPaused();
            if (stopRequested) break;
            line.write(data, 0, n);
        }
        try { line.drain(); } catch (Throwable ignored) { }
        din.close();
        ais.close();
    }

    private void playOgg(File f) throws Exception {
        InputStream in = new BufferedInputStream(new FileInputStream(f), 8192);

        SyncState oy = new SyncState();
        StreamState os = new StreamState();
        Page og = new Page();
        Packet op = new Packet();
        Info vi = new Info();
        Comment vc = new Comment();
        DspState vd = new DspState();
        Block vb = new Block(vd);

        oy.init();
        // The first 4096 bytes must contain the first Ogg page, or the method returns without
        // opening a line.
        int offset = oy.buffer(4096);
        byte[] buffer = oy.data;
        int bytes = in.read(buffer, offset, 4096);
        oy.wrote(bytes);

        if (oy.pageout(og) != 1) { in.close(); return; }
        os.init(og.serialno());
        vi.init();
        vc.init();
        // The first packet of that page must be accepted as the identification header, or playback
        // ends silently.
        if (os.pagein(og) < 0 || os.packetout(op) != 1 || vi.synthesis_headerin(vc, op) < 0) {
            in.close();
            return;
        }

        // read the remaining two Vorbis header packets
        int i = 0;
        // Pages are taken from the sync buffer and packets from the stream until two more header
        // packets have been read. When pages run out, another 4096 bytes are read, and reaching
        // end of file first ends playback.
        while (i < 2) {
            while (i < 2) {
                int result = oy.pageout(og);
                if (result == 0) break;
                if (result == 1) {
                    os.pagein(og);
                    while (i < 2) {
                        result = os.packetout(op);
                        if (result == 0) break;
                        if (result == -1) { in.close(); return; }
                        vi.synthesis_headerin(vc, op);
                        i++;
                    }
                }
            }
            offset = oy.buffer(4096);
            buffer = oy.data;
            bytes = in.read(buffer, offset, 4096);
            if (bytes <= 0 && i < 2) { in.close(); return; }
            if (bytes > 0) oy.wrote(bytes);
        }

        // convsize is the number of samples per channel for one write. For stereo that is 4096 / 2
        // = 2048, or 2048 × 2 channels × 2 bytes = 8192 bytes, which exactly fills convbuffer.
        int convsize = 4096 / vi.channels;
        byte[] convbuffer = new byte[8192];
        vd.synthesis_init(vi);
        vb.init(vd);

        AudioFormat fmt = new AudioFormat(vi.rate, 16, vi.channels, true, false);
        openLine(fmt);

        // The decoder puts its per-channel float arrays in pcmHolder[0], and channelOffsets gives
        // each channel's start index inside them.
        float[][][] pcmHolder = new float[1][][];
        int[] channelOffsets = new int[vi.channels];

        while (!stopRequested) {
            boolean eos = false;
            while (!stopRequested) {
                int result = oy.pageout(og);
                if (result == 0) break;
                // -1 means the sync was lost on this page, so the loop moves on to the next one.
                if (result == -1) continue;

                os.pagein(og);
                while (true) {
                    result = os.packetout(op);
                    if (result == 0) {
                        // End of stream is noted only after every packet on the flagged page has
                        // been taken.
                        if (og.eos() != 0) eos = true;
                        break;
                    }
                    if (result == -1) continue;

                    // A packet is passed on to the DSP state only when it was turned into a block
                    // successfully.
                    if (vb.synthesis(op) == 0) vd.synthesis_blockin(vb);

                    int samples;
                    while ((samples = vd.synthesis_pcmout(pcmHolder, channelOffsets)) > 0) {
                        float[][] pcmf = pcmHolder[0];
                        // Capping at convsize keeps the write inside convbuffer. Samples not
                        // written stay in the decoder, because synthesis_read marks only bout as
                        // consumed, and the next pass returns them.
                        int bout = Math.min(samples, convsize);
                        for (int ch = 0; ch < vi.channels; ch++) {
                            int ptr = ch * 2;
                            int mono = channelOffsets[ch];
                            for (int j = 0; j < bout; j++) {
                                // Floats are scaled to 16 bits and clamped. For example, 0.5 gives
                                // 16383 and 1.2 gives 32767.
                                int val = (int) (pcmf[ch][mono + j] * 32767.0);
                                if (val > 32767) val = 32767;
                                if (val < -32768) val = -32768;
                                if (val < 0) val |= 0x8000;
                                // Samples are interleaved little-endian. Channel ch starts at byte
                                // ch × 2 and moves forward one frame (2 × channels bytes) per
                                // sample.
                                convbuffer[ptr] = (byte) val;
                                convbuffer[ptr + 1] = (byte) (val >>> 8);
                                ptr += 2 * vi.channels;
                            }
                        }
                        waitIfPaused();
                        // On a stop the write is skipped. Packets still on the current page are
                        // decoded but not written until the page loop sees the flag.
                        if (stopRequested) break;
                        line.write(convbuffer, 0, 2 * vi.channels * bout);
                        vd.synthesis_read(bout);
                    }
                }
            }
            if (!eos && !stopRequested) {
                offset = oy.buffer(4096);
                buffer = oy.data;
                bytes = in.read(buffer, offset, 4096);
                // A read of -1 at end of file counts as 0 bytes, which ends playback.
                if (bytes < 0) bytes = 0;
                oy.wrote(bytes);
                if (bytes == 0) eos = true;
            }
            if (eos) break;
        }
        try { line.drain(); } catch (Throwable ignored) { }

        // Decoder state is released only when decoding reaches this point. An exception skips it,
        // and the worker's finally then just closes the line.
        os.clear();
        vb.clear();
        vd.clear();
        vi.clear();
        oy.clear();
        in.close();
    }
}
