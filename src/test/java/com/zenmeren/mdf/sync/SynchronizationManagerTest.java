/*
 * Syncs an SQLite SMReyDatabase in the app's files folder with SynchronizationManager against a
 * BackendServer on a free port. It covers the initial load, full and periodic updates, the upload
 * of local user lists, and auth and other errors. Listener proxies write each callback into the
 * shared log. await idles the main looper, where the manager's Handler runs, until an entry with a
 * wanted prefix appears. An entry is the callback's name followed by its Integer arguments, so
 * "dataSynSuccess 3 3" carries two counts. setUp gives each test a fresh server and user, and
 * tearDown stops the server.
 */
package com.zenmeren.mdf.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.zenmeren.mdf.sync.datachanges.partialsync.PartialSyncChangesRequest;
import com.zenmeren.mdf.sync.synchronizationmanager.ISynchronizationManagerListener;
import com.zenmeren.mdf.sync.synchronizationmanager.SynchronizationManager;
import com.zenmeren.mdf.sync.synchronizationmanager.SynchronizationNotification;
import com.zenmeren.smrey.model.HelpImageTable;
import com.zenmeren.smrey.model.Product;
import com.zenmeren.smrey.model.ProductTable;
import com.zenmeren.smrey.model.SMReyDatabase;
import com.zenmeren.smrey.model.ShopTable;
import com.zenmeren.smrey.model.UserProductList;
import com.zenmeren.smrey.model.UserProductListTable;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/** Sync of SMReyDatabase, opened as SMReyApplication.initDatabase opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SynchronizationManagerTest {

    private BackendServer server;
    private SMReyDatabase db;
    private SynchronizationManager manager;
    /**
     * CopyOnWriteArrayList lets await iterate a snapshot while callbacks add entries from other
     * threads, with no ConcurrentModificationException.
     */
    private final List<String> log = new CopyOnWriteArrayList<String>();

    @Before
    public void setUp() throws Exception {
        server = new BackendServer(new File("stubs/backend"));
        // Port 0 lets the server pick a free port, which getPort reads back.
        server.start(0);
        long user = server.addUser(new JSONObject().put("email", "ana@example.com").put("password", "5f4dcc3b"));
        db = new SMReyDatabase();
        db.openOrCreateWithPath(new File(RuntimeEnvironment.getApplication().getFilesDir(), "database/smrey.sqlite"));
        db.setCulture("es");
        db.setUserId(user);
        db.setUserPasswordProtected("5f4dcc3b");
        // Callbacks go through this Handler on the main looper, so they are only seen once await
        // or update idles that looper.
        manager = new SynchronizationManager(RuntimeEnvironment.getApplication(), db, "http://127.0.0.1:" + server.getPort(), new Handler(Looper.getMainLooper()));
        // The default listener records every callback with no prefix.
        manager.addISynchronizationManagerListener(recorder(ISynchronizationManagerListener.class, null));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A listener logging "method int-args"; with removeOn, it removes itself in its first callback. */
    private <T> T recorder(Class<T> type, final String removeOn) {
        // equals and hashCode answer by identity, so removeISynchronizationManagerListener can
        // find this very proxy among the manager's listeners.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
            if (method.getName().equals("equals")) {
                return proxy == args[0];
            } else if (method.getName().equals("hashCode")) {
                return System.identityHashCode(proxy);
            }
            // With removeOn "removed:", didStartSynchronization() logs
            // "removed:didStartSynchronization"; dataSynSuccess(3, 3) logs "dataSynSuccess 3 3".
            // Arguments that are not Integers are left out.
            String entry = (removeOn == null ? "" : removeOn) + method.getName();
            // args is null for a method with no parameters.
            for (Object arg : args == null ? new Object[0] : args) {
                entry += arg instanceof Integer ? " " + arg : "";
            }
            log.add(entry);
            // Removing itself during dispatch checks that the manager copes with a listener
            // leaving mid-callback.
            if (removeOn != null) {
                manager.removeISynchronizationManagerListener((ISynchronizationManagerListener) proxy);
            }
            return null;
        }));
    }

    /** Runs the main looper until a logged entry starts with one of the prefixes; returns that entry. */
    private String await(String... prefixes) throws InterruptedException {
        // Polls for up to 20 s, sleeping 10 ms between rounds so background work can go on. The
        // earliest log entry matching any prefix is returned.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String entry : log) {
                for (String prefix : prefixes) {
                    if (entry.startsWith(prefix)) {
                        return entry;
                    }
                }
            }
        }
        // The message names the prefixes waited for and the whole log.
        throw new AssertionError("no callback " + Arrays.toString(prefixes) + ", log " + log);
    }

    /** Runs an update and returns its outcome callback, after its last callback. */
    private String update(SynchronizationManager manager) throws InterruptedException {
        // Idling first delivers callbacks still queued from earlier work, so log.clear drops them
        // and they can't be taken for this update's.
        shadowOf(Looper.getMainLooper()).idle();
        log.clear();
        manager.startUpdate();
        // The outcome is logged before didFinishSinchronization (see the order checked in the auth
        // test), so the second await finds it already in the log.
        await("didFinishSinchronization");
        return await("dataIsUpToDate", "dataSynSuccess", "dataSyncFinishedWithConflicts", "dataSyncError", "dataSyncAuthError", "failRetrieveSyncTimestamp");
    }

    private String partialSync(String module) throws InterruptedException {
        log.clear();
        PartialSyncChangesRequest request = new PartialSyncChangesRequest();
        request.addFilterModuleWithId(module);
        // The partial sync reports through its own listener proxy into the same log.
        manager.getDatabaseSyncManager().startPartialSync(request, recorder(IDatabasePartialSyncManagerListener.class, null));
        return await("partialDataSyncSuccess", "partialDataSyncError", "partialDataSyncAuthError");
    }

    private long count(String sql) {
        // longForQuery returns the first column of the first row, here the COUNT.
        return DatabaseUtils.longForQuery(db.getSQLiteDatabase(), sql, null);
    }

    @Test
    public void initialLoadThenUpdatesBringServerChanges() throws Exception {
        final List<String> broadcasts = new ArrayList<String>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Collects the type of every sync notification sent by local broadcast from here
                // on.
                broadcasts.add(((SynchronizationNotification) intent.getSerializableExtra(SynchronizationManager.SYNC_BROADCAST_EXTRA)).getType());
            }
        }, new IntentFilter(SynchronizationManager.SYNC_BROADCAST_ACTION));

        // The splash's INITIAL_LOAD fills the read tables and the schema version, not the last sync.
        assertTrue(partialSync("INITIAL_LOAD").startsWith("partialDataSyncSuccess 0 "));
        // These counts and values come from the server's data in stubs/backend.
        assertEquals(3, ShopTable.getCurrent().countAll());
        assertEquals(3, HelpImageTable.getCurrent().countAll());
        Product coffee = (Product) ProductTable.getCurrent().findOneByPk(3L);
        assertEquals("7441001600036", coffee.getBarcode());
        // Icon paths are stored as full addresses on the server's port.
        assertTrue(coffee.getIcon().startsWith("http://127.0.0.1:" + server.getPort() + "/files/"));
        assertEquals(Long.valueOf(2), db.getLastSyncDeviceDatabaseSchemaVersion());
        // INITIAL_LOAD records schema version 2 but no last sync, so the next update is a full
        // one.
        assertNull(manager.getDatabaseLastSync());

        // The first full update takes everything; a later periodic one a changed and a deleted row only.
        assertTrue(update(manager).startsWith("dataSynSuccess 0 "));
        assertNotNull(manager.getDatabaseLastSync());
        // Two server changes: a renamed product and a shop with status "D", which the update
        // deletes locally, taking shops from 3 to 2.
        server.saveRow("product", new JSONObject().put("id", 3).put("name", "Café molido 500 g"));
        server.saveRow("shop", new JSONObject().put("id", 2).put("status", "D"));
        log.clear();
        manager.setUpdateFrequency(60);
        manager.startPeriodicUpdates();
        // idleFor moves the looper's clock 60 s ahead, so the first periodic update runs without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // The first count is 0 with no local change; the second is 2, one for each server change.
        assertEquals("dataSynSuccess 0 2", await("dataSyn", "dataIs"));
        manager.stopPeriodicUpdates();
        assertEquals("Café molido 500 g", ((Product) ProductTable.getCurrent().findOneByPk(3L)).getName());
        assertNull(ShopTable.getCurrent().findOneByPk(2L));
        assertEquals(2, ShopTable.getCurrent().countAll());

        // Nothing changed since, so the update reports dataIsUpToDate.
        assertEquals("dataIsUpToDate", update(manager));
        // Three full updates ran, yet only two notifications arrived, and the partial sync before
        // them sent none.
        assertEquals(Arrays.asList("NOTIFICATION_UPDATE_DID_FINISH", "NOTIFICATION_UPDATE_DID_FINISH"), broadcasts);
    }

    @Test
    public void localListChangesAreUploadedAndTakeServerIds() throws Exception {
        // initialLoad returns true the first time and false once the load is done.
        assertTrue(manager.initialLoad());
        assertFalse(manager.initialLoad());
        UserProductList list = new UserProductList();
        list.setName("Compras");
        list.setUserId(db.getUserId());
        assertTrue(list.save().isSuccess());
        list.addProductToList((Product) ProductTable.getCurrent().findOneByPk(1L), 2f);
        list.addCustomProductToList("Servilletas", 1f);
        // Rows not yet synced carry negative ids locally.
        assertTrue(list.getOid() < 0);

        // New rows go up; the list and the items' link to it take the server's ids.
        assertEquals("dataSynSuccess 3 3", update(manager));
        list = UserProductListTable.getCurrent().findAll().get(0);
        assertTrue(list.getOid() > 0);
        assertEquals(2, count("SELECT COUNT(*) FROM user_product_list_item WHERE user_product_list_id = " + list.getOid()));
        // No item keeps a temporary negative id.
        assertEquals(0, count("SELECT COUNT(*) FROM user_product_list_item WHERE id < 0"));

        // A change after the sync goes up too, and the server keeps the user's rows.
        list.setName("Compras de la semana");
        assertTrue(list.save().isSuccess());
        // Only the renamed list goes up.
        assertEquals("dataSynSuccess 1 1", update(manager));
        // Wiping the local lists and the last syncs forces a full download, which shows the server
        // kept the renamed list and both items.
        db.getSQLiteDatabase().delete("user_product_list", null, null);
        db.getSQLiteDatabase().delete("user_product_list_item", null, null);
        db.clearLastSyncs();
        assertTrue(update(manager).startsWith("dataSynSuccess 0 "));
        list = UserProductListTable.getCurrent().findAll().get(0);
        assertEquals("Compras de la semana", list.getName());
        assertEquals(2, list.getUserProductListItems().size());
    }

    @Test
    public void wrongPasswordIsAnAuthErrorOtherFailuresAreErrors() throws Exception {
        // A listener that leaves in its first callback gets no other.
        manager.addISynchronizationManagerListener(recorder(ISynchronizationManagerListener.class, "removed:"));
        // A wrong password makes both the full and the partial sync fail with the auth error.
        db.setUserPasswordProtected("otra");
        assertEquals("dataSyncAuthError", update(manager));
        assertEquals("[didStartSynchronization, removed:didStartSynchronization, dataSyncAuthError, didFinishSinchronization]", log.toString());
        assertEquals("partialDataSyncAuthError", partialSync("INITIAL_LOAD"));
        // Failed syncs leave no last sync recorded.
        assertNull(manager.getDatabaseLastSync());

        db.setUserPasswordProtected("5f4dcc3b");
        // With the right password, an unknown module is a plain error, not an auth error.
        assertTrue(partialSync("MODULO_INEXISTENTE").startsWith("partialDataSyncError"));
        // The extra path "/nada" makes every request miss, giving dataSyncError.
        SynchronizationManager elsewhere = new SynchronizationManager(RuntimeEnvironment.getApplication(), db, "http://127.0.0.1:" + server.getPort() + "/nada", new Handler(Looper.getMainLooper()));
        elsewhere.addISynchronizationManagerListener(recorder(ISynchronizationManagerListener.class, null));
        assertTrue(update(elsewhere).startsWith("dataSyncError"));
        // No initial load ran in this test, so an empty shop table shows the failed update wrote
        // nothing.
        assertEquals(0, count("SELECT COUNT(*) FROM shop"));
    }
}
