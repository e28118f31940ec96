package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;
import java.util.Date;

public abstract class BaseNotice extends BaseTableObject {
    public static final Parcelable.Creator<Notice> CREATOR = new Parcelable.Creator<Notice>() {
        @Override
        public Notice createFromParcel(Parcel source) {
            Notice o = new Notice();
            o.readFromParcel(source);
            return o;
        }

        @Override
        public Notice[] newArray(int size) {
            // The array slots are all null; the Parcelable framework fills them.
            Notice[] itemList = new Notice[size];
            return itemList;
        }
    };

    /**
     * Field initializers run after super(...) in the constructor, so this.table has already been
     * set from NoticeTable.getCurrent() when this cast runs.
     */
    private BaseNoticeTable thisTable = (BaseNoticeTable) this.table;

    public BaseNotice() {
        super(NoticeTable.getCurrent());
    }

    /**
     * @return One of "Long" type or null
     */
    public Long getOid() {
        // The oid is stored wrapped in an MDFTableKey; this unwraps it, and gives null when it is
        // unset.
        MDFTableKey k = (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
        return k == null ? null : k.getValue();
    }

    /**
     * @return One of "MDFTableKey" type or null
     */
    public MDFTableKey getOidAsMDFTableKey() {
        return (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
    }

    /**
     * @param value A Long or null
     */
    public void setOid(Long value) {
        // A null value clears the key; otherwise the value is wrapped with this notice table.
        valuesByColumn.put(thisTable.columnOid, value == null ? null : new MDFTableKey(value, thisTable));
    }

    /**
     * @param value A MDFTableKey or null
     */
    public void setOidWithMDFTableKey(MDFTableKey value) {
        valuesByColumn.put(thisTable.columnOid, value);
    }

    /**
     * @return One of "String" type or null
     */
    public String getTitle() {
        return (String) valuesByColumn.get(thisTable.columnTitle);
    }

    /**
     * @param value A String or null
     */
    public void setTitle(String value) {
        valuesByColumn.put(thisTable.columnTitle, value);
    }

    /**
     * @return One of "String" type or null
     */
    public String getHtml() {
        return (String) valuesByColumn.get(thisTable.columnHtml);
    }

    /**
     * @param value A String or null
     */
    public void setHtml(String value) {
        valuesByColumn.put(thisTable.columnHtml, value);
    }

    /**
     * @return One of "String" type or null
     */
    public String getUrl() {
        return (String) valuesByColumn.get(thisTable.columnUrl);
    }

    /**
     * @param value A String or null
     */
    public void setUrl(String value) {
        valuesByColumn.put(thisTable.columnUrl, value);
    }

    /**
     * @return One of "Date" type or null
     */
    public Date getDate() {
        return (Date) valuesByColumn.get(thisTable.columnDate);
    }

    /**
     * @param value A Date or null
     */
    public void setDate(Date value) {
        valuesByColumn.put(thisTable.columnDate, value);
    }

    /**
     * @return One of "String" type or null
     */
    public String getStatus() {
        return (String) valuesByColumn.get(thisTable.columnStatus);
    }

    /**
     * @param value A String or null
     */
    public void setStatus(String value) {
        valuesByColumn.put(thisTable.columnStatus, value);
    }

    /**
     * @return One of "Long" type or null
     */
    public Long getUseralta() {
        return (Long) valuesByColumn.get(thisTable.columnUseralta);
    }

    /**
     * @param value A Long or null
     */
    public void setUseralta(Long value) {
        valuesByColumn.put(thisTable.columnUseralta, value);
    }

    /**
     * @return One of "Long" type or null
     */
    public Long getUsermod() {
        return (Long) valuesByColumn.get(thisTable.columnUsermod);
    }

    /**
     * @param value A Long or null
     */
    public void setUsermod(Long value) {
        valuesByColumn.put(thisTable.columnUsermod, value);
    }

    /**
     * @return One of "Long" type or null
     */
    public Long getUserbaja() {
        return (Long) valuesByColumn.get(thisTable.columnUserbaja);
    }

    /**
     * @param value A Long or null
     */
    public void setUserbaja(Long value) {
        valuesByColumn.put(thisTable.columnUserbaja, value);
    }

    /**
     * @return One of "Integer" type or null
     */
    public Integer getFechaalta() {
        return (Integer) valuesByColumn.get(thisTable.columnFechaalta);
    }

    /**
     * @param value A Integer or null
     */
    public void setFechaalta(Integer value) {
        valuesByColumn.put(thisTable.columnFechaalta, value);
    }

    /**
     * @return One of "Integer" type or null
     */
    public Integer getFechamod() {
        return (Integer) valuesByColumn.get(thisTable.columnFechamod);
    }

    /**
     * @param value A Integer or null
     */
    public void setFechamod(Integer value) {
        valuesByColumn.put(thisTable.columnFechamod, value);
    }

    /**
     * @return One of "Integer" type or null
     */
    public Integer getFechabaja() {
        return (Integer) valuesByColumn.get(thisTable.columnFechabaja);
    }

    /**
     * @param value A Integer or null
     */
    public void setFechabaja(Integer value) {
        valuesByColumn.put(thisTable.columnFechabaja, value);
    }

    /**
     * @return One of "Integer" type or null
     */
    public Integer getSinVersion() {
        return (Integer) valuesByColumn.get(thisTable.columnSinVersion);
    }

    /**
     * @param value A Integer or null
     */
    public void setSinVersion(Integer value) {
        valuesByColumn.put(thisTable.columnSinVersion, value);
    }

    /**
     * The change is recorded before the value is stored, and only while tracking is on.
     */
    public void setNoticeImages(ArrayList<NoticeImage> values) {
        if (checkRelationshipFieldChanges) {
            addChangedRelationshipField("noticeImages", values);
        }
        setValue(thisTable.noticeImagesRelationship, values);
    }

    public void addNoticeImage(NoticeImage element) {
        // Unlike getNoticeImages, nothing is fetched from the database here. If no list is loaded
        // yet, the new list holds only this element and leaves out the stored images.
        ArrayList<NoticeImage> values = (ArrayList<NoticeImage>) getValueAsArray(thisTable.noticeImagesRelationship);

        if (values == null) {
            values = new ArrayList<NoticeImage>();
            setValue(thisTable.noticeImagesRelationship, values);
        }
        values.add(element);

        if (checkRelationshipFieldChanges) {
            addChangedRelationshipField("noticeImages", values);
        }
    }

    public void removeNoticeImage(NoticeImage element) {
        // Does nothing when no list is loaded. Otherwise it removes the first element that is
        // equal to the given one.
        ArrayList<NoticeImage> values = (ArrayList<NoticeImage>) getValueAsArray(thisTable.noticeImagesRelationship);

        if (values != null) {
            values.remove(element);
            if (checkRelationshipFieldChanges) {
                addChangedRelationshipField("noticeImages", values);
            }
        }
    }

    public ArrayList<NoticeImage> getNoticeImages() {
        ArrayList<NoticeImage> result = null;

        result = (ArrayList<NoticeImage>) getValueAsArray(thisTable.noticeImagesRelationship);

        if (result == null) {
            if (getOid() != null) {
                // Change tracking is switched off while the stored images are loaded, so the fetch
                // is not recorded as an edit. The old flag is restored afterwards.
                boolean oldCheckRelationshipFieldChanges = checkRelationshipFieldChanges;

                checkRelationshipFieldChanges = false;
                result = retrieveNoticeImages();
                setValue(thisTable.noticeImagesRelationship, result);
                checkRelationshipFieldChanges = oldCheckRelationshipFieldChanges;
            } else {
                // With no oid, a fresh empty list is returned and not stored. Elements added to it
                // are lost; use addNoticeImage instead.
                result = new ArrayList<NoticeImage>();
            }

        }

        return result;
    }

    private Integer countnoticeImages = null;

    public int getNoticeImagesCount() {
        // Counted once, with a query, and then cached. Within this class it is never reset, so
        // later add or remove calls do not change the returned count.
        if (countnoticeImages == null) {
            NoticeImageTable relTable = NoticeImageTable.getCurrent();
            Criteria criteria = new Criteria(relTable);
            criteria.addWhereEquals(relTable.columnNoticeId, getOid());
            countnoticeImages = relTable.countWithCriteria(criteria);
        }
        return countnoticeImages;
    }

    public ArrayList<NoticeImage> getNoticeImagesWithoutFetch() {
        return (ArrayList<NoticeImage>) getValueAsArray(thisTable.noticeImagesRelationship);
    }

    public ArrayList<NoticeImage> retrieveNoticeImages() {
        // Queries NoticeImage rows by noticeId. getOid() must not be null, because findWithColumn
        // calls toString() on the value. It can return null if reading fails.
        return NoticeImageTable.getCurrent().findWithColumn(NoticeImageTable.getCurrent().columnNoticeId, getOid());
    }

    public ArrayList<NoticeImage> noticeImagesWithoutFetch() {
        return (ArrayList<NoticeImage>) getValueAsArray(thisTable.noticeImagesRelationship);
    }

}
