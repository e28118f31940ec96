/*
 * Models a banner record whose fields live in the inherited valuesByColumn map, keyed by the
 * column objects of the BaseBannerTable it was built with. Plain columns are read and written
 * directly, while the oid and every foreign key are wrapped in MDFTableKey objects tied to their
 * target table. Each foreign key has a matching cached related object (product, promotion, shop,
 * recipe, section, product category). Id setters drop that cache, object setters write the id and
 * then the cache, and object getters fetch lazily by primary key when the cache is empty or no
 * longer matches the id. Image and brand files are resolved from a local path first and the stored
 * URL second.
 */
package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFFileManager;
import com.zenmeren.mdf.MDFTableKey;

import java.io.File;
import java.util.Date;

public abstract class BaseBanner extends BaseTableObject {

	/**
	 * Typed view of the inherited table, kept so the column and relationship fields of
	 * BaseBannerTable can be reached without casting on every access.
	 */
	private BaseBannerTable thisTable;

    /**
     * Binds the object to the current banner table. The cast of the inherited table throws
     * ClassCastException if that table is not a BaseBannerTable.
     */
    public BaseBanner() {
		super(BannerTable.getCurrent());
		thisTable = (BaseBannerTable) table;
	}
	
	/**
	 * The oid is stored wrapped in an MDFTableKey, so this unwraps it and returns null when no key
	 * has been set.
	 */
	public Long getOid() {
        MDFTableKey tableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
        return tableKey == null ? null : tableKey.getValue();
    }
    
    public MDFTableKey getOidAsMDFTableKey() {
        return (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
    }
    
    /**
     * Wraps the raw id in a key tied to this object's own table; null clears the column instead of
     * storing a key.
     */
    public void setOid(Long value) {
		valuesByColumn.put(thisTable.columnOid, value == null ? null : new MDFTableKey(value, thisTable));
	}
	
	public void setOidWithMDFTableKey(MDFTableKey value) {
		valuesByColumn.put(thisTable.columnOid, value);
	}

	public Integer getSortOrder() {
		return (Integer) valuesByColumn.get(thisTable.columnSortOrder);
	}
	
	public void setSortOrder(Integer value) {
		valuesByColumn.put(thisTable.columnSortOrder, value);
	}

	public String getImage() {
		return (String) valuesByColumn.get(thisTable.columnImage);
	}

    /**
     * Devuelve el File asociado a la imagen del Banner
     *
     * @return File con el fichero correspondiente a la imagen del Banner
     */
    public File getImageLocalFile() {
        // The local path wins whenever one is set, even if the image URL is also set. For example,
        // with localPath "/a.png" and image "x", the result is new File("/a.png"), and
        // MDFFileManager is only asked to map the URL when there is no local path. With neither
        // value set, the result is null.
        return getImageLocalPath() != null ? new File(getImageLocalPath()) : (getImage() != null ? MDFFileManager.getInstance().getFileForMDFUrl(getImage()) : null);
    }

    public void setImageLocalPath(String value) {
        this.valuesByColumn.put(thisTable.columnImageLocalPath, value);
    }

    public String getImageLocalPath() {
        return (String) this.valuesByColumn.get(thisTable.columnImageLocalPath);
    }

    public void setImage(String value) {
		valuesByColumn.put(thisTable.columnImage, value);
	}

	public String getBrand() {
		return (String) valuesByColumn.get(thisTable.columnBrand);
	}

    /**
     * Devuelve el File asociado a la imagen de la marca del Banner
     *
     * @return File con el fichero correspondiente a la imagen de la marca del Banner
     */
    public File getBrandLocalFile() {
        // Same precedence as getImageLocalFile: a set brand local path wins, then the brand URL is
        // resolved through MDFFileManager, and with neither the result is null.
        return getBrandLocalPath() != null ? new File(getBrandLocalPath()) : (getBrand() != null ? MDFFileManager.getInstance().getFileForMDFUrl(getBrand()) : null);
    }

    public void setBrandLocalPath(String value) {
		this.valuesByColumn.put(thisTable.columnBrandLocalPath, value);
	}
	
	public String getBrandLocalPath() {
		return (String) this.valuesByColumn.get(thisTable.columnBrandLocalPath);
	}
	
	public void setBrand(String value) {
		valuesByColumn.put(thisTable.columnBrand, value);
	}

	public String getUrl() {
		return (String) valuesByColumn.get(thisTable.columnUrl);
	}
	
	public void setUrl(String value) {
		valuesByColumn.put(thisTable.columnUrl, value);
	}
    /**
     * When the foreign key column is empty, the id is taken from the cached Product, if any. This
     * lets an object assigned through setProduct report its id even though that object's own oid
     * is null.
     */
    public Long getProductId() {
        MDFTableKey tableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnProductId);
        if (tableKey == null) {
            Product value = (Product) getValue(thisTable.productRelationship);
            return value != null ? value.getOid() : null;
        }
        else {
            return tableKey.getValue();
        }
    }
    public MDFTableKey getProductIdAsMDFTableKey() {
        return (MDFTableKey) valuesByColumn.get(thisTable.columnProductId);
    }
    /**
     * The key is tied to the product table rather than to this table. The cached Product is
     * dropped so that getProduct cannot return an object for a different id.
     */
    public void setProductId(Long value) {
        valuesByColumn.put(thisTable.columnProductId, value == null ? null : new MDFTableKey(value, ProductTable.getCurrent()));
        setValue(thisTable.productRelationship, null);
    }
    /**
     * Stores the given key unchanged, without checking which table it belongs to, and drops the
     * cached Product just as setProductId does.
     */
    public void setProductIdWithMDFTableKey(MDFTableKey value) {
        valuesByColumn.put(thisTable.columnProductId, value);
        setValue(thisTable.productRelationship, null);
    }
	/**
	 * Same pattern as getProductId: the promotion key column comes first, then the cached
	 * Promotion's oid, then null.
	 */
	public Long getPromotionId() {
        MDFTableKey tableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnPromotionId);
        if (tableKey == null) {
            Promotion value = (Promotion) getValue(thisTable.promotionRelationship);
            return value != null ? value.getOid() : null;
        }
        else {
            return tableKey.getValue();
        }
    }
    
    public MDFTableKey getPromotionIdAsMDFTableKey() {
        return (MDFTableKey) valuesByColumn.get(thisTable.columnPromotionId);
    }
    
    public void setPromotionId(Long value) {
        valuesByColumn.put(thisTable.columnPromotionId, value == null ? null : new MDFTableKey(value, PromotionTable.getCurrent()));
        setValue(thisTable.promotionRelationship, null);
	}
	
	public void setPromotionIdWithMDFTableKey(MDFTableKey value) {
	    valuesByColumn.put(thisTable.columnPromotionId, value);
	    setValue(thisTable.promotionRelationship, null);
    }
    
    /**
     * Same key-then-cache fallback as getProductId, for the shop relationship.
     */
    public Long getShopId() {
        MDFTableKey tableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnShopId);
        if (tableKey == null) {
            Shop value = (Shop) getValue(thisTable.shopRelationship);
            return value != null ? value.getOid() : null;
        }
        else {
            return tableKey.getValue();
        }
    }
    
    public MDFTableKey getShopIdAsMDFTableKey() {
        return (MDFTableKey) valuesByColumn.get(thisTable.columnShopId);
    }
    
    public void setShopId(Long value) {
        valuesByColumn.put(thisTable.columnShopId, value == null ? null : new MDFTableKey(value, ShopTable.getCurrent()));
        setValue(thisTable.shopRelationship, null);
	}
	
	public void setShopIdWithMDFTableKey(MDFTableKey value) {
	    valuesByColumn.put(thisTable.columnShopId, value);
	    setValue(thisTable.shopRelationship, null);
    }
    
    /**
     * Same key-then-cache fallback as getProductId, for the recipe relationship.
     */
    public Long getRecipeId() {
        MDFTableKey tableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnRecipeId);
        if (tableKey == null) {
            Recipe value = (Recipe) getValue(thisTable.recipeRelationship);
            return value != null ? value.getOid() : null;
        }
        else {
            return tableKey.getValue();
        }
    }
    
    public MDFTableKey getRecipeIdAsMDFTableKey() {
        return (MDFTableKey) valuesByColumn.get(thisTable.columnRecipeId);
    }
	
	public void setRecipeId(Long value) {
		valuesByColumn.put(thisTable.columnRecipeId, value == null ? null : new MDFTableKey(value, RecipeTable.getCurrent()));
        setValue(thisTable.recipeRelationship, null);
    }

	public void setRecipeIdWithMDFTableKey(MDFTableKey value) {
		valuesByColumn.put(thisTable.columnRecipeId, value);
        setValue(thisTable.recipeRelationship, null);
    }
    
    public Integer getDuration() {
        return (Integer) valuesByColumn.get(thisTable.columnDuration);
    }
    
    public void setDuration(Integer value) {
        valuesByColumn.put(thisTable.columnDuration, value);
    }

    /**
     * Same key-then-cache fallback, for the banner section; BannerSection supplies the oid when
     * the column is empty.
     */
    public Long getSectionId() {
        MDFTableKey tableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnSectionId);
        if (tableKey == null) {
            BannerSection value = (BannerSection) getValue(thisTable.sectionRelationship);
            return value != null ? value.getOid() : null;
        }
        else {
            return tableKey.getValue();
        }
    }

    public MDFTableKey getSectionIdAsMDFTableKey() {
        return (MDFTableKey) valuesByColumn.get(thisTable.columnSectionId);
    }

    public void setSectionId(Long value) {
        valuesByColumn.put(thisTable.columnSectionId, value == null ? null : new MDFTableKey(value, BannerSectionTable.getCurrent()));
        setValue(thisTable.sectionRelationship, null);
    }

    public void setSectionIdWithMDFTableKey(MDFTableKey value) {
        valuesByColumn.put(thisTable.columnSectionId, value);
        setValue(thisTable.sectionRelationship, null);
    }
    /**
     * Same key-then-cache fallback, for the product category relationship.
     */
    public Long getProductCategoryId() {
        MDFTableKey tableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnProductCategoryId);
        if (tableKey == null) {
            ProductCategory value = (ProductCategory) getValue(thisTable.productCategoryRelationship);
            return value != null ? value.getOid() : null;
        }
        else {
            return tableKey.getValue();
        }
    }

    public MDFTableKey getProductCategoryIdAsMDFTableKey() {
        return (MDFTableKey) valuesByColumn.get(thisTable.columnProductCategoryId);
    }

    public void setProductCategoryId(Long value) {
        valuesByColumn.put(thisTable.columnProductCategoryId, value == null ? null : new MDFTableKey(value, ProductCategoryTable.getCurrent()));
        setValue(thisTable.productCategoryRelationship, null);
    }

    public void setProductCategoryIdWithMDFTableKey(MDFTableKey value) {
        valuesByColumn.put(thisTable.columnProductCategoryId, value);
        setValue(thisTable.productCategoryRelationship, null);
    }

    /**
     * Start and end dates are stored as given, and nothing here checks that the start comes before
     * the end.
     */
    public Date getStartDate() {
        return (Date) valuesByColumn.get(thisTable.columnStartDate);
    }

    public void setStartDate(Date value) {
        valuesByColumn.put(thisTable.columnStartDate, value);
    }

    public Date getEndDate() {
        return (Date) valuesByColumn.get(thisTable.columnEndDate);
    }

    public void setEndDate(Date value) {
        valuesByColumn.put(thisTable.columnEndDate, value);
    }

	public String getStatus() {
		return (String) valuesByColumn.get(thisTable.columnStatus);
	}

	public void setStatus(String value) {
		valuesByColumn.put(thisTable.columnStatus, value);
	}

	/**
	 * The remaining accessors are plain column reads and writes. Each getter casts the stored
	 * value, so a value of any other type in the map throws ClassCastException.
	 */
	public Long getUseralta() {
		return (Long) valuesByColumn.get(thisTable.columnUseralta);
	}
	
	public void setUseralta(Long value) {
		valuesByColumn.put(thisTable.columnUseralta, value);
	}

	public Long getUsermod() {
		return (Long) valuesByColumn.get(thisTable.columnUsermod);
	}
	
	public void setUsermod(Long value) {
		valuesByColumn.put(thisTable.columnUsermod, value);
	}

	public Long getUserbaja() {
		return (Long) valuesByColumn.get(thisTable.columnUserbaja);
	}
	
	public void setUserbaja(Long value) {
		valuesByColumn.put(thisTable.columnUserbaja, value);
	}

	public Integer getFechaalta() {
		return (Integer) valuesByColumn.get(thisTable.columnFechaalta);
	}
	
	public void setFechaalta(Integer value) {
		valuesByColumn.put(thisTable.columnFechaalta, value);
	}

	public Integer getFechamod() {
		return (Integer) valuesByColumn.get(thisTable.columnFechamod);
	}
	
	public void setFechamod(Integer value) {
		valuesByColumn.put(thisTable.columnFechamod, value);
	}

	public Integer getFechabaja() {
		return (Integer) valuesByColumn.get(thisTable.columnFechabaja);
	}
	
	public void setFechabaja(Integer value) {
		valuesByColumn.put(thisTable.columnFechabaja, value);
	}

	public Integer getSinVersion() {
		return (Integer) valuesByColumn.get(thisTable.columnSinVersion);
	}
	
	public void setSinVersion(Integer value) {
		valuesByColumn.put(thisTable.columnSinVersion, value);
	}
	
	/**
	 * The id must be written before the cached object. setProductId clears the relationship, so
	 * storing the object first would leave the cache empty.
	 */
	public void setProduct(Product aProduct) {
		
		if (aProduct == null) {
			setProductId(null);
		}
		else {
			setProductId(aProduct.getOid());
		}
		
        // The change is recorded only while tracking is on, and it is recorded with the object
        // itself, which may be null.
        if (checkRelationshipFieldChanges) {
            addChangedRelationshipField("product", aProduct);
        }
        
		setValue(thisTable.productRelationship, aProduct);
	}
	
    /**
     * Returns the cached Product only if it still matches the current id. Otherwise it loads the
     * Product by primary key and caches the result.
     */
    public Product getProduct() {
    	Product value = (Product) getValue(thisTable.productRelationship);
        Long anId = getProductId();
        if (value != null) {
            // Null-safe comparison of the ids. Two null ids count as a match, so an unsaved
            // Product assigned through setProduct is returned as is.
            if (value.getOid() == null ? anId == null : value.getOid().equals(anId)) {
                return value;
            }
            // Clears a stale cache, for example a cached Product with oid 3 when the key column
            // now holds 7. The lookup below then fetches product 7.
            setValue(thisTable.productRelationship, null);
        }

        if (anId != null) {
            // The lookup result is cached even when it is null, and it is returned directly.
            value = (Product) ProductTable.getCurrent().findOneByPk(anId);
            setValue(thisTable.productRelationship, value);
            return value;
        }
        
        return null;
	}
	
	/**
	 * Returns only what is already cached, with no database lookup, so it can be null even when a
	 * product id is set.
	 */
	public Product getProductWithoutFetch() {
		Product value = (Product) getValue(thisTable.productRelationship);
		return value;
	}
    /**
     * Same order as setProduct: the id first, then change tracking, then the cached Promotion.
     */
    public void setPromotion(Promotion aPromotion) {

        if (aPromotion == null) {
			setPromotionId(null);
		} 
        else {
			setPromotionId(aPromotion.getOid());
		}

        if (checkRelationshipFieldChanges) {
            addChangedRelationshipField("promotion", aPromotion);
        }

        setValue(thisTable.promotionRelationship, aPromotion);
	}

    /**
     * Same validate-then-fetch logic as getProduct, using the promotion table for the lookup.
     */
    public Promotion getPromotion() {
    	Promotion value = (Promotion) getValue(thisTable.promotionRelationship);
        Long anId = getPromotionId();
        if (value != null) {
            if (value.getOid() == null ? anId == null : value.getOid().equals(anId)) {
                return value;
            }
            setValue(thisTable.promotionRelationship, null);
        }

        if (anId != null) {
            value = (Promotion) PromotionTable.getCurrent().findOneByPk(anId);
            setValue(thisTable.promotionRelationship, value);
            return value;
        }

        return null;
    }

    public Promotion getPromotionWithoutFetch() {
    	Promotion value = (Promotion) getValue(thisTable.promotionRelationship);
        return value;
	}

    /**
     * Same order as setProduct, applied to the shop relationship.
     */
    public void setShop(Shop aShop) {

        if (aShop == null) {
			setShopId(null);
		} 
        else {
			setShopId(aShop.getOid());
		}

        if (checkRelationshipFieldChanges) {
            addChangedRelationshipField("shop", aShop);
        }

        setValue(thisTable.shopRelationship, aShop);
	}

    /**
     * Same validate-then-fetch logic as getProduct, using the shop table.
     */
    public Shop getShop() {
    	Shop value = (Shop) getValue(thisTable.shopRelationship);
        Long anId = getShopId();
        if (value != null) {
            if (value.getOid() == null ? anId == null : value.getOid().equals(anId)) {
                return value;
            }
            setValue(thisTable.shopRelationship, null);
        }

        if (anId != null) {
            value = (Shop) ShopTable.getCurrent().findOneByPk(anId);
            setValue(thisTable.shopRelationship, value);
            return value;
        }

        return null;
    }

    public Shop getShopWithoutFetch() {
    	Shop value = (Shop) getValue(thisTable.shopRelationship);
        return value;
	}

    /**
     * Same order as setProduct, applied to the recipe relationship.
     */
    public void setRecipe(Recipe aRecipe) {

        if (aRecipe == null) {
			setRecipeId(null);
		} 
        else {
			setRecipeId(aRecipe.getOid());
		}

        if (checkRelationshipFieldChanges) {
            addChangedRelationshipField("recipe", aRecipe);
        }

        setValue(thisTable.recipeRelationship, aRecipe);
	}

    /**
     * Same validate-then-fetch logic as getProduct, using the recipe table.
     */
    public Recipe getRecipe() {
    	Recipe value = (Recipe) getValue(thisTable.recipeRelationship);
        Long anId = getRecipeId();
        if (value != null) {
            if (value.getOid() == null ? anId == null : value.getOid().equals(anId)) {
                return value;
            }
            setValue(thisTable.recipeRelationship, null);
        }

        if (anId != null) {
            value = (Recipe) RecipeTable.getCurrent().findOneByPk(anId);
            setValue(thisTable.recipeRelationship, value);
            return value;
        }

        return null;
    }

    public Recipe getRecipeWithoutFetch() {
    	Recipe value = (Recipe) getValue(thisTable.recipeRelationship);
        return value;
	}

    /**
     * Same order as setProduct. The change is tracked under the name "section".
     */
    public void setSection(BannerSection aBannerSection) {

        if (aBannerSection == null) {
            setSectionId(null);
        }
        else {
            setSectionId(aBannerSection.getOid());
        }

        if (checkRelationshipFieldChanges) {
            addChangedRelationshipField("section", aBannerSection);
        }

        setValue(thisTable.sectionRelationship, aBannerSection);
    }

    /**
     * Same validate-then-fetch logic as getProduct, using the banner section table.
     */
    public BannerSection getSection() {
        BannerSection value = (BannerSection) getValue(thisTable.sectionRelationship);
        Long anId = getSectionId();
        if (value != null) {
            if (value.getOid() == null ? anId == null : value.getOid().equals(anId)) {
                return value;
            }
            setValue(thisTable.sectionRelationship, null);
        }

        if (anId != null) {
            value = (BannerSection) BannerSectionTable.getCurrent().findOneByPk(anId);
            setValue(thisTable.sectionRelationship, value);
            return value;
        }

        return null;
    }

    public BannerSection getSectionWithoutFetch() {
        BannerSection value = (BannerSection) getValue(thisTable.sectionRelationship);
        return value;
    }

    /**
     * Same order as setProduct. The change is tracked under the name "productCategory".
     */
    public void setProductCategory(ProductCategory aProductCategory) {

        if (aProductCategory == null) {
            setProductCategoryId(null);
        }
        else {
            setProductCategoryId(aProductCategory.getOid());
        }

        if (checkRelationshipFieldChanges) {
            addChangedRelationshipField("productCategory", aProductCategory);
        }

        setValue(thisTable.productCategoryRelationship, aProductCategory);
    }

    /**
     * Same validate-then-fetch logic as getProduct, using the product category table.
     */
    public ProductCategory getProductCategory() {
        ProductCategory value = (ProductCategory) getValue(thisTable.productCategoryRelationship);
        Long anId = getProductCategoryId();
        if (value != null) {
            if (value.getOid() == null ? anId == null : value.getOid().equals(anId)) {
                return value;
            }
            setValue(thisTable.productCategoryRelationship, null);
        }

        if (anId != null) {
            value = (ProductCategory) ProductCategoryTable.getCurrent().findOneByPk(anId);
            setValue(thisTable.productCategoryRelationship, value);
            return value;
        }

        return null;
    }

    /**
     * Cache-only read, as with getProductWithoutFetch.
     */
    public ProductCategory getProductCategoryWithoutFetch() {
        ProductCategory value = (ProductCategory) getValue(thisTable.productCategoryRelationship);
        return value;
    }

    /**
     * Parcelable factory that always builds the concrete Banner subclass, not this abstract base.
     */
    public static final Parcelable.Creator<Banner> CREATOR = new Parcelable.Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel in) {
            // Starts from a fresh Banner bound to the current table, then fills its fields from
            // the parcel.
            Banner obj = new Banner();
            obj.readFromParcel(in);
            return obj;
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };

}
