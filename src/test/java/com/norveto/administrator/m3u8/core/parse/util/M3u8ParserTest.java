/*
 * Writes playlists into a temporary folder and checks that M3u8Parser.parseLines returns their URI
 * lines in file order, and an empty list for anything it cannot read as a playlist.
 */
package com.norveto.administrator.m3u8.core.parse.util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class M3u8ParserTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File write(String name, String text) throws Exception {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    @Test
    public void urisOfMediaAndMasterPlaylistsInOrder() throws Exception {
        // Tag lines and the blank line are left out, even the key URI inside a tag, and the spaces
        // around part0.ts are trimmed.
        File media = write("index.m3u8", "#EXTM3U\n#EXT-X-KEY:METHOD=AES-128,URI=\"key\"\n#EXTINF:4.0,\n part0.ts \n\n#EXTINF:2.5,\nhttp://cdn.example/part1.ts\n#EXT-X-ENDLIST\n");
        assertEquals(Arrays.asList("part0.ts", "http://cdn.example/part1.ts"), M3u8Parser.parseLines(media.getPath()));
        File master = write("master.m3u8", "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000\nlow/index.m3u8\n#EXT-X-STREAM-INF:BANDWIDTH=2000000\nhigh/index.m3u8\n");
        assertEquals(Arrays.asList("low/index.m3u8", "high/index.m3u8"), M3u8Parser.parseLines("file://" + master.getPath()));
    }

    @Test
    public void notAPlaylistOrUnreadableGivesNothing() throws Exception {
        // A file that does not begin like a playlist gives an empty list, not its lines.
        assertTrue(M3u8Parser.parseLines(write("talk.wav", "RIFF....WAVEfmt ").getPath()).isEmpty());
        // A missing file, an empty path and a URL on port 1, where nothing is expected to listen,
        // each give an empty list rather than an exception.
        assertTrue(M3u8Parser.parseLines(new File(tmp.getRoot(), "gone.m3u8").getPath()).isEmpty());
        assertTrue(M3u8Parser.parseLines("").isEmpty());
        assertTrue(M3u8Parser.parseLines("http://127.0.0.1:1/none.m3u8").isEmpty());
    }
}
