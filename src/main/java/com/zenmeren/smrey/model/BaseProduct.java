/*
 * Holds one product record's column values and its links to other records, reading and writing
 * them through the inherited valuesByColumn map and relationship slots, keyed by the columns and
 * relationships of the product table. Scalar getters and setters only cast and store. Each
 * one-to-many link follows one pattern: getX loads on first use the rows whose product id column
 * equals this oid and stores them; the WithoutFetch methods return only what is loaded; retrieveX
 * always queries; addX and removeX edit the stored list and, while checkRelationshipFieldChanges
 * is on, record the change; getXCount queries once and caches. Categories and promotions are
 * many-to-many views built on ProductCategoryProduct and PromotionProduct join rows, each with its
 * own cached list.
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

public abstract class BaseProduct extends BaseTableObject {

	/**
	 * Interface object for model instantiation by Parcelable
	 */
	public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
		public Product createFromParcel(Parcel in) {
			Product obj = new Product();
			obj.readFromParcel(in);
			return obj;
		}

		// Only allocates the array; every slot stays null until the parcel machinery fills it.
		public Product[] newArray(int size) {
			return new Product[size];
		}
	};
	
	/**
	 * Cached result of getProductCategoryProductsCount; null means not yet queried. Once set,
	 * later calls return it without another query.
	 */
	private Integer countproductCategoryProducts;
	
	/**
	 * Cached result of getRecipeItemsCount, with null meaning not yet counted.
	 */
	private Integer countrecipeItems;

	/**
	 * Cached result of getUserProductListItemsCount.
	 */
	private Integer countuserProductListItems;
	
	/**
	 * Cached result of getPromotionProductsCount.
	 */
	private Integer countpromotionProducts;

	/**
	 * Cached result of getBannersCount.
	 */
	private Integer countbanners;

	/**
	 * Cached result of getProductImagesCount.
	 */
	private Integer countproductImages;

	/**
	 * Cached result of getTargetsCount.
	 */
	private Integer counttargets;

	/**
	 * Cached result of getCategoriesCount. It comes from a join query, not from the size of any
	 * loaded list.
	 */
	private Integer countcategories;
	
	/**
	 * Cached result of getHeadBannersCount.
	 */
	private Integer countheadBanners;
	
	/**
	 * Cached result of getPromotionsCount, also produced by a join query.
	 */
	private Integer countpromotions;
	
	/**
	 * Cached result of getProductCategoryHighlightedCount.
	 */
	private Integer countproductCategoryHighlighted;
	
	/**
	 * Cached result of getProductListTemplateItemsCount.
	 */
	private Integer countproductListTemplateItems;

	/**
	 * The inherited table, typed as BaseProductTable, so that every accessor can reach its column
	 * and relationship fields without casting.
	 */
	private BaseProductTable thisTable;

	public BaseProduct() {
        // Binds this object to whatever product table is current at construction. Every column and
        // relationship key used later comes from that table.
        super(ProductTable.getCurrent());
	
        // The cast requires the table handed to the superclass to be a BaseProductTable; otherwise
        // construction fails with a ClassCastException.
        thisTable = (BaseProductTable) table;
	}
	
	
	//getters & setters
    public Long getOid() {
		// The oid is stored wrapped in an MDFTableKey. This unwraps it and returns null when no
		// key has been set.
		MDFTableKey tableKey = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
		return tableKey == null ? null : tableKey.getValue();
	}
	public MDFTableKey getOidAsMDFTableKey() {
		return (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
	}
	public void setOid(Long value) {
		// Wraps the raw id together with this product's table before storing it, so
		// getOidAsMDFTableKey returns a key tied to the table. A null value stores null, which
		// clears the oid.
		valuesByColumn.put(thisTable.columnOid, value == null ? null : new MDFTableKey(value, thisTable));
	}
	public void setOidWithMDFTableKey(MDFTableKey value) {
		// Stores the key exactly as given, without checking which table it was built for.
		valuesByColumn.put(thisTable.columnOid, value);
	}
	public String getImportationId() {
		return (String)valuesByColumn.get(thisTable.columnImportationId);
	}
	public void setImportationId(String value) {
		valuesByColumn.put(thisTable.columnImportationId, value);
	}
	public String getName() {
		return (String)valuesByColumn.get(thisTable.columnName);
	}
	public void setName(String value) {
		valuesByColumn.put(thisTable.columnName, value);
	}
	public String getBrand() {
		return (String)valuesByColumn.get(thisTable.columnBrand);
	}
	public void setBrand(String value) {
		valuesByColumn.put(thisTable.columnBrand, value);
	}
	public String getDetail() {
		return (String)valuesByColumn.get(thisTable.columnDetail);
	}
	public void setDetail(String value) {
		valuesByColumn.put(thisTable.columnDetail, value);
	}

    public String getIcon() {
        return (String)valuesByColumn.get(thisTable.columnIcon);
    }

    /**
     * Prefers a local path stored on this object. Only when none is stored does it ask
     * MDFFileManager to map the icon URL to a file. Returns null when both the local path and the
     * icon are null. For example, with a local path set, the file is built from that path even if
     * an icon URL is also present.
     */
    public File getIconLocalFile() {
        File file = null;
        String localPath = getIconLocalPath();
        if (localPath != null) {
            file = new File(localPath);
        } else {
            String icon = getIcon();
            if (icon != null) {
                file = MDFFileManager.getInstance().getFileForMDFUrl(icon);
            }
        }
        return file;
    }

    /**
     * The local path is its own column; setting it does not change the icon URL, and setting the
     * icon does not change it.
     */
    public void setIconLocalPath(String value) {
        valuesByColumn.put(thisTable.columnIconLocalPath, value);
    }

    public String getIconLocalPath() {
        return (String)valuesByColumn.get(thisTable.columnIconLocalPath);
    }
    public void setIcon(String value) {
        valuesByColumn.put(thisTable.columnIcon, value);
    }
	public String getBarcode() {
		return (String)valuesByColumn.get(thisTable.columnBarcode);
	}
	public void setBarcode(String value) {
		valuesByColumn.put(thisTable.columnBarcode, value);
	}
	/**
	 * Returns a Boolean wrapper, so an unset column yields null rather than false. Callers that
	 * unbox it must handle null.
	 */
	public Boolean getVisible() {
		return (Boolean)valuesByColumn.get(thisTable.columnVisible);
	}
	public void setVisible(Boolean value) {
		valuesByColumn.put(thisTable.columnVisible, value);
	}
	public Integer getHighlightedOrder() {
		return (Integer)valuesByColumn.get(thisTable.columnHighlightedOrder);
	}
	public void setHighlightedOrder(Integer value) {
		valuesByColumn.put(thisTable.columnHighlightedOrder, value);
	}
	public String getSeoTitle() {
		return (String)valuesByColumn.get(thisTable.columnSeoTitle);
	}
	public void setSeoTitle(String value) {
		valuesByColumn.put(thisTable.columnSeoTitle, value);
	}
	public String getSeoDescription() {
		return (String)valuesByColumn.get(thisTable.columnSeoDescription);
	}
	public void setSeoDescription(String value) {
		valuesByColumn.put(thisTable.columnSeoDescription, value);
	}
	public String getSeoKeywords() {
		return (String)valuesByColumn.get(thisTable.columnSeoKeywords);
	}
	public void setSeoKeywords(String value) {
		valuesByColumn.put(thisTable.columnSeoKeywords, value);
	}
	public String getStatus() {
		return (String)valuesByColumn.get(thisTable.columnStatus);
	}
	public void setStatus(String value) {
		valuesByColumn.put(thisTable.columnStatus, value);
	}
	/**
	 * The useralta, usermod and userbaja columns are read as Long. A value of another type stored
	 * in the map would fail at this cast.
	 */
	public Long getUseralta() {
		return (Long)valuesByColumn.get(thisTable.columnUseralta);
	}
	public void setUseralta(Long value) {
		valuesByColumn.put(thisTable.columnUseralta, value);
	}
	public Long getUsermod() {
		return (Long)valuesByColumn.get(thisTable.columnUsermod);
	}
	public void setUsermod(Long value) {
		valuesByColumn.put(thisTable.columnUsermod, value);
	}
	public Long getUserbaja() {
		return (Long)valuesByColumn.get(thisTable.columnUserbaja);
	}
	public void setUserbaja(Long value) {
		valuesByColumn.put(thisTable.columnUserbaja, value);
	}
	/**
	 * The fechaalta, fechamod and fechabaja columns, like sinVersion, are read and written as
	 * Integer, not Long.
	 */
	public Integer getFechaalta() {
		return (Integer)valuesByColumn.get(thisTable.columnFechaalta);
	}
	public void setFechaalta(Integer value) {
		valuesByColumn.put(thisTable.columnFechaalta, value);
	}
	public Integer getFechamod() {
		return (Integer)valuesByColumn.get(thisTable.columnFechamod);
	}
	public void setFechamod(Integer value) {
		valuesByColumn.put(thisTable.columnFechamod, value);
	}
	public Integer getFechabaja() {
		return (Integer)valuesByColumn.get(thisTable.columnFechabaja);
	}
	public void setFechabaja(Integer value) {
		valuesByColumn.put(thisTable.columnFechabaja, value);
	}
	public Integer getSinVersion() {
		return (Integer)valuesByColumn.get(thisTable.columnSinVersion);
	}
	public void setSinVersion(Integer value) {
		valuesByColumn.put(thisTable.columnSinVersion, value);
	}
	
	//relationship getters & setters

	public void setPromotionProducts(ArrayList<PromotionProduct> values) {
		// The replacement is recorded only while checkRelationshipFieldChanges is on. The lazy
		// loaders switch that flag off, so storing fetched rows is not recorded as a change.
		if (checkRelationshipFieldChanges) {
        	addChangedRelationshipField("promotionProducts", values);
        }
		setValue(thisTable.promotionProductsRelationship, values);
	}
	/**
	 * When nothing is loaded yet, a new empty list is stored first and then appended to, so the
	 * element lands in the stored list. Nothing is fetched from the database. If this runs before
	 * getPromotionProducts has loaded anything, later calls find the stored list and do not query,
	 * so it holds only the added elements.
	 */
	public void addPromotionProduct(PromotionProduct element) {
		ArrayList<PromotionProduct> values = getValueAsArray(thisTable.promotionProductsRelationship);
		if (values == null) {
			values = new ArrayList<PromotionProduct>();
			setValue(thisTable.promotionProductsRelationship, values);
		}
		values.add(element);
		// The change is recorded after appending, with the same list that now holds the new
		// element.
		if (checkRelationshipFieldChanges) {
        	addChangedRelationshipField("promotionProducts", values);
        }
	}
	/**
	 * Does nothing when no list is loaded, because it never fetches first. ArrayList.remove drops
	 * only the first element equal to the argument.
	 */
	public void removePromotionProduct(PromotionProduct element) {
		ArrayList<PromotionProduct> values = getValueAsArray(thisTable.promotionProductsRelationship);
        if (values != null) {
        	values.remove(element);
        	if (checkRelationshipFieldChanges) {
	        	addChangedRelationshipField("promotionProducts", values);
	        }  		
        }
	}
	/**
	 * If the objects are not already loaded in memory, this call obtains them from the database when called
	 */
	public ArrayList<PromotionProduct> getPromotionProducts() {
		ArrayList<PromotionProduct> values = getValueAsArray(thisTable.promotionProductsRelationship);
		if (values == null) {
			// The database is queried only when the list is not loaded and an oid exists; once
			// stored, the list is returned as is on later calls.
			if (getOid() != null) {
				// Change tracking is switched off around the load and then restored to its earlier
				// value, so storing the fetched rows is not seen as a change.
				boolean oldValue = checkRelationshipFieldChanges;
				checkRelationshipFieldChanges = false;
				values = retrievePromotionProducts();
				setValue(thisTable.promotionProductsRelationship, values);
				checkRelationshipFieldChanges = oldValue;
			} else {
				// Without an oid there are no rows to match, so a fresh empty list is returned. It
				// is not stored, so adding to it does not change this object; addPromotionProduct
				// stores its own list.
				values = new ArrayList<PromotionProduct>();
			}
		}
		return values;
	}
	public int getPromotionProductsCount() {
		// Counts the promotion product rows whose product id equals this oid, regardless of any
		// loaded list. The result stays cached, so adds and removes made afterwards are not
		// reflected.
		if (countpromotionProducts==null) {
			PromotionProductTable relTable = PromotionProductTable.getCurrent();
			Criteria criteria = new Criteria(relTable);
			criteria.addWhereEquals(relTable.columnProductId, getOid());
			countpromotionProducts = relTable.countWithCriteria(criteria);
		}
		return countpromotionProducts;
	}
	/**
	 * Uses the vector of objects loaded in memory, if available. Otherwise, returns null
	 */
	public ArrayList<PromotionProduct> getPromotionProductsWithoutFetch() {
		return getValueAsArray(thisTable.promotionProductsRelationship);
	}
	/**
	 * Obtains the objects from the database, without considering any objects which may be loaded in memory.
	 */
	public ArrayList<PromotionProduct> retrievePromotionProducts() {
		// Each call queries again and does not store the result; getPromotionProducts is the
		// method that stores it.
		return PromotionProductTable.getCurrent().findWithColumn(PromotionProductTable.getCurrent().columnProductId, getOid());
	}
	
	/**
	 * Same result as getPromotionProductsWithoutFetch: the loaded list or null, never querying.
	 */
	public ArrayList<PromotionProduct> promotionProductsWithoutFetch() {
		return getValueAsArray(thisTable.promotionProductsRelationship);
	}

	public void setHeadBanners(ArrayList<HeadBanner> values) {
		// Replaces the head banners relationship, recording the change under "headBanners" while
		// tracking is on.
		if (checkRelationshipFieldChanges) {
        	addChangedRelationshipField("headBanners", values);
        }
		setValue(thisTable.headBannersRelationship, values);
	}
	public void addHeadBanner(HeadBanner element) {
		// Same store-then-append steps as addPromotionProduct, applied to the head banners
		// relationship.
		ArrayList<HeadBanner> values = getValueAsArray(thisTable.headBannersRelationship);
		if (values == null) {
			values = new ArrayList<HeadBanner>();
			setValue(thisTable.headBannersRelationship, values);
		}
		values.add(element);
		if (checkRelationshipFieldChanges) {
        	addChangedRelationshipField("headBanners", values);
        }
	}
	public void removeHeadBanner(HeadBanner element) {
		ArrayList<HeadBanner> values = getValueAsArray(thisTable.headBannersRelationship);
        // No-op when head banners are not loaded; removes only the first equal element.
        if (values != null) {
        	values.remove(element);
        	if (checkRelationshipFieldChanges) {
	        	addChangedRelationshipField("headBanners", values);
	        }  		
        }
	}
	/**
	 * If the objects are not already loaded in memory, this call obtains them from the database when called
	 */
	public ArrayList<HeadBanner> getHeadBanners() {
		ArrayList<HeadBanner> values = getValueAsArray(thisTable.headBannersRelationship);
		// Loads head banners whose product id column equals this oid on first access, with
		// tracking off. Without an oid, it returns an empty list that is not stored.
		if (values == null) {
			if (getOid() != null) {
				boolean oldValue = checkRelationshipFieldChanges;
				checkRelationshipFieldChanges = false;
				values = retrieveHeadBanners();
				setValue(thisTable.headBannersRelationship, values);
				checkRelationshipFieldChanges = oldValue;
			} else {
				values = new ArrayList<HeadBanner>();
			}
		}
		return values;
	}
	public int getHeadBannersCount() {
		// Queried once from the head banner table and then cached, independent of the loaded list.
		if (countheadBanners==null) {
			HeadBannerTable relTable = HeadBannerTable.getCurrent();
			Criteria criteria = new Criteria(relTable);
			criteria.addWhereEquals(relTable.columnProductId, getOid());
			countheadBanners = relTable.countWithCriteria(criteria);
		}
		return countheadBanners;
	}
	/**
	 * Uses the vector of objects loaded in memory, if available. Otherwise, returns null
	 */
	public ArrayList<HeadBanner> getHeadBannersWithoutFetch() {
		return getValueAsArray(thisTable.headBannersRelationship);
	}
	/**
	 * Obtains the objects from the database, without considering any objects which may be loaded in memory.
	 */
	public ArrayList<HeadBanner> retrieveHeadBanners() {
		return HeadBannerTable.getCurrent().findWithColumn(HeadBannerTable.getCurrent().columnProductId, getOid());
	}
	
	/**
	 * Same as getHeadBannersWithoutFetch.
	 */
	public ArrayList<HeadBanner> headBannersWithoutFetch() {
		return getValueAsArray(thisTable.headBannersRelationship);
	}

	public void setBanners(ArrayList<Banner> values) {
		// Replaces the banners relationship and records it under "banners" when tracking is on.
		if (checkRelationshipFieldChanges) {
        	addChangedRelationshipField("banners", values);
        }
		setValue(thisTable.bannersRelationship, values);
	}
	public void addBanner(Banner element) {
		// Creates and stores an empty banners list when none is loaded, then appends; it never
		// queries.
		ArrayList<Banner> values = getValueAsArray(thisTable.bannersRelationship);
		if (values == null) {
			values = new ArrayList<Banner>();
			setValue(thisTable.bannersRelationship, values);
		}
		values.add(element);
		if (checkRelationshipFieldChanges) {
        	addChangedRelationshipField("banners", values);
        }
	}
	public void removeBanner(Banner element) {
		ArrayList<Banner> values = getValueAsArray(thisTable.bannersRelationship);
        // Only a loaded banners list is edited; nothing is fetched to remove from.
        if (values != null) {
        	values.remove(element);
        	if (checkRelationshipFieldChanges) {
	        	addChangedRelationshipField("banners", values);
	        }  		
        }
	}
	/**
	 * If the objects are not already loaded in memory, this call obtains them from the database when called
	 */
	public ArrayList<Banner> getBanners() {
		ArrayList<Banner> values = getValueAsArray(thisTable.bannersRelationship);
		// First access with an oid fetches banners by product id and stores them, with tracking
		// off. Without an oid, it returns an unstored empty list.
		if (values == null) {
			if (getOid() != null) {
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
	public int getBannersCount() {
		// Counted once from the banner table by product id and cached in countbanners.
		if (countbanners==null) {
			BannerTable relTable = BannerTable.getCurrent();
			Criteria criteria = new Criteria(relTable);
			criteria.addWhereEquals(relTable.columnProductId, getOid());
			countbanners = relTable.countWithCriteria(criteria);
		}
		return countbanners;
	}
	/**
	 * Uses the vector of objects loaded in memory, if available. Otherwise, returns null
	 */
	public ArrayList<Banner> getBannersWithoutFetch() {
		return getValueAsArray(thisTable.bannersRelationship);
	}
	/**
	 * Obtains the objects from the database, without considering any objects which may be loaded in memory.
	 */
	public ArrayList<Banner> retrieveBanners() {
		return BannerTable.getCurrent().findWithColumn(BannerTable.getCurrent().columnProductId, getOid());
	}
	
	/**
	 * Same as getBannersWithoutFetch.
	 */
	public ArrayList<Banner> bannersWithoutFetch() {
		return getValueAsArray(thisTable.bannersRelationship);
	}

	public void setProductImages(ArrayList<ProductImage> values) {
		// Replaces the product images relationship, recorded as "productImages" while tracking is
		// on.
		if (checkRelationshipFieldChanges) {
        	addChangedRelationshipField("productImages", values);
        }
		setValue(thisTable.productImagesRelationship, values);
	}
	public void addProductImage(ProductImage element) {
		// Store-then-append, as in the other add methods, so the first image added also creates
		// the stored list.
		ArrayList<ProductImage> values = getValueAsArray(thisTable.productImagesRelationship);
		if (values == null) {
			values = new ArrayList<ProductImage>();
			setValue(thisTable.productImagesRelationship, values);
		}
		values.add(element);
		if (checkRelationshipFieldChanges) {
        	addChangedRelationshipField("productImages", values);
        }
	}
	public void removeProductImage(ProductImage element) {
		ArrayList<ProductImage> values = getValueAsArray(thisTable.productImagesRelationship);
        // Removal applies only to a loaded image list, and only to the first equal element.
        if (values != null) {
        	values.remove(element);
        	if (checkRelationshipFieldChanges) {
	        	addChangedRelationshipField("productImages", values);
	        }  		
        }
	}
	/**
	 * If the objects are not already loaded in memory, this call obtains them from the database when called
	 */
	public ArrayList<ProductImage> getProductImages() {
		ArrayList<ProductImage> values = getValueAsArray(thisTable.productImagesRelationship);
		// Fetches and stores images by product id on first access when an oid exists; otherwise it
		// returns an unstored empty list.
		if (values == null) {
			if (getOid() != null) {
				boolean oldValue = checkRelationshipFieldChanges;
				checkRelationshipFieldChanges = false;
				values = retrieveProductImages();
				setValue(thisTable.productImagesRelationship, values);
				checkRelationshipFieldChanges = oldValue;
			} else {
				values = new ArrayList<ProductImage>();
			}
		}
		return values;
	}
	public int getProductImagesCount() {
		// The image count query runs once; later calls reuse countproductImages.
		if (countproductImages==null) {
			ProductImageTable relTable = ProductImageTable.getCurrent();
			Criteria criteria = new Criteria(relTable);
			criteria.addWhereEquals(relTable.columnProductId, getOid());
			countproductImages = relTable.countWithCriteria(criteria);
		}
		return countproductImages;
	}
	/**
	 * Uses the vector of objects loaded in memory, if available. Otherwise, returns null
	 */
	public ArrayList<ProductImage> getProductImagesWithoutFetch() {
		return getValueAsArray(thisTable.productImagesRelationship);
	}
	/**
	 * Obtains the objects from the database, without considering any objects which may be loaded in memory.
	 */
	public ArrayList<ProductImage> retrieveProductImages() {
		return ProductImageTable.getCurrent().findWithColumn(ProductImageTable.getCurrent().columnProductId, getOid());
	}
	
	/**
	 * Same as getProductImagesWithoutFetch.
	 */
	public ArrayList<ProductImage> productImagesWithoutFetch() {
		return getValueAsArray(thisTable.productImagesRelationship);
	}

	public void setProductCategoryHighlighted(ArrayList<ProductHighlightCategory> values) {
		// The relationship is named productCategoryHighlighted while its elements are
		// ProductHighlightCategory. The change is recorded under the relationship name.
		if (checkRelationshipFieldChanges) {
        	addChangedRelationshipField("productCategoryHighlighted", values);
        }
		setValue(thisTable.productCategoryHighlightedRelationship, values);
	}
	public void addProductHighlightCategory(ProductHighlightCategory element) {
		// Creates and stores the list on first add, then appends, without querying the database.
		ArrayList<ProductHighlightCategory> values = getValueAsArray(thisTable.productCategoryHighlightedRelationship);
		if (values == null) {
			values = new ArrayList<ProductHighlightCategory>();
			setValue(thisTable.productCategoryHighlightedRelationship, values);
		}
		values.add(element);
		if (checkRelationshipFieldChanges) {
        	addChangedRelationshipField("productCategoryHighlighted", values);
        }
	}
	public void removeProductHighlightCategory(ProductHighlightCategory element) {
		ArrayList<ProductHighlightCategory> values = getValueAsArray(thisTable.productCategoryHighlightedRelationship);
        // Removes only from a loaded list, and only the first equal element.
        if (values != null) {
        	values.remove(element);
        	if (checkRelationshipFieldChanges) {
	        	addChangedRelationshipField("productCategoryHighlighted", values);
	        }  		
        }
	}
	/**
	 * If the objects are not already loaded in memory, this call obtains them from the database when called
	 */
	public ArrayList<ProductHighlightCategory> getProductCategoryHighlighted() {
		ArrayList<ProductHighlightCategory> values = getValueAsArray(thisTable.productCategoryHighlightedRelationship);
		// Lazy load by product id with tracking off; without an oid, it returns an unstored empty
		// list.
		if (values == null) {
			if (getOid() != null) {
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
	public int getProductCategoryHighlightedCount() {
		// Counted once from ProductHighlightCategoryTable by product id and then cached.
		if (countproductCategoryHighlighted==null) {
			ProductHighlightCategoryTable relTable = ProductHighlightCategoryTable.getCurrent();
			Criteria criteria = new Criteria(relTable);
			criteria.addWhereEquals(relTable.columnProductId, getOid());
			countproductCategoryHighlighted = relTable.countWithCriteria(criteria);
		}
		return countproductCategoryHighlighted;
	}
	/**
	 * Uses the vector of objects loaded in memory, if available. Otherwise, returns null
	 */
	public ArrayList<ProductHighlightCategory> getProductCategoryHighlightedWithoutFetch() {
		return getValueAsArray(thisTable.productCategoryHighlightedRelationship);
	}
	/**
	 * Obtains the objects from the database, without considering any objects which may be loaded in memory.
	 */
	public ArrayList<ProductHighlightCategory> retrieveProductCategoryHighlighted() {
		return ProductHighlightCategoryTable.getCurrent().findWithColumn(ProductHighlightCategoryTable.getCurrent().columnProductId, getOid());
	}
	
	/**
	 * Same as getProductCategoryHighlightedWithoutFetch.
	 */
	public ArrayList<ProductHighlightCategory> productCategoryHighlightedWithoutFetch() {
		return getValueAsArray(thisTable.productCategoryHighlightedRelationship);
	}

	public void setProductCategoryProducts(ArrayList<ProductCategoryProduct> values) {
		// These join rows back the category methods further down. Setting them here leaves the
		// categories cache as it is, so getCategories may still return the older list.
		if (checkRelationshipFieldChanges) {
        	addChangedRelationshipField("productCategoryProducts", values);
        }
		setValue(thisTable.productCategoryProductsRelationship, values);
	}
	public void addProductCategoryProduct(ProductCategoryProduct element) {
		// Called by addCategory both for reused and for newly built join rows; it stores a list
		// when none is loaded.
		ArrayList<ProductCategoryProduct> values = getValueAsArray(thisTable.productCategoryProductsRelationship);
		if (values == null) {
			values = new ArrayList<ProductCategoryProduct>();
			setValue(thisTable.productCategoryProductsRelationship, values);
		}
		values.add(element);
		if (checkRelationshipFieldChanges) {
        	addChangedRelationshipField("productCategoryProducts", values);
        }
	}
	public void removeProductCategoryProduct(ProductCategoryProduct element) {
		ArrayList<ProductCategoryProduct> values = getValueAsArray(thisTable.productCategoryProductsRelationship);
        // Called by removeCategory after it finds the matching join row.
        if (values != null) {
        	values.remove(element);
        	if (checkRelationshipFieldChanges) {
	        	addChangedRelationshipField("productCategoryProducts", values);
	        }  		
        }
	}
	/**
	 * If the objects are not already loaded in memory, this call obtains them from the database when called
	 */
	public ArrayList<ProductCategoryProduct> getProductCategoryProducts() {
		ArrayList<ProductCategoryProduct> values = getValueAsArray(thisTable.productCategoryProductsRelationship);
		// Also used by setCategories and removeCategory, so those may trigger this database load.
		if (values == null) {
			if (getOid() != null) {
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
	public int getProductCategoryProductsCount() {
		// Counts join rows, not distinct categories; getCategoriesCount counts through the join
		// instead.
		if (countproductCategoryProducts==null) {
			ProductCategoryProductTable relTable = ProductCategoryProductTable.getCurrent();
			Criteria criteria = new Criteria(relTable);
			criteria.addWhereEquals(relTable.columnProductId, getOid());
			countproductCategoryProducts = relTable.countWithCriteria(criteria);
		}
		return countproductCategoryProducts;
	}
	/**
	 * Uses the vector of objects loaded in memory, if available. Otherwise, returns null
	 */
	public ArrayList<ProductCategoryProduct> getProductCategoryProductsWithoutFetch() {
		return getValueAsArray(thisTable.productCategoryProductsRelationship);
	}
	/**
	 * Obtains the objects from the database, without considering any objects which may be loaded in memory.
	 */
	public ArrayList<ProductCategoryProduct> retrieveProductCategoryProducts() {
		return ProductCategoryProductTable.getCurrent().findWithColumn(ProductCategoryProductTable.getCurrent().columnProductId, getOid());
	}
	
	/**
	 * Same as getProductCategoryProductsWithoutFetch.
	 */
	public ArrayList<ProductCategoryProduct> productCategoryProductsWithoutFetch() {
		return getValueAsArray(thisTable.productCategoryProductsRelationship);
	}

	public void setUserProductListItems(ArrayList<UserProductListItem> values) {
		// Replaces the user product list items, recorded as "userProductListItems" while tracking
		// is on.
		if (checkRelationshipFieldChanges) {
        	addChangedRelationshipField("userProductListItems", values);
        }
		setValue(thisTable.userProductListItemsRelationship, values);
	}
	public void addUserProductListItem(UserProductListItem element) {
		// Creates and stores the list on first add, then appends, without fetching.
		ArrayList<UserProductListItem> values = getValueAsArray(thisTable.userProductListItemsRelationship);
		if (values == null) {
			values = new ArrayList<UserProductListItem>();
			setValue(thisTable.userProductListItemsRelationship, values);
		}
		values.add(element);
		if (checkRelationshipFieldChanges) {
        	addChangedRelationshipField("userProductListItems", values);
        }
	}
	public void removeUserProductListItem(UserProductListItem element) {
		ArrayList<UserProductListItem> values = getValueAsArray(thisTable.userProductListItemsRelationship);
        // No-op unless the list is loaded; removes the first equal element.
        if (values != null) {
        	values.remove(element);
        	if (checkRelationshipFieldChanges) {
	        	addChangedRelationshipField("userProductListItems", values);
	        }  		
        }
	}
	/**
	 * If the objects are not already loaded in memory, this call obtains them from the database when called
	 */
	public ArrayList<UserProductListItem> getUserProductListItems() {
		ArrayList<UserProductListItem> values = getValueAsArray(thisTable.userProductListItemsRelationship);
		// Lazy load by product id with tracking off; without an oid, it returns an empty list that
		// is not kept.
		if (values == null) {
			if (getOid() != null) {
				boolean oldValue = checkRelationshipFieldChanges;
				checkRelationshipFieldChanges = false;
				values = retrieveUserProductListItems();
				setValue(thisTable.userProductListItemsRelationship, values);
				checkRelationshipFieldChanges = oldValue;
			} else {
				values = new ArrayList<UserProductListItem>();
			}
		}
		return values;
	}
	public int getUserProductListItemsCount() {
		// Counted once from UserProductListItemTable and cached in countuserProductListItems.
		if (countuserProductListItems==null) {
			UserProductListItemTable relTable = UserProductListItemTable.getCurrent();
			Criteria criteria = new Criteria(relTable);
			criteria.addWhereEquals(relTable.columnProductId, getOid());
			countuserProductListItems = relTable.countWithCriteria(criteria);
		}
		return countuserProductListItems;
	}
	/**
	 * Uses the vector of objects loaded in memory, if available. Otherwise, returns null
	 */
	public ArrayList<UserProductListItem> getUserProductListItemsWithoutFetch() {
		return getValueAsArray(thisTable.userProductListItemsRelationship);
	}
	/**
	 * Obtains the objects from the database, without considering any objects which may be loaded in memory.
	 */
	public ArrayList<UserProductListItem> retrieveUserProductListItems() {
		return UserProductListItemTable.getCurrent().findWithColumn(UserProductListItemTable.getCurrent().columnProductId, getOid());
	}
	
	/**
	 * Same as getUserProductListItemsWithoutFetch.
	 */
	public ArrayList<UserProductListItem> userProductListItemsWithoutFetch() {
		return getValueAsArray(thisTable.userProductListItemsRelationship);
	}

	public void setProductListTemplateItems(ArrayList<ProductListTemplateItem> values) {
		// Replaces the template items, recorded as "productListTemplateItems" while tracking is
		// on.
		if (checkRelationshipFieldChanges) {
        	addChangedRelationshipField("productListTemplateItems", values);
        }
		setValue(thisTable.productListTemplateItemsRelationship, values);
	}
	public void addProductListTemplateItem(ProductListTemplateItem element) {
		// Store-then-append on first add; no query is made.
		ArrayList<ProductListTemplateItem> values = getValueAsArray(thisTable.productListTemplateItemsRelationship);
		if (values == null) {
			values = new ArrayList<ProductListTemplateItem>();
			setValue(thisTable.productListTemplateItemsRelationship, values);
		}
		values.add(element);
		if (checkRelationshipFieldChanges) {
        	addChangedRelationshipField("productListTemplateItems", values);
        }
	}
	public void removeProductListTemplateItem(ProductListTemplateItem element) {
		ArrayList<ProductListTemplateItem> values = getValueAsArray(thisTable.productListTemplateItemsRelationship);
        // Edits only a loaded template item list.
        if (values != null) {
        	values.remove(element);
        	if (checkRelationshipFieldChanges) {
	        	addChangedRelationshipField("productListTemplateItems", values);
	        }  		
        }
	}
	/**
	 * If the objects are not already loaded in memory, this call obtains them from the database when called
	 */
	public ArrayList<ProductListTemplateItem> getProductListTemplateItems() {
		ArrayList<ProductListTemplateItem> values = getValueAsArray(thisTable.productListTemplateItemsRelationship);
		// Lazy load by product id with tracking off; without an oid, it returns an unstored empty
		// list.
		if (values == null) {
			if (getOid() != null) {
				boolean oldValue = checkRelationshipFieldChanges;
				checkRelationshipFieldChanges = false;
				values = retrieveProductListTemplateItems();
				setValue(thisTable.productListTemplateItemsRelationship, values);
				checkRelationshipFieldChanges = oldValue;
			} else {
				values = new ArrayList<ProductListTemplateItem>();
			}
		}
		return values;
	}
	public int getProductListTemplateItemsCount() {
		// Counted once from ProductListTemplateItemTable and cached.
		if (countproductListTemplateItems==null) {
			ProductListTemplateItemTable relTable = ProductListTemplateItemTable.getCurrent();
			Criteria criteria = new Criteria(relTable);
			criteria.addWhereEquals(relTable.columnProductId, getOid());
			countproductListTemplateItems = relTable.countWithCriteria(criteria);
		}
		return countproductListTemplateItems;
	}
	/**
	 * Uses the vector of objects loaded in memory, if available. Otherwise, returns null
	 */
	public ArrayList<ProductListTemplateItem> getProductListTemplateItemsWithoutFetch() {
		return getValueAsArray(thisTable.productListTemplateItemsRelationship);
	}
	/**
	 * Obtains the objects from the database, without considering any objects which may be loaded in memory.
	 */
	public ArrayList<ProductListTemplateItem> retrieveProductListTemplateItems() {
		return ProductListTemplateItemTable.getCurrent().findWithColumn(ProductListTemplateItemTable.getCurrent().columnProductId, getOid());
	}
	
	/**
	 * Same as getProductListTemplateItemsWithoutFetch.
	 */
	public ArrayList<ProductListTemplateItem> productListTemplateItemsWithoutFetch() {
		return getValueAsArray(thisTable.productListTemplateItemsRelationship);
	}

	public void setRecipeItems(ArrayList<RecipeItem> values) {
		// Replaces the recipe items, recorded as "recipeItems" while tracking is on.
		if (checkRelationshipFieldChanges) {
        	addChangedRelationshipField("recipeItems", values);
        }
		setValue(thisTable.recipeItemsRelationship, values);
	}
	public void addRecipeItem(RecipeItem element) {
		// Creates and stores the recipe item list on first add, then appends.
		ArrayList<RecipeItem> values = getValueAsArray(thisTable.recipeItemsRelationship);
		if (values == null) {
			values = new ArrayList<RecipeItem>();
			setValue(thisTable.recipeItemsRelationship, values);
		}
		values.add(element);
		if (checkRelationshipFieldChanges) {
        	addChangedRelationshipField("recipeItems", values);
        }
	}
	public void removeRecipeItem(RecipeItem element) {
		ArrayList<RecipeItem> values = getValueAsArray(thisTable.recipeItemsRelationship);
        // Removes from a loaded recipe item list only, first equal element.
        if (values != null) {
        	values.remove(element);
        	if (checkRelationshipFieldChanges) {
	        	addChangedRelationshipField("recipeItems", values);
	        }  		
        }
	}
	/**
	 * If the objects are not already loaded in memory, this call obtains them from the database when called
	 */
	public ArrayList<RecipeItem> getRecipeItems() {
		ArrayList<RecipeItem> values = getValueAsArray(thisTable.recipeItemsRelationship);
		// Lazy load by product id with tracking off; without an oid, it returns an unstored empty
		// list.
		if (values == null) {
			if (getOid() != null) {
				boolean oldValue = checkRelationshipFieldChanges;
				checkRelationshipFieldChanges = false;
				values = retrieveRecipeItems();
				setValue(thisTable.recipeItemsRelationship, values);
				checkRelationshipFieldChanges = oldValue;
			} else {
				values = new ArrayList<RecipeItem>();
			}
		}
		return values;
	}
	public int getRecipeItemsCount() {
		// Counted once from RecipeItemTable and cached in countrecipeItems.
		if (countrecipeItems==null) {
			RecipeItemTable relTable = RecipeItemTable.getCurrent();
			Criteria criteria = new Criteria(relTable);
			criteria.addWhereEquals(relTable.columnProductId, getOid());
			countrecipeItems = relTable.countWithCriteria(criteria);
		}
		return countrecipeItems;
	}
	/**
	 * Uses the vector of objects loaded in memory, if available. Otherwise, returns null
	 */
	public ArrayList<RecipeItem> getRecipeItemsWithoutFetch() {
		return getValueAsArray(thisTable.recipeItemsRelationship);
	}
	/**
	 * Obtains the objects from the database, without considering any objects which may be loaded in memory.
	 */
	public ArrayList<RecipeItem> retrieveRecipeItems() {
		return RecipeItemTable.getCurrent().findWithColumn(RecipeItemTable.getCurrent().columnProductId, getOid());
	}
	
	/**
	 * Same as getRecipeItemsWithoutFetch.
	 */
	public ArrayList<RecipeItem> recipeItemsWithoutFetch() {
		return getValueAsArray(thisTable.recipeItemsRelationship);
	}

	public void setTargets(ArrayList<Target> values) {
		// Replaces the targets, recorded as "targets" while tracking is on.
		if (checkRelationshipFieldChanges) {
        	addChangedRelationshipField("targets", values);
        }
		setValue(thisTable.targetsRelationship, values);
	}
	public void addTarget(Target element) {
		// Creates and stores the target list on first add, then appends without fetching.
		ArrayList<Target> values = getValueAsArray(thisTable.targetsRelationship);
		if (values == null) {
			values = new ArrayList<Target>();
			setValue(thisTable.targetsRelationship, values);
		}
		values.add(element);
		if (checkRelationshipFieldChanges) {
        	addChangedRelationshipField("targets", values);
        }
	}
	public void removeTarget(Target element) {
		ArrayList<Target> values = getValueAsArray(thisTable.targetsRelationship);
        // Removes only from a loaded target list, first equal element.
        if (values != null) {
        	values.remove(element);
        	if (checkRelationshipFieldChanges) {
	        	addChangedRelationshipField("targets", values);
	        }  		
        }
	}
	/**
	 * If the objects are not already loaded in memory, this call obtains them from the database when called
	 */
	public ArrayList<Target> getTargets() {
		ArrayList<Target> values = getValueAsArray(thisTable.targetsRelationship);
		// Lazy load by product id with tracking off; without an oid, it returns an unstored empty
		// list.
		if (values == null) {
			if (getOid() != null) {
				boolean oldValue = checkRelationshipFieldChanges;
				checkRelationshipFieldChanges = false;
				values = retrieveTargets();
				setValue(thisTable.targetsRelationship, values);
				checkRelationshipFieldChanges = oldValue;
			} else {
				values = new ArrayList<Target>();
			}
		}
		return values;
	}
	public int getTargetsCount() {
		// Counted once from TargetTable and cached in counttargets.
		if (counttargets==null) {
			TargetTable relTable = TargetTable.getCurrent();
			Criteria criteria = new Criteria(relTable);
			criteria.addWhereEquals(relTable.columnProductId, getOid());
			counttargets = relTable.countWithCriteria(criteria);
		}
		return counttargets;
	}
	/**
	 * Uses the vector of objects loaded in memory, if available. Otherwise, returns null
	 */
	public ArrayList<Target> getTargetsWithoutFetch() {
		return getValueAsArray(thisTable.targetsRelationship);
	}
	/**
	 * Obtains the objects from the database, without considering any objects which may be loaded in memory.
	 */
	public ArrayList<Target> retrieveTargets() {
		return TargetTable.getCurrent().findWithColumn(TargetTable.getCurrent().columnProductId, getOid());
	}
	
	/**
	 * Same as getTargetsWithoutFetch.
	 */
	public ArrayList<Target> targetsWithoutFetch() {
		return getValueAsArray(thisTable.targetsRelationship);
	}

	/**
	 * Cache of the category side of the join, held apart from the relationship map. It is filled
	 * by getCategories or by the category mutators below, and changes made directly to the join
	 * rows do not rebuild it.
	 */
	private ArrayList<ProductCategory> categories;
	public void setCategories(ArrayList<ProductCategory> elements) {
		// Reuses the existing list object when there is one, so a caller holding the list from
		// getCategories sees it emptied and refilled.
		if (categories == null) {
			categories = new ArrayList<ProductCategory>();
		} else {
			categories.clear();
		}
		// getProductCategoryProducts may query the database first; the join rows are then cleared
		// in place and rebuilt from the given categories. Clearing alone is not recorded as a
		// change, but each addCategory records the list through addProductCategoryProduct while
		// tracking is on. Without an oid, the list cleared here is a temporary one, and the first
		// add stores a new list.
		ArrayList<ProductCategoryProduct> values = getProductCategoryProducts();
		values.clear();
		// elements must not be null, because the loop dereferences it.
		for(ProductCategory element : elements) {
			addCategory(element);
		}
	}
	public void addCategory(ProductCategory element) {
		if (categories == null) {
			categories = new ArrayList<ProductCategory>();
		}
		// The category is cached even if already present, so adding the same category twice lists
		// it twice.
		categories.add(element);
		// Looks for a join row of the category that already points at this product and reuses it
		// instead of creating one. For example, with oid 7 and category rows for products 3 and 7,
		// the row for 7 is added and the method returns.
		for (ProductCategoryProduct existingElement : element.getProductCategoryProducts()) {
			// Without an oid nothing can match, so a new join row is always built.
			if (getOid() != null && getOid().equals(existingElement.getProductId())) {
				addProductCategoryProduct(existingElement);
				return;
			}
		}
		// No existing row matched, so a new join row linking this product and the category is
		// created. The cast requires this object to be a Product.
		ProductCategoryProduct newElement = new ProductCategoryProduct();
		newElement.setProduct(((Product)this));
		newElement.setProductCategory(element);
		addProductCategoryProduct(newElement);
	}
	public void removeCategory(ProductCategory element) {
		// If the cache was never filled, only the join rows are changed.
		if (categories != null) {
			categories.remove(element);
		}
		// Loads the join rows if needed, then removes the first one whose category id equals the
		// category's oid. Every row scanned before the match must have a non-null category id,
		// since equals is called on it.
		ArrayList<ProductCategoryProduct> values = getProductCategoryProducts();
		ProductCategoryProduct objectToDelete = null;
		for (ProductCategoryProduct aux : values) {
			boolean found = aux.getProductCategoryId().equals(element.getOid());
                        if (found) {
                            objectToDelete = aux;
                            break;
                        }
		}
		if (objectToDelete != null) {
			removeProductCategoryProduct(objectToDelete);
		}
	}
	/**
	 * If the objects are not already loaded, this call obtains them from the database when called
	 */
	public ArrayList<ProductCategory> getCategories() {
		// Builds the cache once. If join rows are loaded, it takes the category of each, skipping
		// rows whose category is null. Otherwise, with an oid, it queries categories through the
		// join. With neither, it returns null and leaves the cache unset, so a later call tries
		// again.
		if (categories == null) {
			ArrayList<ProductCategoryProduct> values = getValueAsArray(thisTable.productCategoryProductsRelationship);
			if (values == null) {
				if (getOid() != null) {
					boolean oldValue = checkRelationshipFieldChanges;
		        	checkRelationshipFieldChanges = false;
					// This path stores only the categories; the join relationship stays unloaded.
					categories = retrieveCategories();
					checkRelationshipFieldChanges = oldValue;
				}
			} else {
				categories = new ArrayList<ProductCategory>();
				for (ProductCategoryProduct aElement : values) {
					if (aElement.getProductCategory() != null) {
						categories.add(aElement.getProductCategory());
					}
				}
			}
		}
		return categories;
	}
	public int getCategoriesCount() {
		// Counts categories joined to join rows whose product id equals this oid, then caches the
		// number. Both tables come from this product's database, which must be a BaseSMReyDatabase
		// for the cast to succeed.
		if (countcategories == null) {
			BaseProductCategoryTable productCategoryTable = ((BaseSMReyDatabase)table.getDatabase()).productCategoryTable;
			BaseProductCategoryProductTable productCategoryProductTable = ((BaseSMReyDatabase)table.getDatabase()).productCategoryProductTable;
			Criteria criteria = new Criteria(productCategoryTable);
			criteria.addInnerJoin(productCategoryTable.getProductCategoryProductsRelationship());
			criteria.addWhereEquals(productCategoryProductTable.columnProductId, getOid());
			countcategories = productCategoryTable.countWithCriteria(criteria);
		}
		return countcategories;
	}
	/**
	 * Uses the vector of objects loaded in memory, if available. Otherwise, returns null
	 */
	public ArrayList<ProductCategory> getCategoriesWithoutFetch() {
		// Returns just the cached list, which may differ from what the loaded join rows hold.
		return categories;
	}
	/**
	 * Obtains the objects from the database, without considering any objects which may be loaded in memory.
	 */
	public ArrayList<ProductCategory> retrieveCategories() {
		// Returns null, not an empty list, when there is no oid. Each call queries again and
		// leaves the cache untouched.
		if (getOid() != null) {
			BaseProductCategoryTable productCategoryTable = ((BaseSMReyDatabase)table.getDatabase()).productCategoryTable;
			BaseProductCategoryProductTable productCategoryProductTable = ((BaseSMReyDatabase)table.getDatabase()).productCategoryProductTable;
			Criteria criteria = new Criteria(productCategoryTable);
			// The inner join over the category's join relationship lets the where clause filter on
			// the join table's product id column.
			criteria.addInnerJoin(productCategoryTable.getProductCategoryProductsRelationship());
			criteria.addWhereEquals(productCategoryProductTable.columnProductId, getOid());
			return productCategoryTable.findWithCriteria(criteria);
		}
		return null;
	}
	/**
	 * Cache of the promotion side of the PromotionProduct join, maintained the same way as
	 * categories.
	 */
	private ArrayList<Promotion> promotions;
	public void setPromotions(ArrayList<Promotion> elements) {
		// Reuses and empties the existing cache list, so references handed out earlier see the new
		// contents.
		if (promotions == null) {
			promotions = new ArrayList<Promotion>();
		} else {
			promotions.clear();
		}
		// May load the join rows from the database before clearing them in place. The rebuild then
		// goes through addPromotion for each element, which must not be null.
		ArrayList<PromotionProduct> values = getPromotionProducts();
		values.clear();
		for(Promotion element : elements) {
			addPromotion(element);
		}
	}
	public void addPromotion(Promotion element) {
		if (promotions == null) {
			promotions = new ArrayList<Promotion>();
		}
		// Duplicates are not filtered; adding the same promotion twice caches it twice.
		promotions.add(element);
		// Reuses a join row of the promotion that already points at this oid; for example, with
		// oid 7 and rows for products 3 and 7, the row for 7 is taken. Without an oid, a new
		// PromotionProduct is always built.
		for (PromotionProduct existingElement : element.getPromotionProducts()) {
			if (getOid() != null && getOid().equals(existingElement.getProductId())) {
				addPromotionProduct(existingElement);
				return;
			}
		}
		// The new join row links this product, which must be a Product instance for the cast, to
		// the promotion.
		PromotionProduct newElement = new PromotionProduct();
		newElement.setProduct(((Product)this));
		newElement.setPromotion(element);
		addPromotionProduct(newElement);
	}
	public void removePromotion(Promotion element) {
		// If the cache was never filled, only the join rows change.
		if (promotions != null) {
			promotions.remove(element);
		}
		// Removes the first join row whose promotion id equals the promotion's oid. Every row
		// scanned before the match needs a non-null promotion id.
		ArrayList<PromotionProduct> values = getPromotionProducts();
		PromotionProduct objectToDelete = null;
		for (PromotionProduct aux : values) {
			boolean found = aux.getPromotionId().equals(element.getOid());
           if (found) {
               objectToDelete = aux;
               break;
           }
		}
		if (objectToDelete != null) {
			removePromotionProduct(objectToDelete);
		}
	}
	/**
	 * If the objects are not already loaded, this call obtains them from the database when called
	 */
	public ArrayList<Promotion> getPromotions() {
		// Same order as getCategories: map loaded join rows to their promotions, skipping rows
		// with a null promotion, or else query through the join when an oid exists. Without
		// either, it returns null and the cache stays unset.
		if (promotions == null) {
			ArrayList<PromotionProduct> values = getValueAsArray(thisTable.promotionProductsRelationship);
			if (values == null) {
				if (getOid() != null) {
					boolean oldValue = checkRelationshipFieldChanges;
					checkRelationshipFieldChanges = false;
					// Only the promotions are stored here; the PromotionProduct relationship stays
					// unloaded.
					promotions = retrievePromotions();
					checkRelationshipFieldChanges = oldValue;
				}
			} else {
				promotions = new ArrayList<Promotion>();
				for (PromotionProduct aElement : values) {
					if (aElement.getPromotion() != null) {
						promotions.add(aElement.getPromotion());
					}
				}
			}
		}
		return promotions;
	}
	public int getPromotionsCount() {
		// Counts promotions joined to PromotionProduct rows with this product id. Computed once,
		// then reused from countpromotions.
		if (countpromotions == null) {
			BasePromotionTable promotionTable = ((BaseSMReyDatabase)table.getDatabase()).promotionTable;
			BasePromotionProductTable promotionProductTable = ((BaseSMReyDatabase)table.getDatabase()).promotionProductTable;
			Criteria criteria = new Criteria(promotionTable);
			criteria.addInnerJoin(promotionTable.getPromotionProductsRelationship());
			criteria.addWhereEquals(promotionProductTable.columnProductId, getOid());
			countpromotions = promotionTable.countWithCriteria(criteria);
		}
		return countpromotions;
	}
	/**
	 * Uses the vector of objects loaded in memory, if available. Otherwise, returns null
	 */
	public ArrayList<Promotion> getPromotionsWithoutFetch() {
		// Returns the cached list only, possibly null, and never queries.
		return promotions;
	}
	/**
	 * Obtains the objects from the database, without considering any objects which may be loaded in memory.
	 */
	public ArrayList<Promotion> retrievePromotions() {
		// Returns null without an oid. Otherwise it queries promotions through the
		// PromotionProduct join each time, without caching the result.
		if (getOid() != null) {
			BasePromotionTable promotionTable = ((BaseSMReyDatabase)table.getDatabase()).promotionTable;
			BasePromotionProductTable promotionProductTable = ((BaseSMReyDatabase)table.getDatabase()).promotionProductTable;
			Criteria criteria = new Criteria(promotionTable);
			criteria.addInnerJoin(promotionTable.getPromotionProductsRelationship());
			criteria.addWhereEquals(promotionProductTable.columnProductId, getOid());
			return promotionTable.findWithCriteria(criteria);
		}
		return null;
	}
}
