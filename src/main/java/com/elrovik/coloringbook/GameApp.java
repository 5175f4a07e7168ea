/*
 * Application subclass that, on creation, records build and environment values, opens an object
 * database from a hand-encoded model, and schedules follow-up setup. onCreate fills AppEnv and
 * then calls initServices. initServices encodes the MyArt and UserProperty schema into a
 * flatbuffer, opens the store into StoreHolder.store, and starts a background task and the startup
 * initializer. After 500 ms on the main thread it configures the downloader and, from Android P
 * on, the WebView data directory and its lock file through clearWebViewLock. An exception in any
 * step of onCreate is printed and skips the remaining steps, including the ad network choice.
 */
package com.elrovik.coloringbook;

import android.annotation.TargetApi;
import android.coloring.tm.monetize.AdApplication;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import ads.AdManager;
import buffers.TableBufferBuilder;

import callbacks.BackgroundTask;

import com.elrovik.coloringbook.orm.MyArtEntityInfo;
import com.elrovik.coloringbook.orm.UserPropertyEntityInfo;

import config.AppEnv;

import connection.HttpConnection;

import database.StoreHolder;

import download.Downloader;

import downloadconfig.DownloadInitParams;

import downloadutil.DownloadContextHolder;

import io.objectbox.exception.FileCorruptException;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.channels.FileLock;
import java.util.ArrayList;

import startup.StartupInitializer;

import store.ModelSchemaBuilder;
import store.StoreBuilder;

import utils.AdNetworkSelector;
import utils.EventLogger;
import utils.ProcessUtils;

public class GameApp extends AdApplication {

    /**
     * Set in onCreate from EventLogger.isDebuggable, then copied into AppEnv.is_debug and used to
     * pick the log level.
     */
    public static boolean isDebugBuild = false;

    /**
     * Set at the end of onCreate by AdNetworkSelector. Launcher reads it to choose which ad
     * preload to run and whether to poll loaded ads during the splash countdown.
     */
    public static boolean useYandexAds = false;

    /**
     * Resets the WebView data lock file at app_webview plus suffix under the app data dir. For
     * example, suffix "_p" gives app_webview_p/webview_data.lock, and an empty suffix gives the
     * default app_webview folder. It is only called from the Android P branch of the delayed step
     * in initServices.
     */
    @TargetApi(Build.VERSION_CODES.P)
    public static void clearWebViewLock(GameApp application, String suffix) {
        String absolutePath = application.getDataDir().getAbsolutePath();
        File file = new File(absolutePath + "/app_webview" + suffix + "/webview_data.lock");
        // With no lock file there is nothing to reset, and the method does nothing.
        if (file.exists()) {
            try (RandomAccessFile lockFile = new RandomAccessFile(file, "rw")) {
                // tryLock returns null when another process holds an overlapping lock; then the
                // file is deleted and recreated empty. Otherwise the lock just taken is released
                // at once and the file is kept as it is.
                FileLock fileLock = lockFile.getChannel().tryLock();
                if (fileLock != null) {
                    fileLock.close();
                } else if (file.delete()) {
                    try {
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                // If opening or locking throws, the same delete-and-recreate is attempted, but
                // only while the file still exists.
                if (file.exists() && file.delete()) {
                    try {
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Builds the database model by hand, opens the store, and schedules the rest of setup;
     * anything that reads StoreHolder.store needs this to have run. The ids and uids below are
     * fixed literals, not derived, and they identify each entity and property in the stored data.
     */
    public final void initServices() {
        // mid is used both as the model's last entity id and as MyArt's own entity id, so MyArt is
        // entity 10 and UserProperty is entity 6, below it.
        Integer mid = 10;
        ModelSchemaBuilder builder = new ModelSchemaBuilder();
        builder.lastEntityId = mid;
        builder.lastEntityUid = 2257841668379497662L;
        // The model has no indexes and no relations, but these ids are 0 rather than null, so
        // their id/uid structs are still written into the table below.
        builder.lastIndexId = 0;
        builder.lastIndexUid = 0L;
        builder.lastRelationId = 0;
        builder.lastRelationUid = 0L;
        // Each entity follows the same order: create the builder, set last property id and uid,
        // set its own id, uid and flags, add properties, then finish.
        ModelSchemaBuilder.EntitySchemaBuilder entityModelBuilder = builder.new EntitySchemaBuilder("MyArt");
        entityModelBuilder.checkNotFinished();
        entityModelBuilder.lastPropertyId = 10;
        entityModelBuilder.lastPropertyUid = 4999179831650026344L;
        entityModelBuilder.checkNotFinished();
        entityModelBuilder.id = mid;
        entityModelBuilder.uid = 4999179831650026344L;
        entityModelBuilder.flags = 1;
        // The id property is declared first. Its flags are set only after checking the property
        // builder is not finished; a finished builder is rejected with IllegalStateException.
        ModelSchemaBuilder.PropertySchemaBuilder propertyBuilder = entityModelBuilder.property(6, "id");
        propertyBuilder.id(1, 8608260666984698919L);
        if (propertyBuilder.finished) {
            throw new IllegalStateException("Already finished");
        } else {
            propertyBuilder.flags = 1;
            // MyArt property ids run 1 to 10 in declaration order, and lastPropertyId above is 10,
            // the highest of them.
            entityModelBuilder.property(5, "percent").id(2, 7146010960466995571L);
            entityModelBuilder.property(9, "pic_version").id(3, 7304872568727482903L);
            entityModelBuilder.property(9, "status").id(4, 5384871928202027347L);
            entityModelBuilder.property(9, "itemId").id(5, 9013287958866784733L);
            entityModelBuilder.property(9, "filledIds").id(6, 7363920401653473963L);
            entityModelBuilder.property(9, "pickColor").id(7, 3591395483372659785L);
            entityModelBuilder.property(9, "allSortColor").id(8, 1437207562449385062L);
            entityModelBuilder.property(9, "savePath").id(9, 5071237771112054635L);
            entityModelBuilder.property(6, "date").id(10, 4999179831650026344L);
            // MyArt is finished before a second entity builder is created on the same
            // ModelSchemaBuilder.
            entityModelBuilder.finish();

            entityModelBuilder = builder.new EntitySchemaBuilder("UserProperty");
            entityModelBuilder.checkNotFinished();
            entityModelBuilder.lastPropertyId = 10;
            entityModelBuilder.lastPropertyUid = 2257841668379497662L;

            entityModelBuilder.checkNotFinished();
            entityModelBuilder.id = 6;
            entityModelBuilder.uid = 4671814767955160617L;
            entityModelBuilder.flags = 1;

            // UserProperty repeats the MyArt pattern: id property 1 with flags 1, then properties
            // 2 to 6.
            propertyBuilder = entityModelBuilder.property(6, "id");
            propertyBuilder.id(1, 974240694180826156L);
            if (propertyBuilder.finished) {
                throw new IllegalStateException("Already finished");
            } else {
                propertyBuilder.flags = 1;

                entityModelBuilder.property(5, "hint").id(2, 4676099308378317676L);
                entityModelBuilder.property(5, "bucket").id(3, 4922778607304374868L);
                entityModelBuilder.property(5, "diamond").id(4, 6058756389589727774L);
                entityModelBuilder.property(5, "gold").id(5, 8545215636685547892L);
                entityModelBuilder.property(5, "vip").id(6, 4671814767955160617L);
                entityModelBuilder.finish();
            }
        }

        // encode the model table: name, model version, version, entities and last ids
        TableBufferBuilder flatBuffer = builder.flatBuffer;
        int nameOffset = flatBuffer.createString("default");
        int entitiesOffset = builder.createOffsetVector(builder.entityOffsets);
        // The table has room for 9 fields. Slot 0 holds 2, slot 1 the name, slot 2 the long 1,
        // slot 3 the entity vector, and slots 4, 5 and 7 the last entity, index and relation
        // id/uid structs.
        flatBuffer.startTable(9);
        flatBuffer.addOffset(1, nameOffset);
        flatBuffer.addInt(0, 2);
        // The long for slot 2 is written by hand: prep aligns to 8 bytes, putLong stores 1 at the
        // lowered space position, and slot(2) records that position for field 2.
        flatBuffer.prep(8, 0);
        flatBuffer.buffer.putLong(flatBuffer.space -= 8, 1L);
        flatBuffer.slot(2);
        flatBuffer.addOffset(3, entitiesOffset);
        Integer lastEntityId = builder.lastEntityId;
        // Each last-id struct is written only when its id is non-null. All three are set above, so
        // all three are written.
        if (lastEntityId != null) {
            flatBuffer.addStruct(4, AdManager.createIdUid(flatBuffer, lastEntityId.intValue(), builder.lastEntityUid));
        }
        Integer lastIndexId = builder.lastIndexId;
        if (lastIndexId != null) {
            flatBuffer.addStruct(5, AdManager.createIdUid(flatBuffer, lastIndexId.intValue(), builder.lastIndexUid));
        }
        Integer lastRelationId = builder.lastRelationId;
        if (lastRelationId != null) {
            flatBuffer.addStruct(7, AdManager.createIdUid(flatBuffer, lastRelationId.intValue(), builder.lastRelationUid));
        }
        int modelEnd = flatBuffer.endTable();
        // finish the buffer with the root offset
        flatBuffer.prep(flatBuffer.minAlign, 4);
        flatBuffer.prep(4, 0);
        // rootOffset is the distance from the int being written to the table, in the builder's
        // back-to-front offsets: offset() minus modelEnd, plus 4 for the int itself.
        int rootOffset = flatBuffer.offset() - modelEnd + 4;
        flatBuffer.buffer.putInt(flatBuffer.space -= 4, rootOffset);
        ((Buffer) flatBuffer.buffer).position(flatBuffer.space);
        flatBuffer.finished = true;
        byte[] model = flatBuffer.sizedByteArray();

        // The store builder gets the encoded model and one entity info per entity, MyArt then
        // UserProperty.
        StoreBuilder storeBuilder = new StoreBuilder(model);
        ArrayList entityInfos = storeBuilder.entityInfos;
        entityInfos.add(MyArtEntityInfo.INSTANCE);
        entityInfos.add(UserPropertyEntityInfo.INSTANCE);
        Context applicationContext = getApplicationContext();
        if (applicationContext == null) {
            throw new NullPointerException("Context may not be null");
        }
        Object context;
        try {
            // getApplicationContext and getFilesDir are both called by reflection on the context's
            // runtime class. Any failure is rethrown as RuntimeException with the cause attached.
            context = applicationContext.getClass().getMethod("getApplicationContext").invoke(applicationContext);
        } catch (Exception e) {
            throw new RuntimeException("context must be a valid Android Context", e);
        }
        storeBuilder.context = context;
        File filesDir;
        try {
            Method method = applicationContext.getClass().getMethod("getFilesDir");
            filesDir = (File) method.invoke(applicationContext);
            // A null files dir is retried once, with a message on stderr. A second null fails just
            // below with IllegalStateException.
            if (filesDir == null) {
                System.err.println("getFilesDir() returned null - retrying once...");
                filesDir = (File) method.invoke(applicationContext);
            }
        } catch (Exception e) {
            throw new RuntimeException("Could not init with given Android context (must be sub class of android.content.Context)",
                    e);
        }
        if (filesDir == null) {
            throw new IllegalStateException("Android files dir is null");
        }
        if (!filesDir.exists()) {
            throw new IllegalStateException("Android files dir does not exist");
        }
        // mkdir creates only this last folder level, which is enough because the files dir was
        // just checked to exist.
        File baseDir = new File(filesDir, "objectbox");
        if (!baseDir.exists()) {
            baseDir.mkdir();
            if (!baseDir.exists()) {
                String message = "Could not init Android base dir at " + baseDir.getAbsolutePath();
                throw new RuntimeException(message);
            }
        }
        // A plain file named objectbox fails here rather than being used as the base directory.
        if (!baseDir.isDirectory()) {
            String message = "Android base dir is not a dir: " + baseDir.getAbsolutePath();
            throw new RuntimeException(message);
        }
        storeBuilder.baseDirectory = baseDir;
        // If build reports corrupt files, it is retried once with usePreviousCommit set. A second
        // FileCorruptException reaches onCreate, which prints it and skips the remaining setup.
        try {
            StoreHolder.store = storeBuilder.build();
        } catch (FileCorruptException e) {
            storeBuilder.usePreviousCommit = true;
            StoreHolder.store = storeBuilder.build();
        }
        // BackgroundTask with code 6 starts on its own thread only after the store is in
        // StoreHolder.
        new Thread(new BackgroundTask(this, 6)).start();

        AppInitCallback callback = new AppInitCallback();
        // Any Throwable from the startup initializer, errors included, is swallowed, so the
        // delayed setup below is still posted.
        try {
            StartupInitializer.INSTANCE.init(getBaseContext(), callback);
        } catch (Throwable th) {
        }
        // Posted on the main thread's looper and run 500 ms later, after onCreate has returned.
        new Handler().postDelayed(new Runnable() {

            @Override
            public final void run() {
                Context context = GameApp.this;
                // touches the downloader class so it is initialized first
                Object downloaderLock = Downloader.lock;
                DownloadContextHolder.appContext = context.getApplicationContext();
                DownloadInitParams.Customizer customizer = new DownloadInitParams.Customizer();
                com.liulishuo.filedownloader.download.c_2 holder = com.liulishuo.filedownloader.download.c_2.a_2.a;
                synchronized (holder) {
                    holder.a = new DownloadInitParams(customizer);
                    holder.c = null;
                    holder.d = null;
                    holder.e = null;
                    holder.f = null;
                }
                HttpConnection.Config connectionConfig = new HttpConnection.Config();
                // Both read and connect time out after 15000 ms, that is 15 seconds.
                connectionConfig.readTimeout = 15000;
                connectionConfig.connectTimeout = 15000;
                customizer.connectionCreator = new HttpConnection.Creator(connectionConfig);
                // From Android P on, WebView data cannot be shared between processes. A secondary
                // process gets the suffix "_" plus its process name, while the main process keeps
                // the default folder with an empty suffix.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    try {
                        String suffix = "";
                        String processName = ProcessUtils.getProcessName(GameApp.this);
                        if (!TextUtils.equals(GameApp.this.getPackageName(), processName)) {
                            // An empty process name does not equal the package name, so it enters
                            // this branch. It then falls back to the package name, giving the
                            // suffix "_" plus the package name.
                            if (TextUtils.isEmpty(processName)) {
                                processName = GameApp.this.getPackageName();
                            }
                            WebView.setDataDirectorySuffix(processName);
                            suffix = "_" + processName;
                        }
                        // The lock file is then reset in the same folder the suffix selects.
                        GameApp.clearWebViewLock(GameApp.this, suffix);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 500L);
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    /**
     * Fills AppEnv first, then opens the store and the other services, and chooses the ad network
     * last.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        try {
            isDebugBuild = EventLogger.isDebuggable(this);
            AppEnv.sdk_level = Build.VERSION.SDK_INT;
            // The version code stays 0 if the package info lookup throws.
            int versionCode = 0;
            try {
                versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppEnv.app_version_code = versionCode;
            AppEnv.max_beat_map_value = getResources().getDimensionPixelSize(R.dimen.spread);
            AppEnv.is_debug = isDebugBuild;
            // Log level 3 for a debuggable build, 2 otherwise.
            AppEnv.log_level = isDebugBuild ? 3 : 2;
            initServices();

            useYandexAds = AdNetworkSelector.shouldUseYandex(this);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
