package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;
import java.util.Date;

/**
 * Clase BasePromotion
 * Representa la clase base para los objetos de tipo Promotion gestionados por MDF.
 *
 */
public abstract class BasePromotion extends BaseTableObject {

	// -----------------------------------------------------------------------
	// Variables -------------------------------------------------------------
	// -----------------------------------------------------------------------

	public static final Parcelable.Creator<Promotion> CREATOR = new Parcelable.Creator<Promotion>() {

		@Override
		public Promotion createFromParcel(Parcel in) {
			Promotion obj = new Promotion();
			obj.readFromParcel(in);
			return obj;
		}

		@Override
		public Promotion[] newArray(int size) {
			return new Promotion[size];
		}
	};

	/**
	 * The count fields cache relationship sizes after their first query. products caches the
	 * Product side of the PromotionProduct links.
	 */
	private BasePromotionTable thisTable;
	private Integer countpromotionImages;
	private Integer countpromotionProducts;
	private Integer countheadBanners;
	private Integer countbanners;
	private Integer counttargets;
	private Integer countproducts;
	private ArrayList<Product> products;





	// -----------------------------------------------------------------------
	// Constructores ---------------------------------------------------------
	// -----------------------------------------------------------------------

	/** Constructor. */
	public BasePromotion() {

		// The object is bound to the current PromotionTable. thisTable keeps the downcast so the
		// accessors can reach the typed column fields.
		super(PromotionTable.getCurrent());
		thisTable = (BasePromotionTable) table;
	}


	// -----------------------------------------------------------------------
	// Métodos ---------------------------------------------------------------
	// -----------------------------------------------------------------------

	/**
	 * Get oid value as a Long java object.
	 *
	 * @return The stored value.
	 */
	public Long getOid() {
		// The oid is stored wrapped in an MDFTableKey; it is unwrapped here, and null means it has
		// not been set.
		MDFTableKey tableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
		return (tableKey == null ? null : tableKey.getValue());
	}

	/**
	 * Get oid value as a MDFTableKey.
	 *
	 * @return The stored value.
	 */
	public MDFTableKey getOidAsMDFTableKey() {
		return (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
	}

	/**
	 * Sets the new value for oid
	 *
	 * @param value
	 *            The value to set.
	 */
	public void setOid(Long value) {

		// A null value clears the oid. Any other value is wrapped in a key tied to this
		// promotion's table.
		valuesByColumn.put(thisTable.columnOid, (value == null ? null : new MDFTableKey(
				value, thisTable)));

	}

	/**
	 * Sets the new value for oid
	 *
	 * @param value
	 *            The new value.
	 */
	public void setOidWithMDFTableKey(MDFTableKey value) {

		valuesByColumn.put(thisTable.columnOid, value);
	}
	/**
	 * Gets the startdate value
	 *
	 * @return The stored value.
	 */
	public Date getStartDate() {
		return (Date) valuesByColumn.get(thisTable.columnStartDate);
	}

	/**
	 * Sets the new value for startdate
	 *
	 * @param value
	 *            The new value.
	 */
	public void setStartDate(Date value) {
		valuesByColumn.put(thisTable.columnStartDate, value);
	}
	/**
	 * Gets the enddate value
	 *
	 * @return The stored value.
	 */
	public Date getEndDate() {
		return (Date) valuesByColumn.get(thisTable.columnEndDate);
	}

	/**
	 * Sets the new value for enddate
	 *
	 * @param value
	 *            The new value.
	 */
	public void setEndDate(Date value) {
		valuesByColumn.put(thisTable.columnEndDate, value);
	}
	/**
	 * Gets the title value
	 *
	 * @return The stored value.
	 */
	public String getTitle() {
		return (String) valuesByColumn.get(thisTable.columnTitle);
	}

	/**
	 * Sets the new value for title
	 *
	 * @param value
	 *            The new value.
	 */
	public void setTitle(String value) {
		valuesByColumn.put(thisTable.columnTitle, value);
	}
	/**
	 * Gets the detail value
	 *
	 * @return The stored value.
	 */
	public String getDetail() {
		return (String) valuesByColumn.get(thisTable.columnDetail);
	}

	/**
	 * Sets the new value for detail
	 *
	 * @param value
	 *            The new value.
	 */
	public void setDetail(String value) {
		valuesByColumn.put(thisTable.columnDetail, value);
	}
	/**
	 * Gets the shortdetail value
	 *
	 * @return The stored value.
	 */
	public String getShortDetail() {
		return (String) valuesByColumn.get(thisTable.columnShortDetail);
	}

	/**
	 * Sets the new value for shortdetail
	 *
	 * @param value
	 *            The new value.
	 */
	public void setShortDetail(String value) {
		valuesByColumn.put(thisTable.columnShortDetail, value);
	}
	/**
	 * Gets the price value
	 *
	 * @return The stored value.
	 */
	public String getPrice() {
		return (String) valuesByColumn.get(thisTable.columnPrice);
	}

	/**
	 * Sets the new value for price
	 *
	 * @param value
	 *            The new value.
	 */
	public void setPrice(String value) {
		valuesByColumn.put(thisTable.columnPrice, value);
	}
	/**
	 * Gets the priceunit value
	 *
	 * @return The stored value.
	 */
	public String getPriceUnit() {
		return (String) valuesByColumn.get(thisTable.columnPriceUnit);
	}

	/**
	 * Sets the new value for priceunit
	 *
	 * @param value
	 *            The new value.
	 */
	public void setPriceUnit(String value) {
		valuesByColumn.put(thisTable.columnPriceUnit, value);
	}
	/**
	 * Gets the previousprice value
	 *
	 * @return The stored value.
	 */
	public String getPreviousPrice() {
		return (String) valuesByColumn.get(thisTable.columnPreviousPrice);
	}

	/**
	 * Sets the new value for previousprice
	 *
	 * @param value
	 *            The new value.
	 */
	public void setPreviousPrice(String value) {
		valuesByColumn.put(thisTable.columnPreviousPrice, value);
	}
	/**
	 * Gets the previouspriceunit value
	 *
	 * @return The stored value.
	 */
	public String getPreviousPriceUnit() {
		return (String) valuesByColumn.get(thisTable.columnPreviousPriceUnit);
	}

	/**
	 * Sets the new value for previouspriceunit
	 *
	 * @param value
	 *            The new value.
	 */
	public void setPreviousPriceUnit(String value) {
		valuesByColumn.put(thisTable.columnPreviousPriceUnit, value);
	}
	/**
	 * Get promotionTypeId value as a Long java object.
	 *
	 * @return The stored value.
	 */
	public Long getPromotionTypeId() {
		Long anId;
		MDFTableKey tableKey = (MDFTableKey) valuesByColumn
				.get(thisTable.columnPromotionTypeId);
		if(tableKey == null) {

			// With no stored key, the id comes from the cached related object. A key set through
			// the id setters always wins over a cached object.
			PromotionType o = (PromotionType)this.getValue(thisTable.promotionTypeRelationship);
			anId = (o == null) ? null : o.getOid();
		} else {

			anId = tableKey.getValue();
		}

		return anId;
	}

	/**
	 * Get promotionTypeId value as a MDFTableKey.
	 *
	 * @return The stored value.
	 */
	public MDFTableKey getPromotionTypeIdAsMDFTableKey() {
		// This returns only the stored key, without the fallback to the cached object that
		// getPromotionTypeId has.
		return (MDFTableKey) valuesByColumn.get(thisTable.columnPromotionTypeId);
	}

	/**
	 * Sets the new value for promotionTypeId
	 *
	 * @param value
	 *            The value to set.
	 */
	public void setPromotionTypeId(Long value) {

		valuesByColumn.put(thisTable.columnPromotionTypeId,
				(value == null ? null : new MDFTableKey(value, PromotionTypeTable
						.getCurrent())));

			// Dropping the cached PromotionType makes getPromotionType look the object up again by
			// the new id, so it never returns an object for the old id.
			this.setValue(thisTable.promotionTypeRelationship,null);
		}

	/**
	 * Sets the new value for promotionTypeId
	 *
	 * @param value
	 *            The new value.
	 */
	public void setPromotionTypeIdWithMDFTableKey(MDFTableKey value) {

		valuesByColumn.put(thisTable.columnPromotionTypeId, value);

			// The cached object is cleared here for the same reason as in setPromotionTypeId: the
			// key and the cached object must not point at different rows.
			this.setValue(thisTable.promotionTypeRelationship,null);
		}
	/**
	 * Gets the Status value
	 *
	 * @return The stored value.
	 */
	public String getStatus() {
		return (String) valuesByColumn.get(thisTable.columnStatus);
	}

	/**
	 * Sets the new value for Status
	 *
	 * @param value
	 *            The new value.
	 */
	public void setStatus(String value) {
		valuesByColumn.put(thisTable.columnStatus, value);
	}
	/**
	 * Gets the useralta value
	 *
	 * @return The stored value.
	 */
	public Long getUseralta() {
		return (Long) valuesByColumn.get(thisTable.columnUseralta);
	}

	/**
	 * Sets the new value for useralta
	 *
	 * @param value
	 *            The new value.
	 */
	public void setUseralta(Long value) {
		valuesByColumn.put(thisTable.columnUseralta, value);
	}
	/**
	 * Gets the usermod value
	 *
	 * @return The stored value.
	 */
	public Long getUsermod() {
		return (Long) valuesByColumn.get(thisTable.columnUsermod);
	}

	/**
	 * Sets the new value for usermod
	 *
	 * @param value
	 *            The new value.
	 */
	public void setUsermod(Long value) {
		valuesByColumn.put(thisTable.columnUsermod, value);
	}
	/**
	 * Gets the userbaja value
	 *
	 * @return The stored value.
	 */
	public Long getUserbaja() {
		return (Long) valuesByColumn.get(thisTable.columnUserbaja);
	}

	/**
	 * Sets the new value for userbaja
	 *
	 * @param value
	 *            The new value.
	 */
	public void setUserbaja(Long value) {
		valuesByColumn.put(thisTable.columnUserbaja, value);
	}
	/**
	 * Gets the fechaalta value
	 *
	 * @return The stored value.
	 */
	public Integer getFechaalta() {
		return (Integer) valuesByColumn.get(thisTable.columnFechaalta);
	}

	/**
	 * Sets the new value for fechaalta
	 *
	 * @param value
	 *            The new value.
	 */
	public void setFechaalta(Integer value) {
		valuesByColumn.put(thisTable.columnFechaalta, value);
	}
	/**
	 * Gets the fechamod value
	 *
	 * @return The stored value.
	 */
	public Integer getFechamod() {
		return (Integer) valuesByColumn.get(thisTable.columnFechamod);
	}

	/**
	 * Sets the new value for fechamod
	 *
	 * @param value
	 *            The new value.
	 */
	public void setFechamod(Integer value) {
		valuesByColumn.put(thisTable.columnFechamod, value);
	}
	/**
	 * Gets the fechabaja value
	 *
	 * @return The stored value.
	 */
	public Integer getFechabaja() {
		return (Integer) valuesByColumn.get(thisTable.columnFechabaja);
	}

	/**
	 * Sets the new value for fechabaja
	 *
	 * @param value
	 *            The new value.
	 */
	public void setFechabaja(Integer value) {
		valuesByColumn.put(thisTable.columnFechabaja, value);
	}
	/**
	 * Gets the sinVersion value
	 *
	 * @return The stored value.
	 */
	public Integer getSinVersion() {
		return (Integer) valuesByColumn.get(thisTable.columnSinVersion);
	}

	/**
	 * Sets the new value for sinVersion
	 *
	 * @param value
	 *            The new value.
	 */
	public void setSinVersion(Integer value) {
		valuesByColumn.put(thisTable.columnSinVersion, value);
	}
	/**
	 * Sets the related PromotionType object.
	 * @param aPromotionType The related object.
	 */
	public void setPromotionType(PromotionType aPromotionType){
		// A null type clears the id. Otherwise the id is taken from the type's oid, which is null
		// for an unsaved type.
		if (aPromotionType == null) {
			setPromotionTypeId(null);
		} else {
			setPromotionTypeId(aPromotionType.getOid());
		}

		if (this.checkRelationshipFieldChanges) {
			addChangedRelationshipField("promotionType", aPromotionType);
		}

		// This must stay after setPromotionTypeId, because that call clears the cached
		// relationship object; in the other order the object just passed in would be wiped at
		// once.
		this.setValue(thisTable.promotionTypeRelationship,aPromotionType);
	}

	/**
	 * Gets the related PromotionType object.
	 * @return
	 */
	public PromotionType getPromotionType() {

		PromotionType anObject = null;
		PromotionType anotherObject = null;
		Long anId;

		anotherObject = (PromotionType) this.getValue(thisTable.promotionTypeRelationship);
		anId = getPromotionTypeId();

		// A cached object is returned only while its oid still equals the current id. Otherwise it
		// is discarded and the lookup falls through to the database.
		if (anotherObject != null) {

			/* there is an object stored in the relationship value */
			if(anotherObject.getOid() == null ? anId == null : anotherObject.getOid().equals(anId)) {

				/* same object */
				return anotherObject;

			} else {

				/* not objet relation, thus we set to null and keep on the search */
				this.setValue(thisTable.promotionTypeRelationship,null);
			}
		}

		// A null id gives null without a query. A found row, or null when none exists, is cached
		// for later calls.
		if( anId != null ) {

			/* nothing stored, so we look in the db */
			anotherObject = (PromotionType)PromotionTypeTable.getCurrent().
					findOneByPk(anId);
			anObject = anotherObject;
			this.setValue(thisTable.promotionTypeRelationship,anotherObject);
		}

		return anObject;
	}

	/**
	 * Gets the related PromotionType object without fetching.
	 * @return
	 */
	public PromotionType getPromotionTypeWithoutFetch() {

		// This returns the cached object even when its oid no longer matches the stored id.
		return (PromotionType)this.getValue(thisTable.promotionTypeRelationship);
	}

	/**
	 * Sets the relationship PromotionImages.
	 * @param aCollection The related objects.
	 */
	public void setPromotionImages(ArrayList<PromotionImage> aCollection) {

		if (this.checkRelationshipFieldChanges) {
			addChangedRelationshipField("promotionImages", aCollection);
		}

		this.setValue(thisTable.promotionImagesRelationship, aCollection);
	}

	/**
	 * Adds a new element to PromotionImages relationship.
	 * @param values The object to be added to the relationship.
	 */
	public void addPromotionImage(PromotionImage values) {

		ArrayList<PromotionImage> aValues = this.getValueAsArray(
				thisTable.promotionImagesRelationship);

		// When the relationship has not been loaded, a new list is stored and receives only the
		// added element; rows already in the database are not fetched first.
		if (aValues == null) {
			aValues = new ArrayList<PromotionImage>();
			this.setValue(thisTable.promotionImagesRelationship, aValues);
		}

		aValues.add(values);

		if (this.checkRelationshipFieldChanges) {
			// The whole list is recorded as the changed value, not the single added element.
			addChangedRelationshipField("promotionImages", aValues);
		}
	}

	/**
	 * Removes an element from PromotionImages relationship.
	 * @param values The object to be removed from the collection.
	 */
	public void removePromotionImage(PromotionImage values) {

		ArrayList<PromotionImage> aValues = this.getValueAsArray(
				thisTable.promotionImagesRelationship);

		if (aValues != null) {

			// This removes the first element equal to the argument. If no element matches, the
			// list is unchanged, but the change is still recorded while tracking is on.
			aValues.remove(values);

			if (this.checkRelationshipFieldChanges) {
				addChangedRelationshipField("promotionImages", aValues);
			}
		}
	}

	/**
	 * Gets the related PromotionImages collection.
	 * @return
	 */
	public ArrayList<PromotionImage> getPromotionImages() {

		ArrayList<PromotionImage> aValues = this.getValueAsArray(
				thisTable.promotionImagesRelationship);

		if (aValues == null) {

			if (this.getOid() != null) {

				// Change tracking is switched off during the load so the fetched rows are not
				// recorded as a user change to the relationship. The earlier setting is put back
				// afterwards rather than forced to true.
				boolean oldValue = this.checkRelationshipFieldChanges;

				this.checkRelationshipFieldChanges = false;

				aValues = retrievePromotionImages();

				this.setValue(thisTable.promotionImagesRelationship, aValues);

				this.checkRelationshipFieldChanges = oldValue;

			} else {

				// An unsaved promotion has no oid to query by, so it gets an empty list. That list
				// is not stored, so adding to it changes nothing; use addPromotionImage instead.
				aValues = new ArrayList<PromotionImage>();
			}
		}

		return aValues;
	}

	/**
	 * Gets the count of related PromotionImages collection.
	 * @return
	 */
	public int getPromotionImagesCount() {

		// The count is queried once and then kept. Adding or removing images through this object
		// never updates it.
		if (countpromotionImages == null) {

			PromotionImageTable relTable = PromotionImageTable.getCurrent();
			Criteria criteria = new Criteria(relTable);

			criteria.addWhereEquals(relTable.columnPromotionId, getOid());
			countpromotionImages = relTable.countWithCriteria(criteria);
		}

		return countpromotionImages.intValue();
	}

	/**
	 * Gets the related PromotionImages attribute without fetching.
	 * @return
	 */
	public ArrayList<PromotionImage> getPromotionImagesWithoutFetch() {

		return this.getValueAsArray(thisTable.promotionImagesRelationship);
	}

	/**
	 * Gets the PromotionImages relationship collection.
	 * @return The resulting PromotionImages collection.
	 */
	public ArrayList<PromotionImage> retrievePromotionImages() {

		// This returns every PromotionImage whose promotion id column equals this oid, and always
		// queries the database without using the loaded relationship.
		ArrayList<PromotionImage> aVector = PromotionImageTable.
					getCurrent().findWithColumn(
					PromotionImageTable.getCurrent().columnPromotionId,getOid());

		return aVector;
	}

	/**
	 * Gets the internal PromotionImages collection without fetching it.
	 * @return The PromotionImages collection.
	 */
	public ArrayList<PromotionImage> promotionImagesWithoutFetch() {

		return this.getValueAsArray(thisTable.promotionImagesRelationship);
	}
	/**
	 * Sets the relationship PromotionProducts.
	 * @param aCollection The related objects.
	 */
	public void setPromotionProducts(ArrayList<PromotionProduct> aCollection) {

		if (this.checkRelationshipFieldChanges) {
			addChangedRelationshipField("promotionProducts", aCollection);
		}

		this.setValue(thisTable.promotionProductsRelationship, aCollection);
	}

	/**
	 * Adds a new element to PromotionProducts relationship.
	 * @param values The object to be added to the relationship.
	 */
	public void addPromotionProduct(PromotionProduct values) {

		ArrayList<PromotionProduct> aValues = this.getValueAsArray(
				thisTable.promotionProductsRelationship);

		if (aValues == null) {
			aValues = new ArrayList<PromotionProduct>();
			this.setValue(thisTable.promotionProductsRelationship, aValues);
		}

		aValues.add(values);

		if (this.checkRelationshipFieldChanges) {
			addChangedRelationshipField("promotionProducts", aValues);
		}
	}

	/**
	 * Removes an element from PromotionProducts relationship.
	 * @param values The object to be removed from the collection.
	 */
	public void removePromotionProduct(PromotionProduct values) {

		ArrayList<PromotionProduct> aValues = this.getValueAsArray(
				thisTable.promotionProductsRelationship);

		if (aValues != null) {

			aValues.remove(values);

			if (this.checkRelationshipFieldChanges) {
				addChangedRelationshipField("promotionProducts", aValues);
			}
		}
	}

	/**
	 * Gets the related PromotionProducts collection.
	 * @return
	 */
	public ArrayList<PromotionProduct> getPromotionProducts() {

		ArrayList<PromotionProduct> aValues = this.getValueAsArray(
				thisTable.promotionProductsRelationship);

		if (aValues == null) {

			// Loading is the same as for the images: tracking is paused, the rows are stored, and
			// an unsaved promotion gets an unstored empty list.
			if (this.getOid() != null) {

				boolean oldValue = this.checkRelationshipFieldChanges;

				this.checkRelationshipFieldChanges = false;

				aValues = retrievePromotionProducts();

				this.setValue(thisTable.promotionProductsRelationship, aValues);

				this.checkRelationshipFieldChanges = oldValue;

			} else {

				aValues = new ArrayList<PromotionProduct>();
			}
		}

		return aValues;
	}

	/**
	 * Gets the count of related PromotionProducts collection.
	 * @return
	 */
	public int getPromotionProductsCount() {

		// The count is cached once and never refreshed by the add or remove methods.
		if (countpromotionProducts == null) {

			PromotionProductTable relTable = PromotionProductTable.getCurrent();
			Criteria criteria = new Criteria(relTable);

			criteria.addWhereEquals(relTable.columnPromotionId, getOid());
			countpromotionProducts = relTable.countWithCriteria(criteria);
		}

		return countpromotionProducts.intValue();
	}

	/**
	 * Gets the related PromotionProducts attribute without fetching.
	 * @return
	 */
	public ArrayList<PromotionProduct> getPromotionProductsWithoutFetch() {

		return this.getValueAsArray(thisTable.promotionProductsRelationship);
	}

	/**
	 * Gets the PromotionProducts relationship collection.
	 * @return The resulting PromotionProducts collection.
	 */
	public ArrayList<PromotionProduct> retrievePromotionProducts() {

		ArrayList<PromotionProduct> aVector = PromotionProductTable.
					getCurrent().findWithColumn(
					PromotionProductTable.getCurrent().columnPromotionId,getOid());

		return aVector;
	}

	/**
	 * Gets the internal PromotionProducts collection without fetching it.
	 * @return The PromotionProducts collection.
	 */
	public ArrayList<PromotionProduct> promotionProductsWithoutFetch() {

		return this.getValueAsArray(thisTable.promotionProductsRelationship);
	}
	/**
	 * Sets the relationship HeadBanners.
	 * @param aCollection The related objects.
	 */
	public void setHeadBanners(ArrayList<HeadBanner> aCollection) {

		if (this.checkRelationshipFieldChanges) {
			addChangedRelationshipField("headBanners", aCollection);
		}

		this.setValue(thisTable.headBannersRelationship, aCollection);
	}

	/**
	 * Adds a new element to HeadBanners relationship.
	 * @param values The object to be added to the relationship.
	 */
	public void addHeadBanner(HeadBanner values) {

		ArrayList<HeadBanner> aValues = this.getValueAsArray(
				thisTable.headBannersRelationship);

		if (aValues == null) {
			aValues = new ArrayList<HeadBanner>();
			this.setValue(thisTable.headBannersRelationship, aValues);
		}

		aValues.add(values);

		if (this.checkRelationshipFieldChanges) {
			addChangedRelationshipField("headBanners", aValues);
		}
	}

	/**
	 * Removes an element from HeadBanners relationship.
	 * @param values The object to be removed from the collection.
	 */
	public void removeHeadBanner(HeadBanner values) {

		ArrayList<HeadBanner> aValues = this.getValueAsArray(
				thisTable.headBannersRelationship);

		if (aValues != null) {

			aValues.remove(values);

			if (this.checkRelationshipFieldChanges) {
				addChangedRelationshipField("headBanners", aValues);
			}
		}
	}

	/**
	 * Gets the related HeadBanners collection.
	 * @return
	 */
	public ArrayList<HeadBanner> getHeadBanners() {

		ArrayList<HeadBanner> aValues = this.getValueAsArray(
				thisTable.headBannersRelationship);

		if (aValues == null) {

			// Loading is the same as for the images: tracking is paused and an unsaved promotion
			// gets an unstored empty list.
			if (this.getOid() != null) {

				boolean oldValue = this.checkRelationshipFieldChanges;

				this.checkRelationshipFieldChanges = false;

				aValues = retrieveHeadBanners();

				this.setValue(thisTable.headBannersRelationship, aValues);

				this.checkRelationshipFieldChanges = oldValue;

			} else {

				aValues = new ArrayList<HeadBanner>();
			}
		}

		return aValues;
	}

	/**
	 * Gets the count of related HeadBanners collection.
	 * @return
	 */
	public int getHeadBannersCount() {

		// Queried once per object; later changes to the banners list are not counted.
		if (countheadBanners == null) {

			HeadBannerTable relTable = HeadBannerTable.getCurrent();
			Criteria criteria = new Criteria(relTable);

			criteria.addWhereEquals(relTable.columnPromotionId, getOid());
			countheadBanners = relTable.countWithCriteria(criteria);
		}

		return countheadBanners.intValue();
	}

	/**
	 * Gets the related HeadBanners attribute without fetching.
	 * @return
	 */
	public ArrayList<HeadBanner> getHeadBannersWithoutFetch() {

		return this.getValueAsArray(thisTable.headBannersRelationship);
	}

	/**
	 * Gets the HeadBanners relationship collection.
	 * @return The resulting HeadBanners collection.
	 */
	public ArrayList<HeadBanner> retrieveHeadBanners() {

		ArrayList<HeadBanner> aVector = HeadBannerTable.
					getCurrent().findWithColumn(
					HeadBannerTable.getCurrent().columnPromotionId,getOid());

		return aVector;
	}

	/**
	 * Gets the internal HeadBanners collection without fetching it.
	 * @return The HeadBanners collection.
	 */
	public ArrayList<HeadBanner> headBannersWithoutFetch() {

		return this.getValueAsArray(thisTable.headBannersRelationship);
	}
	/**
	 * Sets the relationship Banners.
	 * @param aCollection The related objects.
	 */
	public void setBanners(ArrayList<Banner> aCollection) {

		if (this.checkRelationshipFieldChanges) {
			addChangedRelationshipField("banners", aCollection);
		}

		this.setValue(thisTable.bannersRelationship, aCollection);
	}

	/**
	 * Adds a new element to Banners relationship.
	 * @param values The object to be added to the relationship.
	 */
	public void addBanner(Banner values) {

		ArrayList<Banner> aValues = this.getValueAsArray(
				thisTable.bannersRelationship);

		if (aValues == null) {
			aValues = new ArrayList<Banner>();
			this.setValue(thisTable.bannersRelationship, aValues);
		}

		aValues.add(values);

		if (this.checkRelationshipFieldChanges) {
			addChangedRelationshipField("banners", aValues);
		}
	}

	/**
	 * Removes an element from Banners relationship.
	 * @param values The object to be removed from the collection.
	 */
	public void removeBanner(Banner values) {

		ArrayList<Banner> aValues = this.getValueAsArray(
				thisTable.bannersRelationship);

		if (aValues != null) {

			aValues.remove(values);

			if (this.checkRelationshipFieldChanges) {
				addChangedRelationshipField("banners", aValues);
			}
		}
	}

	/**
	 * Gets the related Banners collection.
	 * @return
	 */
	public ArrayList<Banner> getBanners() {

		ArrayList<Banner> aValues = this.getValueAsArray(
				thisTable.bannersRelationship);

		if (aValues == null) {

			// Loading is the same as for the images: tracking is paused and an unsaved promotion
			// gets an unstored empty list.
			if (this.getOid() != null) {

				boolean oldValue = this.checkRelationshipFieldChanges;

				this.checkRelationshipFieldChanges = false;

				aValues = retrieveBanners();

				this.setValue(thisTable.bannersRelationship, aValues);

				this.checkRelationshipFieldChanges = oldValue;

			} else {

				aValues = new ArrayList<Banner>();
			}
		}

		return aValues;
	}

	/**
	 * Gets the count of related Banners collection.
	 * @return
	 */
	public int getBannersCount() {

		// Queried once per object; later changes to the banners list are not counted.
		if (countbanners == null) {

			BannerTable relTable = BannerTable.getCurrent();
			Criteria criteria = new Criteria(relTable);

			criteria.addWhereEquals(relTable.columnPromotionId, getOid());
			countbanners = relTable.countWithCriteria(criteria);
		}

		return countbanners.intValue();
	}

	/**
	 * Gets the related Banners attribute without fetching.
	 * @return
	 */
	public ArrayList<Banner> getBannersWithoutFetch() {

		return this.getValueAsArray(thisTable.bannersRelationship);
	}

	/**
	 * Gets the Banners relationship collection.
	 * @return The resulting Banners collection.
	 */
	public ArrayList<Banner> retrieveBanners() {

		ArrayList<Banner> aVector = BannerTable.
					getCurrent().findWithColumn(
					BannerTable.getCurrent().columnPromotionId,getOid());

		return aVector;
	}

	/**
	 * Gets the internal Banners collection without fetching it.
	 * @return The Banners collection.
	 */
	public ArrayList<Banner> bannersWithoutFetch() {

		return this.getValueAsArray(thisTable.bannersRelationship);
	}
	/**
	 * Sets the relationship Targets.
	 * @param aCollection The related objects.
	 */
	public void setTargets(ArrayList<Target> aCollection) {

		if (this.checkRelationshipFieldChanges) {
			addChangedRelationshipField("targets", aCollection);
		}

		this.setValue(thisTable.targetsRelationship, aCollection);
	}

	/**
	 * Adds a new element to Targets relationship.
	 * @param values The object to be added to the relationship.
	 */
	public void addTarget(Target values) {

		ArrayList<Target> aValues = this.getValueAsArray(
				thisTable.targetsRelationship);

		if (aValues == null) {
			aValues = new ArrayList<Target>();
			this.setValue(thisTable.targetsRelationship, aValues);
		}

		aValues.add(values);

		if (this.checkRelationshipFieldChanges) {
			addChangedRelationshipField("targets", aValues);
		}
	}

	/**
	 * Removes an element from Targets relationship.
	 * @param values The object to be removed from the collection.
	 */
	public void removeTarget(Target values) {

		ArrayList<Target> aValues = this.getValueAsArray(
				thisTable.targetsRelationship);

		if (aValues != null) {

			aValues.remove(values);

			if (this.checkRelationshipFieldChanges) {
				addChangedRelationshipField("targets", aValues);
			}
		}
	}

	/**
	 * Gets the related Targets collection.
	 * @return
	 */
	public ArrayList<Target> getTargets() {

		ArrayList<Target> aValues = this.getValueAsArray(
				thisTable.targetsRelationship);

		if (aValues == null) {

			// Loading is the same as for the images: tracking is paused and an unsaved promotion
			// gets an unstored empty list.
			if (this.getOid() != null) {

				boolean oldValue = this.checkRelationshipFieldChanges;

				this.checkRelationshipFieldChanges = false;

				aValues = retrieveTargets();

				this.setValue(thisTable.targetsRelationship, aValues);

				this.checkRelationshipFieldChanges = oldValue;

			} else {

				aValues = new ArrayList<Target>();
			}
		}

		return aValues;
	}

	/**
	 * Gets the count of related Targets collection.
	 * @return
	 */
	public int getTargetsCount() {

		// Queried once per object; later changes to the targets list are not counted.
		if (counttargets == null) {

			TargetTable relTable = TargetTable.getCurrent();
			Criteria criteria = new Criteria(relTable);

			criteria.addWhereEquals(relTable.columnPromotionId, getOid());
			counttargets = relTable.countWithCriteria(criteria);
		}

		return counttargets.intValue();
	}

	/**
	 * Gets the related Targets attribute without fetching.
	 * @return
	 */
	public ArrayList<Target> getTargetsWithoutFetch() {

		return this.getValueAsArray(thisTable.targetsRelationship);
	}

	/**
	 * Gets the Targets relationship collection.
	 * @return The resulting Targets collection.
	 */
	public ArrayList<Target> retrieveTargets() {

		ArrayList<Target> aVector = TargetTable.
					getCurrent().findWithColumn(
					TargetTable.getCurrent().columnPromotionId,getOid());

		return aVector;
	}

	/**
	 * Gets the internal Targets collection without fetching it.
	 * @return The Targets collection.
	 */
	public ArrayList<Target> targetsWithoutFetch() {

		return this.getValueAsArray(thisTable.targetsRelationship);
	}

	/**
	 * elements must not be null. The product cache and every PromotionProduct link are cleared
	 * first, and then each product is linked again through addProduct.
	 */
	public void setProducts(ArrayList<Product> elements) {
		if (products == null) {

			products = new ArrayList<Product>();
		} else {

			products.clear();
		}

		/* Removes all relationships through the intermediate table */
		ArrayList<PromotionProduct> values = this.getPromotionProducts();

		values.clear();

		for (Product element : elements) {

			addProduct(element);
		}
	}

	public void addProduct(Product element) {

		if (products == null) {

			products = new ArrayList<Product>();
		}

		// The Product list and the PromotionProduct relationship are kept side by side here;
		// removeProduct and setProducts update both.
		products.add(element);

		/* Checks if already exists the relation at database */
		for (PromotionProduct existingElement : element.getPromotionProducts()) {

			if (getOid() != null && getOid().equals(existingElement.getPromotionId())) {

				addPromotionProduct(existingElement);

				return;
			}
		}

		// If no existing link was found, a new PromotionProduct joins this promotion and the
		// product, and it is added to the promotionProducts relationship.
		PromotionProduct newElement = new PromotionProduct();

		newElement.setPromotion((Promotion)this);
		newElement.setProduct(element);
		addPromotionProduct(newElement);
	}

	public void removeProduct(Product element) {

		if (products != null) {

			products.remove(element);
		}

		/* Removes the relationship through the intermediate table */
		ArrayList<PromotionProduct> values = this.getPromotionProducts();
		// Only the first link whose product id equals the product's oid is removed; any further
		// links to the same product stay.
		PromotionProduct objectToDelete = null;

		for (PromotionProduct aux : values) {

			if(aux.getProductId().equals(element.getOid())) {

				objectToDelete = aux;
				break;
			}
		}

		if(objectToDelete != null) {

			this.removePromotionProduct(objectToDelete);
		}
	}

	/**
	 * The products are built from the loaded PromotionProduct links when they exist, or otherwise
	 * queried through the join table. An unsaved promotion with no loaded links gets null. The
	 * result is cached, and changes made through addPromotionProduct or removePromotionProduct do
	 * not update it.
	 */
	public ArrayList<Product> getProducts() {

		if (products == null) {

			// Look in the relationship attribute
			ArrayList<PromotionProduct> values = this.getValueAsArray(
					thisTable.promotionProductsRelationship);

			if (values == null) {

				if (this.getOid() != null) {

					boolean oldValue = this.checkRelationshipFieldChanges;

					this.checkRelationshipFieldChanges = false;

					// This path fills only the product cache; the PromotionProduct relationship
					// itself stays unloaded.
					products = retrieveProducts();

					this.checkRelationshipFieldChanges = oldValue;
				}
			} else {

				products = new ArrayList<Product>();

				for(PromotionProduct aElement : values) {

					// Links without a related product are skipped, so the result can be shorter
					// than the link list.
					if (aElement.getProduct() != null) {

						products.add(aElement.getProduct());
					}
				}
			}
		}

		return products;
	}

	/**
	 * This counts products reached through PromotionProduct rows whose promotion id equals this
	 * oid. The first result is kept, so later changes to the links are not reflected.
	 */
	public int getProductsCount() {

		if( countproducts == null ) {

			BaseProductTable productTable = ((BaseSMReyDatabase)(
					table.getDatabase())).productTable;
			BasePromotionProductTable promotionProductTable = ((BaseSMReyDatabase)(
					table.getDatabase())).promotionProductTable;

			Criteria  criteria = new Criteria(productTable);

			criteria.addInnerJoin(productTable.getPromotionProductsRelationship());
			criteria.addWhereEquals(promotionProductTable.columnPromotionId, getOid());

			countproducts = productTable.countWithCriteria(criteria);
		}

		return countproducts;
	}

	/**
	 * This returns only the cached list, which is null until getProducts, addProduct or
	 * setProducts has run.
	 */
	public ArrayList<Product> getProductsWithoutFetch() {

		return products;
	}


	/**
	 * This returns null, not an empty list, when the promotion has no oid. Products are reached by
	 * an inner join on the promotion-product relationship, filtered by this oid.
	 */
	public ArrayList<Product> retrieveProducts() {

		ArrayList<Product> result = null;

		if (this.getOid() != null) {

			BaseProductTable productTable =
					((BaseSMReyDatabase)table.getDatabase()).productTable;
			BasePromotionProductTable promotionProductTable =
					((BaseSMReyDatabase)table.getDatabase()).promotionProductTable;

			Criteria criteria = new Criteria(productTable);

			criteria.addInnerJoin(productTable.getPromotionProductsRelationship());
			criteria.addWhereEquals(promotionProductTable.columnPromotionId, getOid());

			result = productTable.findWithCriteria(criteria);
		}

		return result;
	}


}
