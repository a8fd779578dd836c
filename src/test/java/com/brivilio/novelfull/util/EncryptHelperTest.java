/*
 * Writes a one-segment playlist and a 1000-byte segment filled with 0x47. It encrypts the segment
 * into its name without ".ts" and deletes the plain file. decryptTsFiles is then given the
 * playlist's URL, and the test waits for its callback and expects the ".ts" file back with the
 * original bytes.
 */
package com.brivilio.novelfull.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/** Cached segments are kept DES-encrypted (DownloadSourcesService) and decrypted back for playing. */
@RunWith(AppTestRunner.class)
public class EncryptHelperTest {

	@Test
	public void anEncryptedSegmentDecryptsToItsBytes() throws Exception {
		File cache = new File(Constants.Paths.VIDEO_CACHE_PATH);
		cache.mkdirs();
		Files.write(new File(cache, "clip.m3u8").toPath(), "#EXTM3U\n#EXTINF:10.0,\nclip-0.ts\n#EXT-X-ENDLIST\n".getBytes());
		byte[] plain = new byte[1000];
		Arrays.fill(plain, (byte) 0x47);
		File segment = new File(cache, "clip-0.ts");
		Files.write(segment.toPath(), plain);

		EncryptHelper.doEncryptFile(segment.getPath(), new File(cache, "clip-0").getPath());
		// Deleting the plain file means the ".ts" read at the end can only come from decryption.
		segment.delete();
		byte[] kept = Files.readAllBytes(new File(cache, "clip-0").toPath());
		// Only the first 1000 bytes are compared, as the encrypted file may be longer than the
		// input.
		assertFalse(Arrays.equals(plain, Arrays.copyOf(kept, plain.length)));

		AtomicBoolean playing = new AtomicBoolean();
		EncryptHelper.getInstance(App.getInstance()).decryptTsFiles("http://video.example/clip.m3u8", () -> playing.set(true));
		Backend.await(playing::get, "the player's start");
		assertArrayEquals(plain, Files.readAllBytes(segment.toPath()));
	}
}
