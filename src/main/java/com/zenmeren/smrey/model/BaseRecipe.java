/*
 * Holds one recipe row as typed values in the inherited valuesByColumn map, keyed by the column
 * objects of the table this object was built with. Primary and category keys are stored wrapped in
 * MDFTableKey and unwrapped by the plain getters. The category is a to-one link: a cached object
 * that getCategory checks against the category id and refetches by primary key when the two
 * differ. Head banners, banners, items, steps and targets are to-many links loaded on first access
 * by matching their columnRecipeId to this oid, cached in relationship slots, and counted
 * separately with a cached query. Relationship edits are recorded only while the inherited
 * checkRelationshipFieldChanges flag is set.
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

/**
 * Subclase de {@link com.zenmeren.mdf.BaseTableObject} para el modelo de datos usando MDF para Android.
 * <ul>
 * <li><b>Table:</b> RecipeTable</li>
 * </ul>
 */
public abstract class BaseRecipe extends BaseTableObject {
	/**
	 * Necesario para implementar la interfaz {@link android.os.Parcelable}.
	 */
	public static final Parcelable.Creator<Recipe> CREATOR = new Parcelable.Creator<Recipe>() {
		// Builds an empty Recipe through its no-arg constructor and lets readFromParcel fill it,
		// so Recipe must keep a public no-arg constructor.
		@Override
		public Recipe createFromParcel(Parcel in) {
			Recipe obj = new Recipe();
			obj.readFromParcel(in);
			return obj;
		}

		@Override
		public Recipe[] newArray(int size) {
			// Only allocates the array; every slot starts null.
			return new Recipe[size];
		}
	};

	/**
	 * Cached results of the count queries: null means not counted yet. Nothing in this class
	 * clears them, so a count reflects the database at its first call, not later adds or removes.
	 */
	private Integer countbanners;
	private Integer countheadBanners;
	private Integer countrecipeItems;
	private Integer countrecipeSteps;
	private Integer counttargets;

	/**
	 * Runs after the superclass constructor has returned, so the inherited table field is already
	 * set; the cast needs the table passed to super to be a BaseRecipeTable.
	 */
	private BaseRecipeTable thisTable = (BaseRecipeTable) table;

	public BaseRecipe()
	{
		// Every instance is bound to the table current at construction time.
		super(RecipeTable.getCurrent());
	}

	public Long getOid()
	{
		// The key object is unwrapped to its Long value; an unset oid returns null rather than
		// failing.
		MDFTableKey tableKey = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
		return tableKey == null ? null : (Long)tableKey.getValue();
	}

	public MDFTableKey getOidAsMDFTableKey()
	{
		return (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
	}

	public void setOid(Long value)
	{
		// The key is tagged with this recipe's own table; null clears the column instead of
		// wrapping null.
		valuesByColumn.put(thisTable.columnOid, (value == null) ? null : new MDFTableKey(value, thisTable));
	}

	public void setOidWithMDFTableKey(MDFTableKey value)
	{
		// Stores the key as given, with no check of which table it belongs to.
		valuesByColumn.put(thisTable.columnOid, value);
	}

	public String getName()
	{
		return (String)valuesByColumn.get(thisTable.columnName);
	}

	public void setName(String value)
	{
		valuesByColumn.put(thisTable.columnName, value);
	}

	public Integer getNumPeople()
	{
		return (Integer)valuesByColumn.get(thisTable.columnNumPeople);
	}

	public void setNumPeople(Integer value)
	{
		valuesByColumn.put(thisTable.columnNumPeople, value);
	}

	public String getImage()
	{
		return (String)valuesByColumn.get(thisTable.columnImage);
	}

	public File getImageLocalFile()
	{
		// Precedence is local path, then the image URL mapped through MDFFileManager, then null.
		// For example, with local path "a.jpg" and any image URL, the result is File("a.jpg").
		return getImageLocalPath() != null ? new File(getImageLocalPath()) : getImage() != null ? MDFFileManager.getInstance().getFileForMDFUrl(getImage()) : null;
	}

	public void setImageLocalPath(String value)
	{
		valuesByColumn.put(thisTable.columnImageLocalPath, value);
	}

	public String getImageLocalPath()
	{
		return (String)valuesByColumn.get(thisTable.columnImageLocalPath);
	}

	public void setImage(String value)
	{
		valuesByColumn.put(thisTable.columnImage, value);
	}

	public Integer getRecipeTime()
	{
		return (Integer)valuesByColumn.get(thisTable.columnRecipeTime);
	}

	public void setRecipeTime(Integer value)
	{
		valuesByColumn.put(thisTable.columnRecipeTime, value);
	}

	public Long getCategoryId()
	{
		// When no key is stored, the id falls back to the oid of the cached category object, e.g.
		// one linked by setCategory before it had an oid and saved later.
		MDFTableKey tableKey = (MDFTableKey)valuesByColumn.get(thisTable.columnCategoryId);
		Long r = null;
		if (tableKey == null) {
			RecipeCategory value = (RecipeCategory)getValue(thisTable.categoryRelationship);
			r = value != null ? value.getOid() : null;
		} else {
			r = (Long)tableKey.getValue();
		}
		return r;
	}

	public MDFTableKey getCategoryIdAsMDFTableKey()
	{
		return (MDFTableKey)valuesByColumn.get(thisTable.columnCategoryId);
	}

	public void setCategoryId(Long value)
	{
		// The key is tagged with the category table. The cached category object is cleared so
		// getCategory cannot return an object for the old id.
		valuesByColumn.put(thisTable.columnCategoryId, (value == null) ? null : new MDFTableKey(value, RecipeCategoryTable.getCurrent()));
		setValue(thisTable.categoryRelationship, null);
	}

	public void setCategoryIdWithMDFTableKey(MDFTableKey value)
	{
		valuesByColumn.put(thisTable.columnCategoryId, value);
		// Clears the cached category for the same reason as setCategoryId.
		setValue(thisTable.categoryRelationship, null);
	}

	public String getStatus()
	{
		return (String)valuesByColumn.get(thisTable.columnStatus);
	}

	public void setStatus(String value)
	{
		valuesByColumn.put(thisTable.columnStatus, value);
	}

	public Long getUseralta()
	{
		return (Long)valuesByColumn.get(thisTable.columnUseralta);
	}

	public void setUseralta(Long value)
	{
		valuesByColumn.put(thisTable.columnUseralta, value);
	}

	public Long getUsermod()
	{
		return (Long)valuesByColumn.get(thisTable.columnUsermod);
	}

	public void setUsermod(Long value)
	{
		valuesByColumn.put(thisTable.columnUsermod, value);
	}

	public Long getUserbaja()
	{
		return (Long)valuesByColumn.get(thisTable.columnUserbaja);
	}

	public void setUserbaja(Long value)
	{
		valuesByColumn.put(thisTable.columnUserbaja, value);
	}

	public Integer getFechaalta()
	{
		return (Integer)valuesByColumn.get(thisTable.columnFechaalta);
	}

	public void setFechaalta(Integer value)
	{
		valuesByColumn.put(thisTable.columnFechaalta, value);
	}

	public Integer getFechamod()
	{
		return (Integer)valuesByColumn.get(thisTable.columnFechamod);
	}

	public void setFechamod(Integer value)
	{
		valuesByColumn.put(thisTable.columnFechamod, value);
	}

	public Integer getFechabaja()
	{
		return (Integer)valuesByColumn.get(thisTable.columnFechabaja);
	}

	public void setFechabaja(Integer value)
	{
		valuesByColumn.put(thisTable.columnFechabaja, value);
	}

	public Integer getSinVersion()
	{
		return (Integer)valuesByColumn.get(thisTable.columnSinVersion);
	}

	public void setSinVersion(Integer value)
	{
		valuesByColumn.put(thisTable.columnSinVersion, value);
	}

	public void setCategory(RecipeCategory aRecipeCategory)
	{
		// setCategoryId clears the cached object, so it must run before setValue below restores
		// it. A category without an oid leaves the key column null.
		if (aRecipeCategory == null)
			setCategoryId(null);
		else
			setCategoryId(aRecipeCategory.getOid());
		// The change is recorded before the object is stored, and only while tracking is on.
		if (checkRelationshipFieldChanges)
			addChangedRelationshipField("category", aRecipeCategory);
		setValue(thisTable.categoryRelationship, aRecipeCategory);
	}

	public RecipeCategory getCategory()
	{
		RecipeCategory r = null;
		// getCategoryId is read after the cached value. With no stored key it returns the cached
		// object's oid, so that object always matches.
		RecipeCategory value = (RecipeCategory)getValue(thisTable.categoryRelationship);
		Long anId = getCategoryId();
		if (value != null) {
			// A cached object is kept only if its oid equals the id, null matching null. Example:
			// cached oid 5 and stored key 7 drops the cache and looks up 7.
			if (value.getOid() == null ? anId == null : value.getOid().equals(anId))
				r = value;
			else
				setValue(thisTable.categoryRelationship, null);
		}
		if (r == null && anId != null) {
			// Runs only when nothing valid is cached and an id exists; the result is cached for
			// the next call.
			value = (RecipeCategory)RecipeCategoryTable.getCurrent().findOneByPk(anId);
			r = value;
			setValue(thisTable.categoryRelationship, r);
		}
		return r;
	}

	/**
	 * Returns only the cached object, with no id check and no lookup.
	 */
	public RecipeCategory getCategoryWithoutFetch()
	{
		return (RecipeCategory)getValue(thisTable.categoryRelationship);
	}

	/**
	 * Replaces the whole list; the change is recorded before storing.
	 */
	public void setHeadBanners(ArrayList<HeadBanner> values)
	{
		if (checkRelationshipFieldChanges)
			addChangedRelationshipField("headBanners", values);
		setValue(thisTable.headBannersRelationship, values);
	}

	public void addHeadBanner(HeadBanner element)
	{
		// Reads only the stored list and never loads from the database. On a saved recipe whose
		// head banners were never fetched, the new list holds only added elements, and
		// getHeadBanners then returns it instead of querying.
		ArrayList<HeadBanner> values = getValueAsArray(thisTable.headBannersRelationship);
		if (values == null) {
			values = new ArrayList<HeadBanner>();
			setValue(thisTable.headBannersRelationship, values);
		}
		// Mutates the stored list in place, so the element is visible through every reference to
		// it.
		values.add(element);
		if (checkRelationshipFieldChanges)
			addChangedRelationshipField("headBanners", values);
	}

	public void removeHeadBanner(HeadBanner element)
	{
		ArrayList<HeadBanner> values = getValueAsArray(thisTable.headBannersRelationship);
		if (values != null) {
			// Removes the first equal element. It does nothing when no list is stored, including
			// for rows only present in the database.
			values.remove(element);
			if (checkRelationshipFieldChanges)
				addChangedRelationshipField("headBanners", values);
		}
	}

	public ArrayList<HeadBanner> getHeadBanners()
	{
		// Lazy load: a null slot means not loaded yet.
		ArrayList<HeadBanner> values = getValueAsArray(thisTable.headBannersRelationship);
		if (values == null) {
			// Without an oid there is nothing to match, so a fresh empty list is returned. It is
			// not stored, so adding to it does not reach the object.
			if (getOid() != null) {
				// Tracking is switched off around the fetch and store, then restored to its
				// previous value rather than forced on.
				boolean oldValue = checkRelationshipFieldChanges;
				checkRelationshipFieldChanges = false;
				values = retrieveHeadBanners();
				setValue(thisTable.headBannersRelationship, values);
				checkRelationshipFieldChanges = oldValue;
			} else
				values = new ArrayList<HeadBanner>();
		}
		return values;
	}

	public int getHeadBannersCount()
	{
		// Queries once per instance and reuses the result. A null oid is still passed to the
		// where-equals clause.
		if (countheadBanners == null) {
			HeadBannerTable relTable = HeadBannerTable.getCurrent();
			Criteria criteria = new Criteria(relTable);
			criteria.addWhereEquals(relTable.columnRecipeId, this.getOid());
			countheadBanners = relTable.countWithCriteria(criteria);
		}
		return countheadBanners;
	}

	public ArrayList<HeadBanner> getHeadBannersWithoutFetch()
	{
		return getValueAsArray(thisTable.headBannersRelationship);
	}

	/**
	 * Always queries the table and neither reads nor writes the cached slot.
	 */
	public ArrayList<HeadBanner> retrieveHeadBanners()
	{
		return HeadBannerTable.getCurrent().findWithColumn(HeadBannerTable.getCurrent().columnRecipeId, this.getOid());
	}

	/**
	 * Same result as getHeadBannersWithoutFetch.
	 */
	public ArrayList<HeadBanner> headBannersWithoutFetch()
	{
		return getValueAsArray(thisTable.headBannersRelationship);
	}

	/**
	 * Banners follow the same set, add, remove, lazy-load and count pattern as head banners, keyed
	 * by BannerTable.columnRecipeId.
	 */
	public void setBanners(ArrayList<Banner> values)
	{
		if (checkRelationshipFieldChanges)
			addChangedRelationshipField("banners", values);
		setValue(thisTable.bannersRelationship, values);
	}

	public void addBanner(Banner element)
	{
		// Like addHeadBanner, this uses only the stored list and does not load existing rows.
		ArrayList<Banner> values = getValueAsArray(thisTable.bannersRelationship);
		if (values == null) {
			values = new ArrayList<Banner>();
			setValue(thisTable.bannersRelationship, values);
		}
		values.add(element);
		if (checkRelationshipFieldChanges)
			addChangedRelationshipField("banners", values);
	}

	public void removeBanner(Banner element)
	{
		ArrayList<Banner> values = getValueAsArray(thisTable.bannersRelationship);
		if (values != null) {
			values.remove(element);
			if (checkRelationshipFieldChanges)
				addChangedRelationshipField("banners", values);
		}
	}

	public ArrayList<Banner> getBanners()
	{
		// Loaded only when nothing is stored and an oid exists; otherwise an unstored empty list.
		ArrayList<Banner> values = getValueAsArray(thisTable.bannersRelationship);
		if (values == null) {
			if (getOid() != null) {
				boolean oldValue = checkRelationshipFieldChanges;
				checkRelationshipFieldChanges = false;
				values = retrieveBanners();
				setValue(thisTable.bannersRelationship, values);
				checkRelationshipFieldChanges = oldValue;
			} else
				values = new ArrayList<Banner>();
		}
		return values;
	}

	public int getBannersCount()
	{
		// Counted once per instance, matching columnRecipeId against this oid.
		if (countbanners == null) {
			BannerTable relTable = BannerTable.getCurrent();
			Criteria criteria = new Criteria(relTable);
			criteria.addWhereEquals(relTable.columnRecipeId, this.getOid());
			countbanners = relTable.countWithCriteria(criteria);
		}
		return countbanners;
	}

	public ArrayList<Banner> getBannersWithoutFetch()
	{
		return getValueAsArray(thisTable.bannersRelationship);
	}

	public ArrayList<Banner> retrieveBanners()
	{
		return BannerTable.getCurrent().findWithColumn(BannerTable.getCurrent().columnRecipeId, this.getOid());
	}

	public ArrayList<Banner> bannersWithoutFetch()
	{
		return getValueAsArray(thisTable.bannersRelationship);
	}

	/**
	 * Recipe items use the same pattern, keyed by RecipeItemTable.columnRecipeId.
	 */
	public void setRecipeItems(ArrayList<RecipeItem> values)
	{
		if (checkRelationshipFieldChanges)
			addChangedRelationshipField("recipeItems", values);
		setValue(thisTable.recipeItemsRelationship, values);
	}

	public void addRecipeItem(RecipeItem element)
	{
		// Builds a list on demand without loading existing items.
		ArrayList<RecipeItem> values = getValueAsArray(thisTable.recipeItemsRelationship);
		if (values == null) {
			values = new ArrayList<RecipeItem>();
			setValue(thisTable.recipeItemsRelationship, values);
		}
		values.add(element);
		if (checkRelationshipFieldChanges)
			addChangedRelationshipField("recipeItems", values);
	}

	public void removeRecipeItem(RecipeItem element)
	{
		ArrayList<RecipeItem> values = getValueAsArray(thisTable.recipeItemsRelationship);
		if (values != null) {
			values.remove(element);
			if (checkRelationshipFieldChanges)
				addChangedRelationshipField("recipeItems", values);
		}
	}

	public ArrayList<RecipeItem> getRecipeItems()
	{
		// Loads items on first access for a saved recipe, with tracking suspended.
		ArrayList<RecipeItem> values = getValueAsArray(thisTable.recipeItemsRelationship);
		if (values == null) {
			if (getOid() != null) {
				boolean oldValue = checkRelationshipFieldChanges;
				checkRelationshipFieldChanges = false;
				values = retrieveRecipeItems();
				setValue(thisTable.recipeItemsRelationship, values);
				checkRelationshipFieldChanges = oldValue;
			} else
				values = new ArrayList<RecipeItem>();
		}
		return values;
	}

	public int getRecipeItemsCount()
	{
		// Cached item count, computed from the database, not from the loaded list.
		if (countrecipeItems == null) {
			RecipeItemTable relTable = RecipeItemTable.getCurrent();
			Criteria criteria = new Criteria(relTable);
			criteria.addWhereEquals(relTable.columnRecipeId, this.getOid());
			countrecipeItems = relTable.countWithCriteria(criteria);
		}
		return countrecipeItems;
	}

	public ArrayList<RecipeItem> getRecipeItemsWithoutFetch()
	{
		return getValueAsArray(thisTable.recipeItemsRelationship);
	}

	public ArrayList<RecipeItem> retrieveRecipeItems()
	{
		return RecipeItemTable.getCurrent().findWithColumn(RecipeItemTable.getCurrent().columnRecipeId, this.getOid());
	}

	public ArrayList<RecipeItem> recipeItemsWithoutFetch()
	{
		return getValueAsArray(thisTable.recipeItemsRelationship);
	}

	/**
	 * Recipe steps use the same pattern, keyed by RecipeStepTable.columnRecipeId. The list order
	 * is whatever findWithColumn returns.
	 */
	public void setRecipeSteps(ArrayList<RecipeStep> values)
	{
		if (checkRelationshipFieldChanges)
			addChangedRelationshipField("recipeSteps", values);
		setValue(thisTable.recipeStepsRelationship, values);
	}

	public void addRecipeStep(RecipeStep element)
	{
		// Builds a list on demand without loading existing steps.
		ArrayList<RecipeStep> values = getValueAsArray(thisTable.recipeStepsRelationship);
		if (values == null) {
			values = new ArrayList<RecipeStep>();
			setValue(thisTable.recipeStepsRelationship, values);
		}
		values.add(element);
		if (checkRelationshipFieldChanges)
			addChangedRelationshipField("recipeSteps", values);
	}

	public void removeRecipeStep(RecipeStep element)
	{
		ArrayList<RecipeStep> values = getValueAsArray(thisTable.recipeStepsRelationship);
		if (values != null) {
			values.remove(element);
			if (checkRelationshipFieldChanges)
				addChangedRelationshipField("recipeSteps", values);
		}
	}

	public ArrayList<RecipeStep> getRecipeSteps()
	{
		// Loads steps on first access for a saved recipe, with tracking suspended.
		ArrayList<RecipeStep> values = getValueAsArray(thisTable.recipeStepsRelationship);
		if (values == null) {
			if (getOid() != null) {
				boolean oldValue = checkRelationshipFieldChanges;
				checkRelationshipFieldChanges = false;
				values = retrieveRecipeSteps();
				setValue(thisTable.recipeStepsRelationship, values);
				checkRelationshipFieldChanges = oldValue;
			} else
				values = new ArrayList<RecipeStep>();
		}
		return values;
	}

	public int getRecipeStepsCount()
	{
		// Cached step count, independent of the loaded list.
		if (countrecipeSteps == null) {
			RecipeStepTable relTable = RecipeStepTable.getCurrent();
			Criteria criteria = new Criteria(relTable);
			criteria.addWhereEquals(relTable.columnRecipeId, this.getOid());
			countrecipeSteps = relTable.countWithCriteria(criteria);
		}
		return countrecipeSteps;
	}

	public ArrayList<RecipeStep> getRecipeStepsWithoutFetch()
	{
		return getValueAsArray(thisTable.recipeStepsRelationship);
	}

	public ArrayList<RecipeStep> retrieveRecipeSteps()
	{
		return RecipeStepTable.getCurrent().findWithColumn(RecipeStepTable.getCurrent().columnRecipeId, this.getOid());
	}

	public ArrayList<RecipeStep> recipeStepsWithoutFetch()
	{
		return getValueAsArray(thisTable.recipeStepsRelationship);
	}

	/**
	 * Targets use the same pattern, keyed by TargetTable.columnRecipeId.
	 */
	public void setTargets(ArrayList<Target> values)
	{
		if (checkRelationshipFieldChanges)
			addChangedRelationshipField("targets", values);
		setValue(thisTable.targetsRelationship, values);
	}

	public void addTarget(Target element)
	{
		// Builds a list on demand without loading existing targets.
		ArrayList<Target> values = getValueAsArray(thisTable.targetsRelationship);
		if (values == null) {
			values = new ArrayList<Target>();
			setValue(thisTable.targetsRelationship, values);
		}
		values.add(element);
		if (checkRelationshipFieldChanges)
			addChangedRelationshipField("targets", values);
	}

	public void removeTarget(Target element)
	{
		ArrayList<Target> values = getValueAsArray(thisTable.targetsRelationship);
		if (values != null) {
			values.remove(element);
			if (checkRelationshipFieldChanges)
				addChangedRelationshipField("targets", values);
		}
	}

	public ArrayList<Target> getTargets()
	{
		// Loads targets on first access for a saved recipe, with tracking suspended.
		ArrayList<Target> values = getValueAsArray(thisTable.targetsRelationship);
		if (values == null) {
			if (getOid() != null) {
				boolean oldValue = checkRelationshipFieldChanges;
				checkRelationshipFieldChanges = false;
				values = retrieveTargets();
				setValue(thisTable.targetsRelationship, values);
				checkRelationshipFieldChanges = oldValue;
			} else
				values = new ArrayList<Target>();
		}
		return values;
	}

	public int getTargetsCount()
	{
		// Cached target count, independent of the loaded list.
		if (counttargets == null) {
			TargetTable relTable = TargetTable.getCurrent();
			Criteria criteria = new Criteria(relTable);
			criteria.addWhereEquals(relTable.columnRecipeId, this.getOid());
			counttargets = relTable.countWithCriteria(criteria);
		}
		return counttargets;
	}

	public ArrayList<Target> getTargetsWithoutFetch()
	{
		return getValueAsArray(thisTable.targetsRelationship);
	}

	public ArrayList<Target> retrieveTargets()
	{
		return TargetTable.getCurrent().findWithColumn(TargetTable.getCurrent().columnRecipeId, this.getOid());
	}

	public ArrayList<Target> targetsWithoutFetch()
	{
		// Same result as getTargetsWithoutFetch.
		return getValueAsArray(thisTable.targetsRelationship);
	}
}
