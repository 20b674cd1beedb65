/*
 * Checks that CacheManager keeps entries on disk under the context's cache directory, so a fresh
 * manager reads what another wrote, and that putting null removes an entry.
 */
package com.renvovan.daydaybaby.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.ContextWrapper;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

/** The disk cache that lists are shown from before the server answers. */
public class CacheManagerTest {

    @Test
    public void putThenReadBackFromAnotherManagerAndRemove() throws Exception {
        final File cacheDir = Files.createTempDirectory("cache").toFile();
        // A ContextWrapper over null that overrides only getCacheDir, pointing each manager at a
        // new temp directory.
        Context context = new ContextWrapper(null) {
            @Override
            public File getCacheDir() {
                return cacheDir;
            }
        };
        new CacheManager(context).put("7_topics", new ArrayList<>(Arrays.asList("a", "b")));

        CacheManager other = new CacheManager(context);
        assertEquals(Arrays.asList("a", "b"), other.getAsSerializable("7_topics"));
        // A key never written reads back as null.
        assertNull(other.getAsSerializable("8_topics"));

        other.put("7_topics", null);
        assertNull(new CacheManager(context).getAsSerializable("7_topics"));
    }
}
