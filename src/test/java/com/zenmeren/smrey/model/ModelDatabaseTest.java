/*
 * Exercises the SMReyDatabase model classes on a real SQLite file under Robolectric, with a plain
 * Application so SMReyApplication does not start. Before each test open() creates or opens
 * database/smrey.sqlite and sets culture, user id 7 and the protected password; the model helpers
 * then save through each object's save() and read through each table's getCurrent(). The tests
 * cover audit columns and soft deletion, criteria queries, relations and cascades, lazy lists,
 * User serialization, and reset, drop and schema upgrade. rows and rowIds query the SQLite
 * database directly to see rows the model hides.
 */
package com.zenmeren.smrey.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.zenmeren.mdf.collections.MDFCriteriaLazyArrayList;
import com.zenmeren.mdf.criteria.Criteria;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The model on the mdf framework, on a SMReyDatabase file opened as SMReyApplication.initDatabase opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModelDatabaseTest {

    /**
     * Kept so a test can reopen or rebuild the very same file.
     */
    private File file;
    private SMReyDatabase db;

    @Before
    public void open() {
        file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "database/smrey.sqlite");
        db = open(file);
    }

    private static SMReyDatabase open(File file) {
        SMReyDatabase db = new SMReyDatabase();
        db.openOrCreateWithPath(file);
        db.setCulture("es");
        // User id 7 is what the audit columns record: useralta on save and userbaja on soft
        // delete.
        db.setUserId(7L);
        db.setUserPasswordProtected("md5");
        return db;
    }

    private long rows(String sql) {
        // longForQuery returns the first column of the first row, which suits the COUNT(*) queries
        // used here.
        return DatabaseUtils.longForQuery(db.getSQLiteDatabase(), sql, null);
    }

    private static Product product(String name, boolean visible, ProductCategory category) {
        Product p = new Product();
        p.setName(name);
        p.setVisible(visible);
        // Asserting inside the helper makes a failed setup save fail at its source.
        assertTrue(p.save().isSuccess());
        // A null category saves the product with no link row.
        if (category != null) {
            ProductCategoryProduct link = new ProductCategoryProduct();
            link.setProduct(p);
            link.setProductCategory(category);
            assertTrue(link.save().isSuccess());
        }
        return p;
    }

    private static ProductCategory category(String name) {
        ProductCategory c = new ProductCategory();
        c.setName(name);
        assertTrue(c.save().isSuccess());
        return c;
    }

    private static Date daysFromNow(int days) {
        // days is widened to long before multiplying, so -5 gives a moment five days ago with no
        // int overflow.
        return new Date(System.currentTimeMillis() + days * 86400000L);
    }

    @Test
    public void savedRowsAreFoundAndDeletedOnesHidden() {
        ProductCategory c1 = category("Lácteos");
        Product p1 = product("Batido Ácido", true, c1);
        Product p2 = product("Leche entera", true, c1);
        product("Leche oculta", false, c1);
        Product p4 = product("Leche rota", true, c1);

        Product found = (Product) ProductTable.getCurrent().findOneByPk(p2.getOid());
        assertEquals("Leche entera", found.getName());
        assertEquals(Boolean.TRUE, found.getVisible());
        // A newly saved row has status "A".
        assertEquals("A", found.getStatus());
        assertEquals(Long.valueOf(7), found.getUseralta());
        assertNotNull(found.getFechaalta());
        assertEquals(p2, found);
        assertEquals(p1, ProductTable.getCurrent().findOneWithColumn(ProductTable.getCurrent().columnName, "Batido Ácido"));

        // Soft deletion keeps the row, setting status D, fechabaja and userbaja, as the raw count
        // below shows.
        assertTrue(p4.softDeleteWithCascade().isSuccess());
        assertNull(ProductTable.getCurrent().findOneByPk(p4.getOid()));
        ArrayList<String> names = new ArrayList<String>();
        for (Product p : ProductTable.getCurrent().findAll()) {
            names.add(p.getName());
        }
        // findAll still returns the invisible product; only the deleted one is gone.
        assertEquals("[Batido Ácido, Leche entera, Leche oculta]", names.toString());
        assertEquals(3, ProductTable.getCurrent().countAll());
        assertEquals(1, rows("SELECT COUNT(*) FROM product WHERE status = 'D' AND fechabaja IS NOT NULL AND userbaja = 7"));

        // Rows of ReadWrite tables get negative ids until the server gives them one.
        UserProductList list = new UserProductList();
        list.setName("Compra");
        assertTrue(list.save().isSuccess());
        // The first local list gets -1, and the next one below gets -2.
        assertEquals(Long.valueOf(-1), list.getOid());
        list.setName("Compra semanal");
        assertTrue(list.save().isSuccess());
        // Saving an existing row again changes its status to "M".
        assertEquals("M", ((UserProductList) UserProductListTable.getCurrent().findOneByPk(-1L)).getStatus());
        UserProductList second = new UserProductList();
        second.save();
        assertEquals(Long.valueOf(-2), second.getOid());
    }

    @Test
    public void criteriaJoinFilterSortAndCount() {
        ProductCategory c1 = category("Lácteos");
        Product p1 = product("Batido Ácido", true, c1);
        Product p2 = product("Leche entera", true, c1);
        product("Leche oculta", false, c1);
        product("Leche rota", true, c1).softDeleteWithCascade();
        ProductHighlightCategory highlight = new ProductHighlightCategory();
        highlight.setProduct(p2);
        highlight.setCategory(c1);
        highlight.save();

        // Inner joins through the link table, left join plus IS NULL, Boolean and accent-blind LIKE.
        assertEquals(Arrays.asList(p1), ProductTable.getCurrent().findAllVisible(c1, null));
        // "acido" matches "Batido Ácido" despite the accent and case.
        assertEquals(1, ProductTable.getCurrent().findAllVisible(c1, "acido").size());
        // "entera" matches only p2, which the highlight join excludes, so nothing is returned.
        assertEquals(0, ProductTable.getCurrent().findAllVisible(c1, "entera").size());
        assertEquals(p2, ProductTable.getCurrent().findAllHighLighted(c1, "LECHE").get(0));
        // The count includes highlighted p2 alongside p1, but not the hidden or deleted products.
        assertEquals(2, c1.getNumVisibleItems());

        // Dates against the clock, an OR group, and each base row once.
        PromotionType type = new PromotionType();
        type.save();
        // Each entry is title, start offset in days and end offset or null: "a" and "b" are
        // running now, "past" ended yesterday and "future" starts in two days, so two are valid.
        Object[][] promos = { { "a", -5, null }, { "b", -3, 3 }, { "past", -5, -1 }, { "future", 2, null } };
        for (Object[] spec : promos) {
            Promotion promo = new Promotion();
            promo.setTitle((String) spec[0]);
            promo.setStartDate(daysFromNow((Integer) spec[1]));
            promo.setEndDate(spec[2] == null ? null : daysFromNow((Integer) spec[2]));
            promo.setPromotionType(type);
            promo.save();
        }
        ArrayList<Promotion> valid = type.getValidPromotions();
        assertEquals(2, valid.size());
        assertEquals("a", valid.get(0).getTitle());
        assertEquals("b", valid.get(1).getTitle());
        // The one type has two valid promotions yet is returned once.
        assertEquals(1, PromotionTypeTable.getCurrent().getPromotionTypeWithValidPromotions().size());

        // An explicit order replaces the default one.
        for (long id : new long[] { 5, 3, 4 }) {
            HelpImage image = new HelpImage();
            image.setOid(id);
            image.setActive(id != 4);
            image.save();
        }
        ArrayList<HelpImage> active = HelpImageTable.getCurrent().getAllActiveHelpImages();
        assertEquals(Long.valueOf(3), active.get(0).getOid());
        assertEquals(Long.valueOf(5), active.get(1).getOid());
        assertEquals(2, active.size());
    }

    @Test
    public void relationshipsAndCascadingDelete() {
        User user = new User();
        user.setEmail("ana@example.com");
        user.save();
        ProductCategory c1 = category("Lácteos");
        Product milk = product("Leche", true, c1);

        // One-to-many: items point at their list; a duplicate product is not added again.
        UserProductList list = new UserProductList();
        list.setName("Compra");
        list.setUser(user);
        list.save();
        // Adding milk a second time adds no item, so with "Pan" the list holds two items.
        list.addProductToList(milk, 2f);
        list.addProductToList(milk, 1f);
        list.addCustomProductToList("Pan", 1f);
        UserProductList stored = (UserProductList) UserProductListTable.getCurrent().findOneByPk(list.getOid());
        assertEquals(2, stored.getUserProductListItems().size());
        assertEquals(user, stored.getUser());
        // managePurchase on an item inserts one row in the bought table.
        stored.getUserProductListItems().get(0).managePurchase();
        assertEquals(1, rows("SELECT COUNT(*) FROM user_product_list_item_bought"));

        // Many-to-many: a link saved with the product, and reused rather than duplicated.
        ProductCategory c2 = category("Ofertas");
        milk.addCategory(c2);
        assertTrue(milk.save().isSuccess());
        Product again = (Product) ProductTable.getCurrent().findOneByPk(milk.getOid());
        // Adding c2 again on a freshly loaded product must reuse the existing link, keeping its
        // count at one.
        again.addCategory((ProductCategory) ProductCategoryTable.getCurrent().findOneByPk(c2.getOid()));
        again.save();
        assertEquals(1, rows("SELECT COUNT(*) FROM product_category_product WHERE product_category_id = " + c2.getOid()));
        assertEquals(Arrays.asList(milk), ((ProductCategory) ProductCategoryTable.getCurrent().findOneByPk(c2.getOid())).getProducts());
        // Two categories: c1 from the helper and c2.
        assertEquals(2, again.getCategoriesCount());

        // Deleting the list soft-deletes its items, which hard-delete their bought rows; the user stays.
        assertTrue(stored.softDeleteWithCascade().isSuccess());
        // countAll skips soft-deleted rows, so the two deleted items still exist but are not
        // counted.
        assertEquals(0, UserProductListItemTable.getCurrent().countAll());
        assertEquals(2, rows("SELECT COUNT(*) FROM user_product_list_item WHERE status = 'D'"));
        assertEquals(0, rows("SELECT COUNT(*) FROM user_product_list_item_bought"));
        assertNotNull(UserTable.getCurrent().findOneByPk(user.getOid()));

        // Deleting an item leaves its list.
        UserProductList other = new UserProductList();
        other.save();
        other.addCustomProductToList("Sal", 1f);
        other.getUserProductListItems().get(0).softDeleteWithCascade();
        assertNotNull(UserProductListTable.getCurrent().findOneByPk(other.getOid()));
    }

    @Test
    public void lazyListAccountFieldsAndFileLifecycle() throws Exception {
        // The lazy list is built before any product exists yet reports the one saved after, so its
        // query runs when it is read.
        MDFCriteriaLazyArrayList<Product> lazy = ProductTable.getCurrent().findWithCriteriaLazy(new Criteria(ProductTable.getCurrent()));
        product("Leche", true, null);
        assertEquals(1, lazy.size());

        // A server user saved under its own id, completed from the stored row, and its account fields.
        User user = new User();
        // A positive id is kept as given, unlike the negative ids local rows receive.
        user.setOid(42L);
        user.setEmail("ana@example.com");
        user.setPassword("md5");
        File icon = new File(RuntimeEnvironment.getApplication().getFilesDir(), "icon.png");
        Files.write(icon.toPath(), new byte[] { 1, 2, 3 });
        user.setIconLocalPath(icon.getPath());
        assertTrue(user.save().isSuccess());
        User login = new User();
        login.setOid(42L);
        login.setEmail("ana@example.com");
        // linkIfExists fills the missing password from the stored row with this id and e-mail.
        login.linkIfExists();
        assertEquals("md5", login.getPassword());
        JSONObject fields = login.doSerializeFields(true);
        assertEquals(42, fields.getLong("id"));
        // The icon file's bytes 1, 2, 3 are sent base64-encoded as "AQID"; the local path itself
        // is not sent.
        assertEquals("AQID", fields.getString("icon_data"));
        assertFalse(fields.has("iconLocalPath"));
        User answer = new User();
        // The server's anonymous flag of 1 is read as Boolean.TRUE.
        answer.doDeserializeFields(new JSONObject("{\"id\": 43, \"email\": \"b@example.com\", \"anonymous\": 1}"));
        assertEquals(Long.valueOf(43), answer.getOid());
        assertEquals(Boolean.TRUE, answer.getAnonymous());

        // The sync time survives reopening; a reset keeps only rows not yet sent and local-only tables.
        UserCard synced = new UserCard();
        synced.setOid(10L);
        synced.save();
        // A card saved with no id gets -1, marking it as not yet sent, while card 10 counts as
        // synced.
        new UserCard().save();
        // The sync time is in seconds, one minute ahead of now.
        Long lastSync = System.currentTimeMillis() / 1000 + 60;
        db.setLastSync(lastSync);
        // A new instance on the same file must read back the stored sync time.
        db = open(file);
        assertEquals(lastSync, db.getLastSync());
        db.resetPreservingLocalChanges();
        assertEquals(0, ProductTable.getCurrent().countAll());
        // Card 10 is dropped and only the unsent card -1 remains.
        assertEquals("[-1]", rowIds("user_card"));
        // The one remaining user is user 42 saved earlier.
        assertEquals(1, UserTable.getCurrent().countAll());
        assertNull(db.getLastSync());

        // Dropping empties everything; a file of an older schema gets the missing columns.
        db.doDropDatabase(false, true);
        // After the drop, a bare product table with three columns mimics an older schema.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE product (id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR, status CHAR)");
        old.close();
        // Reopening adds the missing columns, so the highlighted order saved below is read back.
        db.openOrCreateWithPath(file);
        assertEquals(0, UserTable.getCurrent().countAll());
        Product highlighted = product("Nata", true, null);
        highlighted.setHighlightedOrder(2);
        highlighted.save();
        assertEquals(Integer.valueOf(2), ((Product) ProductTable.getCurrent().findOneByPk(highlighted.getOid())).getHighlightedOrder());
    }

    private String rowIds(String table) {
        ArrayList<Long> ids = new ArrayList<Long>();
        // Every row's _id is collected in query order, and the cursor is closed before returning.
        android.database.Cursor c = db.executeSelect("SELECT _id FROM " + table);
        while (c.moveToNext()) {
            ids.add(c.getLong(0));
        }
        c.close();
        return ids.toString();
    }
}
