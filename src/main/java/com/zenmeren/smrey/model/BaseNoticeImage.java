/*
 * Represents one NoticeImage row as a map from this table's column descriptors to values, with
 * typed getters and setters over that map. The link to its Notice is held twice: as an MDFTableKey
 * under the notice_id column and as a cached Notice under the notice relationship. The foreign-key
 * setters clear that cache, setNotice fills both, and getNotice checks the cache against the key
 * and loads from NoticeTable when they differ. The Parcelable CREATOR rebuilds instances through
 * the no-argument constructor, so the table is bound before readFromParcel fills the values.
 */
package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFFileManager;
import com.zenmeren.mdf.MDFTableKey;

import java.io.File;

public abstract class BaseNoticeImage extends BaseTableObject {
	
	/**
	 * Same object as the inherited table, cast once in the constructor so every accessor can reach
	 * the typed column fields without casting again.
	 */
	private BaseNoticeImageTable thisTable;
	
	public static final Parcelable.Creator<NoticeImage> CREATOR = new Parcelable.Creator<NoticeImage>() {
		public NoticeImage createFromParcel(Parcel in) {
			NoticeImage obj = new NoticeImage();
			obj.readFromParcel(in);
			return obj;
		}
		
		public NoticeImage[] newArray(int size) {
			return new NoticeImage[size];
		}
	};
	
	public BaseNoticeImage() {
		// Accessors index valuesByColumn by the column fields of this table, so they depend on
		// initColumns having already run on the current NoticeImageTable.
		super(NoticeImageTable.getCurrent());
		thisTable = (BaseNoticeImageTable)table;
	}
	
	public Long getOid() {
		// The primary key is stored wrapped in an MDFTableKey; a missing entry gives null rather
		// than a cast failure.
		MDFTableKey ppk = (MDFTableKey)this.valuesByColumn.get(thisTable.columnOid);
		return ppk == null ? null : (Long)ppk.getValue();
	}
	
	public MDFTableKey getOidAsMDFTableKey() {
		return (MDFTableKey)this.valuesByColumn.get(thisTable.columnOid);
	}
	
	public void setOid(Long aOid) {
		// A null id stores a null entry instead of removing the key; a non-null id is wrapped with
		// a key bound to this table.
		this.valuesByColumn.put(thisTable.columnOid, aOid == null ? null:new MDFTableKey(aOid,thisTable));
	}
	
	public void setOidWithMDFTableKey(MDFTableKey mdfTK) {
		this.valuesByColumn.put(thisTable.columnOid, mdfTK);
	}
	
	public Long getNoticeId() {
		// Si hay clave foránea devolvemos la PK de dicho objeto
		MDFTableKey noticeO = (MDFTableKey)valuesByColumn.get(thisTable.columnNoticeId);
				
		Long result;
		// Si no hay clave foránea recuperamos el objeto desde la relación y de ahí recogemos la PK
		if(noticeO == null) {
			// Example: after setNotice(n) where n has no oid yet, the key entry is null, so this
			// returns n.getOid(); once n is saved and gets an oid, the same call returns it with
			// no further set.
			Notice relatedObject = (Notice)getValue(thisTable.noticeRelationship);
			result = relatedObject == null ? null : relatedObject.getOid();
		} else {
			result = (Long)noticeO.getValue();
		}
		
		return result;
	}
	
	public MDFTableKey getNoticeIdAsMDFTableKey() {
		return (MDFTableKey)this.valuesByColumn.get(thisTable.columnNoticeId);
	}
	
	public void setNoticeId(Long aNoticeId) {
		this.valuesByColumn.put(thisTable.columnNoticeId, aNoticeId == null ? null:new MDFTableKey(aNoticeId,NoticeTable.getCurrent()));
		// The cached Notice is cleared so getNotice cannot return an object that no longer matches
		// the new key.
		this.setValue(thisTable.noticeRelationship, null);
	}
	
	public void setNoticeIdWithMDFTableKey(MDFTableKey mdfTK) {
		this.valuesByColumn.put(thisTable.columnNoticeId, mdfTK);
		this.setValue(thisTable.noticeRelationship, null);
	}
	
	public String getImage() {
		return (String)this.valuesByColumn.get(thisTable.columnImage);	
	}
	
	public File getImageLocalFile() {
		// The local path wins; otherwise the image URL is resolved through MDFFileManager; with
		// both null the result is null.
		return getImageLocalPath() != null ? new File(getImageLocalPath()) : getImage() != null ? MDFFileManager.getInstance().getFileForMDFUrl(getImage()) : null;
	}
	
	public void setImageLocalPath(String aImageLocalPath) {
		this.valuesByColumn.put(thisTable.columnImageLocalPath, aImageLocalPath);
	}
	
	public String getImageLocalPath() {
		return (String)this.valuesByColumn.get(thisTable.columnImageLocalPath);
	}
	
	public void setImage(String aImage) {
		this.valuesByColumn.put(thisTable.columnImage, aImage);
		
	}
	
	public String getStatus() {
		return (String)this.valuesByColumn.get(thisTable.columnStatus);
	}
	
	public void setStatus(String aStatus) {
		this.valuesByColumn.put(thisTable.columnStatus, aStatus);
	}
	
	public Long getUseralta() {
		return (Long)this.valuesByColumn.get(thisTable.columnUseralta);
	}
	
	public void setUseralta(Long aUseralta) {
		this.valuesByColumn.put(thisTable.columnUseralta, aUseralta);
	}
	
	public Long getUsermod() {
		return (Long)this.valuesByColumn.get(thisTable.columnUsermod);
	}
	
	public void setUsermod(Long aUsermod) {
		this.valuesByColumn.put(thisTable.columnUsermod, aUsermod);
	}
	
	public Long getUserbaja() {
		return (Long)this.valuesByColumn.get(thisTable.columnUserbaja);
	}
	
	public void setUserbaja(Long aUserbaja) {
		this.valuesByColumn.put(thisTable.columnUserbaja, aUserbaja);
	}
	
	public Integer getFechaalta() {
		return (Integer)this.valuesByColumn.get(thisTable.columnFechaalta);
	}
	
	public void setFechaalta(Integer aFechaalta) {
		this.valuesByColumn.put(thisTable.columnFechaalta, aFechaalta);
	}
	
	public Integer getFechamod() {
		return (Integer)this.valuesByColumn.get(thisTable.columnFechamod);
	}
	
	public void setFechamod(Integer aFechamod) {
		this.valuesByColumn.put(thisTable.columnFechamod, aFechamod);
	}
	
	public Integer getFechabaja() {
		return (Integer)this.valuesByColumn.get(thisTable.columnFechabaja);
	}
	
	public void setFechabaja(Integer aFechabaja) {
		this.valuesByColumn.put(thisTable.columnFechabaja, aFechabaja);
	}
	
	public Integer getSinVersion() {
		return (Integer)this.valuesByColumn.get(thisTable.columnSinVersion);
	}
	
	public void setSinVersion(Integer aSinVersion) {
		this.valuesByColumn.put(thisTable.columnSinVersion, aSinVersion);
	}
	
	public void setNotice(Notice aNotice) {
		if(aNotice == null) {
			// setNoticeId clears the cached relationship, so the object must be stored after it,
			// as the last line does; swapping the order would lose aNotice.
			this.setNoticeId(null);
		} else this.setNoticeId(aNotice.getOid());
		
		if (this.checkRelationshipFieldChanges) {
			// The change is recorded under "notice", the same name the table gives the
			// relationship.
			this.addChangedRelationshipField("notice", aNotice);
		}
		
		this.setValue(thisTable.noticeRelationship, aNotice);
	}
	
	public Notice getNotice() {
		Notice related = (Notice)getValue(thisTable.noticeRelationship);

		Long relatedFkPk = this.getNoticeId();
		
		if(related != null) {
			// Two null ids count as a match. Example: cached notice with oid 5 but key 7, so the
			// cache is cleared and notice 7 is fetched below.
			if(related.getOid() == null ? relatedFkPk == null : related.getOid().equals(relatedFkPk)) {
				return related;
			} else {
				this.setValue(thisTable.noticeRelationship, null);
			}
		}
		
		if(relatedFkPk != null) {
			related = (Notice)NoticeTable.getCurrent().findOneByPk(relatedFkPk);
			// The fetch result is cached even when null, so later getNoticeWithoutFetch calls see
			// it.
			this.setValue(thisTable.noticeRelationship, related);
			return related;
		}
	
		return null;
	}
	
	public Notice getNoticeWithoutFetch() {
		// Reads only the cache, with no database access and no check against the foreign key.
		return (Notice)getValue(thisTable.noticeRelationship);
	}
	
}
