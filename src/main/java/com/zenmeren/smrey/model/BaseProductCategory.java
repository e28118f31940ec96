/*
 * Holds the column values and relationships of a product category row, storing each column in the
 * inherited valuesByColumn map keyed by columns of the current ProductCategoryTable. The parent
 * link is kept both as a key column and as a related object, and the getters reconcile the two,
 * loading the parent by primary key when needed. One-to-many links (banners, highlighted entries,
 * product links, child categories) are fetched lazily by this category's oid and cached, with
 * change tracking switched off during each fetch. The many-to-many product list is built over the
 * ProductCategoryProduct link rows, so the oid must be set before any lookup can return stored
 * data.
 */
package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFFileManager;
import com.zenmeren.mdf.MDFTableKey;
import com.zenmeren.mdf.criteria.Criteria;

import java.io.File;
import java.util.ArrayList;

public abstract class BaseProductCategory extends BaseTableObject {

    /**
     * Typed view of the inherited table, set once in the constructor so the column and
     * relationship fields of BaseProductCategoryTable can be reached without casting at each
     * access.
     */
    private BaseProductCategoryTable thisTable;
    /**
     * Cached result of getBannersCount; null means not yet counted. Once set, it is only replaced
     * when the field is null, so addBanner and removeBanner do not change it.
     */
    private Integer countbanners;
    /**
     * Cached result of getProductCategoryHighlightedCount, filled on first call and then reused as
     * is.
     */
    private Integer countproductCategoryHighlighted;
    /**
     * Cached result of getProductCategoryProductsCount, filled on first call and then reused as
     * is.
     */
    private Integer countproductCategoryProducts;
    /**
     * Cached result of getProductCategoryChildrenCount, counted by rows whose parent id equals
     * this oid.
     */
    private Integer countproductCategoryChildren;

    /**
     * Cached result of getProductsCount, the number of products reached through the link table.
     */
    private Integer countproducts;
    /**
     * Many-to-many product list, kept apart from the link rows stored in the relationship slot;
     * null means not yet built, which getProducts uses to decide whether to rebuild.
     */
    private ArrayList<Product> products;

    /**
     * Parcelable creator that rebuilds a concrete ProductCategory from a parcel by constructing an
     * empty one and letting readFromParcel fill it.
     */
    public static final Parcelable.Creator<ProductCategory> CREATOR = new Parcelable.Creator<ProductCategory>() {
        @Override
        public ProductCategory createFromParcel(Parcel in) {
            // A fresh object is bound to the current ProductCategoryTable by the constructor
            // before the parcel data is read into it.
            ProductCategory obj = new ProductCategory();
            obj.readFromParcel(in);
            return obj;
        }

        @Override
        public ProductCategory[] newArray(int size) {
            return new ProductCategory[size];
        }

    };

    /**
     * Binds the object to the current ProductCategoryTable instance; all later column lookups
     * depend on the table chosen here.
     */
    public BaseProductCategory() {
        super(ProductCategoryTable.getCurrent());
        // The cast assumes the current table is a BaseProductCategoryTable; thisTable must be set
        // before any getter or setter runs.
        this.thisTable = (BaseProductCategoryTable) this.table;
    }

    public Long getOid() {
        // The oid is stored wrapped in an MDFTableKey, so an unset oid yields null rather than a
        // number.
        MDFTableKey tableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
        return tableKey == null ? null : tableKey.getValue();
    }

    public MDFTableKey getOidAsMDFTableKey() {
        return (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
    }

    public void setOid(final Long value) {
        // A null oid is stored as null; any other value is wrapped in a key bound to this object's
        // own table.
        valuesByColumn.put(thisTable.columnOid, value == null ? null : new MDFTableKey(value, thisTable));
    }

    public void setOidWithMDFTableKey(final MDFTableKey value) {
        valuesByColumn.put(thisTable.columnOid, value);
    }

    public String getImportationId() {
        return (String) valuesByColumn.get(thisTable.columnImportationId);
    }

    public void setImportationId(final String value) {
        valuesByColumn.put(thisTable.columnImportationId, value);
    }

    public String getName() {
        return (String) valuesByColumn.get(thisTable.columnName);
    }

    public void setName(final String value) {
        valuesByColumn.put(thisTable.columnName, value);
    }

    public String getIcon() {
        return (String) valuesByColumn.get(thisTable.columnIcon);
    }

    public File getIconLocalFile() {
        // The path is not stored; it is derived on every call from the local path or the icon URL.
        File result; // Calculate on the fly the File from the logical file path

        // A local path takes precedence over the icon URL. For example, with local path set and
        // icon also set, the File is built from the local path and the URL is ignored.
        if (getIconLocalPath() != null) {
            result = new File(getIconLocalPath());
        } else if (getIcon() != null) {
            // With no local path, the icon value is handed to MDFFileManager to map it to a file;
            // with neither set the result is null.
            result = MDFFileManager.getInstance().getFileForMDFUrl(getIcon());
        } else {
            result = null;
        }

        return result;
    }

    public void setIconLocalPath(final String value) {
        valuesByColumn.put(thisTable.columnIconLocalPath, value);
    }

    public String getIconLocalPath() {
        return (String) valuesByColumn.get(thisTable.columnIconLocalPath);
    }

    public void setIcon(final String value) {
        valuesByColumn.put(thisTable.columnIcon, value);
    }

    public Integer getSortOrder() {
        return (Integer) valuesByColumn.get(thisTable.columnSortOrder);
    }

    public void setSortOrder(final Integer value) {
        valuesByColumn.put(thisTable.columnSortOrder, value);
    }

    public Long getProductCategoryParentId() {
        // The key column is read first; it may be empty when only the related parent object was
        // set.
        MDFTableKey tableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnProductCategoryParentId);

        Long l;
        // Fallback: when no key is stored, the id comes from the parent object held in the
        // relationship slot. For example, key null and cached parent with oid 5 gives 5; both
        // missing gives null.
        if (tableKey == null) {
            ProductCategory value = (ProductCategory) getValue(thisTable.productCategoryParentRelationship);
            l = value != null ? value.getOid() : null;
        } else {
            l = tableKey.getValue();
        }

        return l;
    }

    public MDFTableKey getProductCategoryParentIdAsMDFTableKey() {
        return (MDFTableKey) valuesByColumn.get(thisTable.columnProductCategoryParentId);
    }

    public void setProductCategoryParentId(final Long value) {
        // The key is bound to the current ProductCategoryTable because the parent is itself a
        // product category.
        valuesByColumn.put(thisTable.columnProductCategoryParentId, value == null ? null : new MDFTableKey(value, ProductCategoryTable.getCurrent()));
        // Clearing the cached parent keeps it from disagreeing with the new id;
        // getProductCategoryParent will then reload it by id.
        setValue(thisTable.productCategoryParentRelationship, null); // Remove older objects
    }

    public void setProductCategoryParentIdWithMDFTableKey(final MDFTableKey value) {
        // Same as setProductCategoryParentId, but the caller supplies the key object as is.
        valuesByColumn.put(thisTable.columnProductCategoryParentId, value);
        setValue(thisTable.productCategoryParentRelationship, null); // Remove older objects
    }

    public String getStatus() {
        return (String) valuesByColumn.get(thisTable.columnStatus);
    }

    public void setStatus(final String value) {
        valuesByColumn.put(thisTable.columnStatus, value);
    }

    public Long getUseralta() {
        return (Long) valuesByColumn.get(thisTable.columnUseralta);
    }

    public void setUseralta(final Long value) {
        valuesByColumn.put(thisTable.columnUseralta, value);
    }

    public Long getUsermod() {
        return (Long) valuesByColumn.get(thisTable.columnUsermod);
    }

    public void setUsermod(final Long value) {
        valuesByColumn.put(thisTable.columnUsermod, value);
    }

    public Long getUserbaja() {
        return (Long) valuesByColumn.get(thisTable.columnUserbaja);
    }

    public void setUserbaja(final Long value) {
        valuesByColumn.put(thisTable.columnUserbaja, value);
    }

    public Integer getFechaalta() {
        return (Integer) valuesByColumn.get(thisTable.columnFechaalta);
    }

    public void setFechaalta(final Integer value) {
        valuesByColumn.put(thisTable.columnFechaalta, value);
    }

    public Integer getFechamod() {
        return (Integer) valuesByColumn.get(thisTable.columnFechamod);
    }

    public void setFechamod(final Integer value) {
        valuesByColumn.put(thisTable.columnFechamod, value);
    }

    public Integer getFechabaja() {
        return (Integer) valuesByColumn.get(thisTable.columnFechabaja);
    }

    public void setFechabaja(final Integer value) {
        valuesByColumn.put(thisTable.columnFechabaja, value);
    }

    public Integer getSinVersion() {
        return (Integer) valuesByColumn.get(thisTable.columnSinVersion);
    }

    public void setSinVersion(final Integer value) {
        valuesByColumn.put(thisTable.columnSinVersion, value);
    }


    /**
     * Sets both the parent id and the parent object. The id setter clears the relationship slot,
     * so the object must be stored afterwards, as the last line does; swapping the order would
     * leave no cached parent.
     */
    public void setProductCategoryParent(final ProductCategory aProductCategory) {
        if (aProductCategory == null) {
            // A null parent clears the id as well, so getProductCategoryParentId then returns
            // null.
            setProductCategoryParentId(null);
        } else {
            setProductCategoryParentId(aProductCategory.getOid());
        }
        // Change tracking records the new parent only while checkRelationshipFieldChanges is on;
        // the lazy getters switch it off while they load.
        if (checkRelationshipFieldChanges) {
            addChangedRelationshipField("productCategoryParent", aProductCategory);
        }
        setValue(thisTable.productCategoryParentRelationship, aProductCategory);
    }

    /**
     * Returns the parent, preferring the cached object when its oid still matches the current
     * parent id, and otherwise loading it by primary key and caching it. With no parent id the
     * result is null.
     */
    public ProductCategory getProductCategoryParent() {

        ProductCategory result = null;

        // Do the join
        ProductCategory value = (ProductCategory) getValue(thisTable.productCategoryParentRelationship);
        // The id may come from the key column or, when that is empty, from the cached object
        // itself, in which case the comparison below always matches.
        Long anId = getProductCategoryParentId();
        if (value != null) {
            // Test if the object is the same returned by the "djoin" 
            // Priority for the "djoin" (in this case there's nothing to do)            
            if (value.getOid() == null ? anId == null : value.getOid().equals(anId)) {
                return value;
            } else {
                // The anId field has changed, remove the older "djoined" object            
                setValue(thisTable.productCategoryParentRelationship, null);
            }
        }

        // Otherwise load the parent from the table by its id and keep it
        if (anId != null) {
            // Example: cached parent has oid 5 but the id is now 9, so the slot was cleared above
            // and the category with key 9 is loaded here and cached for later calls.
            value = (ProductCategory) ProductCategoryTable.getCurrent().findOneByPk(anId);
            result = value;
            setValue(thisTable.productCategoryParentRelationship, value);
        }

        return result;

    }

    /**
     * Returns only what is already cached, with no database access; null when nothing has been
     * loaded or set.
     */
    public ProductCategory getProductCategoryParentWithoutFetch() {
        return (ProductCategory) getValue(thisTable.productCategoryParentRelationship);
    }



    /**
     * Replaces the whole banner list, recording the change first when tracking is on.
     */
    public void setBanners(final ArrayList<Banner> values) {
        if (checkRelationshipFieldChanges) {
            addChangedRelationshipField("banners", values);
        }
        setValue(thisTable.bannersRelationship, values);
    }

    /**
     * Appends to the cached list, creating and storing an empty list if none is cached. No fetch
     * happens first, so on an unloaded object the list starts with just this element.
     */
    public void addBanner(final Banner element) {
        ArrayList<Banner> values = this.getValueAsArray(thisTable.bannersRelationship);
        if (values == null) {
            values = new ArrayList<Banner>();
            setValue(thisTable.bannersRelationship, values);
        }
        values.add(element);
        if (checkRelationshipFieldChanges) {
            addChangedRelationshipField("banners", values);
        }
    }

    /**
     * Does nothing when the list was never loaded or set; otherwise removes the element and
     * records the updated list.
     */
    public void removeBanner(final Banner element) {
        ArrayList<Banner> values = this.getValueAsArray(thisTable.bannersRelationship);
        if (values != null) {
            values.remove(element);
            if (checkRelationshipFieldChanges) {
                addChangedRelationshipField("banners", values);
            }
        }
    }

    /**
     * Lazily loads banners by this category's oid on first access and caches them. Tracking is
     * turned off during the load so fetched data is not recorded as a change, then restored to its
     * earlier value.
     */
    public ArrayList<Banner> getBanners() {
        ArrayList<Banner> values = this.getValueAsArray(thisTable.bannersRelationship);
        if (values == null) {
            if (this.getOid() != null) {
                boolean oldValue = checkRelationshipFieldChanges;
                checkRelationshipFieldChanges = false;
                values = retrieveBanners();
                setValue(thisTable.bannersRelationship, values);
                checkRelationshipFieldChanges = oldValue;
            } else {
                values = new ArrayList<Banner>();
            }
        }
        return values;
    }

    /**
     * Counts banner rows whose product category id equals this oid with a count query; the first
     * result is cached and reused.
     */
    public int getBannersCount() {
        if (countbanners == null) {
            BannerTable relTable = BannerTable.getCurrent();
            Criteria criteria = new Criteria(relTable);
            criteria.addWhereEquals(relTable.columnProductCategoryId, this.getOid());
            countbanners = new Integer(relTable.countWithCriteria(criteria));
        }
        return countbanners.intValue();
    }

    /**
     * Returns the cached banner list without querying; null if never loaded or set.
     */
    public ArrayList<Banner> getBannersWithoutFetch() {
        return this.getValueAsArray(thisTable.bannersRelationship);
    }

    /**
     * Queries banners by the product category id column each time it is called, without caching
     * the result.
     */
    public ArrayList<Banner> retrieveBanners() {
        return BannerTable.getCurrent().findWithColumn(BannerTable.getCurrent().columnProductCategoryId, this.getOid());
    }

    /**
     * Same result as getBannersWithoutFetch.
     */
    public ArrayList<Banner> bannersWithoutFetch() {
        return this.getValueAsArray(thisTable.bannersRelationship);
    }


    /**
     * Replaces the whole highlighted list, recording the change first when tracking is on.
     */
    public void setProductCategoryHighlighted(final ArrayList<ProductHighlightCategory> values) {
        if (checkRelationshipFieldChanges) {
            addChangedRelationshipField("productCategoryHighlighted", values);
        }
        setValue(thisTable.productCategoryHighlightedRelationship, values);
    }

    /**
     * Appends to the cached highlighted list, creating it if absent; existing rows are not fetched
     * first.
     */
    public void addProductHighlightCategory(final ProductHighlightCategory element) {
        ArrayList<ProductHighlightCategory> values = this.getValueAsArray(thisTable.productCategoryHighlightedRelationship);
        if (values == null) {
            values = new ArrayList<ProductHighlightCategory>();
            setValue(thisTable.productCategoryHighlightedRelationship, values);
        }
        values.add(element);
        if (checkRelationshipFieldChanges) {
            addChangedRelationshipField("productCategoryHighlighted", values);
        }
    }

    /**
     * Removes from the cached list and records the change; does nothing if no list is cached.
     */
    public void removeProductHighlightCategory(final ProductHighlightCategory element) {
        ArrayList<ProductHighlightCategory> values = this.getValueAsArray(thisTable.productCategoryHighlightedRelationship);
        if (values != null) {
            values.remove(element);
            if (checkRelationshipFieldChanges) {
                addChangedRelationshipField("productCategoryHighlighted", values);
            }
        }
    }

    /**
     * Lazily loads highlighted entries by this oid and caches them, with tracking suspended during
     * the load; with no oid returns an unstored empty list.
     */
    public ArrayList<ProductHighlightCategory> getProductCategoryHighlighted() {
        ArrayList<ProductHighlightCategory> values = this.getValueAsArray(thisTable.productCategoryHighlightedRelationship);
        if (values == null) {
            if (this.getOid() != null) {
                boolean oldValue = checkRelationshipFieldChanges;
                checkRelationshipFieldChanges = false;
                values = retrieveProductCategoryHighlighted();
                setValue(thisTable.productCategoryHighlightedRelationship, values);
                checkRelationshipFieldChanges = oldValue;
            } else {
                values = new ArrayList<ProductHighlightCategory>();
            }
        }
        return values;
    }

    /**
     * Counts highlighted rows matching this oid once and caches the number.
     */
    public int getProductCategoryHighlightedCount() {
        if (countproductCategoryHighlighted == null) {
            ProductHighlightCategoryTable relTable = ProductHighlightCategoryTable.getCurrent();
            Criteria criteria = new Criteria(relTable);
            criteria.addWhereEquals(relTable.columnProductCategoryId, this.getOid());
            countproductCategoryHighlighted = new Integer(relTable.countWithCriteria(criteria));
        }
        return countproductCategoryHighlighted.intValue();
    }

    /**
     * Cached highlighted list only, or null; no query is made.
     */
    public ArrayList<ProductHighlightCategory> getProductCategoryHighlightedWithoutFetch() {
        return this.getValueAsArray(thisTable.productCategoryHighlightedRelationship);
    }

    /**
     * Queries highlighted entries by product category id on every call, without caching.
     */
    public ArrayList<ProductHighlightCategory> retrieveProductCategoryHighlighted() {
        return ProductHighlightCategoryTable.getCurrent().findWithColumn(ProductHighlightCategoryTable.getCurrent().columnProductCategoryId, this.getOid());
    }

    public ArrayList<ProductHighlightCategory> productCategoryHighlightedWithoutFetch() {
        return this.getValueAsArray(thisTable.productCategoryHighlightedRelationship);
    }


    /**
     * Replaces the list of link rows to products; setProducts also depends on this list.
     */
    public void setProductCategoryProducts(final ArrayList<ProductCategoryProduct> values) {
        if (checkRelationshipFieldChanges) {
            addChangedRelationshipField("productCategoryProducts", values);
        }
        setValue(thisTable.productCategoryProductsRelationship, values);
    }

    /**
     * Appends a link row to the cached list, creating the list if absent; addProduct adds its
     * links through here.
     */
    public void addProductCategoryProduct(final ProductCategoryProduct element) {
        ArrayList<ProductCategoryProduct> values = this.getValueAsArray(thisTable.productCategoryProductsRelationship);
        if (values == null) {
            values = new ArrayList<ProductCategoryProduct>();
            setValue(thisTable.productCategoryProductsRelationship, values);
        }
        values.add(element);
        if (checkRelationshipFieldChanges) {
            addChangedRelationshipField("productCategoryProducts", values);
        }
    }

    /**
     * Removes a link row from the cached list and records the change; removeProduct finds the row
     * to pass in.
     */
    public void removeProductCategoryProduct(final ProductCategoryProduct element) {
        ArrayList<ProductCategoryProduct> values = this.getValueAsArray(thisTable.productCategoryProductsRelationship);
        if (values != null) {
            values.remove(element);
            if (checkRelationshipFieldChanges) {
                addChangedRelationshipField("productCategoryProducts", values);
            }
        }
    }

    /**
     * Lazily loads the link rows by this oid and caches them with tracking suspended; setProducts
     * and removeProduct depend on this list being loaded.
     */
    public ArrayList<ProductCategoryProduct> getProductCategoryProducts() {
        ArrayList<ProductCategoryProduct> values = this.getValueAsArray(thisTable.productCategoryProductsRelationship);
        if (values == null) {
            if (this.getOid() != null) {
                boolean oldValue = checkRelationshipFieldChanges;
                checkRelationshipFieldChanges = false;
                values = retrieveProductCategoryProducts();
                setValue(thisTable.productCategoryProductsRelationship, values);
                checkRelationshipFieldChanges = oldValue;
            } else {
                values = new ArrayList<ProductCategoryProduct>();
            }
        }
        return values;
    }

    /**
     * Counts link rows for this oid once and caches the number.
     */
    public int getProductCategoryProductsCount() {
        if (countproductCategoryProducts == null) {
            ProductCategoryProductTable relTable = ProductCategoryProductTable.getCurrent();
            Criteria criteria = new Criteria(relTable);
            criteria.addWhereEquals(relTable.columnProductCategoryId, this.getOid());
            countproductCategoryProducts = new Integer(relTable.countWithCriteria(criteria));
        }
        return countproductCategoryProducts.intValue();
    }

    /**
     * Cached link rows only, or null; getProducts checks this slot to decide whether to build
     * products from it or query them.
     */
    public ArrayList<ProductCategoryProduct> getProductCategoryProductsWithoutFetch() {
        return this.getValueAsArray(thisTable.productCategoryProductsRelationship);
    }

    /**
     * Queries link rows by product category id on every call, without caching.
     */
    public ArrayList<ProductCategoryProduct> retrieveProductCategoryProducts() {
        return ProductCategoryProductTable.getCurrent().findWithColumn(ProductCategoryProductTable.getCurrent().columnProductCategoryId, this.getOid());
    }

    public ArrayList<ProductCategoryProduct> productCategoryProductsWithoutFetch() {
        return this.getValueAsArray(thisTable.productCategoryProductsRelationship);
    }


    /**
     * Replaces the child category list, recording the change first when tracking is on.
     */
    public void setProductCategoryChildren(final ArrayList<ProductCategory> values) {
        if (checkRelationshipFieldChanges) {
            addChangedRelationshipField("productCategoryChildren", values);
        }
        setValue(thisTable.productCategoryChildrenRelationship, values);
    }

    /**
     * Appends a child to the cached list, creating it if absent; the child's own parent id is not
     * changed here.
     */
    public void addProductCategory(final ProductCategory element) {
        ArrayList<ProductCategory> values = this.getValueAsArray(thisTable.productCategoryChildrenRelationship);
        if (values == null) {
            values = new ArrayList<ProductCategory>();
            setValue(thisTable.productCategoryChildrenRelationship, values);
        }
        values.add(element);
        if (checkRelationshipFieldChanges) {
            addChangedRelationshipField("productCategoryChildren", values);
        }
    }

    /**
     * Removes a child from the cached list and records the change; does nothing if no list is
     * cached.
     */
    public void removeProductCategory(final ProductCategory element) {
        ArrayList<ProductCategory> values = this.getValueAsArray(thisTable.productCategoryChildrenRelationship);
        if (values != null) {
            values.remove(element);
            if (checkRelationshipFieldChanges) {
                addChangedRelationshipField("productCategoryChildren", values);
            }
        }
    }

    /**
     * Lazily loads children, that is, categories whose parent id equals this oid, and caches them
     * with tracking suspended.
     */
    public ArrayList<ProductCategory> getProductCategoryChildren() {
        ArrayList<ProductCategory> values = this.getValueAsArray(thisTable.productCategoryChildrenRelationship);
        if (values == null) {
            if (this.getOid() != null) {
                boolean oldValue = checkRelationshipFieldChanges;
                checkRelationshipFieldChanges = false;
                values = retrieveProductCategoryChildren();
                setValue(thisTable.productCategoryChildrenRelationship, values);
                checkRelationshipFieldChanges = oldValue;
            } else {
                values = new ArrayList<ProductCategory>();
            }
        }
        return values;
    }

    /**
     * Counts categories whose parent id column equals this oid, once, then reuses the cached
     * number.
     */
    public int getProductCategoryChildrenCount() {
        if (countproductCategoryChildren == null) {
            ProductCategoryTable relTable = ProductCategoryTable.getCurrent();
            Criteria criteria = new Criteria(relTable);
            criteria.addWhereEquals(relTable.columnProductCategoryParentId, this.getOid());
            countproductCategoryChildren = new Integer(relTable.countWithCriteria(criteria));
        }
        return countproductCategoryChildren.intValue();
    }

    /**
     * Cached children only, or null; no query is made.
     */
    public ArrayList<ProductCategory> getProductCategoryChildrenWithoutFetch() {
        return this.getValueAsArray(thisTable.productCategoryChildrenRelationship);
    }

    /**
     * Queries children through the parent id column of the same table on every call.
     */
    public ArrayList<ProductCategory> retrieveProductCategoryChildren() {
        return ProductCategoryTable.getCurrent().findWithColumn(ProductCategoryTable.getCurrent().columnProductCategoryParentId, this.getOid());
    }

    public ArrayList<ProductCategory> productCategoryChildrenWithoutFetch() {
        return this.getValueAsArray(thisTable.productCategoryChildrenRelationship);
    }


    /* Relationships m:m - products */

    public void setProducts(final ArrayList<Product> elements) {
        // Resets the product list, then empties the link rows, loading them first if needed, so
        // the loop rebuilds both from the given elements.
        if (products == null) {
            products = new ArrayList<Product>();
        } else {
            products.clear();
        }
        ArrayList<ProductCategoryProduct> values;
        values = getProductCategoryProducts();
        values.clear();
        for (Product element : elements) {
            // Each element goes through addProduct, which reuses an existing link row or creates a
            // new one.
            addProduct(element);
        }

    }

    public void addProduct(final Product element) {
        if (products == null) {
            products = new ArrayList<Product>();
        }
        // The product list is updated before the link rows, so it may hold the product even when
        // only an existing link row is reused.
        products.add(element);

        // Search if there is relationship made
        ArrayList<ProductCategoryProduct> elements = element.getProductCategoryProducts();
        for (ProductCategoryProduct existingElement : elements) {
            // Without an oid nothing can match, so a new link row is always created.
            if (getOid() != null && getOid().equals(existingElement.getProductCategoryId())) {
                addProductCategoryProduct(existingElement);
                return;
            }
        }

        // If not exists then create one
        ProductCategoryProduct newElement = new ProductCategoryProduct();

        // The new link row points to both sides; its ids follow from setProductCategory and
        // setProduct on the link object.
        newElement.setProductCategory((ProductCategory) this);
        newElement.setProduct(element);
        addProductCategoryProduct(newElement);
    }

    public void removeProduct(final Product element) {
        if (products != null) {
            // The product is removed from the product list even if no link row is found.
            products.remove(element);
        }

        ArrayList<ProductCategoryProduct> values = getProductCategoryProducts();
        ProductCategoryProduct objectToDelete = null;

        // Finds the first link row whose product id equals the element's oid; only that first
        // match is removed.
        for (ProductCategoryProduct aux : values) {
            if (aux.getProductId().equals(element.getOid())) {
                objectToDelete = aux;
                break;
            }
        }
        if (objectToDelete != null) {
            removeProductCategoryProduct(objectToDelete);
        }
    }

    // Load the information with fetch
    public ArrayList<Product> getProducts() {
        // Builds the product list once: from cached link rows when present, otherwise by a joined
        // query. With no oid and no cached links, products stays null and null is returned.
        if (products == null) { // If there's no data loaded then retrieve the information 
            // Get the related tables
            ArrayList<ProductCategoryProduct> valuesCategoriesByProduct = getValueAsArray(thisTable.productCategoryProductsRelationship);
            if (valuesCategoriesByProduct == null) { // If the information wasn't retrieved then try to do it
                // Check if object has Oid (in other case it does not make sense retrieve the relationship)
                if (this.getOid() != null) {
                    boolean oldValue = checkRelationshipFieldChanges;
                    checkRelationshipFieldChanges = false;
                    // If there are not values loaded, then query them
                    products = retrieveProducts();
                    checkRelationshipFieldChanges = oldValue;
                }

            } else { // Else get the information from the "djoin"
                products = new ArrayList<Product>();
                for (ProductCategoryProduct aElement : valuesCategoriesByProduct) {
                    // Link rows without a loaded product are skipped, so the list can be shorter
                    // than the link rows.
                    if (aElement.getProduct() != null) {
                        products.add(aElement.getProduct());
                    }
                }
            }
        }
        return products;
    }

    /**
     * Counts products joined to link rows whose category id equals this oid, using the product and
     * link tables from the database of this object's table; the result is cached on first call.
     */
    public int getProductsCount() {
        if (countproducts == null) {
            BaseProductTable t_Product = ((BaseSMReyDatabase) table.getDatabase()).productTable;
            BaseProductCategoryProductTable t_ProductCategoryProduct = ((BaseSMReyDatabase) table.getDatabase()).productCategoryProductTable;
            Criteria criteria = new Criteria(t_Product);
            criteria.addInnerJoin(t_Product.getProductCategoryProductsRelationship());
            criteria.addWhereEquals(t_ProductCategoryProduct.columnProductCategoryId, this.getOid());
            countproducts = new Integer(t_Product.countWithCriteria(criteria));
        }
        return countproducts.intValue();
    }

    /**
     * Returns the product field as is, or null when getProducts, setProducts or addProduct have
     * not yet filled it.
     */
    public ArrayList<Product> getProductsWithoutFetch() {
        return products;
    }

    /**
     * Queries products joined through link rows for this oid on every call; returns null, not an
     * empty list, when the oid is unset.
     */
    public ArrayList<Product> retrieveProducts() {
        if (this.getOid() != null) {
            BaseProductTable t_Product = ((BaseSMReyDatabase) table.getDatabase()).productTable;
            BaseProductCategoryProductTable t_ProductCategoryProduct = ((BaseSMReyDatabase) table.getDatabase()).productCategoryProductTable;
            Criteria criteria = new Criteria(t_Product);
            criteria.addInnerJoin(t_Product.getProductCategoryProductsRelationship());
            criteria.addWhereEquals(t_ProductCategoryProduct.columnProductCategoryId, this.getOid());
            return t_Product.findWithCriteria(criteria);
        }
        return null;
    }

    /* Fin relationships m:m - products */

}
