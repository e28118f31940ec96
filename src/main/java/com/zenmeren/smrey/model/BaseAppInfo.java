package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

/**
 * The objects of this class are rows of the table AppInfo.
 */
public abstract class BaseAppInfo extends BaseTableObject
{

	/**
	 * It is used to pass an object of this class between screens
	 * using intents putting the object in a extra bundle.
	 */
	public static final Parcelable.Creator<AppInfo> CREATOR = new Parcelable.Creator<AppInfo>()
	{
		// Builds an AppInfo bound to the current table, then fills its columns from the parcel.
		@Override
		public AppInfo createFromParcel(Parcel in)
		{
			AppInfo object = new AppInfo();
			object.readFromParcel(in);
			return object;
		}
	
		@Override
		public AppInfo[] newArray(int size) 
		{
			// Slots start as null.
			return new AppInfo[size];
		}
	};
	
	/**
	 * Representation of the table AppInfo. 
	 */
	private BaseAppInfoTable thisTable;

	/**
	 * Creates an empty AppInfo. To fill the row use the setter methods.
	 */
	public BaseAppInfo()
	{
		// Binds the row to the last constructed AppInfoTable. Creating an AppInfo before any table
		// exists passes null here.
		super(AppInfoTable.getCurrent());
		// The typed copy gives the getters and setters direct access to the AppInfo column fields.
		this.thisTable = (BaseAppInfoTable)this.table;
	}

	/**
	 * Returns the value of the column "Oid" of the table "AppInfo".
	 * @return The value casted to Long or null if is empty.
	 */
	public Long getOid()
	{ 
		// The oid is stored wrapped in an MDFTableKey. This unwraps it, and the cast fails if the
		// key holds something other than a Long.
		MDFTableKey value = (MDFTableKey) this.valuesByColumn.get(this.thisTable.columnOid);
		return (value == null) ? null : (Long) value.getValue();
	}
	
	/**
	 * Returns the value of the column "Oid" of the table "AppInfo" as a MDFTableKey.
	 * @return The value or null if is empty.
	 */
	public MDFTableKey getOidAsMDFTableKey()
	{ 
		return (MDFTableKey) this.valuesByColumn.get(this.thisTable.columnOid);
	}
	
	/**
	 * Sets the value of the column "Oid" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setOid(Long value)
	{
		// A non-null value is wrapped in a key tied to this row's table. Null stores a null entry
		// rather than removing the column.
		this.valuesByColumn.put(this.thisTable.columnOid, (value == null) ? null : new MDFTableKey(value, this.thisTable));
	}
	
	/**
	 * Sets the value of the column "Oid" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setOidWithMDFTableKey(MDFTableKey value)
	{
		// The key is stored exactly as given, with no check of which table it belongs to.
		this.valuesByColumn.put(this.thisTable.columnOid, value);
	}
	
	/**
	 * Returns the value of the column "Name" of the table "AppInfo".
	 * @return The value casted to String or null if is empty.
	 */
	public String getName()
	{ 
		// Every getter casts the stored object. A value of another type put under the same column
		// throws ClassCastException on read.
		return (String) this.valuesByColumn.get(this.thisTable.columnName);
	}
	
	/**
	 * Sets the value of the column "Name" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setName(String value)
	{ 
		// Every setter stores null as a null entry instead of removing the column.
		this.valuesByColumn.put(this.thisTable.columnName, value);
	}
	
	/**
	 * Returns the value of the column "AppUrl" of the table "AppInfo".
	 * @return The value casted to String or null if is empty.
	 */
	public String getAppUrl()
	{ 
		return (String) this.valuesByColumn.get(this.thisTable.columnAppUrl);
	}
	
	/**
	 * Sets the value of the column "AppUrl" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setAppUrl(String value)
	{ 
		this.valuesByColumn.put(this.thisTable.columnAppUrl, value);
	}
	
	
	/**
	 * Returns the value of the column "LegalInfo" of the table "AppInfo".
	 * @return The value casted to String or null if is empty.
	 */
	public String getLegalInfo()
	{ 
		// AppInfoTable reads this through getStringNullSafe for the legal conditions text.
		return (String) this.valuesByColumn.get(this.thisTable.columnLegalInfo);
	}
	
	/**
	 * Sets the value of the column "LegalInfo" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setLegalInfo(String value)
	{ 
		this.valuesByColumn.put(this.thisTable.columnLegalInfo, value);
	}
	
	
	/**
	 * Returns the value of the column "PuntoOroInfo" of the table "AppInfo".
	 * @return The value casted to String or null if is empty.
	 */
	public String getPuntoOroInfo()
	{ 
		// AppInfoTable reads this through getStringNullSafe.
		return (String) this.valuesByColumn.get(this.thisTable.columnPuntoOroInfo);
	}
	
	/**
	 * Sets the value of the column "PuntoOroInfo" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setPuntoOroInfo(String value)
	{ 
		this.valuesByColumn.put(this.thisTable.columnPuntoOroInfo, value);
	}
	
	
	/**
	 * Returns the value of the column "PuntoOroReglamento" of the table "AppInfo".
	 * @return The value casted to String or null if is empty.
	 */
	public String getPuntoOroReglamento()
	{ 
		// AppInfoTable reads this through getStringNullSafe.
		return (String) this.valuesByColumn.get(this.thisTable.columnPuntoOroReglamento);
	}
	
	/**
	 * Sets the value of the column "PuntoOroReglamento" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setPuntoOroReglamento(String value)
	{ 
		this.valuesByColumn.put(this.thisTable.columnPuntoOroReglamento, value);
	}
	
	
	/**
	 * Returns the value of the column "UpdateFrequencyAndroid" of the table "AppInfo".
	 * @return The value casted to Integer or null if is empty.
	 */
	public Integer getUpdateFrequencyAndroid()
	{ 
		// AppInfoTable treats this as seconds between synchronizations, using 3600 when it is
		// null.
		return (Integer) this.valuesByColumn.get(this.thisTable.columnUpdateFrequencyAndroid);
	}
	
	/**
	 * Sets the value of the column "UpdateFrequencyAndroid" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setUpdateFrequencyAndroid(Integer value)
	{ 
		this.valuesByColumn.put(this.thisTable.columnUpdateFrequencyAndroid, value);
	}
	
	
	/**
	 * Returns the value of the column "UpdateFrequencyIos" of the table "AppInfo".
	 * @return The value casted to Integer or null if is empty.
	 */
	public Integer getUpdateFrequencyIos()
	{ 
		return (Integer) this.valuesByColumn.get(this.thisTable.columnUpdateFrequencyIos);
	}
	
	/**
	 * Sets the value of the column "UpdateFrequencyIos" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setUpdateFrequencyIos(Integer value)
	{ 
		this.valuesByColumn.put(this.thisTable.columnUpdateFrequencyIos, value);
	}
	
	
	/**
	 * Returns the value of the column "NumChecksRemoteAndroid" of the table "AppInfo".
	 * @return The value casted to Integer or null if is empty.
	 */
	public Integer getNumChecksRemoteAndroid()
	{ 
		return (Integer) this.valuesByColumn.get(this.thisTable.columnNumChecksRemoteAndroid);
	}
	
	/**
	 * Sets the value of the column "NumChecksRemoteAndroid" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setNumChecksRemoteAndroid(Integer value)
	{ 
		this.valuesByColumn.put(this.thisTable.columnNumChecksRemoteAndroid, value);
	}
	
	
	/**
	 * Returns the value of the column "NumChecksRemoteIos" of the table "AppInfo".
	 * @return The value casted to Integer or null if is empty.
	 */
	public Integer getNumChecksRemoteIos()
	{ 
		return (Integer) this.valuesByColumn.get(this.thisTable.columnNumChecksRemoteIos);
	}
	
	/**
	 * Sets the value of the column "NumChecksRemoteIos" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setNumChecksRemoteIos(Integer value)
	{ 
		this.valuesByColumn.put(this.thisTable.columnNumChecksRemoteIos, value);
	}
	
	/**
	 * Returns the value of the column "ShopRadiusCheck" of the table "AppInfo".
	 * @return The value casted to Integer or null if is empty.
	 */
	public Integer getShopRadiusCheck()
	{ 
		// AppInfoTable treats this as the nearby-shop radius, using 100 when it is null.
		return (Integer) this.valuesByColumn.get(this.thisTable.columnShopRadiusCheck);
	}
	
	/**
	 * Sets the value of the column "ShopRadiusCheck" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setShopRadiusCheck(Integer value)
	{ 
		this.valuesByColumn.put(this.thisTable.columnShopRadiusCheck, value);
	}
	
	/**
	 * Returns the value of the column "UpdateHeadBanners" of the table "AppInfo".
	 * @return The value casted to Integer or null if is empty.
	 */
	public Integer getUpdateHeadBanners()
	{ 
		// AppInfoTable uses 60 when this is null.
		return (Integer) this.valuesByColumn.get(this.thisTable.columnUpdateHeadBanners);
	}
	
	/**
	 * Sets the value of the column "UpdateHeadBanners" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setUpdateHeadBanners(Integer value)
	{ 
		this.valuesByColumn.put(this.thisTable.columnUpdateHeadBanners, value);
	}
	
	/**
	 * Returns the value of the column "ParseApplicationKey" of the table "AppInfo".
	 * @return The value casted to String or null if is empty.
	 */
	public String getParseApplicationKey()
	{ 
		return (String) this.valuesByColumn.get(this.thisTable.columnParseApplicationKey);
	}
	
	/**
	 * Sets the value of the column "ParseApplicationKey" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setParseApplicationKey(String value)
	{ 
		this.valuesByColumn.put(this.thisTable.columnParseApplicationKey, value);
	}
	
	/**
	 * Returns the value of the column "ParseRestApiKey" of the table "AppInfo".
	 * @return The value casted to String or null if is empty.
	 */
	public String getParseRestApiKey()
	{ 
		return (String) this.valuesByColumn.get(this.thisTable.columnParseRestApiKey);
	}
	
	/**
	 * Sets the value of the column "ParseRestApiKey" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setParseRestApiKey(String value)
	{ 
		this.valuesByColumn.put(this.thisTable.columnParseRestApiKey, value);
	}
	
	/**
	 * Returns the value of the column "ParseMasterKey" of the table "AppInfo".
	 * @return The value casted to String or null if is empty.
	 */
	public String getParseMasterKey()
	{ 
		return (String) this.valuesByColumn.get(this.thisTable.columnParseMasterKey);
	}
	
	/**
	 * Sets the value of the column "ParseMasterKey" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setParseMasterKey(String value)
	{ 
		this.valuesByColumn.put(this.thisTable.columnParseMasterKey, value);
	}
	
	/**
	 * Returns the value of the column "ParseMessageTitle" of the table "AppInfo".
	 * @return The value casted to String or null if is empty.
	 */
	public String getParseMessageTitle()
	{ 
		return (String) this.valuesByColumn.get(this.thisTable.columnParseMessageTitle);
	}
	
	/**
	 * Sets the value of the column "ParseMessageTitle" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setParseMessageTitle(String value)
	{ 
		this.valuesByColumn.put(this.thisTable.columnParseMessageTitle, value);
	}
	
	
	/**
	 * Returns the value of the column "SuggestionEmails" of the table "AppInfo".
	 * @return The value casted to String or null if is empty.
	 */
	public String getSuggestionEmails()
	{ 
		return (String) this.valuesByColumn.get(this.thisTable.columnSuggestionEmails);
	}
	
	/**
	 * Sets the value of the column "SuggestionEmails" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setSuggestionEmails(String value)
	{ 
		this.valuesByColumn.put(this.thisTable.columnSuggestionEmails, value);
	}
	
	/**
	 * Returns the value of the column "ShareRecipe" of the table "AppInfo".
	 * @return The value casted to String or null if is empty.
	 */
	public String getShareRecipe()
	{ 
		return (String) this.valuesByColumn.get(this.thisTable.columnShareRecipe);
	}
	
	/**
	 * Sets the value of the column "ShareRecipe" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setShareRecipe(String value)
	{ 
		this.valuesByColumn.put(this.thisTable.columnShareRecipe, value);
	}
	
	/**
	 * Returns the value of the column "ShareShop" of the table "AppInfo".
	 * @return The value casted to String or null if is empty.
	 */
	public String getShareShop()
	{ 
		return (String) this.valuesByColumn.get(this.thisTable.columnShareShop);
	}
	
	/**
	 * Sets the value of the column "ShareShop" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setShareShop(String value)
	{ 
		this.valuesByColumn.put(this.thisTable.columnShareShop, value);
	}
	
	/**
	 * Returns the value of the column "ShareList" of the table "AppInfo".
	 * @return The value casted to String or null if is empty.
	 */
	public String getShareList()
	{ 
		return (String) this.valuesByColumn.get(this.thisTable.columnShareList);
	}
	
	/**
	 * Sets the value of the column "ShareList" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setShareList(String value)
	{ 
		this.valuesByColumn.put(this.thisTable.columnShareList, value);
	}
	
	/**
	 * Returns the value of the column "SharePromo" of the table "AppInfo".
	 * @return The value casted to String or null if is empty.
	 */
	public String getSharePromo()
	{ 
		return (String) this.valuesByColumn.get(this.thisTable.columnSharePromo);
	}
	
	/**
	 * Sets the value of the column "SharePromo" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setSharePromo(String value)
	{ 
		this.valuesByColumn.put(this.thisTable.columnSharePromo, value);
	}
	
	/**
	 * Returns the value of the column "ShareGift" of the table "AppInfo".
	 * @return The value casted to String or null if is empty.
	 */
	public String getShareGift()
	{ 
		return (String) this.valuesByColumn.get(this.thisTable.columnShareGift);
	}
	
	/**
	 * Sets the value of the column "ShareGift" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setShareGift(String value)
	{ 
		this.valuesByColumn.put(this.thisTable.columnShareGift, value);
	}
	
	
	/**
	 * Returns the value of the column "ShareProduct" of the table "AppInfo".
	 * @return The value casted to String or null if is empty.
	 */
	public String getShareProduct()
	{ 
		return (String) this.valuesByColumn.get(this.thisTable.columnShareProduct);
	}
	
	/**
	 * Sets the value of the column "ShareProduct" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setShareProduct(String value)
	{ 
		this.valuesByColumn.put(this.thisTable.columnShareProduct, value);
	}
	
	/**
	 * Returns the value of the column "ShareNotices" of the table "AppInfo".
	 * @return The value casted to String or null if is empty.
	 */
	public String getShareNotices()
	{ 
		return (String) this.valuesByColumn.get(this.thisTable.columnShareNotices);
	}
	
	/**
	 * Sets the value of the column "ShareNotices" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setShareNotices(String value)
	{ 
		this.valuesByColumn.put(this.thisTable.columnShareNotices, value);
	}
	
	/**
	 * Returns the value of the column "Status" of the table "AppInfo".
	 * @return The value casted to String or null if is empty.
	 */
	public String getStatus()
	{ 
		return (String) this.valuesByColumn.get(this.thisTable.columnStatus);
	}
	
	/**
	 * Sets the value of the column "Status" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setStatus(String value)
	{ 
		this.valuesByColumn.put(this.thisTable.columnStatus, value);
	}
	
	/**
	 * Returns the value of the column "Useralta" of the table "AppInfo".
	 * @return The value casted to Long or null if is empty.
	 */
	public Long getUseralta()
	{ 
		return (Long) this.valuesByColumn.get(this.thisTable.columnUseralta);
	}
	
	/**
	 * Sets the value of the column "Useralta" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setUseralta(Long value)
	{ 
		this.valuesByColumn.put(this.thisTable.columnUseralta, value);
	}
	
	/**
	 * Returns the value of the column "Usermod" of the table "AppInfo".
	 * @return The value casted to Long or null if is empty.
	 */
	public Long getUsermod()
	{ 
		return (Long) this.valuesByColumn.get(this.thisTable.columnUsermod);
	}
	
	/**
	 * Sets the value of the column "Usermod" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setUsermod(Long value)
	{ 
		this.valuesByColumn.put(this.thisTable.columnUsermod, value);
	}
	
	/**
	 * Returns the value of the column "Userbaja" of the table "AppInfo".
	 * @return The value casted to Long or null if is empty.
	 */
	public Long getUserbaja()
	{ 
		return (Long) this.valuesByColumn.get(this.thisTable.columnUserbaja);
	}
	
	/**
	 * Sets the value of the column "Userbaja" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setUserbaja(Long value)
	{ 
		this.valuesByColumn.put(this.thisTable.columnUserbaja, value);
	}
	
	/**
	 * Returns the value of the column "Fechaalta" of the table "AppInfo".
	 * @return The value casted to Integer or null if is empty.
	 */
	public Integer getFechaalta()
	{ 
		// Held as an Integer, not a Date, and no conversion happens in this class.
		return (Integer) this.valuesByColumn.get(this.thisTable.columnFechaalta);
	}
	
	/**
	 * Sets the value of the column "Fechaalta" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setFechaalta(Integer value)
	{ 
		this.valuesByColumn.put(this.thisTable.columnFechaalta, value);
	}
	
	/**
	 * Returns the value of the column "Fechamod" of the table "AppInfo".
	 * @return The value casted to Integer or null if is empty.
	 */
	public Integer getFechamod()
	{ 
		// Held as an Integer, not a Date, and no conversion happens in this class.
		return (Integer) this.valuesByColumn.get(this.thisTable.columnFechamod);
	}
	
	/**
	 * Sets the value of the column "Fechamod" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setFechamod(Integer value)
	{ 
		this.valuesByColumn.put(this.thisTable.columnFechamod, value);
	}
	
	/**
	 * Returns the value of the column "Fechabaja" of the table "AppInfo".
	 * @return The value casted to Integer or null if is empty.
	 */
	public Integer getFechabaja()
	{ 
		// Held as an Integer, not a Date, and no conversion happens in this class.
		return (Integer) this.valuesByColumn.get(this.thisTable.columnFechabaja);
	}
	
	/**
	 * Sets the value of the column "Fechabaja" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setFechabaja(Integer value)
	{ 
		this.valuesByColumn.put(this.thisTable.columnFechabaja, value);
	}
	
	/**
	 * Returns the value of the column "SinVersion" of the table "AppInfo".
	 * @return The value casted to Integer or null if is empty.
	 */
	public Integer getSinVersion()
	{ 
		return (Integer) this.valuesByColumn.get(this.thisTable.columnSinVersion);
	}
	
	/**
	 * Sets the value of the column "SinVersion" of the table "AppInfo".
	 * @param value The value to set.
	 */
	public void setSinVersion(Integer value)
	{ 
		this.valuesByColumn.put(this.thisTable.columnSinVersion, value);
	}
	
}
