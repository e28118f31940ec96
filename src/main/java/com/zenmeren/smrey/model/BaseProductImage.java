package com.zenmeren.smrey.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFFileManager;
import com.zenmeren.mdf.MDFTableKey;

import java.io.File;

public abstract class BaseProductImage extends BaseTableObject {
	
	// ========= Tabla =========
	
	private	BaseProductImageTable	thisTable = (BaseProductImageTable)table;
	
	public BaseProductImage() {
		
		super(ProductImageTable.getCurrent());
		
	}
	
	// ========= Getters y setters =========

	/**
	* Obtiene el		Id		como Long*
	* @return Long		Id
	*/
	public Long getOid() {
		
		MDFTableKey	tableKey = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
		return tableKey == null ? null : tableKey.getValue();
		
	}
	
	/**
	* Obtiene el		Id		como objeto		MDFTableKey
	* @return MDFTableKey		Id
	*/
	public MDFTableKey getOidAsMDFTableKey() {
		
		return (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
		
	}
	
	/**
	* Asigna el		Id		como		Long		(si es		null		elimina el valor anterior)
	* @param aOid		Id
	*/
	public void setOid(Long aOid) {
		
		// Ids are stored as MDFTableKey bound to a table: this one for oid, ProductTable for
		// ProductId. Getters unwrap them, so storing a bare Long here would break the cast in
		// getOid.
		valuesByColumn.put(thisTable.columnOid, aOid == null ? null : new MDFTableKey(aOid, thisTable));
		
	}
	
	/**
	* Asigna el		Id		como objeto		MDFTableKey
	* @param aOid		Id
	*/
	public void setOidWithMDFTableKey(MDFTableKey aOid) {
		
		valuesByColumn.put(thisTable.columnOid, aOid);
		
	}
	
	
	
	/**
	* Obtiene el		ProductId		como Long*
	* @return Long		ProductId
	*/
	public Long getProductId() {
		
		MDFTableKey	tableKey = (MDFTableKey)valuesByColumn.get(thisTable.columnProductId);
		// With no stored key, the id falls back to the oid of a cached Product. It is null when
		// neither exists.
		if (tableKey == null) {
			
			Product	value = (Product)getValue(thisTable.productRelationship);
			return value != null ? value.getOid() : null;
			
		} else {
			
			return tableKey.getValue();
			
		}
		
	}
	
	/**
	* Obtiene el		ProductId		como objeto		MDFTableKey
	* @return MDFTableKey		ProductId
	*/
	public MDFTableKey getProductIdAsMDFTableKey() {
		
		return (MDFTableKey)valuesByColumn.get(thisTable.columnProductId);
		
	}
	
	/**
	* Asigna el		ProductId		como		Long		(si es		null		elimina el valor anterior)
	* @param aProductId		ProductId
	*/
	public void setProductId(Long aProductId) {
		
		valuesByColumn.put(thisTable.columnProductId, aProductId == null ? null : new MDFTableKey(aProductId, ProductTable.getCurrent()));
		// Clears the cached Product so that getProduct() looks it up again with the new id instead
		// of returning a stale object.
		setValue(thisTable.productRelationship, null);
		
	}
	
	/**
	* Asigna el		ProductId		como objeto		MDFTableKey
	* @param aProductId		ProductId
	*/
	public void setProductIdWithMDFTableKey(MDFTableKey aProductId) {
		
		valuesByColumn.put(thisTable.columnProductId, aProductId);
		setValue(thisTable.productRelationship, null);
		
	}
	
	

	/**
	* Obtiene el		Image
	* @return String		Image
	*/
	public String getImage() {
		
		return (String)valuesByColumn.get(thisTable.columnImage);
		
	}
	
	
	/**
	 * Obtiene la imagen ya cacheada por el sistema para una URL.
	 * @return File File con la imagen (null si no hay imagen).
	 */
	public File getImageLocalFile() {
		
		// A local path wins over the image URL. The URL is mapped to a file by MDFFileManager.
		// Both null gives null.
		return (getImageLocalPath() != null) ? new File(getImageLocalPath()) : ((getImage() != null) ? MDFFileManager.getInstance().getFileForMDFUrl(getImage()) : null);
		
	}

	
	
	/**
	 * Asigna la ruta local de la imagen
	 * @param aLocalPath ruta local como texto
	 */

	public void setImageLocalPath(String aLocalPath) {
		
		valuesByColumn.put(thisTable.columnImageLocalPath, aLocalPath);
		
	}
	
	public String getImageLocalPath() {
		return (String)valuesByColumn.get(thisTable.columnImageLocalPath);
	}

	/**
	* Asigna el		Image		como		String
	* @param aImage		Image
	*/
	public void setImage(String aImage) {
		
		valuesByColumn.put(thisTable.columnImage, aImage);
		
	}
	
	

	/**
	* Obtiene el		Status
	* @return String		Status
	*/
	public String getStatus() {
		
		return (String)valuesByColumn.get(thisTable.columnStatus);
		
	}
	
	

	/**
	* Asigna el		Status		como		String
	* @param aStatus		Status
	*/
	public void setStatus(String aStatus) {
		
		valuesByColumn.put(thisTable.columnStatus, aStatus);
		
	}
	
	

	/**
	* Obtiene el		Useralta		como Long*
	* @return Long		Useralta
	*/
	public Long getUseralta() {
		
		return (Long)valuesByColumn.get(thisTable.columnUseralta);
			
	}
	
	

	/**
	* Asigna el		Useralta		como		Long		(si es		null		elimina el valor anterior)
	* @param aUseralta		Useralta
	*/
	public void setUseralta(Long aUseralta) {
		
		valuesByColumn.put(thisTable.columnUseralta, aUseralta);
		
	}
	
	

	/**
	* Obtiene el		Usermod		como Long*
	* @return Long		Usermod
	*/
	public Long getUsermod() {
		
		return (Long)valuesByColumn.get(thisTable.columnUsermod);
			
	}
	
	

	/**
	* Asigna el		Usermod		como		Long		(si es		null		elimina el valor anterior)
	* @param aUsermod		Usermod
	*/
	public void setUsermod(Long aUsermod) {
		
		valuesByColumn.put(thisTable.columnUsermod, aUsermod);
		
	}
	
	

	/**
	* Obtiene el		Userbaja		como Long*
	* @return Long		Userbaja
	*/
	public Long getUserbaja() {
		
		return (Long)valuesByColumn.get(thisTable.columnUserbaja);
			
	}
	
	

	/**
	* Asigna el		Userbaja		como		Long		(si es		null		elimina el valor anterior)
	* @param aUserbaja		Userbaja
	*/
	public void setUserbaja(Long aUserbaja) {
		
		valuesByColumn.put(thisTable.columnUserbaja, aUserbaja);
		
	}
	
	

	/**
	* Obtiene el		Fechaalta		como Integer*
	* @return Integer		Fechaalta
	*/
	public Integer getFechaalta() {
		
		// The dates are stored and cast as Integer, while the user columns use Long. A value of
		// the other type in the map throws ClassCastException here.
		return (Integer)valuesByColumn.get(thisTable.columnFechaalta);
			
	}
	
	

	/**
	* Asigna el		Fechaalta		como		Integer		(si es		null		elimina el valor anterior)
	* @param aFechaalta		Fechaalta
	*/
	public void setFechaalta(Integer aFechaalta) {
		
		valuesByColumn.put(thisTable.columnFechaalta, aFechaalta);
		
	}
	
	

	/**
	* Obtiene el		Fechamod		como Integer*
	* @return Integer		Fechamod
	*/
	public Integer getFechamod() {
		
		return (Integer)valuesByColumn.get(thisTable.columnFechamod);
			
	}
	
	

	/**
	* Asigna el		Fechamod		como		Integer		(si es		null		elimina el valor anterior)
	* @param aFechamod		Fechamod
	*/
	public void setFechamod(Integer aFechamod) {
		
		valuesByColumn.put(thisTable.columnFechamod, aFechamod);
		
	}
	
	

	/**
	* Obtiene el		Fechabaja		como Integer*
	* @return Integer		Fechabaja
	*/
	public Integer getFechabaja() {
		
		return (Integer)valuesByColumn.get(thisTable.columnFechabaja);
			
	}
	
	

	/**
	* Asigna el		Fechabaja		como		Integer		(si es		null		elimina el valor anterior)
	* @param aFechabaja		Fechabaja
	*/
	public void setFechabaja(Integer aFechabaja) {
		
		valuesByColumn.put(thisTable.columnFechabaja, aFechabaja);
		
	}
	
	

	/**
	* Obtiene el		SinVersion		como Integer*
	* @return Integer		SinVersion
	*/
	public Integer getSinVersion() {
		
		return (Integer)valuesByColumn.get(thisTable.columnSinVersion);
			
	}
	
	

	/**
	* Asigna el		SinVersion		como		Integer		(si es		null		elimina el valor anterior)
	* @param aSinVersion		SinVersion
	*/
	public void setSinVersion(Integer aSinVersion) {
		
		valuesByColumn.put(thisTable.columnSinVersion, aSinVersion);
		
	}
	
	
	// ========= Getters y setters para las relaciones =========
	
	
	/**
	* Asigna el		Product		(si es		null		vacía ProductId también)
	*/
	public void setProduct(Product		aProduct) {
	
		// setProductId clears the cached relationship, so it has to run before setValue below.
		// Reversed, the Product just passed in would be wiped out.
		if (aProduct == null) {
			
			setProductId(null);
			
		} else {
			
			setProductId(aProduct.getOid());
			
		}
		if (checkRelationshipFieldChanges) addChangedRelationshipField("product", aProduct);
		setValue(thisTable.productRelationship, aProduct);
		
	}
	
	/**
	* Obtiene el		Product		(si ProductId es		null		devuelve		null)
	* @return Table		Product
	*/
	public	Product	getProduct() {
		
		Product	value = (Product)getValue(thisTable.productRelationship);
		Long	anId = getProductId();
		if (value != null) {
			
			// The cached Product is used only while its oid still equals the stored key. Otherwise
			// the cache is cleared and the Product is read again by primary key, and the result,
			// possibly null, is cached.
			if (value.getOid() == null ? anId == null : value.getOid().equals(anId)) {
				
				return	value;
				
			} else {
				
				setValue(thisTable.productRelationship, null);
				
			}
			
		}
		if (anId == null) {

			value = null;

		} else {
			
			value = (Product)ProductTable.getCurrent().findOneByPk(anId);
			setValue(thisTable.productRelationship, value);
			
		}
		return	value;
		
	}
	
	/**
	* Devuelve el		Product		(puede ser		null		si no se ha leído previamente).
	*/
	public Product	getProductWithoutFetch() {
		
		return (Product)getValue(thisTable.productRelationship);
		
	}
	


	public static final Parcelable.Creator<ProductImage> CREATOR = new Parcelable.Creator<ProductImage>() {
		
        @Override
        public ProductImage createFromParcel(Parcel in) {
        	
            // Builds an empty ProductImage and fills it from the parcel, so the field order in
            // readFromParcel must match the order they were written in.
            ProductImage obj = new ProductImage();
            obj.readFromParcel(in);
            return obj;
            
        }

        @Override
        public ProductImage[] newArray(int size) {
        	
        	return new ProductImage[size];
        	
        }
        
    };

}
