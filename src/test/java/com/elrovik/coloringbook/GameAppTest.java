/*
 * Checks how the application starts up against its object store on disk. The objectbox directory
 * and StoreHolder.store must already exist. Records and the hint total written before initServices
 * must still be readable after it runs again. A corrupted MyArt.json must fall back to the
 * previous commit. art builds an in-progress record for item p1 with the given filled ids.
 */
package com.elrovik.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.activity.o_2;
import org.robolectric.RuntimeEnvironment;

import com.elrovik.coloringbook.orm.MyArt;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import database.StoreHolder;
import utils.PrivacyLogger;

@RunWith(RobolectricTestRunner.class)
public class GameAppTest {

    private static MyArt art(String filled) {
        MyArt art = new MyArt();
        art.itemId = "p1";
        art.status = "inprogress";
        art.filledIds = filled;
        return art;
    }

    @Test
    public void startOpensStoreAndKeepsRecordsAcrossRestarts() throws Exception {
        GameApp app = (GameApp) RuntimeEnvironment.getApplication();
        File base = new File(app.getFilesDir(), "objectbox");
        assertTrue(base.isDirectory());
        assertNotNull(StoreHolder.store);
        o_2.saveArt(art("1,2"));
        // Keeps the returned hint total, to compare with the value read back after initServices
        // runs again.
        int hints = o_2.addHints(3);
        app.initServices();
        assertEquals("1,2", o_2.findArt("p1").getFilledIds());
        assertEquals(1, o_2.artsWithStatus("inprogress").size());
        assertEquals(0, o_2.artsWithStatus("completed").size());
        assertEquals(hints, o_2.z0().getHint());
        // Polls up to 100 times at 20 ms, about two seconds, because the install-time preference
        // can appear after initServices returns.
        for (int i = 0; i < 100 && PrivacyLogger.getString(app, "p_app_install_time") == null; i++) Thread.sleep(20);
        assertNotNull(PrivacyLogger.getString(app, "p_app_install_time"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(com.liulishuo.filedownloader.download.c_2.a_2.a.a.customizer.connectionCreator);
    }

    @Test
    public void corruptStoreFileOpensThePreviousCommit() throws Exception {
        GameApp app = (GameApp) RuntimeEnvironment.getApplication();
        o_2.saveArt(art("1"));
        o_2.saveArt(art("1,2"));
        // Two saves give two commits. After the store file is overwritten with invalid JSON,
        // initServices must come back with the first commit, whose filled ids are "1".
        Files.write(new File(app.getFilesDir(), "objectbox/MyArt.json").toPath(), "{broken".getBytes());
        app.initServices();
        assertEquals("1", o_2.findArt("p1").getFilledIds());
    }
}
