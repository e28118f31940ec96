/*
 * Holds one shop row as column values in the inherited valuesByColumn map, keyed by the column
 * objects of the current ShopTable, with typed getters and setters over that map. A LatLng built
 * from the latitude and longitude columns is cached and cleared by every location setter. Four
 * one-to-many lists (head banners, banners, shop images, targets) are each loaded lazily by
 * matching the child table's shop-id column to this shop's oid, can be edited in memory with
 * optional change tracking, and have a row count that is queried once and cached. Concrete Shop
 * objects are rebuilt from an Android Parcel through CREATOR.
 */
package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;
import com.zenmeren.mdf.criteria.Criteria;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

// Object Base
public abstract class BaseShop extends BaseTableObject {

	/**
	 * Typed view of the inherited table reference, set once in the constructor so accessors reach
	 * column and relationship fields without casting at each use.
	 */
	private BaseShopTable thisTable;
	/**
	 * Cache for getLocation; null means not yet built, or cleared by a location setter.
	 */
	private LatLng location;

	/**
	 * Parcelable entry point that always produces the concrete Shop subclass.
	 */
	public static final Parcelable.Creator<Shop> CREATOR = new Parcelable.Creator<Shop>() {
		@Override
		public Shop createFromParcel(Parcel source) {
			// The Shop is built with its no-argument constructor first, so its table binding
			// exists before readFromParcel fills the values.
			Shop newInstance = new Shop();
			newInstance.readFromParcel(source);
			return newInstance;
		}

		@Override
		public Shop[] newArray(int size) {
			return new Shop[size];
		}
	};

	// Constructor
	public BaseShop() {
		// The table is looked up from ShopTable.getCurrent() at construction time, so the object
		// stays bound to whichever instance was current then.
		super(ShopTable.getCurrent());
		thisTable = (BaseShopTable)table;
	}

	// Relationships and Foreign Keys methods and variables
	private Integer countheadBanners;
	/**
	 * Cached child row counts, one per relationship, null until the matching count method first
	 * runs; nothing in this class clears them, so later add or remove calls do not change the
	 * returned count.
	 */
	private Integer countbanners;
	private Integer countshopImages;
	private Integer counttargets;

	// Getters and Setters
	public Long getOid() {
		// The primary key is stored as an MDFTableKey pairing the id with this table; this getter
		// unwraps it and returns null when no key is held.
		MDFTableKey primaryKey = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
		return primaryKey == null ? null : primaryKey.getValue();
	}
	public MDFTableKey getOidAsMDFTableKey() {
		return (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
	}
	public void setOid(Long oid) {
		// A null id clears the entry instead of wrapping null, so getOid and getOidAsMDFTableKey
		// both return null afterwards.
		valuesByColumn.put(thisTable.columnOid, oid == null ? null : new MDFTableKey(oid, thisTable));
	}
	public void setOidWithMDFTableKey(MDFTableKey mdfTableKey) {
		valuesByColumn.put(thisTable.columnOid, mdfTableKey);
	}
	public String getName() {
		return (String)valuesByColumn.get(thisTable.columnName);
	}
	public void setName(String name) {
		valuesByColumn.put(thisTable.columnName, name);
	}
	public String getTimetable() {
		return (String)valuesByColumn.get(thisTable.columnTimetable);
	}
	public void setTimetable(String timetable) {
		valuesByColumn.put(thisTable.columnTimetable, timetable);
	}
	public String getWeb() {
		return (String)valuesByColumn.get(thisTable.columnWeb);
	}
	public void setWeb(String web) {
		valuesByColumn.put(thisTable.columnWeb, web);
	}
	public String getEmail() {
		return (String)valuesByColumn.get(thisTable.columnEmail);
	}
	public void setEmail(String email) {
		valuesByColumn.put(thisTable.columnEmail, email);
	}
	public String getPhone() {
		return (String)valuesByColumn.get(thisTable.columnPhone);
	}
	public void setPhone(String phone) {
		valuesByColumn.put(thisTable.columnPhone, phone);
	}
	public String getTransport() {
		return (String)valuesByColumn.get(thisTable.columnTransport);
	}
	public void setTransport(String transport) {
		valuesByColumn.put(thisTable.columnTransport, transport);
	}
	public Double getLocationLatitude() {
		return (Double)valuesByColumn.get(thisTable.columnLocationLatitude);
	}
	public Double getLocationLongitude() {
		return (Double)valuesByColumn.get(thisTable.columnLocationLongitude);
	}
	/**
	 * Built lazily: a LatLng is created and cached only when both coordinates are non-null; if
	 * either is null, null is returned and the build is retried on the next call. For example,
	 * latitude 40.4 and longitude -3.7 give LatLng(40.4, -3.7), reused until a setter clears the
	 * cache.
	 */
	public LatLng getLocation() {
		if (location == null) {
			Double latitude = getLocationLatitude();
			Double longitude = getLocationLongitude();
			if (latitude != null && longitude != null) {
				location = new LatLng(latitude, longitude);
			}
		}
		return location;
	}
	public void setLocationLatitude(Double locationLatitude) {
		valuesByColumn.put(thisTable.columnLocationLatitude, locationLatitude);
		// Clearing the cache makes the next getLocation rebuild from the new column values instead
		// of returning the old point.
		this.location = null;
	}
	public void setLocationLongitude(Double locationLongitude) {
		valuesByColumn.put(thisTable.columnLocationLongitude, locationLongitude);
		this.location = null;
	}
	public void setLocation(LatLng location) {
		// Writes through the two coordinate setters, so a null location clears both columns.
		if (location == null) {
			setLocationLatitude(null);
			setLocationLongitude(null);
		} else {
			setLocationLatitude(location.latitude);
			setLocationLongitude(location.longitude);
		}
		this.location = null;
	}
	public String getDetail() {
		return (String)valuesByColumn.get(thisTable.columnDetail);
	}
	public void setDetail(String detail) {
		valuesByColumn.put(thisTable.columnDetail, detail);
	}
	public String getAddress() {
		return (String)valuesByColumn.get(thisTable.columnAddress);
	}
	public void setAddress(String address) {
		valuesByColumn.put(thisTable.columnAddress, address);
	}
	public String getShopWsId() {
		return (String)valuesByColumn.get(thisTable.columnShopWsId);
	}
	public void setShopWsId(String shopWsId) {
		valuesByColumn.put(thisTable.columnShopWsId, shopWsId);
	}
	public String getStatus() {
		return (String)valuesByColumn.get(thisTable.columnStatus);
	}
	public void setStatus(String status) {
		valuesByColumn.put(thisTable.columnStatus, status);
	}
	public Long getUseralta() {
		return (Long)valuesByColumn.get(thisTable.columnUseralta);
	}
	public void setUseralta(Long useralta) {
		valuesByColumn.put(thisTable.columnUseralta, useralta);
	}
	public Long getUsermod() {
		return (Long)valuesByColumn.get(thisTable.columnUsermod);
	}
	public void setUsermod(Long usermod) {
		valuesByColumn.put(thisTable.columnUsermod, usermod);
	}
	public Long getUserbaja() {
		return (Long)valuesByColumn.get(thisTable.columnUserbaja);
	}
	public void setUserbaja(Long userbaja) {
		valuesByColumn.put(thisTable.columnUserbaja, userbaja);
	}
	public Integer getFechaalta() {
		return (Integer)valuesByColumn.get(thisTable.columnFechaalta);
	}
	public void setFechaalta(Integer fechaalta) {
		valuesByColumn.put(thisTable.columnFechaalta, fechaalta);
	}
	public Integer getFechamod() {
		return (Integer)valuesByColumn.get(thisTable.columnFechamod);
	}
	public void setFechamod(Integer fechamod) {
		valuesByColumn.put(thisTable.columnFechamod, fechamod);
	}
	public Integer getFechabaja() {
		return (Integer)valuesByColumn.get(thisTable.columnFechabaja);
	}
	public void setFechabaja(Integer fechabaja) {
		valuesByColumn.put(thisTable.columnFechabaja, fechabaja);
	}
	public Integer getSinVersion() {
		return (Integer)valuesByColumn.get(thisTable.columnSinVersion);
	}
	public void setSinVersion(Integer sinVersion) {
		valuesByColumn.put(thisTable.columnSinVersion, sinVersion);
	}
	
	// One to Many relationship getters and setters
	public void setHeadBanners(ArrayList<HeadBanner> headBanners) {
		// Replacing the list is recorded as a change under the key headBanners only while
		// checkRelationshipFieldChanges is on.
		if (checkRelationshipFieldChanges) {
			addChangedRelationshipField("headBanners", headBanners);
		}
		setValue(thisTable.headBannersRelationship, headBanners);
	}
	public void addHeadBanner(HeadBanner headBanner) {
		// Does not fetch stored rows: if the relationship is not yet held, a new list with only
		// this item is stored, and a later getHeadBanners returns that list instead of querying
		// the table.
		ArrayList<HeadBanner> headBanners = getValueAsArray(thisTable.headBannersRelationship);
		if (headBanners == null) {
			headBanners = new ArrayList<HeadBanner>();
			// The new list is stored before the add, so the item lands in the list the object
			// keeps.
			setValue(thisTable.headBannersRelationship, headBanners);
		}
		headBanners.add(headBanner);
		if (checkRelationshipFieldChanges) {
			addChangedRelationshipField("headBanners", headBanners);
		}
	}
	public void removeHeadBanner(HeadBanner headBanner) {
		// Acts only on a list already loaded or set; if none is held, nothing is removed and no
		// change is recorded.
		ArrayList<HeadBanner> headBanners = getValueAsArray(thisTable.headBannersRelationship);
		if (headBanners != null) {
			headBanners.remove(headBanner);
			if (checkRelationshipFieldChanges) {
				addChangedRelationshipField("headBanners", headBanners);
			}
		}
	}
	public ArrayList<HeadBanner> getHeadBanners() {
		ArrayList<HeadBanner> headBanners = getValueAsArray(thisTable.headBannersRelationship);
		if (headBanners == null) {
			// Tracking is switched off around the load so filling the list from the database is
			// not recorded as a change, then restored to its previous value rather than forced on.
			if (getOid() != null) {
				boolean savedCheck = checkRelationshipFieldChanges;
				checkRelationshipFieldChanges = false;
				headBanners = retrieveHeadBanners();
				setValue(thisTable.headBannersRelationship, headBanners);
				checkRelationshipFieldChanges = savedCheck;
			} else {
				// Without an oid there are no stored children to query; this empty list is not
				// kept on the object, so items added to it are not held, whereas addHeadBanner
				// keeps them.
				headBanners = new ArrayList<HeadBanner>();
			}
		}
		return headBanners;
	}
	public int getHeadBannersCount() {
		// Counts head banner rows whose shop id equals this oid, once per object; the cached
		// number ignores in-memory additions and removals.
		if (countheadBanners == null) {
			HeadBannerTable relTable = HeadBannerTable.getCurrent();
			Criteria criteria = new Criteria(relTable);
			criteria.addWhereEquals(relTable.columnShopId, getOid());
			countheadBanners = relTable.countWithCriteria(criteria);
		}
		return countheadBanners;
	}

	/**
	 * Returns only what is held in memory, or null if the relationship was never set, added to or
	 * loaded; headBannersWithoutFetch does the same.
	 */
	public ArrayList<HeadBanner> getHeadBannersWithoutFetch() {
		return getValueAsArray(thisTable.headBannersRelationship);
	}
	/**
	 * Always queries the table and does not store the result; getHeadBanners is the path that
	 * caches it.
	 */
	public ArrayList<HeadBanner> retrieveHeadBanners() {
		return HeadBannerTable.getCurrent().findWithColumn(HeadBannerTable.getCurrent().columnShopId, getOid());
	}
	public ArrayList<HeadBanner> headBannersWithoutFetch() {
		return getValueAsArray(thisTable.headBannersRelationship);
	}
	public void setBanners(ArrayList<Banner> banners) {
		if (checkRelationshipFieldChanges) {
			addChangedRelationshipField("banners", banners);
		}
		setValue(thisTable.bannersRelationship, banners);
	}
	/**
	 * As with addHeadBanner, an unloaded relationship becomes a fresh single-item list rather than
	 * being merged with stored rows.
	 */
	public void addBanner(Banner banner) {
		ArrayList<Banner> banners = getValueAsArray(thisTable.bannersRelationship);
		if (banners == null) {
			banners = new ArrayList<Banner>();
			setValue(thisTable.bannersRelationship, banners);
		}
		banners.add(banner);
		if (checkRelationshipFieldChanges) {
			addChangedRelationshipField("banners", banners);
		}
	}
	public void removeBanner(Banner banner) {
		ArrayList<Banner> banners = getValueAsArray(thisTable.bannersRelationship);
		if (banners != null) {
			banners.remove(banner);
			if (checkRelationshipFieldChanges) {
				addChangedRelationshipField("banners", banners);
			}
		}
	}
	/**
	 * Same lazy load as getHeadBanners against the banner table's shop-id column, with tracking
	 * suppressed during the fetch.
	 */
	public ArrayList<Banner> getBanners() {
		ArrayList<Banner> banners = getValueAsArray(thisTable.bannersRelationship);
		if (banners == null) {
			if (getOid() != null) {
				boolean savedCheck = checkRelationshipFieldChanges;
				checkRelationshipFieldChanges = false;
				banners = retrieveBanners();
				setValue(thisTable.bannersRelationship, banners);
				checkRelationshipFieldChanges = savedCheck;
			} else {
				banners = new ArrayList<Banner>();
			}
		}
		return banners;
	}
	public int getBannersCount() {
		// Queried once: a shop with three banner rows returns 3 on every call, even after
		// addBanner adds a fourth in memory.
		if (countbanners == null) {
			BannerTable relTable = BannerTable.getCurrent();
			Criteria criteria = new Criteria(relTable);
			criteria.addWhereEquals(relTable.columnShopId, getOid());
			countbanners = relTable.countWithCriteria(criteria);
		}
		return countbanners;
	}

	public ArrayList<Banner> getBannersWithoutFetch() {
		return getValueAsArray(thisTable.bannersRelationship);
	}
	/**
	 * Fresh query on each call; the result is not stored on the object.
	 */
	public ArrayList<Banner> retrieveBanners() {
		return BannerTable.getCurrent().findWithColumn(BannerTable.getCurrent().columnShopId, getOid());
	}
	public ArrayList<Banner> bannersWithoutFetch() {
		return getValueAsArray(thisTable.bannersRelationship);
	}
	public void setShopImages(ArrayList<ShopImage> shopImages) {
		if (checkRelationshipFieldChanges) {
			addChangedRelationshipField("shopImages", shopImages);
		}
		setValue(thisTable.shopImagesRelationship, shopImages);
	}
	/**
	 * An unloaded relationship becomes a new list holding only this image; stored images are not
	 * fetched first.
	 */
	public void addShopImage(ShopImage shopImage) {
		ArrayList<ShopImage> shopImages = getValueAsArray(thisTable.shopImagesRelationship);
		if (shopImages == null) {
			shopImages = new ArrayList<ShopImage>();
			setValue(thisTable.shopImagesRelationship, shopImages);
		}
		shopImages.add(shopImage);
		if (checkRelationshipFieldChanges) {
			addChangedRelationshipField("shopImages", shopImages);
		}
	}
	/**
	 * Does nothing when no image list is held, so removing from a never-loaded relationship has no
	 * effect.
	 */
	public void removeShopImage(ShopImage shopImage) {
		ArrayList<ShopImage> shopImages = getValueAsArray(thisTable.shopImagesRelationship);
		if (shopImages != null) {
			shopImages.remove(shopImage);
			if (checkRelationshipFieldChanges) {
				addChangedRelationshipField("shopImages", shopImages);
			}
		}
	}
	/**
	 * Loads from the shop image table only when an oid exists; otherwise returns an unstored empty
	 * list.
	 */
	public ArrayList<ShopImage> getShopImages() {
		ArrayList<ShopImage> shopImages = getValueAsArray(thisTable.shopImagesRelationship);
		if (shopImages == null) {
			if (getOid() != null) {
				boolean savedCheck = checkRelationshipFieldChanges;
				checkRelationshipFieldChanges = false;
				shopImages = retrieveShopImages();
				setValue(thisTable.shopImagesRelationship, shopImages);
				checkRelationshipFieldChanges = savedCheck;
			} else {
				shopImages = new ArrayList<ShopImage>();
			}
		}
		return shopImages;
	}
	public int getShopImagesCount() {
		// Counted once from the shop image table by shop id and then reused for the object's
		// lifetime.
		if (countshopImages == null) {
			ShopImageTable relTable = ShopImageTable.getCurrent();
			Criteria criteria = new Criteria(relTable);
			criteria.addWhereEquals(relTable.columnShopId, getOid());
			countshopImages = relTable.countWithCriteria(criteria);
		}
		return countshopImages;
	}

	/**
	 * Never triggers a query; null here means the images were never loaded, set or added to.
	 */
	public ArrayList<ShopImage> getShopImagesWithoutFetch() {
		return getValueAsArray(thisTable.shopImagesRelationship);
	}
	public ArrayList<ShopImage> retrieveShopImages() {
		return ShopImageTable.getCurrent().findWithColumn(ShopImageTable.getCurrent().columnShopId, getOid());
	}
	public ArrayList<ShopImage> shopImagesWithoutFetch() {
		return getValueAsArray(thisTable.shopImagesRelationship);
	}
	public void setTargets(ArrayList<Target> targets) {
		if (checkRelationshipFieldChanges) {
			addChangedRelationshipField("targets", targets);
		}
		setValue(thisTable.targetsRelationship, targets);
	}
	/**
	 * Same rule as the other add methods: the first add on an unloaded relationship starts a new
	 * list instead of fetching stored targets.
	 */
	public void addTarget(Target target) {
		ArrayList<Target> targets = getValueAsArray(thisTable.targetsRelationship);
		if (targets == null) {
			targets = new ArrayList<Target>();
			setValue(thisTable.targetsRelationship, targets);
		}
		targets.add(target);
		if (checkRelationshipFieldChanges) {
			addChangedRelationshipField("targets", targets);
		}
	}
	/**
	 * No-op when no target list is held.
	 */
	public void removeTarget(Target target) {
		ArrayList<Target> targets = getValueAsArray(thisTable.targetsRelationship);
		if (targets != null) {
			targets.remove(target);
			if (checkRelationshipFieldChanges) {
				addChangedRelationshipField("targets", targets);
			}
		}
	}
	/**
	 * Lazy load from the target table by shop id; tracking is turned off during the fetch and then
	 * restored.
	 */
	public ArrayList<Target> getTargets() {
		ArrayList<Target> targets = getValueAsArray(thisTable.targetsRelationship);
		if (targets == null) {
			if (getOid() != null) {
				boolean savedCheck = checkRelationshipFieldChanges;
				checkRelationshipFieldChanges = false;
				targets = retrieveTargets();
				setValue(thisTable.targetsRelationship, targets);
				checkRelationshipFieldChanges = savedCheck;
			} else {
				targets = new ArrayList<Target>();
			}
		}
		return targets;
	}
	public int getTargetsCount() {
		// Counted once by shop id and cached; in-memory changes to the list do not change the
		// count.
		if (counttargets == null) {
			TargetTable relTable = TargetTable.getCurrent();
			Criteria criteria = new Criteria(relTable);
			criteria.addWhereEquals(relTable.columnShopId, getOid());
			counttargets = relTable.countWithCriteria(criteria);
		}
		return counttargets;
	}

	public ArrayList<Target> getTargetsWithoutFetch() {
		return getValueAsArray(thisTable.targetsRelationship);
	}
	/**
	 * Always queries the target table and leaves the held list unchanged.
	 */
	public ArrayList<Target> retrieveTargets() {
		return TargetTable.getCurrent().findWithColumn(TargetTable.getCurrent().columnShopId, getOid());
	}
	/**
	 * Same as getTargetsWithoutFetch: returns the held list or null, without querying.
	 */
	public ArrayList<Target> targetsWithoutFetch() {
		return getValueAsArray(thisTable.targetsRelationship);
	}
}
